/*
 * Models the reply's message list as one string attribute for the messages array plus a key
 * attribute, each registered under a dotted name prefixed with MoveMoneyResponseMessageList.
 * Initialization takes two steps: the constructor only passes the request and name to the base
 * class. _MoveMoneyResponseMessageList_ then creates the attributes and links back to the owning
 * transaction request.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseMessageList;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessageList_
	extends VRPCOutputDataObject {

	public StringAttribute MoveMoneyResponseMessagesArray;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public MoveMoneyResponseMessageList_ _D_MoveMoneyResponseMessageList_() {
		return this;
	}

	public MoveMoneyResponseMessageList_(VRPCRequest ivRequest, String ivName) {
		super(ivRequest, ivName);
	}

	public MoveMoneyResponseMessageList_ _MoveMoneyResponseMessageList_() {
		try {
			// The array arrives as a single string attribute; the per-message fields MessageId and
			// MessageText sit on MoveMoneyResponseMessages_ instead.
			MoveMoneyResponseMessagesArray = new StringAttribute(this, "MoveMoneyResponseMessagesArray", "MoveMoneyResponseMessageList.MoveMoneyResponseMessagesArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessageList.v_vms_key_attr_");
			_ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)getRequest();
			return this;
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("_MoveMoneyResponseMessageList_", ivExp);
		}
	}
}
