/*
 * Reply data object for the email validation operation. It carries a boolean isValid attribute and
 * a string key attribute, bound to "response.*" paths.
 */
package FENMEBEX.VRPC.v_vms_validateEmailAddress.Reply.response;

import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class response_ extends VRPCOutputDataObject {

	public v_vms_validateEmailAddress_ _v_vms_validateEmailAddress;
	public BooleanAttribute isValid;
	public StringAttribute v_vms_key_attr_;

	public response_ _D_response_() {
		return this;
	}

	/**
	 * The fields stay null until this runs, and the operation class chains it onto the
	 * constructor. If getRequest() is not the validation operation, the cast fails and is rethrown
	 * as VScriptRuntimeException.
	 */
	public response_ _response_() {
		try {
			isValid = new BooleanAttribute(this, "isValid",
					"response.isValid");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"response.v_vms_key_attr_");
			_v_vms_validateEmailAddress = (v_vms_validateEmailAddress_) getRequest();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_response_", ex);
		}

	}

	public response_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
}
