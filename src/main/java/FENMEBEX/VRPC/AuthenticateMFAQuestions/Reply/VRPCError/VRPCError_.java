/*
 * Holds the VRPCError record of the AuthenticateMFAQuestions reply, an output data object whose
 * Message, StackTrace and v_vms_key_attr_ string attributes are created by _VRPCError_ after
 * construction, along with a cast reference to the owning request.
 */
package FENMEBEX.VRPC.AuthenticateMFAQuestions.Reply.VRPCError;

import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	public AuthenticateMFAQuestions_ _AuthenticateMFAQuestions;

	public VRPCError_(VRPCRequest a_fct, String a_target_ddo) {
		super(a_fct, a_target_ddo);
	}

	public VRPCError_ _D_VRPCError_() {
		return this;
	}

	/**
	 * create
	 */
	public VRPCError_ _VRPCError_() {
		try {
			Message = new StringAttribute(this, "Message",
					"VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace",
					"VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"VRPCError.v_vms_key_attr_");

			_AuthenticateMFAQuestions = (AuthenticateMFAQuestions_) this
					.getRequest();

			return this;
		} catch (Throwable AnErr) {
			// Catches any Throwable, errors included, and rethrows it wrapped with the method name
			// _VRPCError_ so the failing step can be identified.
			throw new VScriptRuntimeException("_VRPCError_", AnErr);
		}
	}
}
