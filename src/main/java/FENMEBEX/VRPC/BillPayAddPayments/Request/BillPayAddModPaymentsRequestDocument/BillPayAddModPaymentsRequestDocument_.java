/*
 * Defines the document data object of the add-payments request, holding the request text attribute
 * and a key attribute, and fills one row of it. After construction, the init method must run to
 * create the attributes and store the owning request. prepareVRPCRow depends on that, because it
 * reaches the data object through the stored request rather than through this instance. Failures
 * in either step are rethrown as VScriptRuntimeException tagged with the method name.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayAddModPaymentsRequestDocument;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayAddModPaymentsRequestDocument_ extends VRPCInputDataObject {

	public StringAttribute BillPayAddModPaymentsRequest;

	public BillPayAddPayments_ _BillPayAddPayments;

	public StringAttribute v_vms_key_attr_;

	/**
	 * Constructor
	 */
	public BillPayAddModPaymentsRequestDocument_(VRPCRequest request, String definitionObjectName) {

		super(request, definitionObjectName);
	}


	/* Returns this object with its concrete type */
	public BillPayAddModPaymentsRequestDocument_ _D_BillPayAddModPaymentsRequestDocument_() {

		return this;
	}

	/* Creates the attributes and binds the owning request */
	public BillPayAddModPaymentsRequestDocument_ _BillPayAddModPaymentsRequestDocument_() {

		try {

			this.BillPayAddModPaymentsRequest = new StringAttribute(this, "BillPayAddModPaymentsRequest",
					"BillPayAddModPaymentsRequestDocument.BillPayAddModPaymentsRequest");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"BillPayAddModPaymentsRequestDocument.v_vms_key_attr_");

			// The cast assumes the request passed to the constructor is a BillPayAddPayments_; any
			// other type throws ClassCastException, which the catch below wraps.
			this._BillPayAddPayments = (BillPayAddPayments_) getRequest();

			return this;

		} catch (Throwable e) {

			throw new VScriptRuntimeException("_BillPayAddModPaymentsRequestDocument_", e);
		}
	}

	/* Adds a document row with a placeholder request value */
	public void prepareVRPCRow() {

		try {
			// This goes through the request's field, so if init has not run, the null request
			// reference causes a NullPointerException that surfaces wrapped as prepareVRPCRow.
			DataRow dtBPpayDoc = this._BillPayAddPayments.BillPayAddModPaymentsRequestDocument.getNewRow();

			// The row's request value is only the single character "_", and the row's updates are
			// applied after it is set.
			_BillPayAddPayments.BillPayAddModPaymentsRequestDocument.BillPayAddModPaymentsRequest.setStringValue("_", 
					dtBPpayDoc);
			
			dtBPpayDoc.applyUpdates();
			
		} catch (Throwable e) {

			throw new VScriptRuntimeException("prepareVRPCRow", e);
		}
	}

}
