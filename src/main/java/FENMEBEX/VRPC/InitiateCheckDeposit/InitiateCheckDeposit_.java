/*
 * Builds the InitiateCheckDeposit remote call from its parts and fills in its request data. The
 * request side has a body object, a request document and a header. The reply side has the
 * response, its response document, an error object and a status object. _InitiateCheckDeposit_
 * must follow the constructor to create and initialise these parts, and prepareVRPC then resets
 * the call and fills the request side using the parts made there.
 */
package FENMEBEX.VRPC.InitiateCheckDeposit;

import FENMEBEX.VRPC.InitiateCheckDeposit.Reply.CheckDepositStatus.CheckDepositStatus_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Reply.InitiateCheckDepositResponse.InitiateCheckDepositResponse_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Reply.InitiateCheckDepositResponseDocument.InitiateCheckDepositResponseDocument_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Request.InitiateCheckDepositRequest.InitiateCheckDepositRequest_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Request.InitiateCheckDepositRequestDocument.InitiateCheckDepositRequestDocument_;
import FENMEBEX.VRPC.InitiateCheckDeposit.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class InitiateCheckDeposit_ extends VRPCRequest {
  public InitiateCheckDeposit_ _this;
  
  public VRPC_ _VRPC;
  
  public InitiateCheckDepositRequest_ InitiateCheckDepositRequest;
  
  public InitiateCheckDepositRequestDocument_ InitiateCheckDepositRequestDocument;
  
  public VRPCHeader_ VRPCHeader;
  
  public InitiateCheckDepositResponse_ InitiateCheckDepositResponse;
  
  public InitiateCheckDepositResponseDocument_ InitiateCheckDepositResponseDocument;
  
  public VRPCError_ VRPCError;
  
  public CheckDepositStatus_ CheckDepositStatus;
  
  public InitiateCheckDeposit_(VRPCProject project, String name) {
    super(project, name);
  }
  
  public InitiateCheckDeposit_ _D_InitiateCheckDeposit_() {
    return this;
  }
  
  /**
   * Each part is created with this request as its owner, and its own init method is called at
   * once, so each field holds an initialised object. The project cast runs first. A failure at any
   * step stops the chain, leaving the later fields null, and is rethrown as a
   * VScriptRuntimeException.
   */
  public InitiateCheckDeposit_ _InitiateCheckDeposit_() {
    try {
      this._VRPC = (VRPC_)getProject();
      this.InitiateCheckDepositRequest = new InitiateCheckDepositRequest_(this, "InitiateCheckDepositRequest")._InitiateCheckDepositRequest_();
      this.InitiateCheckDepositRequestDocument = new InitiateCheckDepositRequestDocument_(this, "InitiateCheckDepositRequestDocument")._InitiateCheckDepositRequestDocument_();
      this.VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
      this.InitiateCheckDepositResponse = new InitiateCheckDepositResponse_(this, "InitiateCheckDepositResponse")._InitiateCheckDepositResponse_();
      this.InitiateCheckDepositResponseDocument = new InitiateCheckDepositResponseDocument_(this, "InitiateCheckDepositResponseDocument")._InitiateCheckDepositResponseDocument_();
      this.VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
      this.CheckDepositStatus = new CheckDepositStatus_(this, "CheckDepositStatus")._CheckDepositStatus_();
      return this;
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("_InitiateCheckDeposit_", throwable);
    } 
  }
  
  /**
   * reset() runs first, before any part is filled. The seven caller strings go only to the request
   * body, in the order received, and the document and header are prepared afterwards without
   * arguments. This needs _InitiateCheckDeposit_ to have run, because the part fields are null
   * until then.
   */
  public void prepareVRPC(String custCif, String checkAmount, String accountNumber, String memo, String frontImageId, String backImageId, String email) {
    try {
      reset();
      this.InitiateCheckDepositRequest.prepareInitiateCheckDepositRequest(custCif, checkAmount, accountNumber, memo, frontImageId, backImageId, email);
      this.InitiateCheckDepositRequestDocument.prepareInitiateCheckDepositRequestDocument();
      this.VRPCHeader.prepareVRPCHeader();
    } catch (Throwable throwable) {
      throw new VScriptRuntimeException("prepareVRPC", throwable);
    } 
  }
}
