/*
 * Represents the brokerage-accounts-values call as a request object that owns every input and
 * reply data object for it. Its init method captures the owning project as VRPC_, creates each
 * data object with this request and its name, and runs each one's own init method. sendVRPC later
 * resets the request and fills the header, request document and request objects, passing the
 * strCIF argument only to the last. The init method has to run before sendVRPC, whose calls go
 * through the fields it sets.
 */
package FENMEBEX.VRPC.BrokerageAccountsValues;

import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.Account.Account_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.AccountValue.AccountValue_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.AccountValues.AccountValues_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.BrokerageAccountsValuesResponse.BrokerageAccountsValuesResponse_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.BrokerageAccountsValuesResponseDocument.BrokerageAccountsValuesResponseDocument_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.LocalString.LocalString_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Request.BrokerageAccountsValuesRequest.BrokerageAccountsValuesRequest_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Request.BrokerageAccountsValuesRequestDocument.BrokerageAccountsValuesRequestDocument_;
import FENMEBEX.VRPC.BrokerageAccountsValues.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BrokerageAccountsValues_ extends VRPCRequest
{
  public BrokerageAccountsValues_(VRPCProject _agree_projectObject, String _agree_requestName)
  {
    super(_agree_projectObject, _agree_requestName);
  }

  /**
   * Returns this without building the data objects, so every data-object field is null until the
   * init method runs and sendVRPC would fail on them.
   */
  public BrokerageAccountsValues_ _D_BrokerageAccountsValues_()
  {
    return this;
  }

  // -------------------------------------------------------------------------------------------------------------------
  //   Parent BO accessor
  // -------------------------------------------------------------------------------------------------------------------
  public VRPC_ _VRPC;

  // -------------------------------------------------------------------------------------------------------------------
  //   Data objects
  // -------------------------------------------------------------------------------------------------------------------
  public BrokerageAccountsValues_ _this;
  /**
   * The first three data objects come from the Request packages and are the ones sendVRPC fills;
   * VRPCError and the rest come from the Reply packages.
   */
  public BrokerageAccountsValuesRequest_ BrokerageAccountsValuesRequest;
  public BrokerageAccountsValuesRequestDocument_ BrokerageAccountsValuesRequestDocument;
  public VRPCHeader_ VRPCHeader;
  public VRPCError_ VRPCError;
  public BrokerageAccountsValuesResponseDocument_ BrokerageAccountsValuesResponseDocument;
  public BrokerageAccountsValuesResponse_ BrokerageAccountsValuesResponse;
  public AccountValues_ AccountValues;
  public AccountValue_ AccountValue;
  public LocalString_ LocalString;
  public Account_ Account;

  public BrokerageAccountsValues_ _BrokerageAccountsValues_()
  {
    try
    {
      // The cast requires the project given to the constructor to be a VRPC_; a mismatch is
      // wrapped by the catch below.
      _VRPC = (VRPC_) getProject();
      // Each data object is built with this request and its own name, and then its init method
      // runs; Account_, for one, reads the request back through getRequest and casts it to this
      // class.
      BrokerageAccountsValuesRequest = new BrokerageAccountsValuesRequest_(this, "BrokerageAccountsValuesRequest")._BrokerageAccountsValuesRequest_();
      BrokerageAccountsValuesRequestDocument = new BrokerageAccountsValuesRequestDocument_(this, "BrokerageAccountsValuesRequestDocument")._BrokerageAccountsValuesRequestDocument_();
      VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
      VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
      BrokerageAccountsValuesResponseDocument = new BrokerageAccountsValuesResponseDocument_(this, "BrokerageAccountsValuesResponseDocument")._BrokerageAccountsValuesResponseDocument_();
      BrokerageAccountsValuesResponse = new BrokerageAccountsValuesResponse_(this, "BrokerageAccountsValuesResponse")._BrokerageAccountsValuesResponse_();
      AccountValues = new AccountValues_(this, "AccountValues")._AccountValues_();
      AccountValue = new AccountValue_(this, "AccountValue")._AccountValue_();
      LocalString = new LocalString_(this, "LocalString")._LocalString_();
      Account = new Account_(this, "Account")._Account_();
    }
    catch (Throwable error)
    {
      throw new VScriptRuntimeException("_BrokerageAccountsValues_", error);
    }
    return this;
  }

public void sendVRPC(String strCIF) {
  try {
      // reset runs before any prepare step, so the three prepare calls below write into a request
      // that has just been reset.
      reset();
      // The header, request document and request objects are prepared in that order, and strCIF
      // reaches only the last; any failure among them is rethrown as VScriptRuntimeException
      // tagged sendVRPC.
      VRPCHeader.prepareVRPC();
      BrokerageAccountsValuesRequestDocument.prepareVRPC();
      BrokerageAccountsValuesRequest.prepareVRPC(strCIF);
    } catch (Throwable error) {
      throw new VScriptRuntimeException("sendVRPC", error);
    }
}

}
