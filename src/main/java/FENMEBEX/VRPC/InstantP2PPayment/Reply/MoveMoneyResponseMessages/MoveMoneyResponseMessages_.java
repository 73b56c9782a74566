/*
 * Declares the output data object for individual reply messages of an InstantP2PPayment call, each
 * with an id and a text held as string attributes. After construction, _MoveMoneyResponseMessages_
 * must be called to create the attributes and cache the owning request. It returns this so the
 * call can be chained onto the constructor.
 */
package FENMEBEX.VRPC.InstantP2PPayment.Reply.MoveMoneyResponseMessages;

import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class MoveMoneyResponseMessages_ extends VRPCOutputDataObject {
	public StringAttribute MessageId;
	public StringAttribute MessageText;
	public StringAttribute v_vms_key_attr_;
	public InstantP2PPayment_ _InstantP2PPayment;
	
	public MoveMoneyResponseMessages_ (VRPCRequest request, String tableName) {
		super(request, tableName);
		return;
	}
	
	public MoveMoneyResponseMessages_ _D_MoveMoneyResponseMessages_() {
		return this;
	}

	public MoveMoneyResponseMessages_ _MoveMoneyResponseMessages_() {
		try {
			// Each attribute gets its short name and a name qualified as
			// MoveMoneyResponseMessages.<field>, which ties it to this table.
			MessageId = new StringAttribute(this, "MessageId", "MoveMoneyResponseMessages.MessageId");
			MessageText = new StringAttribute(this, "MessageText", "MoveMoneyResponseMessages.MessageText");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "MoveMoneyResponseMessages.v_vms_key_attr_");

			_InstantP2PPayment = (InstantP2PPayment_)getRequest();

			return this;
		} catch (Throwable e) {
			throw(new VScriptRuntimeException("_MoveMoneyResponseMessages_", e));
		}
	}
}
