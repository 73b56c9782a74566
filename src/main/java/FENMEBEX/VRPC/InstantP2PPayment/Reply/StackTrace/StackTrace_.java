/*
 * Declares the output data object for the stack-trace part of an InstantP2PPayment reply. It holds
 * only the key attribute, which _StackTrace_ creates, together with the link to the owning
 * request, after construction.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.StackTrace;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class StackTrace_ extends VRPCOutputDataObject {
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public StackTrace_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	public StackTrace_ _D_StackTrace_() {
		return this;
	}

	public StackTrace_ _StackTrace_() {
		try {
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "StackTrace.v_vms_key_attr_");

			// The cast needs the request passed to the constructor to be an InstantP2PPayment_;
			// otherwise the error is wrapped below.
			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("_StackTrace_", e));
		}
	}
}
