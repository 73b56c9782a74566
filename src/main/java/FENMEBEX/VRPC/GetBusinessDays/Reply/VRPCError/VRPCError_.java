/*
 * Reply data object for the error details of the business-days request. _VRPCError_ creates the
 * Message, StackTrace and v_vms_key_attr_ string attributes, each with a path under VRPCError, and
 * links back to the owning GetBusinessDays_. Until _VRPCError_ runs, every field here is null.
 */
package FENMEBEX.VRPC.GetBusinessDays.Reply.VRPCError;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

	public GetBusinessDays_ _GetBusinessDays;
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	
	
	public VRPCError_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
	public VRPCError_ _D_VRPCError_() {
		return this;
	}
	public VRPCError_ _VRPCError_() {
		try {
			Message = new StringAttribute(this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			_GetBusinessDays = (GetBusinessDays_) getRequest();
			return this;
		}
		catch (Throwable localThrowable) {
			// Any failure while building the attributes or casting the request is rethrown wrapped
			// and tagged with this method's name.
			throw new VScriptRuntimeException("_VRPCError_", localThrowable);
		}
	}
}
