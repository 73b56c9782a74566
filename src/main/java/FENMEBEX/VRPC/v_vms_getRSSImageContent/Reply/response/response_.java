/*
 * Reply data object for the image-content operation. It holds a binary image_content attribute and
 * a string key attribute, bound to "response.*" paths, plus a reference back to the operation
 * object.
 */
package FENMEBEX.VRPC.v_vms_getRSSImageContent.Reply.response;

import FENMEBEX.VRPC.v_vms_getRSSImageContent.v_vms_getRSSImageContent_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BinaryAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class response_ extends VRPCOutputDataObject {

	public v_vms_getRSSImageContent_ _v_vms_getRSSImageContent;
	public BinaryAttribute image_content;
	public StringAttribute v_vms_key_attr_;

	public response_ _D_response_() {
		return this;
	}

	/**
	 * Second setup step, run after the constructor. The attributes and the operation reference
	 * stay null until it runs. Any failure, including a getRequest() result that does not cast to
	 * v_vms_getRSSImageContent_, is rethrown as a VScriptRuntimeException named after this method.
	 */
	public response_ _response_() {
		try {
			image_content = new BinaryAttribute(this, "image_content",
					"response.image_content");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"response.v_vms_key_attr_");
			_v_vms_getRSSImageContent = (v_vms_getRSSImageContent_) getRequest();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_response_", ex);
		}

	}

	public response_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
}
