package FENMEBEX.VRPC.CheckDepositVerify;

import FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositStatus.CheckDepositStatus_;
import FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositVerifyResponse.CheckDepositVerifyResponse_;
import FENMEBEX.VRPC.CheckDepositVerify.Reply.CheckDepositVerifyResponseDocument.CheckDepositVerifyResponseDocument_;
import FENMEBEX.VRPC.CheckDepositVerify.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.CheckDepositVerify.Request.CheckDepositVerifyRequest.CheckDepositVerifyRequest_;
import FENMEBEX.VRPC.CheckDepositVerify.Request.CheckDepositVerifyRequestDocument.CheckDepositVerifyRequestDocument_;
import FENMEBEX.VRPC.CheckDepositVerify.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * CheckDepositVerify
 * Provides access to input and output data for the CheckDepositVerify request.
 */

public class CheckDepositVerify_ extends VRPCRequest {
    /**
     * Reference to the parent VRPC object
     */
    public VRPC_ _VRPC;
    /**
     * Reference to this CheckDepositVerify_
     */
    public CheckDepositVerify_ _this;
    /**
     * Reference to input object CheckDepositVerifyRequest
     */
    public CheckDepositVerifyRequest_ CheckDepositVerifyRequest;
    /**
     * Reference to input object CheckDepositVerifyRequestDocument
     */
    public CheckDepositVerifyRequestDocument_ CheckDepositVerifyRequestDocument;
    /**
     * Reference to input object VRPCHeader
     */
    public VRPCHeader_ VRPCHeader;
    /**
     * Reference to output object CheckDepositVerifyResponse
     */
    public CheckDepositVerifyResponse_ CheckDepositVerifyResponse;
    /**
     * Reference to output object CheckDepositVerifyResponseDocument
     */
    public CheckDepositVerifyResponseDocument_ CheckDepositVerifyResponseDocument;
    /**
     * Reference to output object VRPCError
     */
    public VRPCError_ VRPCError;
    /**
     * Reference to output object CheckDepositStatus
     */
    public CheckDepositStatus_ CheckDepositStatus;
    /**
     * Constructor for CheckDepositVerify_
     * @param project the parent of this request
     */
    public CheckDepositVerify_(VRPCProject project, String name) {
        super(project, name);
    }
    /**
     * Returns this CheckDepositVerify_
     * @return this object
     */
    public CheckDepositVerify_ _D_CheckDepositVerify_() {
        return this;
    }
    /**
     * Sets up the CheckDepositVerify_
     */
    public CheckDepositVerify_ _CheckDepositVerify_() {
        // Every field stays null until this runs, so it must be called once after the constructor.
        // Each child receives this as its request, and its own setup casts getRequest() back to
        // CheckDepositVerify_.
        try {
            // get the parent object (VRPC_)
            _VRPC = (VRPC_)getProject();
            // Create input objects
            CheckDepositVerifyRequest = (new CheckDepositVerifyRequest_(this,"CheckDepositVerifyRequest"))._CheckDepositVerifyRequest_();
            // Each child is constructed and set up in one expression, so a field never holds an
            // object whose attributes are still null.
            CheckDepositVerifyRequestDocument = (new CheckDepositVerifyRequestDocument_(this,"CheckDepositVerifyRequestDocument"))._CheckDepositVerifyRequestDocument_();
            VRPCHeader = (new VRPCHeader_(this,"VRPCHeader"))._VRPCHeader_();
            // Create output objects
            CheckDepositVerifyResponse = (new CheckDepositVerifyResponse_(this,"CheckDepositVerifyResponse"))._CheckDepositVerifyResponse_();
            CheckDepositVerifyResponseDocument = (new CheckDepositVerifyResponseDocument_(this,"CheckDepositVerifyResponseDocument"))._CheckDepositVerifyResponseDocument_();
            VRPCError = (new VRPCError_(this,"VRPCError"))._VRPCError_();
            CheckDepositStatus = (new CheckDepositStatus_(this,"CheckDepositStatus"))._CheckDepositStatus_();
            return this;
        } catch (Throwable t) {
            // A failure in any child's setup, such as a failed cast, is rethrown with this
            // method's name, and the fields after the failing one stay unassigned.
            throw new VScriptRuntimeException("_CheckDepositVerify_", t);
        }
    }
    /**
     * Resets the request and fills the header and request input objects.
     */
    public void prepareVRPC(String cif, String checkAmount, String memo) {
        // Requires _CheckDepositVerify_ to have run first. Otherwise VRPCHeader is null and the
        // resulting NullPointerException is wrapped as VScriptRuntimeException.
        try {
   	   // The prepare methods below only append new rows, so reset() must come before them. Moving
   	   // it after them would undo the rows just added.
   	   reset();
// 	   prepare vrpcheader data
   	   VRPCHeader.prepareVRPCHeader();
   	   // cif, checkAmount and memo are passed on as strings unchanged. No validation or numeric
   	   // parsing of the amount happens here.
   	   CheckDepositVerifyRequest.prepareCheckDepositVerifyRequest(cif, checkAmount, memo);
   	   CheckDepositVerifyRequestDocument.prepareCheckDepositVerifyRequestDocument();
        } catch (Throwable t) {
            // A failure in reset or any prepare step stops the remaining steps, which can leave
            // some rows added and others not.
            throw new VScriptRuntimeException("prepareVRPC", t);
        }
   }
}
