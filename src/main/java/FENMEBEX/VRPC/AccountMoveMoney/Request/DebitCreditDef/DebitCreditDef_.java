/*
 * Request-side debit/credit part of an account money-movement call. Init creates the account, bank
 * and flag attributes. Each prepare method then adds exactly two rows, a debit row and then a
 * credit row, told apart by the value written to v_vms_link_field_attr_. The three prepare
 * variants differ only in where a bank number goes: nowhere, on the debit row, or on the credit
 * row. All of them go through the parent's DebitCreditDef field, so init must have run first.
 */
package FENMEBEX.VRPC.AccountMoveMoney.Request.DebitCreditDef;

import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class DebitCreditDef_ extends VRPCInputDataObject {



  /**
   * Only the two external variants set BankNo; the internal prepareVRPC leaves it unset on both
   * rows.
   */
  public StringAttribute AccountNo, BankNo;
  public BooleanAttribute CloseAccount;
  public BooleanAttribute PayoffAccount;
  public BooleanAttribute PrincipalOnly;
  public StringAttribute v_vms_key_attr_;
  public StringAttribute v_vms_link_field_attr_;
  public AccountMoveMoney_ _AccountMoveMoney;

  public DebitCreditDef_(VRPCRequest vrpcRequest, String entityName)
  {
    super(vrpcRequest, entityName);
  }

  public DebitCreditDef_ _D_DebitCreditDef_()
  {
    return this;
  }

  public DebitCreditDef_ _DebitCreditDef_()
  {
    try 
    {
      AccountNo = new StringAttribute( this,"AccountNo","DebitCreditDef.AccountNo");
      BankNo = new StringAttribute( this,"BankNo","DebitCreditDef.BankNo");
      CloseAccount = new BooleanAttribute( this,"CloseAccount","DebitCreditDef.CloseAccount");
      PayoffAccount = new BooleanAttribute( this,"PayoffAccount","DebitCreditDef.PayoffAccount");
      PrincipalOnly = new BooleanAttribute( this,"PrincipalOnly","DebitCreditDef.PrincipalOnly");
      v_vms_key_attr_ = new StringAttribute( this,"v_vms_key_attr_","DebitCreditDef.v_vms_key_attr_");
      v_vms_link_field_attr_ = new StringAttribute( this,"v_vms_link_field_attr_","DebitCreditDef.v_vms_link_field_attr_");
      // The request given at construction must be an AccountMoveMoney_. The prepare methods rely
      // on this link and fail, wrapped, if init has not run.
      _AccountMoveMoney = (AccountMoveMoney_)this.getRequest();
      return this;
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("_DebitCreditDef_" , anyError);
    }
  }


  public void prepareVRPC(String strDebitAccountNo, String strCreditAccountNo)
  {
    try 
    {
      // The debit row gets the link value TransactionDef.DebitDef, CloseAccount false and the
      // debit account. PayoffAccount and PrincipalOnly are not written on this row.
      DataRow dtRwDebitDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft);
      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
      // applyUpdates runs on the debit row before the next getNewRow, so the debit row is finished
      // before the credit row is started.
      dtRwDebitDeft.applyUpdates();

      // The credit row gets the link value TransactionDef.CreditDef, all three flags set to false,
      // and the credit account number.
      DataRow dtRwCreditDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
      dtRwCreditDeft.applyUpdates();
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("prepareVRPC" , anyError);
    }
  }


  /**
   * The parameter order is bank, debit account, credit account. For example, ("01","111","222")
   * gives a debit row with BankNo 01 and AccountNo 111, and a credit row with AccountNo 222 and no
   * BankNo.
   */
  public void prepareVRPCFromAccountExternalVRPC(String strDebitBankNo, String strDebitAccountNo, String strCreditAccountNo)
  {
    try 
    {
      DataRow dtRwDebitDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft);
      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
      // This is the only difference from prepareVRPC: the bank number goes on the debit row.
      _AccountMoveMoney.DebitCreditDef.BankNo.setStringValue(strDebitBankNo,dtRwDebitDeft);
      dtRwDebitDeft.applyUpdates();

      DataRow dtRwCreditDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
      dtRwCreditDeft.applyUpdates();
    }
    catch(Throwable anyError)
    {
      throw new VScriptRuntimeException("prepareVRPCFromAccountExternalVRPC" , anyError);
    }
  }
  
  /**
   * The parameter order is debit account, credit bank, credit account, which differs from the
   * from-account variant. For example, ("111","02","222") gives a debit row with AccountNo 111 and
   * a credit row with AccountNo 222 and BankNo 02.
   */
  public void prepareVRPCToAccountExternalVRPC(String strDebitAccountNo, String strCreditBankNo, String strCreditAccountNo)
  {
	    try 
	    {
	      DataRow dtRwDebitDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
	      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft);
	      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
	      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
	      dtRwDebitDeft.applyUpdates();

	      DataRow dtRwCreditDeft = _AccountMoveMoney.DebitCreditDef.getNewRow();
	      _AccountMoveMoney.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
	      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
	      _AccountMoveMoney.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
	      _AccountMoveMoney.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
	      _AccountMoveMoney.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
	      _AccountMoveMoney.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
	      // The bank number goes on the credit row and is set last, after the flags and the
	      // account.
	      _AccountMoveMoney.DebitCreditDef.BankNo.setStringValue(strCreditBankNo,dtRwCreditDeft);
	      dtRwCreditDeft.applyUpdates();
	    }
	    catch(Throwable anyError)
	    {
	      // If building the credit row fails, applyUpdates has already run on the debit row, and
	      // nothing here removes that row.
	      throw new VScriptRuntimeException("prepareVRPCToAccountExternalVRPC" , anyError);
	    }
	  }
}
