/*
 * Holds the reply fields of the bill-pay validation call: two timestamp attributes and two string
 * attributes, each owned by this object. The constructor only passes the request and name to the
 * superclass. The fields and the back-reference stay null until _BillPayValidateResponse_() runs,
 * so callers must construct the object and then call that method before reading any field.
 */
package FENMEBEX.VRPC.BillPayValidate.Reply.BillPayValidateResponse;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayValidateResponse_ extends VRPCOutputDataObject {

	public TimestampAttribute DeliveryDate;

	public TimestampAttribute SendOnDate;

	public StringAttribute ValidationMessageList;

	public StringAttribute v_vms_key_attr_;

	public BillPayValidateResponse_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	/**
	 * Returns this unchanged and creates nothing, so calling it instead of
	 * _BillPayValidateResponse_() leaves every field null.
	 */
	public BillPayValidateResponse_ _D_BillPayValidateResponse_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	/**
	 * Creates each attribute with this as owner, its field name and a name qualified by
	 * BillPayValidateResponse, then caches the owning request. A second call replaces every
	 * attribute with a new instance.
	 */
	public BillPayValidateResponse_ _BillPayValidateResponse_()  {


		try {

			// ==============================
			// Timestamp
			// ==============================
			DeliveryDate =  new TimestampAttribute(
				this, 
				"DeliveryDate", 	
				"BillPayValidateResponse.DeliveryDate");

			// ==============================
			// Timestamp
			// ==============================
			SendOnDate =  new TimestampAttribute(
				this, 
				"SendOnDate", 	
				"BillPayValidateResponse.SendOnDate");

			// ==============================
			// String
			// ==============================
			ValidationMessageList =  new StringAttribute(
				this, 
				"ValidationMessageList", 	
				"BillPayValidateResponse.ValidationMessageList");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"BillPayValidateResponse.v_vms_key_attr_");

			// The cast runs after the attributes are built. If getRequest() is not a
			// BillPayValidate_, the ClassCastException is wrapped below, while the four attributes
			// stay assigned.
			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_BillPayValidateResponse_", t);

		}


	}
}
