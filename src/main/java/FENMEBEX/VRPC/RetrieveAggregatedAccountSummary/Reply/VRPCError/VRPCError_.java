/*
 * Describes an error reply of the aggregated account summary call as a Message and a StackTrace
 * string, a key attribute and a back-reference to the owning request. The constructor only
 * registers the object with its request. The attributes and the back-reference stay null until
 * _VRPCError_() runs, so it must be called before any field is read.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.VRPCError;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

@SuppressWarnings("serial")
public class VRPCError_ extends VRPCOutputDataObject {
	public StringAttribute Message;
	
	public StringAttribute StackTrace;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	
	public StringAttribute v_vms_key_attr_;
	

	public VRPCError_(VRPCRequest vRPCRequestP, String stringNameP)
	{
		super(vRPCRequestP, stringNameP);
	}
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}
	

	/**
	 * Any failure here is rethrown wrapped and labelled with this method's name. That includes a
	 * ClassCastException when the owning request is not a RetrieveAggregatedAccountSummary_.
	 */
	public VRPCError_ _VRPCError_() {
		try {
			//Attributes;
			Message = new StringAttribute(this, "Message", "VRPCError.Message");
			StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
			
			//Container;
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)getRequest();
		}
		catch(Throwable throwableE) {
			throw new VScriptRuntimeException("_VRPCError_", throwableE);
		}
		return this;
	}
}
