/*
 * Declares the Fault reply data object with three string attributes and a typed link back to the
 * InstantP2PPayment_ request that owns it. The constructor only registers it, and _Fault_() must
 * run to create the attributes.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.Fault;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Fault_ extends VRPCOutputDataObject {

    public InstantP2PPayment_ _InstantP2PPayment;

    public Fault_(VRPCRequest p_request_, String p_dataobject_name_) {
        super(p_request_, p_dataobject_name_);
    }

    public Fault_ _D_Fault_() {
        return this;
    }

    public Fault_ _Fault_() {
        try {
            // Each attribute gets this owner, its own name and that name prefixed with "Fault.".
            FaultMessage = new StringAttribute(this, "FaultMessage", "Fault.FaultMessage");
            StackTrace = new StringAttribute(this, "StackTrace", "Fault.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Fault.v_vms_key_attr_");
            // Throws ClassCastException, wrapped below, if the owning request is not an
            // InstantP2PPayment_.
            _InstantP2PPayment = (InstantP2PPayment_) getRequest();
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_Fault_", e);
        }
    }

    public StringAttribute FaultMessage;
    public StringAttribute StackTrace;
    public StringAttribute v_vms_key_attr_;
}
