/*
 * Builds the document-level input object of the BumpPaymentValidateTransaction request, which
 * holds one string attribute, ElectricCheckPaymentRequest, plus v_vms_key_attr_.
 * _ElectricCheckPaymentRequestDocument_() creates both attributes and stores the owning request.
 * prepareElectricCheckPaymentRequestDocument then adds a row through that request. The initialiser
 * must run first, because the prepare method reads _BumpPaymentValidateTransaction.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.ElectricCheckPaymentRequestDocument;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPaymentRequestDocument_ extends VRPCInputDataObject
{
	public ElectricCheckPaymentRequestDocument_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public ElectricCheckPaymentRequestDocument_ _D_ElectricCheckPaymentRequestDocument_()
	{
		return this;
	}

	public ElectricCheckPaymentRequestDocument_ _ElectricCheckPaymentRequestDocument_()
	{
		try
		{
			ElectricCheckPaymentRequest = new StringAttribute(this,"ElectricCheckPaymentRequest","ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","ElectricCheckPaymentRequestDocument.v_vms_key_attr_");
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequestDocument_", e); 
		}
	}
	//Call to prepare Electric Check Payment Request Document object
	public void prepareElectricCheckPaymentRequestDocument()
	{
		try
		{
			// Reaches the document object through the request's
			// ElectricCheckPaymentRequestDocument field rather than through this instance's own
			// attribute.
			DataRow dtRw = _BumpPaymentValidateTransaction.ElectricCheckPaymentRequestDocument.getNewRow();
			// The row gets only the fixed literal "_" and no payment fields. Those fields are
			// written into the ElectricCheckPaymentRequest object's own row instead.
			_BumpPaymentValidateTransaction.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest.setStringValue("_", dtRw);
			dtRw.applyUpdates();
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("prepareElectricCheckPaymentRequestDocument", e); 
		}
	}
	public StringAttribute ElectricCheckPaymentRequest; 
	public StringAttribute v_vms_key_attr_; 
}
