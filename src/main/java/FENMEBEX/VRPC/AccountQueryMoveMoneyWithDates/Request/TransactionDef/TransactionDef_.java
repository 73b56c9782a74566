/*
 * Builds rows for the TransactionDef input table of the AccountQueryMoveMoneyWithDates request.
 * _TransactionDef_ creates one typed attribute per column and caches the owning request. Each
 * prepare method then adds a new row through that request's TransactionDef member, fills it and
 * applies it. prepareExtVRPC and prepareIntVRPC also write a caller-supplied date, while
 * prepareVRPC leaves TransactionDate unset.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TransactionDef;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TransactionDef_ extends VRPCInputDataObject
{
public	 TransactionDef_(VRPCRequest aVDSCForegroundRequest, String alias)
	{
		super(aVDSCForegroundRequest, alias);
	}

	/**
	 * Returns this as is, without creating attributes or setting the request reference, so the
	 * prepare methods fail unless _TransactionDef_ also runs.
	 */
	public TransactionDef_ _D_TransactionDef_()
	{
		return this;
	}
	
	/**
	 * Second stage of construction, chained after the constructor; it returns this so the caller
	 * can assign the result directly.
	 */
	public TransactionDef_ _TransactionDef_()
	{
		try
		{
			Amount = new StringAttribute( this, "Amount", "TransactionDef.Amount");
			CreditDef = new StringAttribute( this, "CreditDef", "TransactionDef.CreditDef");
			DebitDef = new StringAttribute( this, "DebitDef", "TransactionDef.DebitDef");
			TrackedRequest = new StringAttribute( this, "TrackedRequest", "TransactionDef.TrackedRequest");
			TransactionDate = new TimestampAttribute( this, "TransactionDate", "TransactionDef.TransactionDate");
			TransactionFrequency = new StringAttribute( this, "TransactionFrequency", "TransactionDef.TransactionFrequency");
			v_vms_key_attr_ = new StringAttribute( this, "v_vms_key_attr_", "TransactionDef.v_vms_key_attr_");

			// The cast assumes the request given to the constructor is an
			// AccountQueryMoveMoneyWithDates_; any other type throws ClassCastException, which is
			// rethrown below as VScriptRuntimeException.
			_AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) getRequest();

			return this;
		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("_TransactionDef_", th);
		}
	}

	/**
	 * Adds one TransactionDef row dated with transactionDate. _TransactionDef_ must run first,
	 * otherwise _AccountQueryMoveMoneyWithDates is null and the NullPointerException surfaces as
	 * VScriptRuntimeException.
	 */
	public void prepareExtVRPC( IDate transactionDate)
	{
		try
		{
			// prepare to External Process VRPC excuting
			DataRow dtRwTransactionDef = _AccountQueryMoveMoneyWithDates.TransactionDef.getNewRow();

			// The date is written as given; a null transactionDate goes straight to
			// setTimestampValue.
			_AccountQueryMoveMoneyWithDates.TransactionDef.TransactionDate.setTimestampValue( transactionDate, dtRwTransactionDef);
			// The four string columns get the literal "_", and TransactionFrequency is set to
			// "once", so every row built here carries that frequency.
			_AccountQueryMoveMoneyWithDates.TransactionDef.TrackedRequest.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.DebitDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.CreditDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.Amount.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.TransactionFrequency.setStringValue( "once", dtRwTransactionDef);


			// Runs once, after every column of the row has been set.
			dtRwTransactionDef.applyUpdates();

		}
		catch (Throwable th)
	{
		throw new VScriptRuntimeException("prepareExtVRPC", th);
			}
	}

	/**
	 * Fills the row exactly as prepareExtVRPC does, with the same columns, values and
	 * precondition.
	 */
	public void prepareIntVRPC(IDate transactionDate)
	{
		try
		{
			DataRow dtRwTransactionDef = _AccountQueryMoveMoneyWithDates.TransactionDef.getNewRow();

			_AccountQueryMoveMoneyWithDates.TransactionDef.TransactionDate.setTimestampValue( transactionDate, dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.TrackedRequest.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.DebitDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.CreditDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.Amount.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.TransactionFrequency.setStringValue( "once", dtRwTransactionDef);


			dtRwTransactionDef.applyUpdates();

		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("prepareIntVRPC", th);
		}
	}

	/**
	 * Like prepareIntVRPC but without a date parameter, so TransactionDate is never set on the row
	 * it adds.
	 */
	public void prepareVRPC()
	{
		try
		{
			DataRow dtRwTransactionDef = _AccountQueryMoveMoneyWithDates.TransactionDef.getNewRow();
			_AccountQueryMoveMoneyWithDates.TransactionDef.TrackedRequest.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.DebitDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.CreditDef.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.Amount.setStringValue( "_", dtRwTransactionDef);
			_AccountQueryMoveMoneyWithDates.TransactionDef.TransactionFrequency.setStringValue( "once", dtRwTransactionDef);
			dtRwTransactionDef.applyUpdates();

		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("prepareVRPC", th);
		}
	}


	// Document level for VRPCInputDataObject TransactionDef_
	public StringAttribute Amount;
	public StringAttribute CreditDef;
	public StringAttribute DebitDef;
	public StringAttribute TrackedRequest;
	public TimestampAttribute TransactionDate;
	public StringAttribute TransactionFrequency;
	public StringAttribute v_vms_key_attr_;
	/**
	 * Set by _TransactionDef_ from getRequest(); the prepare methods reach the table through it
	 * rather than through this object's own attributes.
	 */
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;
}
