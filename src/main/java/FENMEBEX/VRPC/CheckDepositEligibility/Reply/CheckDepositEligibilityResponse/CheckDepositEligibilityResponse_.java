/*
 * Defines the attribute layout of one eligibility response record for the CheckDepositEligibility
 * request: three boolean attributes, several string attributes and the v_vms_* attributes. The
 * constructor only passes request and name to the superclass, so every attribute field stays null
 * until _CheckDepositEligibilityResponse_ is called. Any failure during that setup is rethrown as
 * a VScriptRuntimeException tagged with the method name.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponse;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositEligibilityResponse_ extends VRPCOutputDataObject {
	/**
	 * Link back to the owning request, set by casting getRequest() inside
	 * _CheckDepositEligibilityResponse_ and null before that call.
	 */
	public CheckDepositEligibility_ _CheckDepositEligibility;

	public BooleanAttribute CustomerEligible;
	public StringAttribute DepositCheckAccountSummaries;
	public StringAttribute EOAvailableBalance;
	public BooleanAttribute Nil;
	public StringAttribute RejectionReason;
	public BooleanAttribute TermsAndConditionsAccepted;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_attr_;
	public StringAttribute v_vms_link_field_attr_;

	public CheckDepositEligibilityResponse_ (VRPCRequest request, String name) {
		super (request, name);
	}

	/**
	 * Returns this unchanged, because this type registers no listeners that would need detaching.
	 */
	public CheckDepositEligibilityResponse_ _D_CheckDepositEligibilityResponse_ () {
		return this;
	}

	/**
	 * Must run before any attribute field is read; it returns this so creation and setup can be
	 * chained in one expression.
	 */
	public CheckDepositEligibilityResponse_ _CheckDepositEligibilityResponse_ () {
		try {
			 // Each attribute receives this object as owner, its field name and a qualified name
			 // of the form "CheckDepositEligibilityResponse.<field>".
			 CustomerEligible = new BooleanAttribute (this, "CustomerEligible", "CheckDepositEligibilityResponse.CustomerEligible");
			 DepositCheckAccountSummaries = new StringAttribute (this, "DepositCheckAccountSummaries", "CheckDepositEligibilityResponse.DepositCheckAccountSummaries");
			 EOAvailableBalance = new StringAttribute (this, "EOAvailableBalance", "CheckDepositEligibilityResponse.EOAvailableBalance");
			 Nil = new BooleanAttribute (this, "Nil", "CheckDepositEligibilityResponse.Nil");
			 RejectionReason = new StringAttribute (this, "RejectionReason", "CheckDepositEligibilityResponse.RejectionReason");
			 TermsAndConditionsAccepted = new BooleanAttribute (this, "TermsAndConditionsAccepted", "CheckDepositEligibilityResponse.TermsAndConditionsAccepted");
			 v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "CheckDepositEligibilityResponse.v_vms_key_attr_");
			 v_vms_link_attr_ = new StringAttribute (this, "v_vms_link_attr_", "CheckDepositEligibilityResponse.v_vms_link_attr_");
			 v_vms_link_field_attr_ = new StringAttribute (this, "v_vms_link_field_attr_", "CheckDepositEligibilityResponse.v_vms_link_field_attr_");
			 // The cast throws if the request is not a CheckDepositEligibility_; the catch below
			 // wraps that, leaving the attributes created but the back-link null.
			 _CheckDepositEligibility = (CheckDepositEligibility_) getRequest ();
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_CheckDepositEligibilityResponse_", exception);
		}
	}

}
