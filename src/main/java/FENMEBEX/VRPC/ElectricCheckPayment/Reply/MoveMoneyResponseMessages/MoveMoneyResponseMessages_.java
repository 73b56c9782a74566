/*
 * Describes the message record of the MoveMoney reply, with a message id, message text and
 * v_vms_key_attr_, all string attributes. Like the other MoveMoney reply records it is built in
 * two steps, constructor then _MoveMoneyResponseMessages_, and it keeps the owning
 * ElectricCheckPayment_ as a typed back-reference.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseMessages;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessages_ extends VRPCOutputDataObject  {

// Attribute:

public StringAttribute MessageId;
public StringAttribute MessageText;
public StringAttribute v_vms_key_attr_;


public ElectricCheckPayment_ _ElectricCheckPayment;

// Constructors:

public MoveMoneyResponseMessages_(VRPCRequest request, String name) {
    super(request, name);
}


/**
 * Returns this without creating the three attributes, so they remain null until the full init
 * runs.
 */
public MoveMoneyResponseMessages_ _D_MoveMoneyResponseMessages_()   {
    return this;
}

public MoveMoneyResponseMessages_ _MoveMoneyResponseMessages_()  { 
    try {

        // Attributes are created in declaration order, each qualified by the record name, for
        // example MoveMoneyResponseMessages.MessageId.
        MessageId = new StringAttribute(this, "MessageId", "MoveMoneyResponseMessages.MessageId");
        MessageText = new StringAttribute(this, "MessageText", "MoveMoneyResponseMessages.MessageText");
        v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessages.v_vms_key_attr_");

        // The cast comes after the attributes, so a request of the wrong type still leaves them
        // created before the wrapped exception is thrown.
        _ElectricCheckPayment = (ElectricCheckPayment_) getRequest();

        return this;
    }
    catch (Throwable ex) {
        throw new VScriptRuntimeException("_MoveMoneyResponseMessages_", ex);
    }
}



}
