/*
 * Builds the header rows sent with the BumpPaymentValidateTransaction request, each one a
 * Namespace, Name and Value triple. _VRPCHeader_() creates those attributes plus v_vms_key_attr_
 * and stores the owning request. prepareVRPCHeader then adds two rows through that request: one
 * names the requesting application and one names the service. The initialiser must run before
 * prepareVRPCHeader, which reads _BumpPaymentValidateTransaction.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.VRPCHeader;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject
{
	public VRPCHeader_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public VRPCHeader_ _D_VRPCHeader_()
	{
		return this;
	}

	public VRPCHeader_ _VRPCHeader_()
	{
		try
		{
			Name = new StringAttribute(this,"Name","VRPCHeader.Name");
			Namespace = new StringAttribute(this,"Namespace","VRPCHeader.Namespace");
			Value = new StringAttribute(this,"Value","VRPCHeader.Value");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCHeader.v_vms_key_attr_");
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("_VRPCHeader_", e); 
		}
	}
	//Call to prepare VRPC Header object
	public void prepareVRPCHeader()
	{
		try
		{
			//Header for Requester Application
			DataRow dtRwHeader1 = _BumpPaymentValidateTransaction.VRPCHeader.getNewRow();
			// Both rows use the same namespace literal and differ only in Name and Value, so
			// another header would be one more row built the same way.
			_BumpPaymentValidateTransaction.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
			_BumpPaymentValidateTransaction.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
			_BumpPaymentValidateTransaction.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
			// The first row is applied here, before the second row is requested.
			dtRwHeader1.applyUpdates();
			//Header for Service
			DataRow dtRwHeader2 = _BumpPaymentValidateTransaction.VRPCHeader.getNewRow();
			_BumpPaymentValidateTransaction.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
			_BumpPaymentValidateTransaction.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
			_BumpPaymentValidateTransaction.VRPCHeader.Value.setStringValue("p2p.BumpPaymentValidateTransaction", dtRwHeader2);
			dtRwHeader2.applyUpdates();
		}
		catch(Throwable e)
		{
			// A failure in either row surfaces as one exception tagged prepareVRPCHeader. If the
			// failure comes after the first applyUpdates, nothing here undoes that first row.
			throw new VScriptRuntimeException("prepareVRPCHeader", e); 
		}
	}
	public StringAttribute Name; 
	public StringAttribute Namespace; 
	public StringAttribute Value; 
	public StringAttribute v_vms_key_attr_; 
}
