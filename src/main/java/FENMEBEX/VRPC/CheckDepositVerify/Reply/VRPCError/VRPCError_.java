/*
 * Holds the error reply of the CheckDepositVerify call as Message and StackTrace strings plus
 * v_vms_key_attr_, all registered under names prefixed with VRPCError. As in the sibling reply
 * objects, the fields are null until _VRPCError_() runs, and that method must run before anything
 * reads _CheckDepositVerify.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Reply.VRPCError;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

    public StringAttribute Message;
    public StringAttribute StackTrace;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public VRPCError_(VRPCRequest request, String name) {
        super(request, name);
    }

    public VRPCError_ _D_VRPCError_() {
        return this;
    }

    public VRPCError_ _VRPCError_() {
        try {
            Message = new StringAttribute(this, "Message", "VRPCError.Message");
            StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            // Wraps any Throwable, so callers see a single exception type tagged _VRPCError_.
            throw new VScriptRuntimeException("_VRPCError_", exc);
        }
    }
}
