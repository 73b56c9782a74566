/*
 * Describes the error record of the add-payments remote call, with string attributes for a message
 * and a stack trace. As with the other reply types, construction only reaches the base class.
 * _VRPCError_ must run afterwards to create the attributes and fetch the owning request.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Reply.VRPCError;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject
{
	public StringAttribute Message;
	public StringAttribute StackTrace;
	public BillPayAddPayments_   _BillPayAddPayments;
	public StringAttribute v_vms_key_attr_;

	public VRPCError_( VRPCRequest req, String strLinkID )
		{
		super( req, strLinkID );
		}

	/**
	 * Returns this instance unchanged and creates no attributes, so Message and StackTrace stay
	 * null if only this is called.
	 */
	public VRPCError_ _D_VRPCError_()
	{
		return this;
	}
	
	public VRPCError_ _VRPCError_()
	{
	/**
	  * Initialize class data members with default values for this case.
	  */
	try {
	Message = new StringAttribute(this, "Message", "VRPCError.Message");
	StackTrace = new StringAttribute(this, "StackTrace", "VRPCError.StackTrace");
	v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCError.v_vms_key_attr_");
	_BillPayAddPayments = (BillPayAddPayments_)getRequest();
	}catch(Throwable e){
		throw new VScriptRuntimeException("_VRPCError_", e);
		}
	return this;
	}
}
