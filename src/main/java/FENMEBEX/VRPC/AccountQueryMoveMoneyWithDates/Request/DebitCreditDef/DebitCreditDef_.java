/*
 * Builds the debit and credit account rows of an AccountQueryMoveMoneyWithDates request's input
 * data. The initializer creates one column attribute per field and caches the owning request, so
 * it has to run before any prepare method. Each prepare method then adds exactly two rows: one
 * tagged "TransactionDef.DebitDef" and one tagged "TransactionDef.CreditDef". The three variants
 * differ only in whether, and on which row, a bank number is stored. Every failure is rethrown as
 * a VScriptRuntimeException carrying the method name.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.DebitCreditDef;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class DebitCreditDef_ extends VRPCInputDataObject {
	public DebitCreditDef_(VRPCRequest request, String namespace) {
		super(request, namespace);
	}
	
	/**
	 * Returns the same instance unchanged; no attribute or row is touched.
	 */
	public DebitCreditDef_ _D_DebitCreditDef_() { 
		// void dereference
		return this;
	}
	
	/**
	 * Must be called once before any prepare method, because those methods read the fields
	 * assigned here; calling them first dereferences a null request field and surfaces as a
	 * wrapped VScriptRuntimeException.
	 */
	public DebitCreditDef_ _DebitCreditDef_() {
		try {
			
			// The second argument is the short column name and the third the name qualified by the
			// "DebitCreditDef" prefix, the same pattern for every attribute below.
			AccountNo = new StringAttribute(this, "AccountNo", "DebitCreditDef.AccountNo");
			BankNo = new StringAttribute(this, "BankNo", "DebitCreditDef.BankNo");
			CloseAccount = new BooleanAttribute(this, "CloseAccount", "DebitCreditDef.CloseAccount");
			PayoffAccount = new BooleanAttribute(this, "PayoffAccount", "DebitCreditDef.PayoffAccount");
			PrincipalOnly = new BooleanAttribute(this, "PrincipalOnly", "DebitCreditDef.PrincipalOnly");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DebitCreditDef.v_vms_key_attr_");
			v_vms_link_field_attr_= new StringAttribute(this, "v_vms_link_field_attr_", "DebitCreditDef.v_vms_link_field_attr_");
			// The cast succeeds only when the request this object was built with is an
			// AccountQueryMoveMoneyWithDates_; any other request type raises a ClassCastException,
			// which the catch below wraps.
			_AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_)getRequest();
			
			return this;
		} catch (Throwable e) {
			// Any Throwable, including errors, is wrapped so callers see a single exception type
			// labelled with this method's name.
			throw new VScriptRuntimeException("_DebitCreditDef_", e);
		}
	}

	/**
	 * Internal transfer: neither row gets a bank number. The rows are written through the
	 * request's own DebitCreditDef member, not through this, so they land in whatever object the
	 * request holds under that name. Each call appends two more rows; calling it twice leaves
	 * four.
	 */
	public void prepareVRPC(String strDebitAccountNo, String strCreditAccountNo) {
		try {
			DataRow dtRwDebitDeft =_AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			// The link field value decides which side of the transaction this row fills; the
			// credit row below uses "TransactionDef.CreditDef" in the same column.
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft );
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
			// Values set above are only staged against the row until applyUpdates runs, so this
			// has to come after every setter for the debit row.
			dtRwDebitDeft.applyUpdates();
			
			DataRow dtRwCreditDeft = _AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			// Only the credit row sets PayoffAccount and PrincipalOnly, both to false; the debit
			// row sets neither.
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			dtRwCreditDeft.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareVRPC", e);
		}
	}
	
	/**
	 * Same two rows as prepareVRPC, except that the debit row also carries strDebitBankNo, for
	 * money leaving an account at another bank. For example, arguments ("B1", "D1", "C1") give a
	 * debit row with BankNo "B1" and AccountNo "D1", and a credit row with AccountNo "C1" and no
	 * BankNo.
	 */
	public void prepareVRPCFromAccountExternalVRPC(String strDebitBankNo, String strDebitAccountNo, String strCreditAccountNo) {
		try {
			DataRow dtRwDebitDeft =_AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft );
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.BankNo.setStringValue(strDebitBankNo,dtRwDebitDeft);
			dtRwDebitDeft.applyUpdates();
			
			DataRow dtRwCreditDeft = _AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			dtRwCreditDeft.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareVRPCFromAccountExternalVRPC", e);
		}
	}
	
	/**
	 * Mirror of the external-from variant: here the bank number goes on the credit row, for money
	 * moving to an account at another bank, and the debit row has no BankNo.
	 */
	public void prepareVRPCToAccountExternalVRPC(String strDebitAccountNo, String strCreditBankNo, String strCreditAccountNo) {
		try {
			DataRow dtRwDebitDeft =_AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.DebitDef",dtRwDebitDeft );
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwDebitDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strDebitAccountNo,dtRwDebitDeft);
			dtRwDebitDeft.applyUpdates();
			
			DataRow dtRwCreditDeft = _AccountQueryMoveMoneyWithDates.DebitCreditDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.v_vms_link_field_attr_.setStringValue("TransactionDef.CreditDef",dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.CloseAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PayoffAccount.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.PrincipalOnly.setBooleanValue(Platform.createBoolean(false),dtRwCreditDeft);
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.AccountNo.setStringValue(strCreditAccountNo,dtRwCreditDeft);
			// BankNo is set after the duplicate AccountNo write but before applyUpdates, so it is
			// still included when the row is committed.
			_AccountQueryMoveMoneyWithDates.DebitCreditDef.BankNo.setStringValue(strCreditBankNo,dtRwCreditDeft);
			dtRwCreditDeft.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareVRPCToAccountExternalVRPC", e);
		}
	}
	
	/**
	 * Column attributes assigned in _DebitCreditDef_; they stay null until that method runs.
	 */
	public StringAttribute AccountNo;
	public StringAttribute BankNo;
	public BooleanAttribute CloseAccount;
	public BooleanAttribute PayoffAccount;
	public BooleanAttribute PrincipalOnly;
	/**
	 * No prepare method in this class writes this column.
	 */
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_field_attr_;
    /**
     * Owning request cached by _DebitCreditDef_; every prepare method reaches the DebitCreditDef
     * rows through it.
     */
    public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;
}
