/*
 * Describes the request-document part of an instant P2P payment request as a data object with one
 * string attribute plus an internal key attribute. The constructor only passes the request and
 * name to the base class. _InstantP2PPaymentRequestDocument_ must then be called to build the
 * attributes and link back to the owning request. Only after that link exists can
 * prepapreInstantP2PPaymentRequestDocument add its one row through it.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Request.InstantP2PPaymentRequestDocument;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class InstantP2PPaymentRequestDocument_ extends VRPCInputDataObject {
	public StringAttribute InstantP2PPaymentRequest;
	public InstantP2PPayment_ _InstantP2PPayment;
	public StringAttribute v_vms_key_attr_;

	public InstantP2PPaymentRequestDocument_ (VRPCRequest request, String name) {
		super (request, name);
	}
	
	/**
	 * Returns this without building the attributes or the back link, unlike
	 * _InstantP2PPaymentRequestDocument_.
	 */
	public InstantP2PPaymentRequestDocument_ _D_InstantP2PPaymentRequestDocument_ () {
		return this;
	}
	
	public InstantP2PPaymentRequestDocument_ _InstantP2PPaymentRequestDocument_ () {
		try {
			/* construct data source attributes */
			this.InstantP2PPaymentRequest = new StringAttribute (this, "InstantP2PPaymentRequest", "InstantP2PPaymentRequestDocument.InstantP2PPaymentRequest");
			this.v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "InstantP2PPaymentRequestDocument.v_vms_key_attr_");

			/* connect VScript variables */
			this._InstantP2PPayment = (InstantP2PPayment_) getRequest();

			/* return constructed object */
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException ("_InstantP2PPaymentRequestDocument_", t);
		} /* catch */
	} /* _InstantP2PPaymentRequestDocument_ () */
	
	/**
	 * Writes through the owning request's InstantP2PPaymentRequestDocument field rather than
	 * through this. If init has not run, _InstantP2PPayment is null, and the resulting
	 * NullPointerException is rethrown wrapped with this method's name.
	 */
	public void prepapreInstantP2PPaymentRequestDocument() {
		try {
			DataRow dtRw = _InstantP2PPayment.InstantP2PPaymentRequestDocument.getNewRow();
			_InstantP2PPayment.InstantP2PPaymentRequestDocument.InstantP2PPaymentRequest.setStringValue("_", dtRw);
			dtRw.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepapreInstantP2PPaymentRequestDocument", e);
		}
	}
} /* InstantP2PPaymentRequestDocument_ */
