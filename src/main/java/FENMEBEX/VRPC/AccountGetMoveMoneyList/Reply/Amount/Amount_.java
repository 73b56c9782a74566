/*
 * Describes Amount records in the move-money list reply and the two lookups run against them.
 * _Amount_ creates the value attribute StringValue and the key and link attributes that the
 * queries constrain, and stores the owning request. It must run before either query, since both
 * read those fields. AccountGetMoveMoneyListRes_ uses qryGetEOAvaiBal to find an override for its
 * available balance, while qryGetEOPendingAmt selects pending amounts for one contact key.
 */
package FENMEBEX.VRPC.AccountGetMoveMoneyList.Reply.Amount;

import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

public class Amount_ extends VRPCOutputDataObject {
	// {{{ ... Attributes
	public StringAttribute StringValue;

	public StringAttribute v_vms_key_attr_;

	public StringAttribute v_vms_link_attr_;

	public StringAttribute v_vms_link_field_attr_;

	public AccountGetMoveMoneyList_ _AccountGetMoveMoneyList;
	
	// }}}

	public Amount_(VRPCRequest __request, String __tag_index) {
		super(__request, __tag_index);
	}

	public Amount_ _D_Amount_() {
		return this;
	}

	public Amount_ _Amount_() {
		try {
			StringValue = new StringAttribute(this, "StringValue",
					"Amount.StringValue");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"Amount.v_vms_key_attr_");
			v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_",
					"Amount.v_vms_link_attr_");
			v_vms_link_field_attr_ = new StringAttribute(this,
					"v_vms_link_field_attr_", "Amount.v_vms_link_field_attr_");
			_AccountGetMoveMoneyList = (AccountGetMoveMoneyList_) (getRequest());
			return this;
		} catch (Throwable __ex) {
			throw new VScriptRuntimeException("_Amount_", __ex);
		}
	}

	// {{{ ... Delayed queries
	public MutableDataQuery QryGetEOPendingAmt(String v_contactkey) {
		try {
			// Delegates without changing the query, so a failure is wrapped twice, and the outer
			// label names this method rather than the inner one.
			return qryGetEOPendingAmt(v_contactkey);
		} catch (Throwable __ex) {
			throw new VScriptRuntimeException(
					"QryGetEOPendingAmt", __ex);
		}
	}

	// }}}

	// {{{ ... Queries
	public MutableDataQuery qryGetEOAvaiBal() {
		try {
			// Matches on the link-field attribute alone, against the qualified name that
			// AccountGetMoveMoneyListRes_ gives its EOAvailableBalance attribute, so the result is
			// not narrowed to any particular reply row.
			DataConstraint[] _where_qryGetEOAvaiBal = new DataConstraint[] { new EQConstraint(
					v_vms_link_field_attr_,
					"AccountGetMoveMoneyListRes.EOAvailableBalance") };
			DataSourceAttributeSortOrder[] _order_qryGetEOAvaiBal = new DataSourceAttributeSortOrder[] {};
			return createQuery(_where_qryGetEOAvaiBal, _order_qryGetEOAvaiBal,
					false, null);
		} catch (Throwable __ex) {
			throw new VScriptRuntimeException(
					"qryGetEOAvaiBal", __ex);
		}
	}

	public MutableDataQuery qryGetEOPendingAmt(String v_contactkey) {
		try {
			// Example: with v_contactkey 42, the query carries two constraints, link field equal
			// to Summary.PendingAmt and link attribute equal to 42, and no sort order.
			DataConstraint[] _where_qryGetEOPendingAmt = new DataConstraint[] {
					new EQConstraint(v_vms_link_field_attr_,
							"Summary.PendingAmt"),
					new EQConstraint(v_vms_link_attr_, v_contactkey) };
			DataSourceAttributeSortOrder[] _order_qryGetEOPendingAmt = new DataSourceAttributeSortOrder[] {};
			return createQuery(_where_qryGetEOPendingAmt, _order_qryGetEOPendingAmt,
					false, null);
		} catch (Throwable __ex) {
			throw new VScriptRuntimeException(
					"qryGetEOPendingAmt", __ex);
		}
	}

	// }}}
}
