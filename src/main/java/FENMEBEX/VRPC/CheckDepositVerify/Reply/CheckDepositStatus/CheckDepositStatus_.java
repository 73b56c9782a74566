/*
 * Holds the reply fields Code and Message, plus v_vms_key_attr_, as string attributes of an output
 * data object tied to a VRPC request. Construction takes two steps: the constructor only hands the
 * request and name to the superclass, and every field stays null until _CheckDepositStatus_()
 * runs.
 */
package FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositStatus;

import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CheckDepositStatus_ extends VRPCOutputDataObject {

    public StringAttribute Code;
    public StringAttribute Message;
    public CheckDepositVerify_ _CheckDepositVerify;
    public StringAttribute v_vms_key_attr_;

    public CheckDepositStatus_(VRPCRequest request, String name) {
        super(request, name);
    }

    /**
     * Returns this without creating any attribute, so the fields stay null if only this method is
     * called.
     */
    public CheckDepositStatus_ _D_CheckDepositStatus_() {
        return this;
    }

    public CheckDepositStatus_ _CheckDepositStatus_() {
        try {
            Code = new StringAttribute(this, "Code", "CheckDepositStatus.Code");
            Message = new StringAttribute(this, "Message", "CheckDepositStatus.Message");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "CheckDepositStatus.v_vms_key_attr_");
            // Throws ClassCastException if the owning request is not a CheckDepositVerify_; the
            // catch below wraps it.
            _CheckDepositVerify = (CheckDepositVerify_) getRequest();

            return this;
        } catch (Throwable exc) {
            throw new VScriptRuntimeException("_CheckDepositStatus_", exc);
        }
    }
}
