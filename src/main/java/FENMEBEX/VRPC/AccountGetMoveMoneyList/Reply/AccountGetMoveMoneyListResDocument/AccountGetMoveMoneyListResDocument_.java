/*
 * Describes the document-level record of the move-money list reply, holding one string attribute,
 * AccountGetMoveMoneyListRes, plus the key attribute v_vms_key_attr_.
 * _AccountGetMoveMoneyListResDocument_ creates both, with names qualified by
 * AccountGetMoveMoneyListResDocument, and stores the owning request, which must be an
 * AccountGetMoveMoneyList_. _D_AccountGetMoveMoneyListResDocument_ has nothing to release and just
 * returns this.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.AccountGetMoveMoneyListResDocument;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class AccountGetMoveMoneyListResDocument_ extends VRPCOutputDataObject {

	public StringAttribute AccountGetMoveMoneyListRes;

	public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	public StringAttribute v_vms_key_attr_;

	public AccountGetMoveMoneyListResDocument_(VRPCRequest __request, String __tag_index){
		super(__request, __tag_index);
	}

	public AccountGetMoveMoneyListResDocument_ _D_AccountGetMoveMoneyListResDocument_() {
		return this;
	}

	public AccountGetMoveMoneyListResDocument_ _AccountGetMoveMoneyListResDocument_() {
		try {
		AccountGetMoveMoneyListRes = new StringAttribute(this, "AccountGetMoveMoneyListRes", "AccountGetMoveMoneyListResDocument.AccountGetMoveMoneyListRes");
		v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "AccountGetMoveMoneyListResDocument.v_vms_key_attr_");
		// Any failure in this block, including a failed cast, is rethrown as a
		// VScriptRuntimeException labelled with this method's name.
		_AccountGetMoveMoneyList = (AccountGetMoveMoneyList_)(getRequest());
		return this;
		}
		catch(Throwable __ex) {
			throw new VScriptRuntimeException("_AccountGetMoveMoneyListResDocument_", __ex);
		}
	}

}
