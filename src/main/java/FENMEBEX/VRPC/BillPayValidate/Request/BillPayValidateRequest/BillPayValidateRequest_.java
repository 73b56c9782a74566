/*
 * Holds the input of the bill-pay validation request: amount, memo and key as string attributes
 * and lead days as an integer attribute, all owned by this object. The constructor passes the
 * request and name to the superclass. _BillPayValidateRequest_() must then run to create the
 * attributes and cache the request as a BillPayValidate_.
 */
package FENMEBEX.VRPC.BillPayValidate.Request.BillPayValidateRequest;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayValidateRequest_ extends VRPCInputDataObject {

	/**
	 * Amount is a single string attribute here, not a nested Amount_ object.
	 */
	public StringAttribute Amount;

	/**
	 * LeadDays is the only attribute built as an IntegerAttribute across these request and reply
	 * types.
	 */
	public IntegerAttribute LeadDays;

	public StringAttribute Memo;

	public StringAttribute v_vms_key_attr_;

	public BillPayValidateRequest_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	public BillPayValidateRequest_ _D_BillPayValidateRequest_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	public BillPayValidateRequest_ _BillPayValidateRequest_()  {


		try {

			// ==============================
			// String
			// ==============================
			Amount =  new StringAttribute(
				this, 
				"Amount", 	
				"BillPayValidateRequest.Amount");

			// ==============================
			// Integer
			// ==============================
			LeadDays =  new IntegerAttribute(
				this, 
				"LeadDays", 	
				"BillPayValidateRequest.LeadDays");

			// ==============================
			// String
			// ==============================
			Memo =  new StringAttribute(
				this, 
				"Memo", 	
				"BillPayValidateRequest.Memo");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"BillPayValidateRequest.v_vms_key_attr_");

			// Runs last, so a request that is not a BillPayValidate_ fails only after all four
			// attributes are assigned. The error is wrapped below.
			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_BillPayValidateRequest_", t);

		}


	}
}
