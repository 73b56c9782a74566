package FENMEBEX.VRPC.v_vms_getRSSImageContent;

import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_getRSSImageContent.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.v_vms_getRSSImageContent.Reply.response.response_;
import FENMEBEX.VRPC.v_vms_getRSSImageContent.Request.request.request_;

/**
 * Request for image content. It owns one input object (request) and two reply objects (VRPCError,
 * response).
 */
public class v_vms_getRSSImageContent_ extends com.telrebex.application.toolkit.bl.vrpc.VRPCRequest {

	public v_vms_getRSSImageContent_ _this;
	public VRPC_ _VRPC;

	/* Data Classes related to each request and data object */
	public request_  						request;
	public VRPCError_  						VRPCError;
	public response_  						response;
	public v_vms_getRSSImageContent_(	com.telrebex.application.toolkit.bl.vrpc.VRPCProject zProject, String zName) {
		super(zProject, zName);
	}
	public v_vms_getRSSImageContent_ _D_v_vms_getRSSImageContent_() {
		return this;
	}
	public v_vms_getRSSImageContent_ _v_vms_getRSSImageContent_() {

		try {

			// The project must be a VRPC_, or the cast fails and is wrapped below.
			this._VRPC	= (VRPC_) this.getProject();

			/* Create instances for each data object involved with this request */
			this.request					= (new request_(this, "request"))._request_();
			this.VRPCError 					= (new FENMEBEX.VRPC.v_vms_getRSSImageContent.Reply.VRPCError.VRPCError_(this, "VRPCError"))._VRPCError_();
			this.response					= (new response_(this, "response"))._response_();

			return (this);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_v_vms_getRSSImageContent_", zExc));
		}
	}

	/* Reset and prepare a VRPC request for the image url; the caller sends it */
	public void sendVRPCForURL (String zURL) {
		try {

			// Order matters: reset, then add the URL row.
			this.reset();
			this.request.prepareVRPCForURL(zURL);

		} catch (Throwable zExc) {

			throw (new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("sendVRPCForURL", zExc));
		}

	}

}
