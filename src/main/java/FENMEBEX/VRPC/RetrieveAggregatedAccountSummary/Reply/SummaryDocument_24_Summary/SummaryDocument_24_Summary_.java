/*
 * Exposes each account row of an aggregated account summary reply as typed attributes, and builds
 * filtered or sorted queries over those rows. Data arrives through the attributes bound to
 * "SummaryDocument_24_Summary.*" paths, while the attributes bound to null are computed per row:
 * the platform asks getCallbackValue, which dispatches by attribute identity to a matching
 * *_getCallbackValue method. The Java constructor only passes the request and key upward, so
 * _SummaryDocument_24_Summary_ must run before any query or callback, because every attribute
 * field is null until then. _D_SummaryDocument_24_Summary_ undoes the listener wiring. Every
 * method rethrows any failure wrapped in a VScriptRuntimeException that carries its own name.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.SummaryDocument_24_Summary;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.IntegerAttribute;
import com.telrebex.clientvdsc.application.datasource.NotEqualsConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.OrConstraints;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <p>
 * Document Type: VRPC Output
 * </p>
 */
public class SummaryDocument_24_Summary_ extends VRPCOutputDataObject implements DataSourceAttributeListener {

	// Members
	public StringAttribute AccountNo;
	public StringAttribute BalanceArray;
	public StringAttribute CreditLimit;
	/**
	 * Computed flag telling whether a row's account type and status make it eligible; qryGetTypes
	 * filters on it.
	 */
	public BooleanAttribute vBFTypes;

	/**
	 * Owning request, set by casting getRequest() during initialisation; used here only for its
	 * log.
	 */
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;

	/**
	 * Scratch value holding the balance parsed by the last formatting call; it is overwritten for
	 * every row.
	 */
	public double dBalance;
	/**
	 * Single formatter shared across all rows; each formatting call resets precision, rounding,
	 * value, prefix and negative style before reading the text, so no setting from a previous row
	 * carries over.
	 */
	public NumberFormatComponent numFrmMdlBalance;
	public StringAttribute Ira;
	public StringAttribute NickName;
	public StringAttribute OodAccountNo;
	public StringAttribute Status;
	public StringAttribute TrustFlag;
	public StringAttribute Type;
	public StringAttribute v_ACR_Amount_StringValue;
	public StringAttribute v_AVAIL_Amount_StringValue;
	public StringAttribute v_BAL_Amount_StringValue;
	public StringAttribute v_CRLMT_Amount_StringValue;
	/**
	 * Sort key used by qryGetAll and qryGetTypes.
	 */
	public IntegerAttribute v_SortOrder;
	/**
	 * Row key used for sorting in some queries and matched exactly by qryGetRestrictedAccount.
	 */
	public StringAttribute v_vms_key_attr_;

	public StringAttribute vStrAvailable;

	public StringAttribute vStrAccountName;

	/**
	 * Computed attribute whose value is the input to vStrAccountSummaryBalanceFormatted.
	 */
	public StringAttribute vStrAccountSummaryBalance;

	public StringAttribute vStrAccountSummaryBalanceFormatted;

	public StringAttribute vStrAccountDetailBalance;

	public StringAttribute vStrAccountDetailAvailableBalance;

	/**
	 * Leaves every attribute null; callers must follow this with _SummaryDocument_24_Summary_
	 * before use.
	 */
	public SummaryDocument_24_Summary_(VRPCRequest parent, String key) {
		super(parent, key);
	}

	/**
	 * QUERY WHERE CLAUSE (qryGetKsaAccounts)
	 */
	public DataConstraint _query_Where_Clause_qryGetKsaAccounts() {
		// Type "3010" clause, one of the three alternatives ORed by qryGetRdcEligibleAccounts.
		try {
			return new EQConstraint(Type, "3010");
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_query_Where_Clause_qryGetKsaAccounts", e);
		}
	}

	/**
	 * QUERY WHERE CLAUSE (qryGetOsaAccounts)
	 */
	public DataConstraint _query_Where_Clause_qryGetOsaAccounts() {
		// Type "3000" clause, ORed into qryGetRdcEligibleAccounts.
		try {
			return new EQConstraint(Type, "3000");
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_query_Where_Clause_qryGetOsaAccounts", e);
		}
	}

	/**
	 * QUERY WHERE CLAUSE (qryGetEoAccounts)
	 */
	public DataConstraint _query_Where_Clause_qryGetEoAccounts() {
		// Type "4000" clause, ORed into qryGetRdcEligibleAccounts; it is built the same way as the
		// clause in qryGetEoAccounts.
		try {
			return new EQConstraint(Type, "4000");
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_query_Where_Clause_qryGetEoAccounts", e);
		}
	}

	// Detaches this document as listener from the computed attributes
	public SummaryDocument_24_Summary_ _D_SummaryDocument_24_Summary_() {
		// Clears the listener on the same seven computed attributes that
		// _SummaryDocument_24_Summary_ registers, so the platform stops routing their value
		// requests to this document; the instance is returned for chaining.
		try {
			vStrAccountDetailAvailableBalance.setListener(null);
			vStrAccountSummaryBalance.setListener(null);
			vBFTypes.setListener(null);
			vStrAccountName.setListener(null);
			vStrAvailable.setListener(null);
			vStrAccountSummaryBalanceFormatted.setListener(null);
			vStrAccountDetailBalance.setListener(null);
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_D_SummaryDocument_24_Summary_", e);
		}
	}

	/**
	 * DOCUMENT CONSTRUCTOR
	 */
	public SummaryDocument_24_Summary_ _SummaryDocument_24_Summary_() {
		try {
			// Stored attributes are created first, each bound to its path in the reply, because
			// the query and callback methods read them by field.
			AccountNo = new StringAttribute(this, "AccountNo", "SummaryDocument_24_Summary.AccountNo");
			BalanceArray = new StringAttribute(this, "BalanceArray", "SummaryDocument_24_Summary.BalanceArray");
			CreditLimit = new StringAttribute(this, "CreditLimit", "SummaryDocument_24_Summary.CreditLimit");
			Ira = new StringAttribute(this, "Ira", "SummaryDocument_24_Summary.Ira");
			NickName = new StringAttribute(this, "NickName", "SummaryDocument_24_Summary.NickName");
			OodAccountNo = new StringAttribute(this, "OodAccountNo", "SummaryDocument_24_Summary.OodAccountNo");
			Status = new StringAttribute(this, "Status", "SummaryDocument_24_Summary.Status");
			TrustFlag = new StringAttribute(this, "TrustFlag", "SummaryDocument_24_Summary.TrustFlag");
			Type = new StringAttribute(this, "Type", "SummaryDocument_24_Summary.Type");
			v_ACR_Amount_StringValue = new StringAttribute(this, "v_ACR_Amount_StringValue", "SummaryDocument_24_Summary.v_ACR_Amount_StringValue");
			v_AVAIL_Amount_StringValue = new StringAttribute(this, "v_AVAIL_Amount_StringValue", "SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue");
			v_BAL_Amount_StringValue = new StringAttribute(this, "v_BAL_Amount_StringValue", "SummaryDocument_24_Summary.v_BAL_Amount_StringValue");
			v_CRLMT_Amount_StringValue = new StringAttribute(this, "v_CRLMT_Amount_StringValue", "SummaryDocument_24_Summary.v_CRLMT_Amount_StringValue");
			v_SortOrder = new IntegerAttribute(this, "v_SortOrder", "SummaryDocument_24_Summary.v_SortOrder");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "SummaryDocument_24_Summary.v_vms_key_attr_");

			// The cast fails, and is rethrown wrapped, if the owning request is not a
			// RetrieveAggregatedAccountSummary_.
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_) getRequest();
			// A null path marks these attributes as computed rather than read from the reply;
			// their values come only through the listener callbacks wired below.
			vBFTypes = new BooleanAttribute(this, "vBFTypes", null);

			vStrAvailable = new StringAttribute(this, "vStrAvailable", null);

			vStrAccountName = new StringAttribute(this, "vStrAccountName", null);

			vStrAccountSummaryBalance = new StringAttribute(this, "vStrAccountSummaryBalance", null);

			// The formatter has no parent component and serves only as a number-to-text helper for
			// the formatted balance.
			numFrmMdlBalance = new NumberFormatComponent(null, "numFrmMdlBalance");

			vStrAccountSummaryBalanceFormatted = new StringAttribute(this, "vStrAccountSummaryBalanceFormatted", null);

			vStrAccountDetailBalance = new StringAttribute(this, "vStrAccountDetailBalance", null);

			vStrAccountDetailAvailableBalance = new StringAttribute(this, "vStrAccountDetailAvailableBalance", null);

			// Registering this document as listener is what makes the platform call
			// getCallbackValue for these attributes; without it they would have no value source.
			vStrAccountDetailAvailableBalance.setListener(this);
			vStrAccountSummaryBalance.setListener(this);
			vBFTypes.setListener(this);
			vStrAccountName.setListener(this);
			vStrAvailable.setListener(this);
			vStrAccountSummaryBalanceFormatted.setListener(this);
			vStrAccountDetailBalance.setListener(this);
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_SummaryDocument_24_Summary_", e);
		}
	}

	///////////////////////////////////////////////////////////////
	// Callbacks
	@Override
	public Object getCallbackValue(DataSourceAttribute attribute, DataRow row) {
		// Matches by reference, so only the exact attribute instances created at initialisation
		// are recognised; anything else falls through to the superclass.
		if (attribute == vStrAccountDetailAvailableBalance) {
			return vStrAccountDetailAvailableBalance_getCallbackValue(row);
		}
		if (attribute == vStrAccountDetailBalance) {
			return vStrAccountDetailBalance_getCallbackValue(row);
		}
		if (attribute == vStrAccountSummaryBalanceFormatted) {
			return vStrAccountSummaryBalanceFormatted_getCallbackValue(row);
		}
		if (attribute == vStrAccountSummaryBalance) {
			return vStrAccountSummaryBalance_getCallbackValue(row);
		}
		if (attribute == vStrAccountName) {
			return vStrAccountName_getCallbackValue(row);
		}
		if (attribute == vStrAvailable) {
			return vStrAvailable_getCallbackValue(row);
		}
		if (attribute == vBFTypes) {
			return vBFTypes_getCallbackValue(row);
		}
		// Attributes with no listener method here, including every stored attribute, are resolved
		// by the superclass.
		return super.getCallbackValue(attribute, row);
	}

	// End of callbacks
	///////////////////////////////////////////////////////////////

	public MutableDataQuery QryGetAll() {
		// This wrapper and the capitalised ones after it only delegate to the lower-case query
		// builders and re-label any failure with their own name.
		try {
			return qryGetAll();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("QryGetAll", e);
		}
	}

	/**
	 * strOOdAcctNo is passed through unchanged as the account number to match.
	 */
	public MutableDataQuery QryGetOverdraftAccount(String strOOdAcctNo) {
		try {
			return qryGetOverdraftAccount(strOOdAcctNo);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("QryGetOverdraftAccount", e);
		}
	}

	/**
	 * The name differs from its target: this returns qryGetEOAccount, which drops closed rows, not
	 * qryGetEoAccounts.
	 */
	public MutableDataQuery QryGetP2P_EOAccount() {
		try {
			return qryGetEOAccount();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("QryGetP2P_EOAccount", e);
		}
	}

	/**
	 * Delegates to the builder that ORs the three account-type clauses.
	 */
	public MutableDataQuery QryGetRdcEligibleAccounts() {
		try {
			return qryGetRdcEligibleAccounts();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("QryGetRdcEligibleAccounts", e);
		}
	}

	/**
	 * ResLinkKey is matched against v_vms_key_attr_.
	 */
	public MutableDataQuery QryGetRestrictedAccount(String ResLinkKey) {
		try {
			return qryGetRestrictedAccount(ResLinkKey);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("QryGetRestrictedAccount", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetAll() {
		// No where clauses, so every row is returned, ordered by v_SortOrder.
		try {
			DataConstraint[] whereClauses = {};
			DataSourceAttributeSortOrder[] sortOrders = { new DataSourceAttributeSortOrder(v_SortOrder, true) };
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetAll", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetEOAccount() {
		// Both clauses apply together, so only type "4000" rows whose Status is not "closed" are
		// returned, ordered by v_vms_key_attr_.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(Type, "4000"), new NotEqualsConstraint(Status, "closed") };
			DataSourceAttributeSortOrder[] sortOrders = { new DataSourceAttributeSortOrder(v_vms_key_attr_, true) };
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetEOAccount", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetEoAccounts() {
		// Unlike qryGetEOAccount, closed rows are kept and no ordering is given.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(Type, "4000") };
			DataSourceAttributeSortOrder[] sortOrders = {};
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetEoAccounts", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetKsaAccounts() {
		// All type "3010" rows, unordered, with no status check.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(Type, "3010") };
			DataSourceAttributeSortOrder[] sortOrders = {};
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetKsaAccounts", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetOsaAccounts() {
		// All type "3000" rows, unordered, with no status check.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(Type, "3000") };
			DataSourceAttributeSortOrder[] sortOrders = {};
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetOsaAccounts", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetOverdraftAccount(String strOOdAcctNo) {
		// Both the account number and type "6600" must match; a null strOOdAcctNo is passed
		// straight into the constraint.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(AccountNo, strOOdAcctNo), new EQConstraint(Type, "6600") };
			DataSourceAttributeSortOrder[] sortOrders = { new DataSourceAttributeSortOrder(v_vms_key_attr_, true) };
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetOverdraftAccount", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetRdcEligibleAccounts() {
		// One OrConstraints element makes a row match when its Type is "4000", "3000" or "3010";
		// status is not checked.
		try {
			DataConstraint[] whereClauses = { new OrConstraints(new DataConstraint[]{_query_Where_Clause_qryGetEoAccounts(),_query_Where_Clause_qryGetOsaAccounts(),_query_Where_Clause_qryGetKsaAccounts()}) };
			DataSourceAttributeSortOrder[] sortOrders = {};
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetRdcEligibleAccounts", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetRestrictedAccount(String ResLinkKey) {
		// An exact key match, so normally at most one row, unless keys repeat.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(v_vms_key_attr_, ResLinkKey) };
			DataSourceAttributeSortOrder[] sortOrders = {};
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetRestrictedAccount", e);
		}
	}

	// Use this method to create and configure a new instance of a query.
	public MutableDataQuery qryGetTypes() {
		// Filters on the computed vBFTypes, so each row's inclusion is decided by
		// vBFTypes_getCallbackValue, then sorts by v_SortOrder.
		try {
			DataConstraint[] whereClauses = { new EQConstraint(vBFTypes, true) };
			DataSourceAttributeSortOrder[] sortOrders = { new DataSourceAttributeSortOrder(v_SortOrder, true) };
			return createQuery(whereClauses, sortOrders, false, null);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("qryGetTypes", e);
		}
	}

	///////////////////////////////////////////////////////////////
	// Attribute Listener implementation

	// True for the listed account types unless closed; Investment and Brokerage regardless of status
	public Object vBFTypes_getCallbackValue(DataRow row) {
		// Branches are tested in order and the first match returns true. "4000", "6000", "7100",
		// "7400", "4300" and "7200" to "7207" need only a status other than "closed". "3000" and
		// "3500" also need Ira to be "0", "1" or "13". "Investment" and "Brokerage" ignore status.
		// Example: Type "3000", Ira "2", Status "open" fails both "3000" branches and returns
		// false; Type "3500", Ira "13", Status "open" returns true.
		try {
			String strIra = Ira.getStringValue(row);
			String strStatus = Status.getStringValue(row);
			String strType = Type.getStringValue(row);

			if (StringUtils.equals(strType, "4000") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3000")) && (StringUtils.equals(strIra, "1")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3500")) && (StringUtils.equals(strIra, "0")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3000")) && (StringUtils.equals(strIra, "0")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3000")) && (StringUtils.equals(strIra, "13")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3500")) && (StringUtils.equals(strIra, "1")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if ((StringUtils.equals(strType, "3500")) && (StringUtils.equals(strIra, "13")) && (!StringUtils.equals(strStatus, "closed"))) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "6000") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7100") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7400") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7200") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7201") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7202") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7203") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7204") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7205") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7206") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "7207") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "Investment")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "Brokerage")) {
				return Platform.createBoolean(true);
			} else if (StringUtils.equals(strType, "4300") && !StringUtils.equals(strStatus, "closed")) {
				return Platform.createBoolean(true);
			} else {
				return Platform.createBoolean(false);
			}

		} catch (Throwable e) {
			throw new VScriptRuntimeException("vBFTypes_getCallbackValue", e);
		}
	}

	public Object vStrAccountDetailAvailableBalance_getCallbackValue(DataRow row) {
		 // Yields null for every row, and the same holds for the other value-less callbacks below.
		 return null;
	}

	public Object vStrAccountDetailBalance_getCallbackValue(DataRow row) {
		 return null;
	}

	public Object vStrAccountName_getCallbackValue(DataRow row) {
		 return null;
	}

	// Formats the summary balance in whole dollars, negatives in parentheses
	public Object vStrAccountSummaryBalanceFormatted_getCallbackValue(DataRow row) {

		// The balance comes from the computed vStrAccountSummaryBalance for the same row, not from
		// the stored amount attributes.
		try {
			String strBalance = vStrAccountSummaryBalance.getStringValue(row);
			// A missing balance is treated as zero, so it formats as a zero amount instead of
			// failing to parse.
			if (strBalance == null) {
				strBalance = "0";
			}

			// Text that cannot be parsed raises an error, which is rethrown wrapped with this
			// method's name.
			dBalance = Platform.parseDouble(strBalance);
			// Both branches use zero decimals and differ only in the rounding flag. Example:
			// "1250.75" gives 1250.75 >= 1, so the ">=1" line is logged and rounding is off; "0.6"
			// and "-42.5" take the else branch with rounding on.
			if (dBalance >= 1) {
				_RetrieveAggregatedAccountSummary.getLog().log(">=1");
				numFrmMdlBalance.setPrecision(0);
				numFrmMdlBalance.setRoundedValue(false);
			} else {
				numFrmMdlBalance.setPrecision(0);
				numFrmMdlBalance.setRoundedValue(true);
			}
			// Prefix and negative style are set on every call, so a row never inherits stale
			// settings from the shared formatter.
			numFrmMdlBalance.setValue(dBalance);
			
			numFrmMdlBalance.setPrefix("$");
			numFrmMdlBalance.setNegativeAsParentheses(true);

			// The resulting text carries the "$" prefix, and negative amounts are shown in
			// parentheses.
			return numFrmMdlBalance.getText();

		} catch (Throwable e) {
			throw new VScriptRuntimeException("vStrAccountSummaryBalanceFormatted_getCallbackValue", e);
		}

	}

	/**
	 * Returns null, so the formatted balance above always falls back to "0" unless its read
	 * supplies another value.
	 */
	public Object vStrAccountSummaryBalance_getCallbackValue(DataRow row) {
		 return null;
	}

	/**
	 * Returns null for every row, like the other placeholder callbacks.
	 */
	public Object vStrAvailable_getCallbackValue(DataRow row) {
		 return null;
	}

}
