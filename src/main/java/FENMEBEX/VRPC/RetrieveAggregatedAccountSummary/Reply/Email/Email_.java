/*
 * Models one Email item of the RetrieveAggregatedAccountSummary reply, with Relationship,
 * StringValue and key attributes and a back link to the request. _Email_ creates those attributes,
 * so it has to run before qryPersonal, which selects items whose Relationship equals "personal".
 * getPersonalEmail is an alternate entry point that delegates to qryPersonal. Failures surface as
 * a VScriptRuntimeException tagged with the failing method's name.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Email;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

/** Email item of the RetrieveAggregatedAccountSummary reply. */
public class Email_ extends VRPCOutputDataObject {
		
		// The attributes of an item
		public StringAttribute Relationship;
		public StringAttribute StringValue;
		public StringAttribute v_vms_key_attr_;

		public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;

		public Email_(VRPCRequest request, String subqryId) {
			super(request, subqryId);
		}

		/**
		 * Does nothing; returns this item.
		 */
		public Email_ _D_Email_() {
			return this;
		}

		/**
		 * Initializes all attributes and the back link to the parent request.
		 */
		public Email_ _Email_() {
			try {
				Relationship = new StringAttribute(this, "Relationship", "Email.Relationship");
				StringValue = new StringAttribute(this, "StringValue", "Email.StringValue");
				v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Email.v_vms_key_attr_");

				// If the owning request is not a RetrieveAggregatedAccountSummary_, the cast fails
				// and is rethrown as a VScriptRuntimeException named _Email_.
				_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_) this.getRequest(); // Back link to the parent request

				return this; // Allow chaining of items.

			} catch (java.lang.Throwable t) {
				throw new VScriptRuntimeException("_Email_", t);
			} // try
		} // _Email_

		//------------ qryPersonal ----------------------------

		public MutableDataQuery getPersonalEmail() {
			// Since qryPersonal wraps its own failures, an error seen here is a
			// VScriptRuntimeException nested inside one named getPersonalEmail.
			try {
				return qryPersonal();
			} catch (Throwable t) {
				throw new VScriptRuntimeException("getPersonalEmail", t);
			}
		}

		public MutableDataQuery qryPersonal() {
			try {

				// Only Relationship is constrained, against the lowercase literal "personal";
				// StringValue is not filtered.
				DataConstraint c[] = new DataConstraint[] { new EQConstraint(Relationship, "personal") };

				DataSourceAttributeSortOrder[] s = new DataSourceAttributeSortOrder[0];

				return this.createQuery(c, s, false, null);

			} catch (Throwable t) {
				throw new VScriptRuntimeException("qryPersonal", t);
			}
		}

} // Email_
