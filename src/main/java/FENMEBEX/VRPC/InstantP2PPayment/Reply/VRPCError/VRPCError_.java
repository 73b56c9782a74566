/*
 * Declares the output data object for an error reply of an InstantP2PPayment call, holding the
 * message and stack-trace text as string attributes plus the key attribute. _VRPCError_ fills
 * these fields and the owning request after the constructor has bound the request and table.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.VRPCError;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public VRPCError_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	public VRPCError_ _D_VRPCError_() {
		return this;
	}

	public VRPCError_ _VRPCError_() {
		try {
			Message = new StringAttribute(this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");

			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			// Any failure, including a failed cast, is rethrown as a VScriptRuntimeException
			// tagged with this method's name.
			throw(new VScriptRuntimeException("_VRPCError_", e));
		}
	}
}
