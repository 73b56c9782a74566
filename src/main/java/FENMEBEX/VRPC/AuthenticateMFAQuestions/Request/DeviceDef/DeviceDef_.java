/*
 * Describes the DeviceDef input record of the AuthenticateMFAQuestions call, an input data object
 * with a boolean Bind attribute, DeviceInfo and DeviceToken strings, v_vms_key_attr_, and a
 * reference to the owning request. All of these are null after construction and are set by
 * _DeviceDef_, which returns this for chaining.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Request.DeviceDef;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DeviceDef_ extends VRPCInputDataObject {

	public BooleanAttribute Bind;
	public StringAttribute DeviceInfo;
	public StringAttribute DeviceToken;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public DeviceDef_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	/**
	 * Returns this without creating attributes, so any field read through it may be null if
	 * _DeviceDef_ has not run.
	 */
	public DeviceDef_ _D_DeviceDef_() {
		return this;
	}

	/**
	 * create
	 */
	public DeviceDef_ _DeviceDef_() {
		try {
			Bind = new BooleanAttribute(this, "Bind", "DeviceDef.Bind");
			DeviceInfo = new StringAttribute(this, "DeviceInfo",
					"DeviceDef.DeviceInfo");
			DeviceToken = new StringAttribute(this, "DeviceToken",
					"DeviceDef.DeviceToken");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"DeviceDef.v_vms_key_attr_");

			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_DeviceDef_", AnErr);
		}
	}
}
