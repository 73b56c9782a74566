/*
 * Holds the header rows of an instant P2P payment request; each row is a namespace, a name and a
 * value string, plus an internal key attribute. After the constructor, _VRPCHeader_ builds the
 * attributes and caches the owning request. prepareVRPCHeader then uses that cached request to add
 * three header rows, so it depends on that init having run first.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Request.VRPCHeader;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class VRPCHeader_ extends VRPCInputDataObject {
	public StringAttribute Name;
	public StringAttribute Namespace;
	public StringAttribute Value;
	public InstantP2PPayment_ _InstantP2PPayment;
	public StringAttribute v_vms_key_attr_;

	public VRPCHeader_ (VRPCRequest request, String name) {
		super (request, name);
	}
	
	public VRPCHeader_ _D_VRPCHeader_ () {
		return this;
	}
	
	/**
	 * Each attribute gets this owner, a short name and a qualified Type.Field name. A failure
	 * anywhere, including the cast of getRequest, is wrapped with this method's name.
	 */
	public VRPCHeader_ _VRPCHeader_ () {
		try {
			/* construct data source attributes */
			this.Name = new StringAttribute (this, "Name", "VRPCHeader.Name");
			this.Namespace = new StringAttribute (this, "Namespace", "VRPCHeader.Namespace");
			this.Value = new StringAttribute (this, "Value", "VRPCHeader.Value");
			this.v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "VRPCHeader.v_vms_key_attr_");

			/* connect VScript variables */
			this._InstantP2PPayment = (InstantP2PPayment_) getRequest();

			/* return constructed object */
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException ("_VRPCHeader_", t);
		} /* catch */
	} /* _VRPCHeader_ () */
	
	public void prepareVRPCHeader() {
		// store the VRPCHeader elements
		try {
			// Every row follows the same pattern: take a new row from the owning request's
			// VRPCHeader, set all three attributes on it, then apply the updates. The three rows
			// share one namespace and differ only in name and value, e.g. Service paired with
			// p2p.InstantP2PPayment.
			DataRow dtRwHeader1 = _InstantP2PPayment.VRPCHeader.getNewRow();
			_InstantP2PPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader1);
			_InstantP2PPayment.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader1);
			_InstantP2PPayment.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader1);
			dtRwHeader1.applyUpdates();
			
			DataRow dtRwHeader2 = _InstantP2PPayment.VRPCHeader.getNewRow();
			_InstantP2PPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
			_InstantP2PPayment.VRPCHeader.Name.setStringValue("ResponseExpected", dtRwHeader2);
			_InstantP2PPayment.VRPCHeader.Value.setStringValue("true", dtRwHeader2);
			dtRwHeader2.applyUpdates();
			
			DataRow dtRwHeader3 = _InstantP2PPayment.VRPCHeader.getNewRow();
			_InstantP2PPayment.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader3);
			_InstantP2PPayment.VRPCHeader.Name.setStringValue("Service", dtRwHeader3);
			_InstantP2PPayment.VRPCHeader.Value.setStringValue("p2p.InstantP2PPayment", dtRwHeader3);
			dtRwHeader3.applyUpdates();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareVRPCHeader", e);
		}
	}
} /* VRPCHeader_ */
