/*
 * Defines the header input data object for the ElectricCheckValidateTransaction_ request, where
 * each row holds a Namespace, a Name and a Value string, and fills it with a fixed set of headers.
 * _VRPCHeader_ creates the attributes and stores the owning request. prepareVRPCHdr then builds
 * three rows through that request's VRPCHeader field, so it depends on both being initialised.
 * Errors in either step are rethrown as VScriptRuntimeException carrying the method's name.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.VRPCHeader;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {

// Data items declaration 
	public StringAttribute Name; // Scalar Type,Base=String
	public StringAttribute Namespace; // Scalar Type,Base=String
	public StringAttribute Value; // Scalar Type,Base=String
	public StringAttribute v_vms_key_attr_; // Type=String  BaseType=String
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public VRPCHeader_(VRPCRequest request, String name) {
		super(request, name);
	}

	public VRPCHeader_ _D_VRPCHeader_() {
		return this;
	}

	public VRPCHeader_ _VRPCHeader_() {

		try {
// Data items initialisation 
			this.Name = new StringAttribute(this, "Name", "VRPCHeader.Name");

			this.Namespace = new StringAttribute(this, "Namespace", "VRPCHeader.Namespace");

			this.Value = new StringAttribute(this, "Value", "VRPCHeader.Value");

			this.v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");

			this._ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)this.getRequest();

		} catch (Throwable e) {
			throw new VScriptRuntimeException("_VRPCHeader_", e);
		}
		return this;
	}

	/**
	 * Adds three rows that share the namespace urn:gw-headers-100: Requester_Application=Mobile,
	 * ResponseExpected=true and Service=p2p.ElectricCheckValidateTransaction_2. A second call
	 * requests three further rows with the same values.
	 */
	public void prepareVRPCHdr() {

		try {
			// Each row is requested, filled with all three attributes and has its updates applied
			// before the next row is requested, so each setter writes only to the row passed to
			// it.
			DataRow dtRwHeader = this._ElectricCheckValidateTransaction.VRPCHeader.getNewRow();
			this._ElectricCheckValidateTransaction.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
			this._ElectricCheckValidateTransaction.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
			this._ElectricCheckValidateTransaction.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
			dtRwHeader.applyUpdates();
			// A separate row variable for each header keeps each group of setStringValue calls
			// bound to its own row.
			DataRow dtRwHeader2 = this._ElectricCheckValidateTransaction.VRPCHeader.getNewRow();
			this._ElectricCheckValidateTransaction.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
			this._ElectricCheckValidateTransaction.VRPCHeader.Name.setStringValue("ResponseExpected", dtRwHeader2);
			this._ElectricCheckValidateTransaction.VRPCHeader.Value.setStringValue("true", dtRwHeader2);
			dtRwHeader2.applyUpdates();
			DataRow dtRwHeader3 = this._ElectricCheckValidateTransaction.VRPCHeader.getNewRow();
			this._ElectricCheckValidateTransaction.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader3);
			this._ElectricCheckValidateTransaction.VRPCHeader.Name.setStringValue("Service", dtRwHeader3);
			this._ElectricCheckValidateTransaction.VRPCHeader.Value.setStringValue("p2p.ElectricCheckValidateTransaction_2", dtRwHeader3);
			dtRwHeader3.applyUpdates();

		} catch (Throwable e) {
			// Rows whose updates were already applied before a failure are not undone here, and
			// only the error is rethrown, wrapped.
			throw new VScriptRuntimeException("prepareVRPCHdr", e);
		}
	}

}
