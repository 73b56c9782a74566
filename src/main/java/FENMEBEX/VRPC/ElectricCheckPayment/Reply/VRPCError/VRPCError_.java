/*
 * Defines the error reply of the ElectricCheckPayment call as Message and StackTrace string
 * attributes, plus a link back to the owning request. The constructor only passes the request and
 * name to the superclass, so _VRPCError_ must run before any field is used, or each one is still
 * null.
 */
package FENMEBEX.VRPC.ElectricCheckPayment.Reply.VRPCError;

import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckPayment_ _ElectricCheckPayment;
	public VRPCError_ _D_VRPCError_() {
		return this;
	}
	public VRPCError_(VRPCRequest request, String s) {
		super(request, s);
	}
	public VRPCError_ _VRPCError_()
	{
		try{
			this.Message=new StringAttribute(this,"Message","VRPCError.Message");
			this.StackTrace=new StringAttribute(this,"StackTrace","VRPCError.StackTrace");
			this.v_vms_key_attr_=new StringAttribute(this,"v_vms_key_attr_","VRPCError.v_vms_key_attr_");
			// If the owning request is not an ElectricCheckPayment_, this cast throws
			// ClassCastException, which the catch below wraps.
			this._ElectricCheckPayment=(ElectricCheckPayment_)this.getRequest();
		}catch(Throwable _e_){
			throw new VScriptRuntimeException("_VRPCError_",_e_);
		}
		return this;
	}
 
}
