/*
 * Holds the counts returned for an AddReferrals submission: opted-out, referred and submitted,
 * each kept as a string attribute, plus a key attribute. The constructor only passes its arguments
 * to the superclass. _SubmitReferralCounts_() then creates the attributes and links the
 * AddReferrals_ request.
 */
package FENMEBEX.VRPC.AddReferrals.Reply.SubmitReferralCounts;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class SubmitReferralCounts_ extends VRPCOutputDataObject
{	
	public StringAttribute OptedOutCount;
	public StringAttribute ReferredCount;
	public StringAttribute SubmittedCount;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	public SubmitReferralCounts_ _D_SubmitReferralCounts_()
	{
		return this;
	}
	public SubmitReferralCounts_(VRPCRequest request, String strSubmitReferralCounts)
	{
		super(request, strSubmitReferralCounts);
	}
	/**
	 * The three counts are plain string attributes, so callers must parse them before doing any
	 * arithmetic.
	 */
	public SubmitReferralCounts_ _SubmitReferralCounts_()
	{
		try 
		{
			OptedOutCount = new StringAttribute(this, "OptedOutCount", "SubmitReferralCounts.OptedOutCount");
			ReferredCount = new StringAttribute(this, "ReferredCount", "SubmitReferralCounts.ReferredCount");
			SubmittedCount = new StringAttribute(this, "SubmittedCount", "SubmitReferralCounts.SubmittedCount");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "SubmitReferralCounts.v_vms_key_attr_");
			// If getRequest() does not return an AddReferrals_, the cast throws and the catch
			// below wraps the error.
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_SubmitReferralCounts_", exception);
		}
	}
}
