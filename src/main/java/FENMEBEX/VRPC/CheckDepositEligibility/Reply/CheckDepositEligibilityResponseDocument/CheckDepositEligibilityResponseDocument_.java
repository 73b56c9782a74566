/*
 * Defines the attribute layout of the CheckDepositEligibility response document: the
 * CheckDepositEligibilityResponse and GatewayMessageBody string attributes, a Nil boolean and the
 * v_vms_* attributes. Fields are null after construction and are created only when
 * _CheckDepositEligibilityResponseDocument_ runs, which also stores the owning request. Setup
 * errors surface as a VScriptRuntimeException naming that method.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponseDocument;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositEligibilityResponseDocument_ extends VRPCOutputDataObject {
	/**
	 * Owning request, assigned by the cast in _CheckDepositEligibilityResponseDocument_; null
	 * until then.
	 */
	public CheckDepositEligibility_ _CheckDepositEligibility;

	public StringAttribute CheckDepositEligibilityResponse;
	public StringAttribute GatewayMessageBody;
	public BooleanAttribute Nil;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_attr_;
	public StringAttribute v_vms_link_field_attr_;

	public CheckDepositEligibilityResponseDocument_ (VRPCRequest request, String name) {
		super (request, name);
	}

	/**
	 * Teardown counterpart with nothing to release, since no listener is attached here.
	 */
	public CheckDepositEligibilityResponseDocument_ _D_CheckDepositEligibilityResponseDocument_ () {
		return this;
	}

	/**
	 * Call once after construction; reading a field before this call gives null.
	 */
	public CheckDepositEligibilityResponseDocument_ _CheckDepositEligibilityResponseDocument_ () {
		try {
			 // Qualified names follow "CheckDepositEligibilityResponseDocument.<field>", pairing
			 // each attribute with this data object.
			 CheckDepositEligibilityResponse = new StringAttribute (this, "CheckDepositEligibilityResponse", "CheckDepositEligibilityResponseDocument.CheckDepositEligibilityResponse");
			 GatewayMessageBody = new StringAttribute (this, "GatewayMessageBody", "CheckDepositEligibilityResponseDocument.GatewayMessageBody");
			 Nil = new BooleanAttribute (this, "Nil", "CheckDepositEligibilityResponseDocument.Nil");
			 v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "CheckDepositEligibilityResponseDocument.v_vms_key_attr_");
			 v_vms_link_attr_ = new StringAttribute (this, "v_vms_link_attr_", "CheckDepositEligibilityResponseDocument.v_vms_link_attr_");
			 v_vms_link_field_attr_ = new StringAttribute (this, "v_vms_link_field_attr_", "CheckDepositEligibilityResponseDocument.v_vms_link_field_attr_");
			 // A request of any other type makes this cast throw, and the catch converts it into a
			 // VScriptRuntimeException.
			 _CheckDepositEligibility = (CheckDepositEligibility_) getRequest ();
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_CheckDepositEligibilityResponseDocument_", exception);
		}
	}

}
