/*
 * Models the top-level request object of an AddReferrals call. After construction,
 * _AddReferralsRequest_() creates the ReferralArray and key attributes and links the AddReferrals_
 * request. prepareVRPC then uses that link to add a row and commit it.
 */
package FENMEBEX.VRPC.AddReferrals.Request.AddReferralsRequest;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class AddReferralsRequest_ extends VRPCInputDataObject
{	
	public StringAttribute ReferralArray;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	public AddReferralsRequest_ _D_AddReferralsRequest_()
	{
		return this;
	}
	public AddReferralsRequest_(VRPCRequest request, String strAddReferralsRequest)
	{
		super(request, strAddReferralsRequest);
	}
	public AddReferralsRequest_ _AddReferralsRequest_()
	{
		try 
		{
			ReferralArray = new StringAttribute(this, "ReferralArray", "AddReferralsRequest.ReferralArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AddReferralsRequest.v_vms_key_attr_");
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_AddReferralsRequest_", exception);
		}
	}
	/**
	 * Needs _AddReferrals, which only _AddReferralsRequest_() sets. Called before that, it hits a
	 * NullPointerException that is rethrown as VScriptRuntimeException. The row is written through
	 * _AddReferrals.AddReferralsRequest, not through this object's own ReferralArray field.
	 */
	public void prepareVRPC()
	{
		try
		{
			DataRow dtRwAddReferralsRequest = _AddReferrals.AddReferralsRequest.getNewRow();
			// Fill the new row with a placeholder value
			_AddReferrals.AddReferralsRequest.ReferralArray.setStringValue("_",dtRwAddReferralsRequest);
			// Runs after the value is set, so the row is applied with ReferralArray filled.
			dtRwAddReferralsRequest.applyUpdates();
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("prepareVRPC", exception);
		}
	}
}
