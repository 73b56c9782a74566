/*
 * Holds one StateInfo record of the AuthenticateMFAQuestions reply, an output data object with
 * InfoType and v_vms_key_attr_ string attributes and a link to the owning request. The constructor
 * only sets up superclass state. _StateInfo_ creates the attributes and returns this.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.StateInfo;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class StateInfo_ extends VRPCOutputDataObject {

	public StringAttribute InfoType;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public StateInfo_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	/**
	 * Returns this as is; unlike _StateInfo_ it creates no attributes, so the fields may still be
	 * null.
	 */
	public StateInfo_ _D_StateInfo_() {
		return this;
	}

	/**
	 * create
	 */
	public StateInfo_ _StateInfo_() {
		try {
			InfoType = new StringAttribute(this, "InfoType",
					"StateInfo.InfoType");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"StateInfo.v_vms_key_attr_");

			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_StateInfo_", AnErr);
		}
	}
}
