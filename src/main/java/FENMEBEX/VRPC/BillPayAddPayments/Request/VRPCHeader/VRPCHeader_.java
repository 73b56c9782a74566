/*
 * Defines the gateway header data object of the add-payments request, with name, namespace and
 * value attributes plus a key attribute, and fills the header rows the request carries. The init
 * method creates the attributes and stores the owning request. prepareVRPCHdr depends on it, since
 * it writes through the request's VRPCHeader field rather than through this instance. Each header
 * is one row: a new row is obtained, its three attributes are set, and its updates are applied
 * before the next row is started.
 */
package FENMEBEX.VRPC.BillPayAddPayments.Request.VRPCHeader;

import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {

	public StringAttribute Name;

	public StringAttribute Namespace;

	public StringAttribute Value;

	public BillPayAddPayments_ _BillPayAddPayments;

	public StringAttribute v_vms_key_attr_;

	/**
	 * Constructor
	 */
	public VRPCHeader_(VRPCRequest request, String definitionObjectName) {

		super(request, definitionObjectName);
	}


	/* Returns this object with its concrete type */
	public VRPCHeader_ _D_VRPCHeader_() {

		return this;
	}

	/* Creates the attributes and binds the owning request */
	public VRPCHeader_ _VRPCHeader_() {

		try {

			this.Name = new StringAttribute(this, "Name", "VRPCHeader.Name");

			this.Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");

			this.Value = new StringAttribute(this, "Value", "VRPCHeader.Value");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");

			this._BillPayAddPayments = (BillPayAddPayments_) getRequest();

			return this;

		} catch (Throwable e) {

			throw new VScriptRuntimeException("_VRPCHeader_", e);
		}
	}

	/* Adds the gateway header rows for this request */
	public void prepareVRPCHdr() {

		try {

			// All three rows use the same namespace, so only Name and Value tell the headers
			// apart.
			DataRow dtRwHeader = this._BillPayAddPayments.VRPCHeader.getNewRow();

			this._BillPayAddPayments.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);

			this._BillPayAddPayments.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);

			this._BillPayAddPayments.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
			
			dtRwHeader.applyUpdates();

			// Nothing in this method removes rows added by an earlier call, so a second call
			// writes three more header rows of the same content.
			DataRow dtRwHeader2 = this._BillPayAddPayments.VRPCHeader.getNewRow();

			this._BillPayAddPayments.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);

			this._BillPayAddPayments.VRPCHeader.Name.setStringValue("ResponseExpected", dtRwHeader2);

			this._BillPayAddPayments.VRPCHeader.Value.setStringValue("true", dtRwHeader2);
			
			dtRwHeader2.applyUpdates();
			
			DataRow dtRwHeader3 = this._BillPayAddPayments.VRPCHeader.getNewRow();

			this._BillPayAddPayments.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader3);

			this._BillPayAddPayments.VRPCHeader.Name.setStringValue("Service", dtRwHeader3);

			// The third header's value names the add-payments service, which matches the request
			// type this object binds to in init.
			this._BillPayAddPayments.VRPCHeader.Value.setStringValue("billpay.BillPayAddPayments", dtRwHeader3);
			
			dtRwHeader3.applyUpdates();

		} catch (Throwable e) {

			throw new VScriptRuntimeException("prepareVRPCHdr", e);
		}
	}

}
