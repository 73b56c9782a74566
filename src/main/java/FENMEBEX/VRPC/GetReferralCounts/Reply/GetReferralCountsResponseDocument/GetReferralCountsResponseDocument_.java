/*
 * Declares the reply-side response document object for GetReferralCounts. Its initializer creates
 * two string attributes and stores the owning request, cast to GetReferralCounts_.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.GetReferralCountsResponseDocument;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class GetReferralCountsResponseDocument_
extends VRPCOutputDataObject
{
	// attributes:
	public StringAttribute GetReferralCountsResponse;
	public StringAttribute v_vms_key_attr_;
	// references:
	public GetReferralCounts_ _GetReferralCounts;
	
	public GetReferralCountsResponseDocument_  (VRPCRequest _VRPCRequest, String _S_prefix_instance)
	{
		super (_VRPCRequest, _S_prefix_instance);
	}
	
	public GetReferralCountsResponseDocument_   _D_GetReferralCountsResponseDocument_  ()
	{
		return this;
	}
	
	// instance:
	public GetReferralCountsResponseDocument_   _GetReferralCountsResponseDocument_  ()
	{
		try
		{
			// Each qualified name puts this type's name in front of the field name, for example
			// GetReferralCountsResponseDocument.GetReferralCountsResponse.
			GetReferralCountsResponse     = new StringAttribute          (this, "GetReferralCountsResponse"           , "GetReferralCountsResponseDocument.GetReferralCountsResponse"          );
			v_vms_key_attr_               = new StringAttribute          (this, "v_vms_key_attr_"                     , "GetReferralCountsResponseDocument.v_vms_key_attr_"                    );

			// Requires that this object was built with a GetReferralCounts_ request, which
			// GetReferralCounts_._GetReferralCounts_ ensures by passing this. Otherwise the cast
			// fails and is wrapped below.
			_GetReferralCounts            = (GetReferralCounts_  )getRequest ();

			return this;
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException ("_GetReferralCountsResponseDocument_", t);
		}
	}
}
