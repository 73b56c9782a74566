/*
 * Describes one deposit check account summary row and computes a per-row label from it.
 * _DepositCheckAccountSummary_ creates the stored attributes, links the owning request, then
 * creates vStrDisplayName with this object as its listener, so the data source asks
 * getCallbackValue for that attribute's value on each row. The callback builds the label from the
 * row's DisplayName and a balance looked up through the request's Balance and Amount members,
 * shortened by getDisplayValue. _D_DepositCheckAccountSummary_ removes the listener again, and the
 * query helpers look rows up by account number or return them all.
 */
package FENMEBEX.VRPC.CheckDepositEligibility.Reply.DepositCheckAccountSummary;

import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class DepositCheckAccountSummary_ extends VRPCOutputDataObject implements DataSourceAttributeListener {
	public CheckDepositEligibility_ _CheckDepositEligibility;

	public StringAttribute AccountNo;
	public StringAttribute BalanceArray;
	public StringAttribute DisplayName;
	public BooleanAttribute Nil;
	public StringAttribute Type;
	/**
	 * Computed attribute: it has no qualified name and gets its value per row from the callback,
	 * not from stored data.
	 */
	public StringAttribute vStrDisplayName;
	public StringAttribute v_vms_key_attr_;
	public StringAttribute v_vms_link_attr_;
	public StringAttribute v_vms_link_field_attr_;

	public DepositCheckAccountSummary_ (VRPCRequest request, String name) {
		super (request, name);
	}

	/**
	 * Teardown: clears the listener set during initialisation; called before initialisation it
	 * fails because vStrDisplayName is still null, and that error is wrapped.
	 */
	public DepositCheckAccountSummary_ _D_DepositCheckAccountSummary_ () {
		try {
			 vStrDisplayName.setListener (null);
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_D_DepositCheckAccountSummary_", exception);
		}
	}

	public DepositCheckAccountSummary_ _DepositCheckAccountSummary_ () {
		try {
			 AccountNo = new StringAttribute (this, "AccountNo", "DepositCheckAccountSummary.AccountNo");
			 BalanceArray = new StringAttribute (this, "BalanceArray", "DepositCheckAccountSummary.BalanceArray");
			 DisplayName = new StringAttribute (this, "DisplayName", "DepositCheckAccountSummary.DisplayName");
			 Nil = new BooleanAttribute (this, "Nil", "DepositCheckAccountSummary.Nil");
			 Type = new StringAttribute (this, "Type", "DepositCheckAccountSummary.Type");
			 v_vms_key_attr_ = new StringAttribute (this, "v_vms_key_attr_", "DepositCheckAccountSummary.v_vms_key_attr_");
			 v_vms_link_attr_ = new StringAttribute (this, "v_vms_link_attr_", "DepositCheckAccountSummary.v_vms_link_attr_");
			 v_vms_link_field_attr_ = new StringAttribute (this, "v_vms_link_field_attr_", "DepositCheckAccountSummary.v_vms_link_field_attr_");
			 // Assigned before vStrDisplayName and its listener are set up, because the callback
			 // reads _CheckDepositEligibility.
			 _CheckDepositEligibility = (CheckDepositEligibility_) getRequest ();
			 vStrDisplayName = new StringAttribute(this, "vStrDisplayName", null);
			 vStrDisplayName.setListener(this);
			return this;
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("_DepositCheckAccountSummary_", exception);
		}

	}

	@Override
	public Object getCallbackValue(DataSourceAttribute dsattribute, DataRow datarow) {
		return dsattribute == vStrDisplayName ? vStrDisplayName_getCallbackValue(datarow): super.getCallbackValue(dsattribute, datarow);
	}

	/**
	 * Builds an unsorted query with one equality constraint, AccountNo equal to accountNo.
	 */
	public MutableDataQuery qGetAccountName (String accountNo) {

		try {
			DataConstraint[] _where_qGetAccountName = new DataConstraint[] {
				 new EQConstraint (AccountNo, accountNo)
			};
			DataSourceAttributeSortOrder[] _order_qGetAccountName = new DataSourceAttributeSortOrder[0];
			return createQuery (_where_qGetAccountName, _order_qGetAccountName, false, null);
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("qGetAccountName", exception);
		}

	}

	/**
	 * Empty constraint and order arrays, so the query has neither a filter nor a sort order.
	 */
	public MutableDataQuery qGetAll () {

		try {
			DataConstraint[] _where_qGetAll = new DataConstraint[] { };
			DataSourceAttributeSortOrder[] _order_qGetAll = new DataSourceAttributeSortOrder[0];
			return createQuery (_where_qGetAll, _order_qGetAll, false, null);
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("qGetAll", exception);
		}

	}

	/**
	 * The string returned by Balance.getBalance for the row's v_vms_key_attr_ value is passed to
	 * Amount.getAmount, and that result becomes the balance text shown after the name.
	 */
	public Object vStrDisplayName_getCallbackValue(DataRow row) {
		try {
			String displayName = DisplayName.getStringValue(row);
			Type.getStringValue(row);
			String balanceObjRef = _CheckDepositEligibility.Balance.getBalance(v_vms_key_attr_.getStringValue(row));
			String balance = _CheckDepositEligibility.Amount.getAmount(balanceObjRef);
			return getDisplayValue(displayName, balance);
		} catch (Throwable exception) {
			throw new VScriptRuntimeException("vStrDisplayName_getCallbackValue", exception);
		}
	}

	/**
	 * Takes the first matching row; if several rows share the account number, which one comes
	 * first is not fixed because the query has no sort order.
	 */
	public String getAccountName (String accountNo) {
		try {
			DataRow r = qGetAccountName(accountNo).getRowSet().first();
			// With no match the input is echoed back, for example "12345" with no matching row
			// returns "12345".
			return r == null ? accountNo : DisplayName.getStringValue(r);
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("getAccountName", exception);
		}

	}

	/**
	 * A null displayName throws here and is wrapped in VScriptRuntimeException.
	 */
	public String getDisplayValue (String displayName, String balance) {
		try {

			// Names of up to 15 characters are kept whole, giving "Savings 120.00".
			if (displayName.length() <= 15){
				return displayName + " " + balance;
			}else{
				// Longer names keep their first 15 characters plus an ellipsis, so "Everyday
				// Checking Account" with "120.00" becomes "Everyday Checki... 120.00".
				return displayName.substring(0, 15) + "... " + balance;
			}
		} catch (Throwable exception) {
			throw new VScriptRuntimeException ("getDisplayValue", exception);
		}

	}

}
