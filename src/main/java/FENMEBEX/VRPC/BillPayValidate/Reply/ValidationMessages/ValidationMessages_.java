/*
 * Describes one validation message of the reply as id, text and key string attributes owned by
 * this object. After construction, _ValidationMessages_() must be called to create those
 * attributes and store the request cast to BillPayValidate_. Until then all four fields are null.
 */
package FENMEBEX.VRPC.BillPayValidate.Reply.ValidationMessages;

import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ValidationMessages_ extends VRPCOutputDataObject {

	public StringAttribute MessageId;

	public StringAttribute MessageText;

	public StringAttribute v_vms_key_attr_;

	public ValidationMessages_(
		VRPCRequest p_objBillPayValidate_,	String p_strName_) {

		super(p_objBillPayValidate_, p_strName_);

	}	

	public ValidationMessages_ _D_ValidationMessages_() {


	    return this;

	}
	
	/**
	 * Set only by _ValidationMessages_(), and null before that call.
	 */
	public BillPayValidate_ _BillPayValidate;
	
	/**
	 * Creates MessageId, MessageText and the key attribute in that order, then caches the request.
	 * Any Throwable on the way, such as a ClassCastException from the cast, surfaces as a
	 * VScriptRuntimeException tagged with this method's name.
	 */
	public ValidationMessages_ _ValidationMessages_()  {


		try {

			// ==============================
			// String
			// ==============================
			MessageId =  new StringAttribute(
				this, 
				"MessageId", 	
				"ValidationMessages.MessageId");

			// ==============================
			// String
			// ==============================
			MessageText =  new StringAttribute(
				this, 
				"MessageText", 	
				"ValidationMessages.MessageText");

			// ==============================
			// String
			// ==============================
			v_vms_key_attr_ =  new StringAttribute(
				this, 
				"v_vms_key_attr_", 	
				"ValidationMessages.v_vms_key_attr_");

			_BillPayValidate = (BillPayValidate_)getRequest();

		return this;

		} catch (Throwable t) {

			// Wrap any failure in a VScriptRuntimeException
			throw new VScriptRuntimeException(
				"_ValidationMessages_", t);

		}


	}
}
