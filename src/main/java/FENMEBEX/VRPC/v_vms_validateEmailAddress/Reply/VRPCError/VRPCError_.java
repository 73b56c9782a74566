/*
 * Reply data object for the email validation operation. It holds Message and StackTrace string
 * attributes plus a key attribute, bound to "VRPCError.*" paths.
 */
package FENMEBEX.VRPC.v_vms_validateEmailAddress.Reply.VRPCError;

import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

	public v_vms_validateEmailAddress_ _v_vms_validateEmailAddress;
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;

	public VRPCError_ _D_VRPCError_() {
		return this;
	}

	/**
	 * v_vms_validateEmailAddress_ constructs this object and calls this method in the same
	 * expression. The method creates the attributes and casts getRequest() to the operation class,
	 * and any failure becomes a VScriptRuntimeException.
	 */
	public VRPCError_ _VRPCError_() {
		try {
			Message = new StringAttribute(this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace",
					"VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"VRPCError.v_vms_key_attr_");
			_v_vms_validateEmailAddress = (v_vms_validateEmailAddress_) getRequest();

			return this;

		} catch (Throwable ex) {
			throw new VScriptRuntimeException("_VRPCError_", ex);
		}

	}

	public VRPCError_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
}
