/*
 * Wires up one VRPC call: a request class that owns three request-side data objects and nine
 * reply-side data objects, fills the request side from ten string arguments and hands the call to
 * the toolkit to send. Construction takes two steps. The constructor only registers the project
 * and name, and _InstantP2PPayment_() must run next to create every child object and link this
 * instance to its VRPC_ project. Calling prepareVRPC before that step finds the child fields null,
 * and the resulting NullPointerException surfaces wrapped in a VScriptRuntimeException.
 */
package FENMEBEX.VRPC.InstantP2PPayment;

import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class InstantP2PPayment_ extends VRPCRequest {

    /**
     * Typed handle on the owning project, null until _InstantP2PPayment_() assigns it from
     * getProject().
     */
    public VRPC_ _VRPC;

    /**
     * Only forwards to VRPCRequest; the child data-object fields and _VRPC stay null here.
     */
    public InstantP2PPayment_(VRPCProject vrpcProject, String p_request_name_) {
        super(vrpcProject, p_request_name_);
    }

    /**
     * Returns this without initializing anything, so a caller using it alone still holds an
     * instance with null child fields.
     */
    public InstantP2PPayment_ _D_InstantP2PPayment_() {
        return this;
    }

    /**
     * Each child is built with this request and its own name, then its own init method runs and
     * returns the child. One failing child aborts the rest, and fields assigned before the failure
     * keep their values. Any Throwable, errors included, is rethrown as a VScriptRuntimeException
     * tagged with this method's name.
     */
    public InstantP2PPayment_ _InstantP2PPayment_() {
        try {
            // Throws ClassCastException, wrapped below, if the project is not a VRPC_.
            _VRPC = (VRPC_) getProject();
            InstantP2PPaymentRequest = new FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequest.InstantP2PPaymentRequest_(this, "InstantP2PPaymentRequest")._InstantP2PPaymentRequest_();
            InstantP2PPaymentRequestDocument = new FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequestDocument.InstantP2PPaymentRequestDocument_(this, "InstantP2PPaymentRequestDocument")._InstantP2PPaymentRequestDocument_();
            VRPCHeader = new FENMEBEX.VRPC.InstantP2PPayment.Request.VRPCHeader.VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
            // Reply-side objects are created up front, though nothing in this class reads them.
            Fault = new FENMEBEX.VRPC.InstantP2PPayment.Reply.Fault.Fault_(this, "Fault")._Fault_();
            FaultDetail = new FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetail.FaultDetail_(this, "FaultDetail")._FaultDetail_();
            FaultDetailDocument = new FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetailDocument.FaultDetailDocument_(this, "FaultDetailDocument")._FaultDetailDocument_();
            MoveMoneyResponse = new FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponse.MoveMoneyResponse_(this, "MoveMoneyResponse")._MoveMoneyResponse_();
            MoveMoneyResponseDocument = new FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseDocument.MoveMoneyResponseDocument_(this, "MoveMoneyResponseDocument")._MoveMoneyResponseDocument_();
            MoveMoneyResponseMessageList = new FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessageList.MoveMoneyResponseMessageList_(this, "MoveMoneyResponseMessageList")._MoveMoneyResponseMessageList_();
            MoveMoneyResponseMessages = new FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessages.MoveMoneyResponseMessages_(this, "MoveMoneyResponseMessages")._MoveMoneyResponseMessages_();
            StackTrace = new FENMEBEX.VRPC.InstantP2PPayment.Reply.StackTrace.StackTrace_(this, "StackTrace")._StackTrace_();
            VRPCError = new FENMEBEX.VRPC.InstantP2PPayment.Reply.VRPCError.VRPCError_(this, "VRPCError")._VRPCError_();
            return this;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("_InstantP2PPayment_", e);
        }
    }

    /**
     * Requires a prior _InstantP2PPayment_() call. Every argument, the amount included, is passed
     * through as a String without checks here.
     */
    public void prepareVRPC(String receiverAcctNo, String receiverFirstName, String receiverLastname, String senderAcctNo, String senderCif, String senderFirstName, String senderLastName, String transactionAmt, String senderEmailAddress, String interactionId) {

        try {

            InstantP2PPaymentRequest.prepareInstantP2PPaymentRequest(receiverAcctNo, receiverFirstName, receiverLastname, senderAcctNo, senderCif, senderFirstName, senderLastName, transactionAmt, senderEmailAddress, interactionId);
            // Payload, document, then header are prepared in this fixed order before sending; an
            // exception in any step skips the send.
            InstantP2PPaymentRequestDocument.prepapreInstantP2PPaymentRequestDocument();
            VRPCHeader.prepareVRPCHeader();
            super.send();

            return;
        } catch (Throwable e) {
            throw new VScriptRuntimeException("prepareVRPC", e);
        }
    }

    /**
     * Public and null until _InstantP2PPayment_() runs; other code reaches the child objects
     * directly through these.
     */
    public FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequest.InstantP2PPaymentRequest_ InstantP2PPaymentRequest;
    public FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequestDocument.InstantP2PPaymentRequestDocument_ InstantP2PPaymentRequestDocument;
    public FENMEBEX.VRPC.InstantP2PPayment.Request.VRPCHeader.VRPCHeader_ VRPCHeader;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.Fault.Fault_ Fault;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetail.FaultDetail_ FaultDetail;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.FaultDetailDocument.FaultDetailDocument_ FaultDetailDocument;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponse.MoveMoneyResponse_ MoveMoneyResponse;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseDocument.MoveMoneyResponseDocument_ MoveMoneyResponseDocument;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessageList.MoveMoneyResponseMessageList_ MoveMoneyResponseMessageList;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessages.MoveMoneyResponseMessages_ MoveMoneyResponseMessages;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.StackTrace.StackTrace_ StackTrace;
    public FENMEBEX.VRPC.InstantP2PPayment.Reply.VRPCError.VRPCError_ VRPCError;
}
