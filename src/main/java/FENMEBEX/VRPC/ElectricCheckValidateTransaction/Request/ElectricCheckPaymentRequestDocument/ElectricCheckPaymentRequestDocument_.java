/*
 * Defines an input data object with one string attribute, ElectricCheckPaymentRequest, plus a key
 * attribute, and fills one row of it for the ElectricCheckValidateTransaction_ request.
 * _ElectricCheckPaymentRequestDocument_ must run before prepareVRPCRow, because that method
 * reaches the row through the stored request reference, which stays null until then.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.ElectricCheckPaymentRequestDocument;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckPaymentRequestDocument_ extends VRPCInputDataObject {

// Data items declaration 
	public StringAttribute ElectricCheckPaymentRequest; // Scalar Type,Base=String
	public StringAttribute v_vms_key_attr_; // Type=String  BaseType=String
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public ElectricCheckPaymentRequestDocument_(VRPCRequest request, String name) {
		super(request, name);
	}

	public ElectricCheckPaymentRequestDocument_ _D_ElectricCheckPaymentRequestDocument_() {
		return this;
	}

	public ElectricCheckPaymentRequestDocument_ _ElectricCheckPaymentRequestDocument_() {

		try {
// Data items initialisation 
			this.ElectricCheckPaymentRequest = new StringAttribute(this, "ElectricCheckPaymentRequest", "ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckPaymentRequestDocument.v_vms_key_attr_");

			this._ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)this.getRequest();

		} catch (Throwable e) {
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequestDocument_", e);
		}
		return this;
	}

	/**
	 * Works through the owning request's ElectricCheckPaymentRequestDocument field rather than
	 * this instance, so that field must already be initialised; each call asks for a new row.
	 */
	public void prepareVRPCRow() {

		try {
			DataRow dtElectricCheckPaymentReqDoc = this._ElectricCheckValidateTransaction.ElectricCheckPaymentRequestDocument.getNewRow();
			// Writes the literal underscore as the row's only value, and v_vms_key_attr_ is left
			// unset.
			this._ElectricCheckValidateTransaction.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequest.setStringValue("_", dtElectricCheckPaymentReqDoc);
			// Applies the pending value to the new row before the method returns.
			dtElectricCheckPaymentReqDoc.applyUpdates();

		} catch (Throwable e) {
			// A null request reference or an uninitialised document field shows up here as a
			// wrapped NullPointerException.
			throw new VScriptRuntimeException("prepareVRPCRow", e);
		}
	}

}
