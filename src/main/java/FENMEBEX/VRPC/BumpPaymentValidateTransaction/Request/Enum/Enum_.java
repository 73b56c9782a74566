/*
 * Describes an input object of the BumpPaymentValidateTransaction request that has only the
 * v_vms_key_attr_ string attribute and no prepare method, so nothing in it fills a row. _Enum_()
 * creates that attribute and links the object to its request.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Request.Enum;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Enum_ extends VRPCInputDataObject
{
	public Enum_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public Enum_ _D_Enum_()
	{
		return this;
	}

	public Enum_ _Enum_()
	{
		try
		{
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","Enum.v_vms_key_attr_");
			// If the request is not a BumpPaymentValidateTransaction_, this fails and is rethrown
			// wrapped.
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("_Enum_", e); 
		}
	}

	public StringAttribute v_vms_key_attr_; 
}
