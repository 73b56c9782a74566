/*
 * Describes one reply message as a message id, message text and key attribute, all strings. The
 * owning request builds it and calls _MoveMoneyResponseMessages_. That call registers each
 * attribute under a dotted name of the form MoveMoneyResponseMessages.<attribute>, then casts the
 * owning request to the transaction type for the back-reference field.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseMessages;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessages_
	extends VRPCOutputDataObject {

	public StringAttribute MessageId;
	public StringAttribute MessageText;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	/**
	 * Returns this without creating attributes; only the initializer below populates the fields.
	 */
	public MoveMoneyResponseMessages_ _D_MoveMoneyResponseMessages_() {
		return this;
	}

	public MoveMoneyResponseMessages_(VRPCRequest ivRequest, String ivName) {
		super(ivRequest, ivName);
	}

	public MoveMoneyResponseMessages_ _MoveMoneyResponseMessages_() {
		try {
			// Id and text are separate string attributes that share the dotted-name prefix with
			// the key attribute, so all three sit under this object's name.
			MessageId = new StringAttribute(this, "MessageId", "MoveMoneyResponseMessages.MessageId");
			MessageText = new StringAttribute(this, "MessageText", "MoveMoneyResponseMessages.MessageText");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessages.v_vms_key_attr_");
			_ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)getRequest();
			return this;
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("_MoveMoneyResponseMessages_", ivExp);
		}
	}
}
