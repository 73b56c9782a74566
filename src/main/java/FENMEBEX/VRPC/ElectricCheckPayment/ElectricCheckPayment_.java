/*
 * Models one remote call as a request object whose fields hold its request and reply data objects
 * plus a link to the owning project. Setup takes two steps: the constructor only hands project and
 * name to the superclass, and _ElectricCheckPayment_ must then run to create every child, each
 * owned by this object and named after its field. prepareVRPC depends on that second step because
 * it dereferences three of the children; calling it first finds them null, and the resulting
 * NullPointerException is rethrown wrapped. The four MoveMoney reply objects each keep a
 * back-reference to this object, set when their own init casts their request.
 */
package FENMEBEX.VRPC.ElectricCheckPayment;

import FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponse.MoveMoneyResponse_;
import FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseDocument.MoveMoneyResponseDocument_;
import FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseMessageList.MoveMoneyResponseMessageList_;
import FENMEBEX.VRPC.ElectricCheckPayment.Reply.MoveMoneyResponseMessages.MoveMoneyResponseMessages_;
import FENMEBEX.VRPC.ElectricCheckPayment.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.ElectricCheckPayment.Request.ElectricCheckPaymentRequest.ElectricCheckPaymentRequest_;
import FENMEBEX.VRPC.ElectricCheckPayment.Request.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequestDocument_;
import FENMEBEX.VRPC.ElectricCheckPayment.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPayment_ extends VRPCRequest  {

public MoveMoneyResponse_ MoveMoneyResponse;
public MoveMoneyResponseDocument_ MoveMoneyResponseDocument;
public MoveMoneyResponseMessageList_ MoveMoneyResponseMessageList;
public MoveMoneyResponseMessages_ MoveMoneyResponseMessages;
public VRPCError_ VRPCError;
public ElectricCheckPaymentRequest_ ElectricCheckPaymentRequest;
public ElectricCheckPaymentRequestDocument_ ElectricCheckPaymentRequestDocument;
public VRPCHeader_ VRPCHeader;
public VRPC_ _VRPC;

// Constructors:

public ElectricCheckPayment_(VRPCProject project, String name) {
    super(project, name);
}


/**
 * Returns this without creating any children, so every data-object field stays null and
 * prepareVRPC would fail; call _ElectricCheckPayment_ when the children are needed.
 */
public ElectricCheckPayment_ _D_ElectricCheckPayment_()   {
    return this;
}

public ElectricCheckPayment_ _ElectricCheckPayment_()  { 
    try {
        // The project must be a VRPC_; otherwise the ClassCastException is caught below and
        // rethrown wrapped, and no child gets created.
        _VRPC = (VRPC_) getProject();


        // Each child receives this as its request and its field name as its name, then runs its
        // own init at once, so a field is fully built by the time it is assigned.
        ElectricCheckPaymentRequest = new ElectricCheckPaymentRequest_(this, "ElectricCheckPaymentRequest")._ElectricCheckPaymentRequest_();

        ElectricCheckPaymentRequestDocument = new ElectricCheckPaymentRequestDocument_(this, "ElectricCheckPaymentRequestDocument")._ElectricCheckPaymentRequestDocument_();

        VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();

        MoveMoneyResponse = new MoveMoneyResponse_(this, "MoveMoneyResponse")._MoveMoneyResponse_();

        MoveMoneyResponseDocument = new MoveMoneyResponseDocument_(this, "MoveMoneyResponseDocument")._MoveMoneyResponseDocument_();

        MoveMoneyResponseMessageList = new MoveMoneyResponseMessageList_(this, "MoveMoneyResponseMessageList")._MoveMoneyResponseMessageList_();

        MoveMoneyResponseMessages = new MoveMoneyResponseMessages_(this, "MoveMoneyResponseMessages")._MoveMoneyResponseMessages_();

        VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();


        return this;
    }
    catch (Throwable ex) {
        // Catching Throwable wraps errors as well as exceptions under this method's name; fields
        // assigned before the failure keep their objects, so a failed init can leave the object
        // partly built.
        throw new VScriptRuntimeException("_ElectricCheckPayment_", ex);
    }
}

/**
*  This method will reset and prepare the VRPC for run
@returns the DataRow of hierarchy root
*/
public DataRow prepareVRPC()   {
    try {

        // Steps run in a fixed order: reset, then the header, then the request document row, and
        // the request row is created last, after all earlier steps have finished.
        reset();
        VRPCHeader.prepareVRPCHdr();         // set hdr for this VRPC
        ElectricCheckPaymentRequestDocument.prepareVRPCRow();
        return ElectricCheckPaymentRequest.getNewRow();
    }
    catch (Throwable ex) {
        throw new VScriptRuntimeException("prepareVRPC", ex);
    }

}


}
