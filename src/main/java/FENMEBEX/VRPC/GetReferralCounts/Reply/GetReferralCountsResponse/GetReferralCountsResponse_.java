/*
 * Holds the reply-side GetReferralCountsResponse data object of a GetReferralCounts call;
 * _GetReferralCountsResponse_ creates its two string attributes and stores the owning request.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.GetReferralCountsResponse;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class GetReferralCountsResponse_
extends VRPCOutputDataObject
{
	// attributes:
	public StringAttribute ReferralCounts;
	public StringAttribute v_vms_key_attr_;
	// references:
	public GetReferralCounts_ _GetReferralCounts;
	
	public GetReferralCountsResponse_ (VRPCRequest _VRPCRequest, String _S_prefix_instance)
	{
		super (_VRPCRequest, _S_prefix_instance);
	}
	
	public GetReferralCountsResponse_  _D_GetReferralCountsResponse_  ()
	{
		return this;
	}
	
	// instance:
	public GetReferralCountsResponse_  _GetReferralCountsResponse_  ()
	{
		try
		{
			// The qualified name follows Type.attribute, here
			// GetReferralCountsResponse.ReferralCounts. This string attribute is separate from the
			// ReferralCounts_ object that the request also owns.
			ReferralCounts       = new StringAttribute          (this, "ReferralCounts"        , "GetReferralCountsResponse.ReferralCounts"       );
			v_vms_key_attr_      = new StringAttribute          (this, "v_vms_key_attr_"       , "GetReferralCountsResponse.v_vms_key_attr_"      );

			// A request of any other type makes this cast fail, and the catch below rethrows that
			// as a VScriptRuntimeException.
			_GetReferralCounts   = (GetReferralCounts_  )getRequest ();

			return this;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException ("_GetReferralCountsResponse_", t);
		}
	}
}
