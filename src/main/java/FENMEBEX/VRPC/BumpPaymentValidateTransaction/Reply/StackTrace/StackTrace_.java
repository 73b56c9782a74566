/*
 * Describes an output object of the BumpPaymentValidateTransaction reply that holds one string
 * attribute, v_vms_key_attr_. The constructor only passes the request and name to the parent
 * class. _StackTrace_() then creates the attribute and links the object back to its request, while
 * _D_StackTrace_() returns the object unchanged.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.StackTrace;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class StackTrace_ extends VRPCOutputDataObject
{
	public StackTrace_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public StackTrace_ _D_StackTrace_()
	{
		return this;
	}

	public StackTrace_ _StackTrace_()
	{
		try
		{
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","StackTrace.v_vms_key_attr_");
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			// Any Throwable, including an Error or a failed cast, is rethrown wrapped and tagged
			// with this method's name.
			throw new VScriptRuntimeException("_StackTrace_", e); 
		}
	}

	public StringAttribute v_vms_key_attr_; 
}
