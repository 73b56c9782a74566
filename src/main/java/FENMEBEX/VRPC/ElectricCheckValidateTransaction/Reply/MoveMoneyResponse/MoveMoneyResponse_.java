/*
 * Describes the reply's move-money result as named attributes: a confirmation number string, an
 * effective date timestamp, a message list held as a string, and a key attribute. The owning
 * request creates it with itself as the request and calls _MoveMoneyResponse_ once. That call
 * builds the attributes and then stores a typed back-reference to the request.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponse;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponse_
	extends VRPCOutputDataObject {

	public StringAttribute ConfirmationNumber;
	public TimestampAttribute EffectiveDate;
	/**
	 * Declared as a string attribute, not as a reference to the MoveMoneyResponseMessageList_
	 * object that the request builds separately.
	 */
	public StringAttribute MoveMoneyResponseMessageList;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public MoveMoneyResponse_ _D_MoveMoneyResponse_() {
		return this;
	}

	public MoveMoneyResponse_(VRPCRequest ivRequest, String ivName) {
		super(ivRequest, ivName);
	}

	public MoveMoneyResponse_ _MoveMoneyResponse_() {
		try {
			// Each attribute gets its short name plus a dotted name prefixed with this object's
			// name, e.g. MoveMoneyResponse.ConfirmationNumber.
			ConfirmationNumber = new StringAttribute(this, "ConfirmationNumber", "MoveMoneyResponse.ConfirmationNumber");
			EffectiveDate = new TimestampAttribute(this, "EffectiveDate", "MoveMoneyResponse.EffectiveDate");
			MoveMoneyResponseMessageList = new StringAttribute(this, "MoveMoneyResponseMessageList", "MoveMoneyResponse.MoveMoneyResponseMessageList");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponse.v_vms_key_attr_");
			// Runs after the attributes are created, so a failing cast still leaves them set while
			// the back-reference stays null.
			_ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)getRequest();
			return this;
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("_MoveMoneyResponse_", ivExp);
		}
	}
}
