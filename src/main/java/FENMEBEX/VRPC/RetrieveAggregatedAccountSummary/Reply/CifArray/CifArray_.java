/*
 * Models one CifArray item of the RetrieveAggregatedAccountSummary reply: a CifArray value, a key
 * attribute and a link attribute, plus a back link to the request. _CifArray_ creates the
 * attributes, so it has to run before any query. qryGetAccountCIF filters items whose link
 * attribute equals a given id, and QryGetAccountCIF is a second entry point that only delegates to
 * it.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.CifArray;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

/** CifArray item of the RetrieveAggregatedAccountSummary reply. */
public class CifArray_ extends VRPCOutputDataObject {

   // The attributes of an item
   public  StringAttribute   CifArray;
   public   StringAttribute   v_vms_key_attr_;
   public   StringAttribute   v_vms_link_attr_;


   public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;

   public CifArray_(VRPCRequest request, String subqryId) {
      super(request, subqryId);
   }

   /** Does nothing; returns this item. */
   public CifArray_ _D_CifArray_() {
      return this;
   }

   /** Initializes all attributes and the back link to the parent request. */
   public CifArray_ _CifArray_() {
      try {
         CifArray = new StringAttribute(this, "CifArray",
         "CifArray.CifArray");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
         "CifArray.v_vms_key_attr_");
         v_vms_link_attr_ = new StringAttribute(this, "v_vms_link_attr_",
         "CifArray.v_vms_link_attr_");

         // A request of any other type fails this cast, and the catch rethrows it as a
         // VScriptRuntimeException named _CifArray_.
         _RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)this.getRequest(); // Back link to the parent request
      

         return this;  // Allow chaining of items.

      } catch (java.lang.Throwable t) {
         throw new VScriptRuntimeException("_CifArray_", t);
      } // try
   } // _CifArray_

   //QryGetAccountCIF
   public MutableDataQuery QryGetAccountCIF(String strUid) {
		// The inner method already wraps its failures, so an error reaching here becomes a
		// VScriptRuntimeException nested inside another one named QryGetAccountCIF.
		try {
			return qryGetAccountCIF(strUid);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("QryGetAccountCIF", t);
		}
	}

	public MutableDataQuery qryGetAccountCIF(String strUid) {
		try {

			// Example: strUid "A7" yields the single constraint v_vms_link_attr_ = "A7", and the
			// empty sort array below adds no ordering.
			DataConstraint c[] = new DataConstraint[] { new EQConstraint(v_vms_link_attr_, strUid)};

			DataSourceAttributeSortOrder[] s = new DataSourceAttributeSortOrder[0];

			return this.createQuery(c, s, false, null);

		} catch (Throwable t) {
			throw new VScriptRuntimeException("qryGetAccountCIF", t);
		}
	}

} // CifArray_
