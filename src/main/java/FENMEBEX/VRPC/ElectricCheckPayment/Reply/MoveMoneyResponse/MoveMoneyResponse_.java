/*
 * Describes the main MoveMoney reply record as an output data object with string and timestamp
 * attributes and a back-reference to the ElectricCheckPayment_ request that created it. The
 * attributes exist only after _MoveMoneyResponse_ has run, because the constructor alone leaves
 * them null.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponse;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponse_ extends VRPCOutputDataObject  {

// Attribute:

public StringAttribute ConfirmationNumber;
public TimestampAttribute EffectiveDate;
public StringAttribute MoveMoneyResponseMessageList;
public StringAttribute v_vms_key_attr_;


public ElectricCheckPayment_ _ElectricCheckPayment;

// Constructors:

public MoveMoneyResponse_(VRPCRequest request, String name) {
    super(request, name);
}


/**
 * Returns this without building attributes, so every attribute field stays null.
 */
public MoveMoneyResponse_ _D_MoveMoneyResponse_()   {
    return this;
}

public MoveMoneyResponse_ _MoveMoneyResponse_()  { 
    try {

        // Each attribute gets its short name plus a name qualified by the record, so
        // ConfirmationNumber becomes MoveMoneyResponse.ConfirmationNumber.
        ConfirmationNumber = new StringAttribute(this, "ConfirmationNumber", "MoveMoneyResponse.ConfirmationNumber");
        EffectiveDate = new TimestampAttribute(this, "EffectiveDate", "MoveMoneyResponse.EffectiveDate");
        MoveMoneyResponseMessageList = new StringAttribute(this, "MoveMoneyResponseMessageList", "MoveMoneyResponse.MoveMoneyResponseMessageList");
        v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponse.v_vms_key_attr_");

        // If getRequest() does not return an ElectricCheckPayment_, this cast fails and is
        // rethrown wrapped, although the four attributes have already been assigned.
        _ElectricCheckPayment = (ElectricCheckPayment_) getRequest();

        return this;
    }
    catch (Throwable ex) {
        throw new VScriptRuntimeException("_MoveMoneyResponse_", ex);
    }
}



}
