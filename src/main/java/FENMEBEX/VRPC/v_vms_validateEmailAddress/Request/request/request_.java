/*
 * Request data object for email validation, with an email_address string attribute and a key
 * attribute bound to "request.*" paths. prepareVRPC writes one address into a new request row.
 */
package FENMEBEX.VRPC.v_vms_validateEmailAddress.Request.request;

import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class request_ extends VRPCInputDataObject {

	public v_vms_validateEmailAddress_ _v_vms_validateEmailAddress;
	public StringAttribute email_address;
	public StringAttribute v_vms_key_attr_;

	public request_ _D_request_() {
		return this;
	}

	public request_ _request_() {
		try {
			email_address = new StringAttribute(this, "email_address",
					"request.email_address");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"request.v_vms_key_attr_");
			_v_vms_validateEmailAddress = (v_vms_validateEmailAddress_) getRequest();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_request_", ex);
		}

	}

	/**
	 * Called from the operation's sendVRPC after reset(). It goes through the operation's request
	 * field, which the operation sets to this object, then adds a row, sets email_address and
	 * applies the row's updates. A null address is passed to setStringValue unchanged.
	 */
	public void prepareVRPC(String strEmailAddress) {
		try {
			DataRow dtRwRequest = null;

			dtRwRequest = _v_vms_validateEmailAddress.request.getNewRow();
			_v_vms_validateEmailAddress.request.email_address.setStringValue(
					strEmailAddress, dtRwRequest);
			dtRwRequest.applyUpdates();

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("prepareVRPC", ex);
		}

	}

	public request_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
}
