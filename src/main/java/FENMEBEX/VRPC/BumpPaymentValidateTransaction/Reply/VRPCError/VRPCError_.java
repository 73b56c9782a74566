/*
 * Describes the error output object of the BumpPaymentValidateTransaction reply, exposing Message,
 * StackTrace and v_vms_key_attr_ as string attributes. These attributes and the back-link to the
 * request stay null until _VRPCError_() runs. _D_VRPCError_() returns the object without setting
 * anything.
 */
package FENMEBEX.VRPC.BumpPaymentValidateTransaction.Reply.VRPCError;

import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public VRPCError_(VRPCRequest request, String name)
	{
		super(request, name);
	}

	public BumpPaymentValidateTransaction_ _BumpPaymentValidateTransaction;

	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}

	public VRPCError_ _VRPCError_()
	{
		try
		{
			Message = new StringAttribute(this,"Message","VRPCError.Message");
			StackTrace = new StringAttribute(this,"StackTrace","VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","VRPCError.v_vms_key_attr_");
			// The cast fails if the request given to the constructor is not a
			// BumpPaymentValidateTransaction_, and that failure is rethrown wrapped below.
			_BumpPaymentValidateTransaction = (BumpPaymentValidateTransaction_)getRequest();
			return this;
		}
		catch(Throwable e)
		{
			throw new VScriptRuntimeException("_VRPCError_", e); 
		}
	}

	public StringAttribute Message; 
	public StringAttribute StackTrace; 
	public StringAttribute v_vms_key_attr_; 
}
