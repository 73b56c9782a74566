/*
 * Adds the single-column TransactionDefDocument input row of the AccountQueryMoveMoneyWithDates
 * request. _TransactionDefDocument_ must run before prepareVRPC, because it creates the attributes
 * and caches the request that prepareVRPC writes through.
 */
package FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.Request.TransactionDefDocument;

import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TransactionDefDocument_ extends VRPCInputDataObject
{
	public TransactionDefDocument_(VRPCRequest aVDSCForegroundRequest, String alias)
	{
		super(aVDSCForegroundRequest, alias);
	}

	public TransactionDefDocument_ _D_TransactionDefDocument_()
	{
		return this;
	}
	
	/**
	 * Chained after the constructor; if the owning request is of another type, the cast throws and
	 * the error is rethrown as VScriptRuntimeException.
	 */
	public TransactionDefDocument_ _TransactionDefDocument_()
	{
		try
		{
			TransactionDef = new StringAttribute( this, "TransactionDef", "TransactionDefDocument.TransactionDef");
			v_vms_key_attr_ = new StringAttribute( this, "v_vms_key_attr_", "TransactionDefDocument.v_vms_key_attr_");

			_AccountQueryMoveMoneyWithDates = (AccountQueryMoveMoneyWithDates_) getRequest();
			return this;
		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("_TransactionDefDocument_", th);
		}
	}

	/**
	 * Adds one new row, sets its TransactionDef column to the literal "_" and applies it, leaving
	 * v_vms_key_attr_ unset.
	 */
	public void prepareVRPC()
	{
		try
		{
			DataRow dtRwTransactionDefDocument = _AccountQueryMoveMoneyWithDates.TransactionDefDocument.getNewRow();
			_AccountQueryMoveMoneyWithDates.TransactionDefDocument.TransactionDef.setStringValue( "_", dtRwTransactionDefDocument);

			dtRwTransactionDefDocument.applyUpdates();

		}
		catch (Throwable th)
		{
			throw new VScriptRuntimeException("prepareVRPC", th);
		}
	}

	// Document level for VRPCInputDataObject TransactionDefDocument_
	public StringAttribute TransactionDef;
	public StringAttribute v_vms_key_attr_;
	/**
	 * Null until _TransactionDefDocument_ runs, so prepareVRPC throws if it is called first.
	 */
	public AccountQueryMoveMoneyWithDates_ _AccountQueryMoveMoneyWithDates;
}
