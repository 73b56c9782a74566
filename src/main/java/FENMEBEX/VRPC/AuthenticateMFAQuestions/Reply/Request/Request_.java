/*
 * Holds one Request record of the AuthenticateMFAQuestions reply, an output data object carrying
 * QuestionArray and v_vms_key_attr_ as string attributes plus the owning request. _Request_ must
 * run after the constructor to create these attributes.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Request;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Request_ extends VRPCOutputDataObject {

	public StringAttribute QuestionArray;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public Request_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	public Request_ _D_Request_() {
		return this;
	}

	/**
	 * create
	 */
	public Request_ _Request_() {
		try {
			QuestionArray = new StringAttribute(this, "QuestionArray",
					"Request.QuestionArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"Request.v_vms_key_attr_");

			// Any failure here or above, including a failed cast, leaves later fields unset and
			// surfaces as a VScriptRuntimeException named _Request_.
			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_Request_", AnErr);
		}
	}
}
