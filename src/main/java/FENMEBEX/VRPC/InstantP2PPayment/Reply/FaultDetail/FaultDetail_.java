/*
 * Declares the FaultDetail reply data object with four string attributes and a typed link to its
 * owning InstantP2PPayment_ request. _FaultDetail_() must follow the constructor, since the
 * attribute fields stay null until it runs.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetail;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class FaultDetail_ extends VRPCOutputDataObject {

    public InstantP2PPayment_ _InstantP2PPayment;

    public FaultDetail_(VRPCRequest p_request_, String p_dataobject_name_) {
        super(p_request_, p_dataobject_name_);
    }

    public FaultDetail_ _D_FaultDetail_() {
        return this;
    }

    public FaultDetail_ _FaultDetail_() {
        try {
            // The third argument joins the data-object name and the attribute name with a dot, as
            // in FaultDetail.ExceptionText.
            ExceptionText = new StringAttribute(this, "ExceptionText", "FaultDetail.ExceptionText");
            ExceptionType = new StringAttribute(this, "ExceptionType", "FaultDetail.ExceptionType");
            StackTrace = new StringAttribute(this, "StackTrace", "FaultDetail.StackTrace");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "FaultDetail.v_vms_key_attr_");
            // A request of another type makes this cast fail, and the exception leaves wrapped as
            // a VScriptRuntimeException tagged _FaultDetail_.
            _InstantP2PPayment = (InstantP2PPayment_) getRequest();
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_FaultDetail_", e);
        }
    }

    public StringAttribute ExceptionText;
    public StringAttribute ExceptionType;
    public StringAttribute StackTrace;
    public StringAttribute v_vms_key_attr_;
}
