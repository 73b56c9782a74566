/*
 * Describes the amount sent with the bill-pay validation request as a decimal value, a currency
 * and a string value, all held as string attributes along with a key attribute. It extends the
 * input data object, not the output one the reply types extend. Fields are null until _Amount_()
 * runs after construction.
 */
package FENMEBEX.VRPC.BillPayValidate.Request.Amount;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Amount_ extends VRPCInputDataObject {

	public StringAttribute BigDecimalValue;

	public StringAttribute Currency;

	/**
	 * StringValue and BigDecimalValue are both plain string attributes, and this class does no
	 * conversion between them.
	 */
	public StringAttribute StringValue;

	public StringAttribute v_vms_key_attr_;

	public Amount_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	public Amount_ _D_Amount_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	/**
	 * Qualifies each attribute with the Amount prefix, for example Amount.Currency, then casts the
	 * request. Returning this allows the call to be chained.
	 */
	public Amount_ _Amount_()  {


		try {

			// ==============================
			// String
			// ==============================
			BigDecimalValue =  new StringAttribute(
				this, 
				"BigDecimalValue", 	
				"Amount.BigDecimalValue");

			// ==============================
			// String
			// ==============================
			Currency =  new StringAttribute(
				this, 
				"Currency", 	
				"Amount.Currency");

			// ==============================
			// String
			// ==============================
			StringValue =  new StringAttribute(
				this, 
				"StringValue", 	
				"Amount.StringValue");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"Amount.v_vms_key_attr_");

			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_Amount_", t);

		}


	}
}
