/*
 * Builds and prepares one deposit-eligibility remote call as a VRPCRequest that owns the
 * request-side objects (header, request body, request document) and the reply-side objects
 * (amount, balance, summaries, status, error). Construction takes two steps: the constructor only
 * hands the project and name to the base class, and _CheckDepositEligibility_ then fills the
 * project link and each request and reply object field. Each child gets this request as its parent
 * and runs its own initializer. prepareVRPC must come after that step; it resets the request and
 * then prepares the header, the request body with the caller's ID, and the request document, in
 * that order. Failures are rethrown as VScriptRuntimeException tagged with the method name.
 */
package FENMEBEX.VRPC.CheckDepositEligibility;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;

public class CheckDepositEligibility_ extends VRPCRequest {

  /**
   * Typed link to the owning project, set by casting getProject() in _CheckDepositEligibility_, so
   * the project given to the constructor must be a VRPC_ or initialization fails.
   */
  public FENMEBEX.VRPC.VRPC_ _VRPC;
  
  public FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_ _this;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Amount.Amount_ Amount;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.Balance.Balance_ Balance;
  public FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequest.CheckDepositEligibilityRequest_ CheckDepositEligibilityRequest;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponse.CheckDepositEligibilityResponse_ CheckDepositEligibilityResponse;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponseDocument.CheckDepositEligibilityResponseDocument_ CheckDepositEligibilityResponseDocument;
  public FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequestDocument.CheckDepositEligibilityRequestDocument_ CheckDepositEligibilityRequestDocument;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositStatus.CheckDepositStatus_ CheckDepositStatus;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummary.DepositCheckAccountSummary_ DepositCheckAccountSummary;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummaries.DepositCheckAccountSummaries_ DepositCheckAccountSummaries;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.VRPCError.VRPCError_ VRPCError;
  public FENMEBEX.VRPC.CheckDepositEligibility.Request.VRPCHeader.VRPCHeader_ VRPCHeader;
  public FENMEBEX.VRPC.CheckDepositEligibility.Reply.XmlObject.XmlObject_ XmlObject;

  /**
   * Leaves every field null; callers must chain _CheckDepositEligibility_ before using the object.
   */
  public CheckDepositEligibility_(VRPCProject project, java.lang.String Name) {
    super(project, Name);
  }

  /**
   * Returns this unchanged and initializes nothing, unlike _CheckDepositEligibility_.
   */
  public FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_ _D_CheckDepositEligibility_() {
    return this;
  }

  /**
   * Second construction step, returning this so it can be chained onto new. Any throwable,
   * including a ClassCastException from the project cast, is rethrown as VScriptRuntimeException.
   */
  public FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_ _CheckDepositEligibility_()
  {
    CheckDepositEligibility_ o;
    try
    {
      o = this;

      o._VRPC = (FENMEBEX.VRPC.VRPC_)o.getProject();

      // Each child receives this request and its own name, then runs its initializer; the reply
      // objects cast getRequest() back to this class, so they must be created with this instance.
      o.CheckDepositEligibilityRequest = new FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequest.CheckDepositEligibilityRequest_(o, "CheckDepositEligibilityRequest")._CheckDepositEligibilityRequest_();
      o.CheckDepositEligibilityRequestDocument = new FENMEBEX.VRPC.CheckDepositEligibility.Request.CheckDepositEligibilityRequestDocument.CheckDepositEligibilityRequestDocument_(o, "CheckDepositEligibilityRequestDocument")._CheckDepositEligibilityRequestDocument_();
      o.VRPCHeader = new FENMEBEX.VRPC.CheckDepositEligibility.Request.VRPCHeader.VRPCHeader_(o, "VRPCHeader")._VRPCHeader_();

      o.Amount = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.Amount.Amount_(o, "Amount")._Amount_();
      o.Balance = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.Balance.Balance_(o, "Balance")._Balance_();
      o.CheckDepositEligibilityResponse = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponse.CheckDepositEligibilityResponse_(o, "CheckDepositEligibilityResponse")._CheckDepositEligibilityResponse_();
      o.CheckDepositEligibilityResponseDocument = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositEligibilityResponseDocument.CheckDepositEligibilityResponseDocument_(o, "CheckDepositEligibilityResponseDocument")._CheckDepositEligibilityResponseDocument_();
      o.DepositCheckAccountSummaries = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummaries.DepositCheckAccountSummaries_(o, "DepositCheckAccountSummaries")._DepositCheckAccountSummaries_();
      o.DepositCheckAccountSummary = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummary.DepositCheckAccountSummary_(o, "DepositCheckAccountSummary")._DepositCheckAccountSummary_();
      o.VRPCError = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.VRPCError.VRPCError_(o, "VRPCError")._VRPCError_();
      o.XmlObject = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.XmlObject.XmlObject_(o, "XmlObject")._XmlObject_();
      o.CheckDepositStatus = new FENMEBEX.VRPC.CheckDepositEligibility.Reply.CheckDepositStatus.CheckDepositStatus_(o, "CheckDepositStatus")._CheckDepositStatus_();

      return(o);

    }
    catch (Throwable e)
    {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_CheckDepositEligibility_", e);
    }
  }

/**
 * Needs _CheckDepositEligibility_ to have run first, or VRPCHeader and the request fields are null
 * and the resulting NullPointerException surfaces as a VScriptRuntimeException named
 * "prepareVRPC".
 */
public void prepareVRPC(String sCID)
  {
    try
    {
      // The base-class reset runs before the prepare steps; placed after them, it would run on
      // data just prepared.
      reset();

      VRPCHeader.prepareVRPCHeader();
      // sCID goes only to the request body; the header and document preparations take no
      // arguments.
      CheckDepositEligibilityRequest.prepareCheckDepositEligibilityRequest(sCID);
      // The request document is prepared last, after the header and the request body.
      CheckDepositEligibilityRequestDocument.prepareCheckDepositEligibilityRequestDocument();
    }
    catch (Throwable e)
    {
      throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("prepareVRPC", e);
    }
  }

}
