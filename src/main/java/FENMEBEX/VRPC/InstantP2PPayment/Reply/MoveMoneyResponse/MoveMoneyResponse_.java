/*
 * Declares the MoveMoneyResponse reply data object with a confirmation number, an effective date,
 * a message-list field and a key attribute, and links it to its owning InstantP2PPayment_ request.
 * The fields stay null until _MoveMoneyResponse_() runs after the constructor.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponse;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponse_ extends VRPCOutputDataObject {

    public InstantP2PPayment_ _InstantP2PPayment;

    public MoveMoneyResponse_(VRPCRequest p_request_, String p_dataobject_name_) {
        super(p_request_, p_dataobject_name_);
    }

    public MoveMoneyResponse_ _D_MoveMoneyResponse_() {
        return this;
    }

    public MoveMoneyResponse_ _MoveMoneyResponse_() {
        try {
            ConfirmationNumber = new StringAttribute(this, "ConfirmationNumber", "MoveMoneyResponse.ConfirmationNumber");
            // EffectiveDate is the only TimestampAttribute; the other three are StringAttribute.
            EffectiveDate = new TimestampAttribute(this, "EffectiveDate", "MoveMoneyResponse.EffectiveDate");
            // This is a single string attribute, distinct from the MoveMoneyResponseMessageList_
            // data object that InstantP2PPayment_ builds separately.
            MoveMoneyResponseMessageList = new StringAttribute(this, "MoveMoneyResponseMessageList", "MoveMoneyResponse.MoveMoneyResponseMessageList");
            v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponse.v_vms_key_attr_");
            // Fails with ClassCastException, rethrown wrapped, if the owning request has another
            // type.
            _InstantP2PPayment = (InstantP2PPayment_) getRequest();
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_MoveMoneyResponse_", e);
        }
    }

    public StringAttribute ConfirmationNumber;
    public TimestampAttribute EffectiveDate;
    public StringAttribute MoveMoneyResponseMessageList;
    public StringAttribute v_vms_key_attr_;
}
