/*
 * Email validation operation. It builds its request, VRPCError and response data objects, each of
 * which casts getRequest() back to this class, and it offers sendVRPC to fill the request row.
 */
package FENMEBEX.VRPC.v_vms_validateEmailAddress;

import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.Reply.response.response_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.Request.request.request_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class v_vms_validateEmailAddress_ extends VRPCRequest {

	public VRPC_ _VRPC;
	public v_vms_validateEmailAddress_ _this;
	public request_ request;
	public VRPCError_ VRPCError;
	public response_ response;

	public v_vms_validateEmailAddress_ _D_v_vms_validateEmailAddress_() {
		return this;
	}

	/**
	 * Each data object is constructed and initialised in one expression, so none of the fields
	 * ever holds an uninitialised object. _VRPC is getProject() cast to VRPC_.
	 */
	public v_vms_validateEmailAddress_ _v_vms_validateEmailAddress_() {
		try {
			_VRPC = (VRPC_) (getProject());
			request = (new request_(this, "request"))._request_();
			VRPCError = (new VRPCError_(this, "VRPCError"))._VRPCError_();
			response = (new response_(this, "response"))._response_();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_v_vms_validateEmailAddress_",
					ex);
		}

	}

	/**
	 * reset() runs before request.prepareVRPC, so the new row is built after the inherited reset.
	 * A failure in either step is rethrown as VScriptRuntimeException.
	 */
	public void sendVRPC(String strEmailAddress) {
		try {

			reset();
			request.prepareVRPC(strEmailAddress);

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("sendVRPC", ex);
		}

	}

	public v_vms_validateEmailAddress_(VRPCProject vrpcproject, String s) {
		super(vrpcproject, s);
	}
}
