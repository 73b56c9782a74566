/*
 * Defines the input data object for a payment sent with the ElectricCheckValidateTransaction_
 * request. It has nineteen string attributes and one timestamp attribute, and each is registered
 * on this object under a short name and a name prefixed with ElectricCheckPaymentRequest.
 * Construction only passes the request and name to the base class. _ElectricCheckPaymentRequest_
 * has to be called next to create the attributes and store the owning request, because every field
 * is null until then. Failures during that setup come back as VScriptRuntimeException.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.ElectricCheckPaymentRequest;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckPaymentRequest_ extends VRPCInputDataObject {

// Data items declaration 
	public StringAttribute AbaNumber; // Scalar Type,Base=String
	public StringAttribute Comments; // Scalar Type,Base=String
	public StringAttribute ConsumerPayeeId; // Scalar Type,Base=String
	public StringAttribute CustomerNumber; // Scalar Type,Base=String
	/**
	 * This is the only field that is not a StringAttribute, so its values go through the timestamp
	 * attribute type rather than text.
	 */
	public TimestampAttribute EffectiveDate; // Scalar Type,Base=Timestamp
	public StringAttribute Frequency; // Scalar Type,Base=String
	public StringAttribute FromAccountNumber; // Scalar Type,Base=String
	public StringAttribute FromCif; // Scalar Type,Base=String
	public StringAttribute InteractionId; // Scalar Type,Base=String
	public StringAttribute PayeeName; // Scalar Type,Base=String
	public StringAttribute PaymentSequenceNumber; // Scalar Type,Base=String
	public StringAttribute RecipientAccountNumber; // Scalar Type,Base=String
	public StringAttribute RecipientEmailAddress; // Scalar Type,Base=String
	public StringAttribute SenderEmailAddress; // Scalar Type,Base=String
	public StringAttribute SenderFirstName; // Scalar Type,Base=String
	public StringAttribute SenderLastName; // Scalar Type,Base=String
	public StringAttribute ToCif; // Scalar Type,Base=String
	/**
	 * The amount is held as a string rather than a numeric attribute, and this class does no
	 * parsing or format checking of it.
	 */
	public StringAttribute TransactionAmount; // Scalar Type,Base=String
	public StringAttribute TransactionExecutionTiming; // Scalar Type,Base=String
	public StringAttribute v_vms_key_attr_; // Type=String  BaseType=String
	/**
	 * Back-reference to the owning request, filled by casting getRequest() during initialisation.
	 * The document and header classes use the same kind of field to reach their own rows.
	 */
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public ElectricCheckPaymentRequest_(VRPCRequest request, String name) {
		super(request, name);
	}

	/**
	 * Returns this untouched; unlike _ElectricCheckPaymentRequest_ it creates no attributes, so
	 * fields stay null if only this is called.
	 */
	public ElectricCheckPaymentRequest_ _D_ElectricCheckPaymentRequest_() {
		return this;
	}

	/**
	 * Creates each attribute in a fixed order, then links the owning request, and returns this so
	 * the call can follow the constructor directly.
	 */
	public ElectricCheckPaymentRequest_ _ElectricCheckPaymentRequest_() {

		try {
// Data items initialisation 
			this.AbaNumber = new StringAttribute(this, "AbaNumber", "ElectricCheckPaymentRequest.AbaNumber");

			this.Comments = new StringAttribute(this, "Comments", "ElectricCheckPaymentRequest.Comments");

			this.ConsumerPayeeId = new StringAttribute(this, "ConsumerPayeeId", "ElectricCheckPaymentRequest.ConsumerPayeeId");

			this.CustomerNumber = new StringAttribute(this, "CustomerNumber", "ElectricCheckPaymentRequest.CustomerNumber");

			this.EffectiveDate = new TimestampAttribute(this, "EffectiveDate", "ElectricCheckPaymentRequest.EffectiveDate");

			this.Frequency = new StringAttribute(this, "Frequency", "ElectricCheckPaymentRequest.Frequency");

			this.FromAccountNumber = new StringAttribute(this, "FromAccountNumber", "ElectricCheckPaymentRequest.FromAccountNumber");

			this.FromCif = new StringAttribute(this, "FromCif", "ElectricCheckPaymentRequest.FromCif");

			this.InteractionId = new StringAttribute(this, "InteractionId", "ElectricCheckPaymentRequest.InteractionId");

			this.PayeeName = new StringAttribute(this, "PayeeName", "ElectricCheckPaymentRequest.PayeeName");

			this.PaymentSequenceNumber = new StringAttribute(this, "PaymentSequenceNumber", "ElectricCheckPaymentRequest.PaymentSequenceNumber");

			this.RecipientAccountNumber = new StringAttribute(this, "RecipientAccountNumber", "ElectricCheckPaymentRequest.RecipientAccountNumber");

			this.RecipientEmailAddress = new StringAttribute(this, "RecipientEmailAddress", "ElectricCheckPaymentRequest.RecipientEmailAddress");

			this.SenderEmailAddress = new StringAttribute(this, "SenderEmailAddress", "ElectricCheckPaymentRequest.SenderEmailAddress");

			this.SenderFirstName = new StringAttribute(this, "SenderFirstName", "ElectricCheckPaymentRequest.SenderFirstName");

			this.SenderLastName = new StringAttribute(this, "SenderLastName", "ElectricCheckPaymentRequest.SenderLastName");

			this.ToCif = new StringAttribute(this, "ToCif", "ElectricCheckPaymentRequest.ToCif");

			this.TransactionAmount = new StringAttribute(this, "TransactionAmount", "ElectricCheckPaymentRequest.TransactionAmount");

			this.TransactionExecutionTiming = new StringAttribute(this, "TransactionExecutionTiming", "ElectricCheckPaymentRequest.TransactionExecutionTiming");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckPaymentRequest.v_vms_key_attr_");

			// Throws ClassCastException if getRequest() is not an
			// ElectricCheckValidateTransaction_, and the catch below rewraps it.
			this._ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)this.getRequest();

		} catch (Throwable e) {
			// Any Throwable, including one thrown while creating an attribute, surfaces as a
			// VScriptRuntimeException named after this method, and fields after the failing one
			// stay null.
			throw new VScriptRuntimeException("_ElectricCheckPaymentRequest_", e);
		}
		return this;
	}

}
