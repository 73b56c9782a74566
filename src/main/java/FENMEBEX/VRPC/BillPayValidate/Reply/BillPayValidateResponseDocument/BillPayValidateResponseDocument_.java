/*
 * Holds the reply document of the bill-pay validation call as two string attributes owned by this
 * object. Construction only passes the request and name to the superclass.
 * _BillPayValidateResponseDocument_() must then be called to create the attributes and set
 * _BillPayValidate, which are null until then.
 */
package FENMEBEX.VRPC.BillPayValidate.Reply.BillPayValidateResponseDocument;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayValidateResponseDocument_ extends VRPCOutputDataObject {

	public StringAttribute BillPayValidateResponse;

	public StringAttribute v_vms_key_attr_;

	public BillPayValidateResponseDocument_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	/**
	 * Returns this without creating anything, so the fields stay null if only this method is
	 * called.
	 */
	public BillPayValidateResponseDocument_ _D_BillPayValidateResponseDocument_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	public BillPayValidateResponseDocument_ _BillPayValidateResponseDocument_()  {


		try {

			// ==============================
			// String
			// ==============================
			BillPayValidateResponse =  new StringAttribute(
				this, 
				"BillPayValidateResponse", 	
				"BillPayValidateResponseDocument.BillPayValidateResponse");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"BillPayValidateResponseDocument.v_vms_key_attr_");

			// Reaching this cast means both attributes exist. A request of another type throws
			// here and is rethrown as a VScriptRuntimeException that names this method.
			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_BillPayValidateResponseDocument_", t);

		}


	}
}
