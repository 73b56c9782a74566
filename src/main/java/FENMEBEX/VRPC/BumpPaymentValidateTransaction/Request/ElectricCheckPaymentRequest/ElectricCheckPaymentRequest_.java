/*
 * Builds the input object that carries a customer number, a source account number and a
 * transaction amount for the BumpPaymentValidateTransaction request.
 * _ElectricCheckPaymentRequest_() creates the three string attributes plus v_vms_key_attr_ and
 * stores the owning request. prepareElectricCheckPaymentRequest then fills one row through that
 * request. The initialiser must run first, because the prepare method reads
 * _BumpPaymentValidateTransaction, which is null until then.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.ElectricCheckPaymentRequest;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPaymentRequest_ extends VRPCInputDataObject
{
	public ElectricCheckPaymentRequest_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public ElectricCheckPaymentRequest_ _D_ElectricCheckPaymentRequest_()
	{
		return this;
	}

	public ElectricCheckPaymentRequest_ _ElectricCheckPaymentRequest_()
	{
		try
		{
			CustomerNumber = new StringAttribute(this,"CustomerNumber","ElectricCheckPaymentRequest.CustomerNumber");
			FromAccountNumber = new StringAttribute(this,"FromAccountNumber","ElectricCheckPaymentRequest.FromAccountNumber");
			TransactionAmount = new StringAttribute(this,"TransactionAmount","ElectricCheckPaymentRequest.TransactionAmount");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","ElectricCheckPaymentRequest.v_vms_key_attr_");
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequest_", e); 
		}
	}
	//Call to prepare Elecric check payment request object
	//@param  fromAccount, customerNumber, transactionAmount
	public void prepareElectricCheckPaymentRequest(String fromAccount, String customerNumber, String transactionAmount)
	{
		try
		{
			// Writes go through the ElectricCheckPaymentRequest object held by the request rather
			// than through this instance's own fields. Each call asks getNewRow for a fresh row.
			DataRow dtRw = _BumpPaymentValidateTransaction.ElectricCheckPaymentRequest.getNewRow();
			// All three arguments are stored as strings exactly as given, so transactionAmount is
			// never parsed or checked here.
			_BumpPaymentValidateTransaction.ElectricCheckPaymentRequest.CustomerNumber.setStringValue(customerNumber, dtRw);
			_BumpPaymentValidateTransaction.ElectricCheckPaymentRequest.FromAccountNumber.setStringValue(fromAccount, dtRw);
			_BumpPaymentValidateTransaction.ElectricCheckPaymentRequest.TransactionAmount.setStringValue(transactionAmount, dtRw);
			// All three values are set on dtRw first and then applied together in this single
			// call.
			dtRw.applyUpdates();
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("prepareElectricCheckPaymentRequest", e); 
		}
	}
	public StringAttribute CustomerNumber; 
	public StringAttribute FromAccountNumber; 
	public StringAttribute TransactionAmount; 
	public StringAttribute v_vms_key_attr_; 
}
