/*
 * Reply object for brokerage accounts in the get-accounts call, holding account type, nickname,
 * current balance, available funds, a sort order and a key attribute. The runtime constructor
 * creates each attribute under the qualified name BrokerageAccount.<attribute> and links the
 * object to its owning BrokerageGetAccounts_ request.
 */
package FENMEBEX.VRPC.BrokerageGetAccounts.Reply.BrokerageAccount;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BrokerageAccount_ extends VRPCOutputDataObject {
	/**
	 * BrokerageLegalAccountType
	 */
	public StringAttribute BrokerageLegalAccountType;
	/**
	 * BrokerageNickName
	 */
	public StringAttribute BrokerageNickName;
	/**
	 * CurrentFundsBalance
	 */
	public StringAttribute CurrentFundsBalance;
	/**
	 * FundsAvailable
	 */
	public StringAttribute FundsAvailable;
	/**
	 * v_SortOrder
	 */
	public IntegerAttribute v_SortOrder;
	public StringAttribute v_vms_key_attr_;
	/**
	 * Owning request, cast from getRequest() in the runtime constructor and null until then.
	 */
	public FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_ _BrokerageGetAccounts;


	/** Design Time Constructor <BR>
	 */
	public BrokerageAccount_(VRPCRequest _request, String _name) {
		  super(_request,_name);
	}
	/** Design Time Method <BR>
	 */
	public BrokerageAccount_ _D_BrokerageAccount_() {	
			
		return this;
	}
	/** Runtime Constructor <BR>
	 *	Generated Code            <BR>
	 */
	public BrokerageAccount_ _BrokerageAccount_() {	
		try {
			this.BrokerageLegalAccountType = new StringAttribute(this,"BrokerageLegalAccountType","BrokerageAccount.BrokerageLegalAccountType");
			this.BrokerageNickName = new StringAttribute(this,"BrokerageNickName","BrokerageAccount.BrokerageNickName");
			this.CurrentFundsBalance = new StringAttribute(this,"CurrentFundsBalance","BrokerageAccount.CurrentFundsBalance");
			this.FundsAvailable = new StringAttribute(this,"FundsAvailable","BrokerageAccount.FundsAvailable");
			// v_SortOrder is the only integer attribute here; the two balance figures are held as
			// string attributes, not numbers.
			this.v_SortOrder = new IntegerAttribute(this,"v_SortOrder","BrokerageAccount.v_SortOrder");
			this.v_vms_key_attr_ = new StringAttribute(this,"v_vms_key_attr_","BrokerageAccount.v_vms_key_attr_");
			// Throws, wrapped by the catch below, if this object's request is not a
			// BrokerageGetAccounts_.
			_BrokerageGetAccounts =(FENMEBEX.VRPC.BrokerageGetAccounts.BrokerageGetAccounts_)getRequest();
				
		} catch (Throwable _e) {
			throw new VScriptRuntimeException("_BrokerageAccount_", _e);
		};
		return this;
	}
}
