/*
 * Declares the reply-side object that holds the completed, maximum and pending referral counts for
 * GetReferralCounts; it is created by that request's initializer.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.ReferralCounts;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ReferralCounts_
extends VRPCOutputDataObject
{
	// attributes:
	public StringAttribute CompletedCount;
	public StringAttribute MaximumCount;
	public StringAttribute PendingCount;
	public StringAttribute v_vms_key_attr_;
	// references:
	public GetReferralCounts_ _GetReferralCounts;
	
	public ReferralCounts_  (VRPCRequest _VRPCRequest, String _S_prefix_instance)
	{
		super (_VRPCRequest, _S_prefix_instance);
	}
	
	public ReferralCounts_   _D_ReferralCounts_  ()
	{
		return this;
	}
	
	// instance:
	public ReferralCounts_   _ReferralCounts_  ()
	{
		try
		{
			// All three counts are declared as StringAttribute, so no numeric type or range is
			// enforced at this level.
			CompletedCount       = new StringAttribute          (this, "CompletedCount"        , "ReferralCounts.CompletedCount"       );
			MaximumCount         = new StringAttribute          (this, "MaximumCount"          , "ReferralCounts.MaximumCount"         );
			PendingCount         = new StringAttribute          (this, "PendingCount"          , "ReferralCounts.PendingCount"         );
			v_vms_key_attr_      = new StringAttribute          (this, "v_vms_key_attr_"       , "ReferralCounts.v_vms_key_attr_"      );

			// The cast ties this object to a GetReferralCounts_ request, so the object must have
			// been constructed with one.
			_GetReferralCounts   = (GetReferralCounts_  )getRequest ();

			return this;
		}
		catch (Throwable t)
		{
			// Errors are reported under the initializer's name, _ReferralCounts_, with the
			// original throwable wrapped.
			throw new VScriptRuntimeException ("_ReferralCounts_", t);
		}
	}
}
