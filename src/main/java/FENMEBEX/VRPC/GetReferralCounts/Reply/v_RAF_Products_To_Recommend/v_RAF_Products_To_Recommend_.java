/*
 * Holds the list of products to recommend from the GetReferralCounts reply and builds queries over
 * its rows. _v_RAF_Products_To_Recommend_ creates the stored attributes and a computed
 * display-name attribute whose listener is this object. getCallbackValue routes that attribute to
 * vStrProductDisplayName_getCallbackValue, which indents acct_displayName. qryGetAll and
 * qryGetRowSelected build unsorted queries through createQuery, and the second is filtered on
 * acct_type. Call the initializer before any other method, since every field stays null until
 * then.
 */
package FENMEBEX.VRPC.GetReferralCounts.Reply.v_RAF_Products_To_Recommend;

import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeListener;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class v_RAF_Products_To_Recommend_ extends VRPCOutputDataObject
		implements DataSourceAttributeListener {
	// ----------------------------------------------------------------------------
	// -                               Attribute variables                        -
	// ----------------------------------------------------------------------------
	public StringAttribute acct_displayName;
	public StringAttribute acct_type;
	public GetReferralCounts_ _GetReferralCounts;
	public StringAttribute vStrProductDisplayName;
	public StringAttribute v_vms_key_attr_;

    public v_RAF_Products_To_Recommend_ _D_v_RAF_Products_To_Recommend_() {
		try {
			// Detaches this object as the listener of the computed attribute. If the initializer
			// has not run, vStrProductDisplayName is null and the resulting error is wrapped
			// below.
			vStrProductDisplayName.setListener(null);
			return this;
		} catch (Throwable theException) {
			throw new VScriptRuntimeException(
					"_D_v_RAF_Products_To_Recommend_", theException);
		}
	}

    public v_RAF_Products_To_Recommend_ _v_RAF_Products_To_Recommend_() {
		try {
			acct_displayName = new StringAttribute(this, "acct_displayName",
					"v_RAF_Products_To_Recommend.acct_displayName");
			acct_type = new StringAttribute(this, "acct_type",
					"v_RAF_Products_To_Recommend.acct_type");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
					"v_RAF_Products_To_Recommend.v_vms_key_attr_");
			_GetReferralCounts = (GetReferralCounts_) getRequest();
			// Created with a null third argument, unlike the attributes above, and bound to this
			// object as listener on the next line, so its values come from getCallbackValue.
			vStrProductDisplayName = new StringAttribute(this,
					"vStrProductDisplayName", null);
			vStrProductDisplayName.setListener(this);
			return this;
		} catch (Throwable theException) {
			throw new VScriptRuntimeException(
					"_v_RAF_Products_To_Recommend_", theException);
		}
	}

	public v_RAF_Products_To_Recommend_(VRPCRequest request, String attrPrefix) {
		super(request, attrPrefix);
	}

	// ----------------------------------------------------------------------------
	// -            Method for getting the callback value for compute fields            -
	// ----------------------------------------------------------------------------
	@Override
	public Object getCallbackValue(DataSourceAttribute attr, DataRow row) {
		// An identity comparison: only this exact attribute instance is computed here, and every
		// other attribute falls through to the superclass.
		if (attr == vStrProductDisplayName) {
			return vStrProductDisplayName_getCallbackValue(row);
		}
		return super.getCallbackValue(attr, row);
	}

	/**
	 * Gives the same result as qryGetRowSelected, with any throwable rewrapped under this method's
	 * name.
	 */
	public MutableDataQuery QryGetRowSelected(String uid) {
		try {
			return qryGetRowSelected(uid);
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("QryGetRowSelected", theException);
		}
	}

	public MutableDataQuery qryGetAll() {
		try {
			// No where constraints and no sort keys are passed, so this query filters out no row.
			DataConstraint[] whereConstraints = new DataConstraint[] {};
			DataSourceAttributeSortOrder[] orderBy =
					new DataSourceAttributeSortOrder[] {};
			return createQuery(whereConstraints, orderBy, false, null);
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("qryGetAll", theException);
		}
	}

	public MutableDataQuery qryGetRowSelected(String uid) {
		try {
			// Matches rows whose acct_type equals the given string; for example, uid "SAV" keeps
			// only rows with acct_type "SAV".
			DataConstraint[] whereConstraints = new DataConstraint[] {
					(new EQConstraint(acct_type, uid))};
			DataSourceAttributeSortOrder[] orderBy =
					new DataSourceAttributeSortOrder[] {};
			return createQuery(whereConstraints, orderBy, false, null);
		} catch (Throwable theException) {
			throw new VScriptRuntimeException("qryGetRowSelected",
					theException);
		}
	}

	public Object vStrProductDisplayName_getCallbackValue(DataRow row) {
		try {
			// Prefixes two spaces, so an acct_displayName of "Checking" yields "  Checking".
			return ("  " + acct_displayName.getStringValue(row));
		} catch (Throwable theException) {
			throw new VScriptRuntimeException(
					"vStrProductDisplayName_getCallbackValue", theException);
		}
	}
}
