/*
 * Models the error reply of an AddReferrals call, with Message and StackTrace as string attributes
 * plus a key attribute. _VRPCError_() must run after construction to create them and to link the
 * AddReferrals_ request.
 */
package FENMEBEX.VRPC.AddReferrals.Reply.VRPCError;

import FENMEBEX.VRPC.AddReferrals.AddReferrals_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{	
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	public AddReferrals_ _AddReferrals;
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}
	public VRPCError_(VRPCRequest request, String strVRPCError)
	{
		super(request, strVRPCError);
	}
	/**
	 * Every failure, including a failed cast, is rethrown as VScriptRuntimeException tagged with
	 * this method's name.
	 */
	public VRPCError_ _VRPCError_()
	{
		try 
		{
			Message = new StringAttribute(this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			_AddReferrals = (AddReferrals_)getRequest();
			return this;
		}
		catch(Throwable exception)
		{
			throw new VScriptRuntimeException("_VRPCError_", exception);
		}
	}
}
