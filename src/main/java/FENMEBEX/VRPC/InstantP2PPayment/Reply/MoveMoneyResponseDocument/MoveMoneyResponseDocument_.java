/*
 * Declares the output data object that holds the fields of a move-money response document returned
 * by an InstantP2PPayment request. The constructor only binds the object to its request and table.
 * The fields stay null until _MoveMoneyResponseDocument_ is called, which creates the string
 * attributes and links back to the owning request.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseDocument;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseDocument_ extends VRPCOutputDataObject {
	public StringAttribute GatewayMessageBody;
	public StringAttribute MoveMoneyResponse;
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public MoveMoneyResponseDocument_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	public MoveMoneyResponseDocument_ _D_MoveMoneyResponseDocument_() {
		return this;
	}

	/**
	 * This must run before any field is read. If the request is not an InstantP2PPayment_, the
	 * cast fails and, like any other error, surfaces as a VScriptRuntimeException naming this
	 * method.
	 */
	public MoveMoneyResponseDocument_ _MoveMoneyResponseDocument_() {
		try {
			GatewayMessageBody = new StringAttribute(this, "GatewayMessageBody", "MoveMoneyResponseDocument.GatewayMessageBody");
			MoveMoneyResponse = new StringAttribute(this, "MoveMoneyResponse", "MoveMoneyResponseDocument.MoveMoneyResponse");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseDocument.v_vms_key_attr_");

			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("_MoveMoneyResponseDocument_", e));
		}
	}
}
