/*
 * Models the reply fields of an AddReferrals call. After the constructor runs,
 * _AddReferralsResponse_() creates the SubmitReferralCounts and key string attributes owned by
 * this object. It also links the object back to the AddReferrals_ request and returns this, so
 * creation and setup can be chained.
 */
package FENMEBEX.VRPC.AddReferrals.Reply.AddReferralsResponse;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AddReferralsResponse_ extends VRPCOutputDataObject
{	
	public StringAttribute SubmitReferralCounts;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	/**
	 * Returns this without any setup, so both attributes and _AddReferrals stay null unless
	 * _AddReferralsResponse_() is also called.
	 */
	public AddReferralsResponse_ _D_AddReferralsResponse_()
	{
		return this;
	}
	public AddReferralsResponse_(VRPCRequest request, String strAddReferralsResponse)
	{
		super(request, strAddReferralsResponse);
	}
	public AddReferralsResponse_ _AddReferralsResponse_()
	{
		try 
		{
			// Each attribute gets its short name and a second name prefixed with
			// AddReferralsResponse.
			SubmitReferralCounts = new StringAttribute(this, "SubmitReferralCounts", "AddReferralsResponse.SubmitReferralCounts");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AddReferralsResponse.v_vms_key_attr_");
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_AddReferralsResponse_", exception);
		}
	}
}
