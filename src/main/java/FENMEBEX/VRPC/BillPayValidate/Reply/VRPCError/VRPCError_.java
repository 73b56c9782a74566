/*
 * Carries the error reply of the bill-pay validation call: a message, a stack trace and a key
 * attribute, all strings owned by this object. These and the cached request are set only by
 * _VRPCError_(), which must follow construction. Any failure there, including a wrong request
 * type, is rethrown as a VScriptRuntimeException.
 */
package FENMEBEX.VRPC.BillPayValidate.Reply.VRPCError;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VRPCError_ extends VRPCOutputDataObject {

	public StringAttribute Message;

	public StringAttribute StackTrace;

	public StringAttribute v_vms_key_attr_;

	public VRPCError_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	public VRPCError_ _D_VRPCError_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	/**
	 * Builds each attribute from its field name and its VRPCError-qualified name, in declaration
	 * order. It returns this so the call can be chained after new.
	 */
	public VRPCError_ _VRPCError_()  {


		try {

			// ==============================
			// String
			// ==============================
			Message =  new StringAttribute(
				this, 
				"Message", 	
				"VRPCError.Message");

			// ==============================
			// String
			// ==============================
			StackTrace =  new StringAttribute(
				this, 
				"StackTrace", 	
				"VRPCError.StackTrace");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"VRPCError.v_vms_key_attr_");

			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_VRPCError_", t);

		}


	}
}
