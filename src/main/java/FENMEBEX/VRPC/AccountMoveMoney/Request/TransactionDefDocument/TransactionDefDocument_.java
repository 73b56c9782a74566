/*
 * Holds the document wrapper input of the AccountMoveMoney call. _TransactionDefDocument_ creates
 * the TransactionDef string attribute and the key attribute, then links this object to its owning
 * AccountMoveMoney_ request. prepareVRPC adds a single row whose TransactionDef field is "_". Run
 * _TransactionDefDocument_ before prepareVRPC, because _AccountMoveMoney stays null until it does.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.TransactionDefDocument;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TransactionDefDocument_ extends VRPCInputDataObject { 


  public StringAttribute TransactionDef;

  public AccountMoveMoney_ _AccountMoveMoney;

  public StringAttribute v_vms_key_attr_;

  // ctors

  public TransactionDefDocument_(VRPCRequest vrpcRequest, String name) { 
    super(vrpcRequest, name);
  }

  // _D methods

  public TransactionDefDocument_ _D_TransactionDefDocument_() { 
    return this;
  }

  // service

  public TransactionDefDocument_ _TransactionDefDocument_() { 
    // Any failure is rethrown as VScriptRuntimeException naming this method, including
    // getRequest() not being an AccountMoveMoney_.
    try {
      TransactionDef = new StringAttribute(this, "TransactionDef", "TransactionDefDocument.TransactionDef");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "TransactionDefDocument.v_vms_key_attr_");
      _AccountMoveMoney = (AccountMoveMoney_) getRequest();
      return this;
    } catch(Throwable e) {
      throw new VScriptRuntimeException("_TransactionDefDocument_", e);
    }
  }



  public void prepareVRPC()
  { 
    try {
      // The row is taken from the request's TransactionDefDocument member and committed through
      // applyUpdates once its one field is set.
      DataRow dtRwTransactionDefDocument = _AccountMoveMoney.TransactionDefDocument.getNewRow();
      _AccountMoveMoney.TransactionDefDocument.TransactionDef.setStringValue("_", dtRwTransactionDefDocument);
      dtRwTransactionDefDocument.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }

}
