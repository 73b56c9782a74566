/*
 * Holds the reply document wrapper as two string attributes, the move-money response and a key
 * attribute, plus a typed back-reference to the owning request. The request constructs it with
 * itself and its field name, then calls _MoveMoneyResponseDocument_ to fill the fields; until then
 * they are null.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseDocument;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseDocument_
	extends VRPCOutputDataObject {

	public StringAttribute MoveMoneyResponse;
	public StringAttribute v_vms_key_attr_;
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction;

	public MoveMoneyResponseDocument_ _D_MoveMoneyResponseDocument_() {
		return this;
	}

	public MoveMoneyResponseDocument_(VRPCRequest ivRequest, String ivName) {
		super(ivRequest, ivName);
	}

	public MoveMoneyResponseDocument_ _MoveMoneyResponseDocument_() {
		try {
			// The response is kept as a string attribute here, separate from the
			// MoveMoneyResponse_ object the request owns.
			MoveMoneyResponse = new StringAttribute(this, "MoveMoneyResponse", "MoveMoneyResponseDocument.MoveMoneyResponse");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseDocument.v_vms_key_attr_");
			// The cast throws if this object was created for any other kind of request; the catch
			// below wraps that failure.
			_ElectricCheckValidateTransaction = (ElectricCheckValidateTransaction_)getRequest();
			return this;
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("_MoveMoneyResponseDocument_", ivExp);
		}
	}
}
