/*
 * Represents the message-list record of the MoveMoney reply, whose messages array is held as a
 * single string attribute beside v_vms_key_attr_. Init creates both attributes and records the
 * owning ElectricCheckPayment_; any failure there, including an Error, is rethrown as a
 * VScriptRuntimeException tagged _MoveMoneyResponseMessageList_.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseMessageList;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessageList_ extends VRPCOutputDataObject  {

// Attribute:

public StringAttribute MoveMoneyResponseMessagesArray;
public StringAttribute v_vms_key_attr_;


public ElectricCheckPayment_ _ElectricCheckPayment;

// Constructors:

public MoveMoneyResponseMessageList_(VRPCRequest request, String name) {
    super(request, name);
}


/**
 * Returns this as is, without creating attributes or setting the back-reference.
 */
public MoveMoneyResponseMessageList_ _D_MoveMoneyResponseMessageList_()   {
    return this;
}

public MoveMoneyResponseMessageList_ _MoveMoneyResponseMessageList_()  { 
    try {

        // The array is typed as a StringAttribute, so it is read and written as one string under
        // MoveMoneyResponseMessageList.MoveMoneyResponseMessagesArray.
        MoveMoneyResponseMessagesArray = new StringAttribute(this, "MoveMoneyResponseMessagesArray", "MoveMoneyResponseMessageList.MoveMoneyResponseMessagesArray");
        v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessageList.v_vms_key_attr_");

        // Valid only when this object's request is the ElectricCheckPayment_ that built it; any
        // other request type makes the cast throw inside the try.
        _ElectricCheckPayment = (ElectricCheckPayment_) getRequest();

        return this;
    }
    catch (Throwable ex) {
        throw new VScriptRuntimeException("_MoveMoneyResponseMessageList_", ex);
    }
}



}
