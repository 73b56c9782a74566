/*
 * Describes the error part of the BrokerageGetAccounts reply as the string attributes Message,
 * StackTrace and a key attribute, which _VRPCError_ creates once the constructor has registered
 * the object with its request and name.
 */
package FENMEBEX.VRPC.BrokerageGetAccounts.Reply.VRPCError;

import FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public BrokerageGetAccounts_ _BrokerageGetAccounts;
	public StringAttribute v_vms_key_attr_;
	public VRPCError_(VRPCRequest request,String name)
	{
		super(request,name);
	}
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}
	public VRPCError_ _VRPCError_()
	{
		try
		{
			Message=new StringAttribute(this,"Message","VRPCError.Message");
			StackTrace=new StringAttribute(this,"StackTrace","VRPCError.StackTrace");
			v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","VRPCError.v_vms_key_attr_");
			// The owning request must be a BrokerageGetAccounts_; otherwise the cast fails and,
			// like any failure in this method, is rethrown as a VScriptRuntimeException.
			_BrokerageGetAccounts=(BrokerageGetAccounts_)getRequest();
			return this;
		}
		catch(Throwable t)
		{
			throw new VScriptRuntimeException("_VRPCError_",t);
		}
	}
}
