/*
 * Holds the transaction-definition input of the AccountMoveMoney call. _TransactionDef_ creates
 * six data attributes plus the key attribute and links this object to its owning AccountMoveMoney_
 * request. Each of the three prepare methods then adds one row to the request's TransactionDef
 * member. Every prepare method writes "_" into TrackedRequest, DebitDef, CreditDef and Amount, and
 * "once" into TransactionFrequency. prepareExtVRPC and prepareIntVRPC also set TransactionDate
 * from their argument, while prepareVRPC leaves it unset. Each prepare method needs
 * _TransactionDef_ to have run first, so that _AccountMoveMoney is not null.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.TransactionDef;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TransactionDef_ extends VRPCInputDataObject { 


  public StringAttribute Amount;

  public StringAttribute CreditDef;

  public StringAttribute DebitDef;

  public StringAttribute TrackedRequest;

  public TimestampAttribute TransactionDate;

  public StringAttribute TransactionFrequency;

  public AccountMoveMoney_ _AccountMoveMoney;

  public StringAttribute v_vms_key_attr_;

  // ctors

  public TransactionDef_(VRPCRequest vrpcRequest, String name) { 
    super(vrpcRequest, name);
  }

  // _D methods

  public TransactionDef_ _D_TransactionDef_() { 
    return this;
  }

  // service

  public TransactionDef_ _TransactionDef_() { 
    // TransactionDate is the only timestamp attribute, so Amount and the other fields travel as
    // text. Any failure becomes VScriptRuntimeException("_TransactionDef_"), including
    // getRequest() not being an AccountMoveMoney_.
    try {
      Amount = new StringAttribute(this, "Amount", "TransactionDef.Amount");
      CreditDef = new StringAttribute(this, "CreditDef", "TransactionDef.CreditDef");
      DebitDef = new StringAttribute(this, "DebitDef", "TransactionDef.DebitDef");
      TrackedRequest = new StringAttribute(this, "TrackedRequest", "TransactionDef.TrackedRequest");
      TransactionDate = new TimestampAttribute(this, "TransactionDate", "TransactionDef.TransactionDate");
      TransactionFrequency = new StringAttribute(this, "TransactionFrequency", "TransactionDef.TransactionFrequency");
      v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "TransactionDef.v_vms_key_attr_");
      _AccountMoveMoney = (AccountMoveMoney_) getRequest();
      return this;
    } catch(Throwable e) {
      throw new VScriptRuntimeException("_TransactionDef_", e);
    }
  }



  /**
   * Adds a row dated dtDate, written through setTimestampValue. The remaining five fields get the
   * fixed values, and applyUpdates runs only after all six are set.
   */
  public void prepareExtVRPC(IDate dtDate)
  { 
    try {
      // getNewRow is called on the request's TransactionDef member rather than on this, so the row
      // goes to whatever object the request holds under that name.
      DataRow dtRwTransactionDef = _AccountMoveMoney.TransactionDef.getNewRow();
      _AccountMoveMoney.TransactionDef.TransactionDate.setTimestampValue(dtDate, dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.TrackedRequest.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.DebitDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.CreditDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.TransactionFrequency.setStringValue("once", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.Amount.setStringValue("_", dtRwTransactionDef);
      dtRwTransactionDef.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareExtVRPC", e);
    }
  }

  /**
   * Writes the same six values as prepareExtVRPC for the same dtDate; on failure the wrapped
   * exception names "prepareIntVRPC" instead.
   */
  public void prepareIntVRPC(IDate dtDate)
  { 
    try {
      DataRow dtRwTransactionDef = _AccountMoveMoney.TransactionDef.getNewRow();
      _AccountMoveMoney.TransactionDef.TransactionDate.setTimestampValue(dtDate, dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.TrackedRequest.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.DebitDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.CreditDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.TransactionFrequency.setStringValue("once", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.Amount.setStringValue("_", dtRwTransactionDef);
      dtRwTransactionDef.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareIntVRPC", e);
    }
  }

  /**
   * No TransactionDate is set here, so the new row carries only the five string fields with their
   * fixed values.
   */
  public void prepareVRPC()
  { 
    try {
      // A null _AccountMoveMoney fails here and is rethrown as
      // VScriptRuntimeException("prepareVRPC").
      DataRow dtRwTransactionDef = _AccountMoveMoney.TransactionDef.getNewRow();
      _AccountMoveMoney.TransactionDef.TrackedRequest.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.DebitDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.CreditDef.setStringValue("_", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.TransactionFrequency.setStringValue("once", dtRwTransactionDef);
      _AccountMoveMoney.TransactionDef.Amount.setStringValue("_", dtRwTransactionDef);
      dtRwTransactionDef.applyUpdates();
    } catch (Throwable e) {
      throw new VScriptRuntimeException("prepareVRPC", e);
    }
  }

}
