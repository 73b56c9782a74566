/*
 * Holds the validation message list of the reply as one string attribute plus a key attribute,
 * both owned by this object. The constructor defers to the superclass. _ValidationMessageList_()
 * creates the attributes and casts the owning request to BillPayValidate_, so it must run before
 * any field is read.
 */
package FENMEBEX.VRPC.BillPayValidate.Reply.ValidationMessageList;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ValidationMessageList_ extends VRPCOutputDataObject {

	public StringAttribute ValidationMessagesArray;

	public StringAttribute v_vms_key_attr_;

	public ValidationMessageList_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	/**
	 * Does no setup and only returns this.
	 */
	public ValidationMessageList_ _D_ValidationMessageList_() {


	    return this;

	}
	
	public BillPayValidate_ _BillPayValidate;
	
	/**
	 * Each call builds fresh attribute instances. The qualified names use the
	 * ValidationMessageList prefix, for example ValidationMessageList.ValidationMessagesArray.
	 */
	public ValidationMessageList_ _ValidationMessageList_()  {


		try {

			// ==============================
			// String
			// ==============================
			ValidationMessagesArray =  new StringAttribute(
				this, 
				"ValidationMessagesArray", 	
				"ValidationMessageList.ValidationMessagesArray");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"ValidationMessageList.v_vms_key_attr_");

			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_ValidationMessageList_", t);

		}


	}
}
