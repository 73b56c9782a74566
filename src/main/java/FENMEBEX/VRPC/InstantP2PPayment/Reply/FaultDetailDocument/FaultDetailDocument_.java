/*
 * Declares the FaultDetailDocument reply data object, made of a FaultDetail string attribute
 * beside a key attribute plus a typed link to its owning request. _FaultDetailDocument_() fills
 * these in after construction.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetailDocument;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class FaultDetailDocument_ extends VRPCOutputDataObject {

    public InstantP2PPayment_ _InstantP2PPayment;

    public FaultDetailDocument_(VRPCRequest p_request_, String p_dataobject_name_) {
        super(p_request_, p_dataobject_name_);
    }

    public FaultDetailDocument_ _D_FaultDetailDocument_() {
        return this;
    }

    public FaultDetailDocument_ _FaultDetailDocument_() {
        try {
            // FaultDetail is a plain string here, separate from the FaultDetail_ data object that
            // InstantP2PPayment_ also creates.
            FaultDetail = new StringAttribute(this, "FaultDetail", "FaultDetailDocument.FaultDetail");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "FaultDetailDocument.v_vms_key_attr_");
            // The cast fails, wrapped in a VScriptRuntimeException, when the owning request is not
            // an InstantP2PPayment_.
            _InstantP2PPayment = (InstantP2PPayment_) getRequest();
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_FaultDetailDocument_", e);
        }
    }

    public StringAttribute FaultDetail;
    public StringAttribute v_vms_key_attr_;
}
