/*
 * Holds one Present record of the AuthenticateMFAQuestions reply as an output data object with
 * three string attributes and a back-reference to its request. The constructor only passes the
 * request and target name to the superclass. Every field stays null until _Present_ runs, so
 * construct first, then call _Present_.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.Present;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Present_ extends VRPCOutputDataObject {

	public StringAttribute IdentityMark;
	public StringAttribute StateInfoArray;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;
	public StringAttribute v_vms_key_attr_;

	public Present_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	public Present_ _D_Present_() {
		return this;
	}

	/**
	 * create
	 */
	public Present_ _Present_() {
		try {
			IdentityMark = new StringAttribute(this, "IdentityMark",
					"Present.IdentityMark");
			StateInfoArray = new StringAttribute(this, "StateInfoArray",
					"Present.StateInfoArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"Present.v_vms_key_attr_");

			// The cast fails if getRequest returns another request type, and the catch below
			// rethrows that failure as a VScriptRuntimeException.
			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			throw new VScriptRuntimeException("_Present_", AnErr);
		}
	}
}
