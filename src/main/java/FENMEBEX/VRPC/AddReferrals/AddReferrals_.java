/*
 * Assembles the AddReferrals request. _AddReferrals_ creates four request-side objects and four
 * reply-side objects, each built with this request and initialised through its own chained init
 * method. prepareAddReferralVRPC then resets the request and fills the header, request, request
 * document and referral rows, in that order. Only the Referral object receives the referral
 * details.
 */
package FENMEBEX.VRPC.AddReferrals;

import FENMEBEX.VRPC.AddReferrals.Reply.AddReferralsResponse.AddReferralsResponse_;
import FENMEBEX.VRPC.AddReferrals.Reply.AddReferralsResponseDocument.AddReferralsResponseDocument_;
import FENMEBEX.VRPC.AddReferrals.Reply.SubmitReferralCounts.SubmitReferralCounts_;
import FENMEBEX.VRPC.AddReferrals.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AddReferrals.Request.AddReferralsRequest.AddReferralsRequest_;
import FENMEBEX.VRPC.AddReferrals.Request.AddReferralsRequestDocument.AddReferralsRequestDocument_;
import FENMEBEX.VRPC.AddReferrals.Request.Referral.Referral_;
import FENMEBEX.VRPC.AddReferrals.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AddReferrals_ extends VRPCRequest
{
public	 AddReferrals_(VRPCProject aVDSCForegroundProject, String name)
	{
		super(aVDSCForegroundProject, name);
	}

	public AddReferrals_ _D_AddReferrals_()
	{
		return this;
	}
	
	/**
	 * Must run before prepareAddReferralVRPC, since every member that method calls stays null
	 * until it is assigned here.
	 */
	public AddReferrals_ _AddReferrals_()
	{
		try
		{
			// Assigned before any child object is created, so it is already set while they
			// initialise; a project of another type throws ClassCastException, which is rethrown
			// below.
			this._VRPC =_VRPC = (VRPC_) getProject();
			
			AddReferralsRequest = new AddReferralsRequest_(this, "AddReferralsRequest")._AddReferralsRequest_();
			AddReferralsRequestDocument = new AddReferralsRequestDocument_(this, "AddReferralsRequestDocument")._AddReferralsRequestDocument_();
			Referral = new Referral_(this, "Referral")._Referral_();
			VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
			// Reply-side objects are created here as well, although prepareAddReferralVRPC fills
			// only request-side rows.
			AddReferralsResponse = new AddReferralsResponse_(this, "AddReferralsResponse")._AddReferralsResponse_();
			AddReferralsResponseDocument = new AddReferralsResponseDocument_(this, "AddReferralsResponseDocument")._AddReferralsResponseDocument_();
			VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
			SubmitReferralCounts = new SubmitReferralCounts_(this, "SubmitReferralCounts")._SubmitReferralCounts_();
			return this;
		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("_AddReferrals_", th);
		}
	}

	public VRPC_ _VRPC;

	public AddReferrals_ _this;

	/**
	 * Takes nine strings and forwards all of them, in the same order, to Referral.prepareRefVRPC.
	 * Nothing is checked here, so null or empty values reach that call unchanged.
	 */
	public void prepareAddReferralVRPC(String custID, String accountNo, String userEmail, String userFirstName, String userLastName,
			String ReferredFirstName, String ReferredLastName, String ReferredEmail, String PromoCode)
	{
		try
		{
			// reset runs ahead of every prepare call, so nothing it clears can remove the rows
			// added below.
			reset();
			VRPCHeader.prepareVRPC();
			AddReferralsRequest.prepareVRPC();
			AddReferralsRequestDocument.prepareVRPC();
			Referral.prepareRefVRPC(custID, accountNo, userEmail, userFirstName,userLastName,ReferredFirstName,ReferredLastName,ReferredEmail,PromoCode );

		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("prepareAddReferralVRPC", th);
		}
	}

	public AddReferralsRequest_ AddReferralsRequest;
	public AddReferralsResponse_ AddReferralsResponse;
	public AddReferralsRequestDocument_ AddReferralsRequestDocument;
	public AddReferralsResponseDocument_ AddReferralsResponseDocument;
	public Referral_ Referral;
	public SubmitReferralCounts_ SubmitReferralCounts;
	public VRPCError_ VRPCError;
	public VRPCHeader_ VRPCHeader;
}
