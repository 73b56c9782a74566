/*
 * Defines the payment data object of the add-payments request: seven payment attributes, with the
 * date held as a timestamp and the rest as strings, plus a key attribute. After construction, the
 * init method must be called to create those attributes and bind the owning request; until then
 * every attribute field is null. No method here creates or fills rows.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayPayment;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayPayment_ extends VRPCInputDataObject {

	public StringAttribute AccountNumber;

	public StringAttribute PayeeId;

	public StringAttribute PaymentAmount;

	public TimestampAttribute PaymentDate;

	public StringAttribute PaymentMemo;

	public StringAttribute PaymentNote;

	public StringAttribute SequenceNumber;

	public BillPayAddPayments_ _BillPayAddPayments;

	public StringAttribute v_vms_key_attr_;

	/**
	 * Constructor
	 */
	public BillPayPayment_(VRPCRequest request, String definitionObjectName) {

		super(request, definitionObjectName);
	}


	/* Returns this object with its concrete type */
	public BillPayPayment_ _D_BillPayPayment_() {

		return this;
	}

	/* Creates the attributes and binds the owning request */
	public BillPayPayment_ _BillPayPayment_() {

		try {

			this.AccountNumber = new StringAttribute(this, "AccountNumber", "BillPayPayment.AccountNumber");

			this.PayeeId = new StringAttribute(this, "PayeeId", "BillPayPayment.PayeeId");

			this.PaymentAmount = new StringAttribute(this, "PaymentAmount", "BillPayPayment.PaymentAmount");

			// PaymentDate is the only attribute built as a TimestampAttribute; every other
			// attribute in this object is a StringAttribute.
			this.PaymentDate = new TimestampAttribute(this, "PaymentDate", "BillPayPayment.PaymentDate");

			this.PaymentMemo = new StringAttribute(this, "PaymentMemo", "BillPayPayment.PaymentMemo");

			this.PaymentNote = new StringAttribute(this, "PaymentNote", "BillPayPayment.PaymentNote");

			this.SequenceNumber = new StringAttribute(this, "SequenceNumber", "BillPayPayment.SequenceNumber");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BillPayPayment.v_vms_key_attr_");

			// Binding assumes the constructor's request is a BillPayAddPayments_; otherwise the
			// ClassCastException is wrapped in a VScriptRuntimeException tagged _BillPayPayment_.
			this._BillPayAddPayments = (BillPayAddPayments_) getRequest();

			return this;

		} catch (Throwable e) {

			throw new VScriptRuntimeException("_BillPayPayment_", e);
		}
	}


}
