/*
 * Holds the document level of the MoveMoney reply: an output data object with two string
 * attributes and a back-reference to the owning ElectricCheckPayment_. _MoveMoneyResponseDocument_
 * must be called after construction to create the attributes, and it returns this so that creation
 * and init chain in one expression.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseDocument;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseDocument_ extends VRPCOutputDataObject  {

// Attribute:

public StringAttribute MoveMoneyResponse;
public StringAttribute v_vms_key_attr_;


public ElectricCheckPayment_ _ElectricCheckPayment;

// Constructors:

public MoveMoneyResponseDocument_(VRPCRequest request, String name) {
    super(request, name);
}


/**
 * Skips attribute creation and returns this, leaving both attributes null.
 */
public MoveMoneyResponseDocument_ _D_MoveMoneyResponseDocument_()   {
    return this;
}

public MoveMoneyResponseDocument_ _MoveMoneyResponseDocument_()  { 
    try {

        // The qualified name prefixes the record name, giving
        // MoveMoneyResponseDocument.MoveMoneyResponse for this attribute.
        MoveMoneyResponse = new StringAttribute(this, "MoveMoneyResponse", "MoveMoneyResponseDocument.MoveMoneyResponse");
        v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseDocument.v_vms_key_attr_");

        // The cast runs last, after both attributes exist; if it fails it is wrapped with this
        // method's name and the attributes stay assigned.
        _ElectricCheckPayment = (ElectricCheckPayment_) getRequest();

        return this;
    }
    catch (Throwable ex) {
        throw new VScriptRuntimeException("_MoveMoneyResponseDocument_", ex);
    }
}



}
