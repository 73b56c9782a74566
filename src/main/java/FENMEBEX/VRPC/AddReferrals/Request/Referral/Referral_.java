/*
 * Models one referral entry of an AddReferrals request. It pairs the referring party's details
 * (id, account number, name, email) with the referred person's name and email and a promo code.
 * The constructor passes its arguments on, and _Referral_() creates the eleven string attributes
 * and links the AddReferrals_ request. prepareRefVRPC then fills a new row from nine string
 * arguments and commits it.
 */
package FENMEBEX.VRPC.AddReferrals.Request.Referral;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class Referral_ extends VRPCInputDataObject
{	
	public StringAttribute EmailAddress;
	public StringAttribute FirstName;
	public StringAttribute LastName;
	public StringAttribute PartyAccountNumber;
	public StringAttribute PartyEmailAddress;
	public StringAttribute PartyFirstName;
	public StringAttribute PartyId;
	public StringAttribute PartyLastName;
	public StringAttribute PromoCode;
	public StringAttribute ReferralId;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	/**
	 * Returns this with no setup, so every attribute and _AddReferrals stay null.
	 */
	public Referral_ _D_Referral_()
	{
		return this;
	}
	public Referral_(VRPCRequest request, String strReferral)
	{
		super(request, strReferral);
	}
	/**
	 * Must run before prepareRefVRPC, which needs the _AddReferrals link set here.
	 */
	public Referral_ _Referral_()
	{
		try 
		{
			EmailAddress = new StringAttribute(this, "EmailAddress", "Referral.EmailAddress");
			FirstName = new StringAttribute(this, "FirstName", "Referral.FirstName");
			LastName = new StringAttribute(this, "LastName", "Referral.LastName");
			PartyAccountNumber = new StringAttribute(this, "PartyAccountNumber", "Referral.PartyAccountNumber");
			PartyEmailAddress = new StringAttribute(this, "PartyEmailAddress", "Referral.PartyEmailAddress");
			PartyFirstName = new StringAttribute(this, "PartyFirstName", "Referral.PartyFirstName");
			PartyId = new StringAttribute(this, "PartyId", "Referral.PartyId");
			PartyLastName = new StringAttribute(this, "PartyLastName", "Referral.PartyLastName");
			PromoCode = new StringAttribute(this, "PromoCode", "Referral.PromoCode");
			ReferralId = new StringAttribute(this, "ReferralId", "Referral.ReferralId");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Referral.v_vms_key_attr_");
			// A failed cast or any other error is wrapped in VScriptRuntimeException tagged
			// _Referral_.
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_Referral_", exception);
		}
	}
	/**
	 * Gets a fresh row through _AddReferrals.Referral, sets ten attributes on it and applies it.
	 * All nine parameters are Strings, so the compiler cannot catch arguments passed in the wrong
	 * order. Null or empty arguments go straight to setStringValue without any check here. Any
	 * failure is rethrown as VScriptRuntimeException named prepareRefVRPC.
	 */
	public void prepareRefVRPC(String stCIFReturned,String strAccountNo,String strUserEmail,String strUserFirstName,String strUserLastName,
			String strReferredFirstName,String strReferredLastName,String strReferredEmail,String strPromoCode)
	{
		try
		{
			DataRow dtRwReferral = _AddReferrals.Referral.getNewRow();
			// ReferralId is always the literal "0", not taken from any argument.
			_AddReferrals.Referral.ReferralId.setStringValue("0",dtRwReferral);
			// The Party-prefixed attributes take the referring user's data: stCIFReturned goes to
			// PartyId and strAccountNo to PartyAccountNumber.
			_AddReferrals.Referral.PartyId.setStringValue(stCIFReturned,dtRwReferral);
			_AddReferrals.Referral.PartyAccountNumber.setStringValue(strAccountNo,dtRwReferral);
			_AddReferrals.Referral.PartyEmailAddress.setStringValue(strUserEmail,dtRwReferral);
			_AddReferrals.Referral.PartyFirstName.setStringValue(strUserFirstName,dtRwReferral);
			_AddReferrals.Referral.PartyLastName.setStringValue(strUserLastName,dtRwReferral);
			// The unprefixed FirstName, LastName and EmailAddress take the referred person's
			// details, the strReferred arguments. Mixing these up with the Party fields swaps who
			// is the referrer.
			_AddReferrals.Referral.FirstName.setStringValue(strReferredFirstName,dtRwReferral);
			_AddReferrals.Referral.LastName.setStringValue(strReferredLastName,dtRwReferral);
			_AddReferrals.Referral.EmailAddress.setStringValue(strReferredEmail,dtRwReferral);
			_AddReferrals.Referral.PromoCode.setStringValue(strPromoCode,dtRwReferral);
			// v_vms_key_attr_ is not set before applying, so no value is written for it by this
			// method.
			dtRwReferral.applyUpdates();
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("prepareRefVRPC", exception);
		}
	}
}
