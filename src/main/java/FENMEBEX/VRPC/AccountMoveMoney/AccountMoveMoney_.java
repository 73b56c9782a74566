/*
 * Builds the request for an account money-movement call from separate part objects.
 * _AccountMoveMoney_() takes the owning project, creates one object for each request and reply
 * part and runs each one's init method. The three entry points then call reset() and fill the
 * request parts in a fixed order. They differ only in how the transaction definition and the
 * debit/credit rows are prepared. Init must run before any entry point, because the entry points
 * reach the parts through these fields.
 */
package FENMEBEX.VRPC.AccountMoveMoney;

import FENMEBEX.VRPC.AccountMoveMoney.Reply.TransactionConfDocument.TransactionConfDocument_;
import FENMEBEX.VRPC.AccountMoveMoney.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.Amount.Amount_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.DebitCreditDef.DebitCreditDef_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.TrackedRequest.TrackedRequest_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.TransactionDef.TransactionDef_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.TransactionDefDocument.TransactionDefDocument_;
import FENMEBEX.VRPC.AccountMoveMoney.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;

public class AccountMoveMoney_ extends VRPCRequest {

  public VRPC_ _VRPC;
  public AccountMoveMoney_ _this;
  public Amount_ Amount;
  public DebitCreditDef_ DebitCreditDef;
  public TrackedRequest_ TrackedRequest;
  public TransactionDef_ TransactionDef;
  public TransactionDefDocument_ TransactionDefDocument;
  public VRPCHeader_ VRPCHeader;
  public TransactionConfDocument_ TransactionConfDocument;
  public VRPCError_ VRPCError;

  public AccountMoveMoney_(VRPCProject vrpcProject, String entityName)
  {
    super(vrpcProject, entityName);
  }

  public AccountMoveMoney_ _D_AccountMoveMoney_()
  {
    return this;
  }


  public AccountMoveMoney_ _AccountMoveMoney_()
  {
    try 
    {
      // getProject() is cast to VRPC_; if the project is some other type, the ClassCastException
      // is wrapped by the catch below with this method's name.
      this._VRPC = (VRPC_)getProject();
      
      // Each part is built with this request and its entity name, and then its own init method
      // runs. The field is assigned before init, so a part's prepare methods find it set when they
      // go back through the parent's fields.
      Amount = new Amount_(this,"Amount");
      Amount._Amount_();

      DebitCreditDef = new DebitCreditDef_(this,"DebitCreditDef");
      DebitCreditDef._DebitCreditDef_();

      TrackedRequest = new TrackedRequest_(this,"TrackedRequest");
      TrackedRequest._TrackedRequest_();

      TransactionDef = new TransactionDef_(this,"TransactionDef");
      TransactionDef._TransactionDef_();

      TransactionDefDocument = new TransactionDefDocument_(this,"TransactionDefDocument");
      TransactionDefDocument._TransactionDefDocument_();

      VRPCHeader = new VRPCHeader_(this,"VRPCHeader");
      VRPCHeader._VRPCHeader_();

      TransactionConfDocument = new TransactionConfDocument_(this,"TransactionConfDocument");
      TransactionConfDocument._TransactionConfDocument_();
      VRPCError = new VRPCError_(this,"VRPCError");
      VRPCError._VRPCError_();

      return this;
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("_AccountMoveMoney_" , anyError);
    }
  }

  public void sendFromAccountExternalVRPC(IDate dtDate, String strCIFValue, String INTERACTION_ID, String strDebitAccountNo, String strCreditAccountNo, String strDebitBankNo, String strAmountEntered)
  {
    try
    {
      // All entry points use the same order: reset() first, then header, document, transaction
      // definition, tracking, debit/credit pair and amount. If a step throws, the later steps do
      // not run, and rows already built by earlier steps stay in place.
      reset();
      VRPCHeader.prepareVRPC();
      TransactionDefDocument.prepareVRPC();
      TransactionDef.prepareExtVRPC(dtDate);
      TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
      // The argument order here is bank, debit account, credit account, which differs from the
      // to-account variant.
      DebitCreditDef.prepareVRPCFromAccountExternalVRPC(strDebitBankNo, strDebitAccountNo,strCreditAccountNo);
      Amount.prepareVRPC(strAmountEntered);
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("sendFromAccountExternalVRPC" , anyError);
    }
  }

  public void sendToAccountExternalVRPC(IDate dtDate, String strCIFValue, String INTERACTION_ID, String strDebitAccountNo, String strCreditAccountNo, String strCreditBankNo, String strAmountEntered)
  {
    try
    {
      reset();
      VRPCHeader.prepareVRPC();
      TransactionDefDocument.prepareVRPC();
      // Here the date goes to prepareIntVRPC, while sendFromAccountExternalVRPC passes it to
      // prepareExtVRPC.
      TransactionDef.prepareIntVRPC(dtDate);
      TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
      // Here the bank number comes second and goes on the credit side.
      DebitCreditDef.prepareVRPCToAccountExternalVRPC(strDebitAccountNo, strCreditBankNo,strCreditAccountNo);
      Amount.prepareVRPC(strAmountEntered);
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("sendToAccountExternalVRPC" , anyError);
    }
  }

  /**
  * <p>Internal Funds Transfer Entry Point
  */
  public void sendVRPC(String strCIFValue, String INTERACTION_ID, String strDebitAccountNo, String strCreditAccountNo, String strAmountEntered)
  {
    try
    {
      reset();
      VRPCHeader.prepareVRPC();
      TransactionDefDocument.prepareVRPC();
      // There is no date and no bank number: TransactionDef uses its no-argument prepare, and the
      // debit/credit rows carry account numbers only.
      TransactionDef.prepareVRPC();
      TrackedRequest.prepareVRPC(strCIFValue, INTERACTION_ID);
      DebitCreditDef.prepareVRPC(strDebitAccountNo, strCreditAccountNo);
      Amount.prepareVRPC(strAmountEntered);
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("sendVRPC" , anyError);
    }
  }
}
