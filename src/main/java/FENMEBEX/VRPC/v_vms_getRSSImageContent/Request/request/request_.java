/*
 * Request data object for the image-content operation, with four string attributes bound to
 * "request.*" paths. prepareVRPCForURL fills a new request row with a URL and fixed size values.
 */
package FENMEBEX.VRPC.v_vms_getRSSImageContent.Request.request;

import FENMEBEX.VRPC.v_vms_getRSSImageContent.v_vms_getRSSImageContent_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class request_ extends VRPCInputDataObject {

	public v_vms_getRSSImageContent_ _v_vms_getRSSImageContent;
	public StringAttribute image_height;
	public StringAttribute image_url;
	public StringAttribute image_width;
	public StringAttribute v_vms_key_attr_;

	public request_ _D_request_() {
		return this;
	}

	/**
	 * Must run before prepareVRPCForURL, which reads _v_vms_getRSSImageContent; that field is null
	 * until the assignment below. Failures are rethrown as VScriptRuntimeException.
	 */
	public request_ _request_() {
		try {
			image_height = new StringAttribute(this, "image_height",
					"request.image_height");
			image_url = new StringAttribute(this, "image_url",
					"request.image_url");
			image_width = new StringAttribute(this, "image_width",
					"request.image_width");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"request.v_vms_key_attr_");
			_v_vms_getRSSImageContent = (v_vms_getRSSImageContent_) getRequest();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_request_", ex);
		}

	}

	/**
	 * Writes through the operation's request field rather than through this, so the row goes to
	 * whichever request object the operation holds. Any exception, including one from a null
	 * operation reference, is wrapped in VScriptRuntimeException.
	 */
	public void prepareVRPCForURL(String strImageURL) {
		try {
			DataRow dtRwRequest = null;

			dtRwRequest = _v_vms_getRSSImageContent.request.getNewRow();
			_v_vms_getRSSImageContent.request.image_url.setStringValue(
					strImageURL, dtRwRequest);
			// The size values are stored as strings, height "90" and width "120", whatever the URL
			// is.
			_v_vms_getRSSImageContent.request.image_height.setStringValue("90",
					dtRwRequest);
			_v_vms_getRSSImageContent.request.image_width.setStringValue("120",
					dtRwRequest);
			dtRwRequest.applyUpdates();

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("prepareVRPCForURL", ex);
		}

	}

	public request_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
}
