/*
 * Assembles the AccountGetMoveMoneyList call as a VRPCRequest that holds one data object per
 * request and reply structure. The init method first casts the owning project to VRPC_, then
 * creates each data object with this request as owner and runs that object's own init method.
 * prepareRequest is the per-call entry point: it calls reset, then fills the header, the request
 * document, the request body and the Id, using the CIF value and flag supplied by the caller. The
 * reply objects are created during init, but prepareRequest does not fill them.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.AccountGetMoveMoneyListRes.AccountGetMoveMoneyListRes_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.AccountGetMoveMoneyListResDocument.AccountGetMoveMoneyListResDocument_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Amount.Amount_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.ExternalLink.ExternalLink_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.ExternalLinks.ExternalLinks_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.MoveMoneyFromSummaries.MoveMoneyFromSummaries_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.MoveMoneyToSummaries.MoveMoneyToSummaries_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Summaries.Summaries_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Summary.Summary_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.AccountGetMoveMoneyListReq.AccountGetMoveMoneyListReq_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.AccountGetMoveMoneyListReqDocument.AccountGetMoveMoneyListReqDocument_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.Id.Id_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AccountGetMoveMoneyList_
  extends VRPCRequest
{
  public MoveMoneyToSummaries_ MoveMoneyToSummaries;
  public Summaries_ Summaries;
  public VRPCError_ VRPCError;
  public AccountGetMoveMoneyListReqDocument_ AccountGetMoveMoneyListReqDocument;
  public AccountGetMoveMoneyListRes_ AccountGetMoveMoneyListRes;
  public AccountGetMoveMoneyListReq_ AccountGetMoveMoneyListReq;
  public Id_ Id;
  public Summary_ Summary;
  public MoveMoneyFromSummaries_ MoveMoneyFromSummaries;
  public Amount_ Amount;
  public AccountGetMoveMoneyListResDocument_ AccountGetMoveMoneyListResDocument;
  public VRPCHeader_ VRPCHeader;
  public ExternalLink_ ExternalLink;
  public ExternalLinks_ ExternalLinks;
  public AccountGetMoveMoneyList_ _this;
  public VRPC_ _VRPC;
  
  public AccountGetMoveMoneyList_(VRPCProject vrpcProject, String instanceName)
  {
    super(vrpcProject, instanceName);
  }
  
  /**
   * Returns the instance without creating the data objects, and every field stays null until
   * _AccountGetMoveMoneyList_ runs.
   */
  public AccountGetMoveMoneyList_ _D_AccountGetMoveMoneyList_()
  {
    return this;
  }
  
  public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList_()
  {
    try
    {
      // _VRPC is set before any child object is built. If the project is not a VRPC_, the cast
      // fails and the whole init is rethrown as VScriptRuntimeException.
      _VRPC = ((VRPC_)getProject());
      // The request-side objects are created first: body, document, header and Id, each given its
      // field's name as instance name.
      AccountGetMoveMoneyListReq = new AccountGetMoveMoneyListReq_(this, "AccountGetMoveMoneyListReq")._AccountGetMoveMoneyListReq_();
      AccountGetMoveMoneyListReqDocument = new AccountGetMoveMoneyListReqDocument_(this, "AccountGetMoveMoneyListReqDocument")._AccountGetMoveMoneyListReqDocument_();
      VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
      Id = new Id_(this, "Id")._Id_();
      
      // The reply-side objects follow, one per reply structure and including VRPCError.
      AccountGetMoveMoneyListRes = new AccountGetMoveMoneyListRes_(this, "AccountGetMoveMoneyListRes")._AccountGetMoveMoneyListRes_();
      AccountGetMoveMoneyListResDocument = new AccountGetMoveMoneyListResDocument_(this, "AccountGetMoveMoneyListResDocument")._AccountGetMoveMoneyListResDocument_();
      MoveMoneyFromSummaries = new MoveMoneyFromSummaries_(this, "MoveMoneyFromSummaries")._MoveMoneyFromSummaries_();
      MoveMoneyToSummaries = new MoveMoneyToSummaries_(this, "MoveMoneyToSummaries")._MoveMoneyToSummaries_();
      Summaries = new Summaries_(this, "Summaries")._Summaries_();
      Summary = new Summary_(this, "Summary")._Summary_();
      VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
      ExternalLinks = new ExternalLinks_(this, "ExternalLinks")._ExternalLinks_();
      ExternalLink = new ExternalLink_(this, "ExternalLink")._ExternalLink_();
      Amount = new Amount_(this, "Amount")._Amount_();
      

      return this;
    }
    catch (Throwable t) {
      throw new VScriptRuntimeException("_AccountGetMoveMoneyList_", t);
    }
  }
  
  /**
   * Requires a prior call to _AccountGetMoveMoneyList_, because every field used here is null
   * until then. reset is called before any prepareVRPC step.
   */
  public void prepareRequest(String strCIFValue, boolean blnRAF)
  {
    try
    {
      reset();
      VRPCHeader.prepareVRPC();
      AccountGetMoveMoneyListReqDocument.prepareVRPC();
      // blnRAF goes only to the request body and strCIFValue only to the Id object, while the
      // header and the document take no arguments.
      AccountGetMoveMoneyListReq.prepareVRPC(blnRAF);
      Id.prepareVRPC(strCIFValue);
    } catch (Throwable t) {
      throw new VScriptRuntimeException("prepareRequest", t);
    }
  }
}
