/*
 * Declares the output data object for the message list of an InstantP2PPayment reply, with one
 * string attribute for the messages array and one for the key. Setup happens in two steps: the
 * constructor binds request and table, then _MoveMoneyResponseMessageList_ creates the attributes
 * and stores the owning request.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessageList;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessageList_ extends VRPCOutputDataObject {
	public StringAttribute MoveMoneyResponseMessagesArray;
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public MoveMoneyResponseMessageList_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	/**
	 * Returns this without creating any attributes, so the fields stay null if only this method is
	 * called.
	 */
	public MoveMoneyResponseMessageList_ _D_MoveMoneyResponseMessageList_() {
		return this;
	}

	public MoveMoneyResponseMessageList_ _MoveMoneyResponseMessageList_() {
		try {
			MoveMoneyResponseMessagesArray = new StringAttribute(this, "MoveMoneyResponseMessagesArray", "MoveMoneyResponseMessageList.MoveMoneyResponseMessagesArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessageList.v_vms_key_attr_");

			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("_MoveMoneyResponseMessageList_", e));
		}
	}
}
