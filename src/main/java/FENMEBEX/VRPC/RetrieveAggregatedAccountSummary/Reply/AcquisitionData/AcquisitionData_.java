/*
 * Models one AcquisitionData item in the reply of a RetrieveAggregatedAccountSummary request: six
 * string and two timestamp attributes plus a link back to that request. The constructor only
 * passes the request and subquery id to the base class. The attribute fields stay null until
 * _AcquisitionData_ creates them, so that method has to run before qryGetSBAccounts, which reads
 * EntityDescription. A failure in either method is rethrown as a VScriptRuntimeException tagged
 * with that method's name.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.AcquisitionData;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttributeSortOrder;
import com.telrebex.clientvdsc.application.datasource.EQConstraint;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.application.datasource.TimestampAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;

/** AcquisitionData item of the RetrieveAggregatedAccountSummary reply. */
public class AcquisitionData_ extends VRPCOutputDataObject {

   // The attributes of an item
   public StringAttribute AcquisitionFlag;
   public StringAttribute      Cif;
   public TimestampAttribute   CreatedDate;
   public StringAttribute      EntityDescription;
   public StringAttribute      EntityId;
   public TimestampAttribute   ModifiedDate;
   public StringAttribute       StateId;
   public StringAttribute   v_vms_key_attr_;

   /**
    * Set by _AcquisitionData_ from getRequest and null before that call.
    */
   public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;

   public AcquisitionData_(VRPCRequest request, String subqryId) {
      super(request, subqryId);
   }

   /** Does nothing; returns this item. */
   public AcquisitionData_ _D_AcquisitionData_() {
      return this;
   }

   /** Initializes all attributes and the back link to the parent request. */
   public AcquisitionData_ _AcquisitionData_() {
      try {
         // Each attribute is created with this item as owner, its bare name, and an Item.Attribute
         // qualified name; only CreatedDate and ModifiedDate are TimestampAttribute.
         AcquisitionFlag = new StringAttribute(this, "AcquisitionFlag",
         "AcquisitionData.AcquisitionFlag");
         Cif = new StringAttribute(this, "Cif",
         "AcquisitionData.Cif");
         CreatedDate = new TimestampAttribute(this, "CreatedDate",
         "AcquisitionData.CreatedDate");
         EntityDescription = new StringAttribute(this, "EntityDescription",
         "AcquisitionData.EntityDescription");
         EntityId = new StringAttribute(this, "EntityId",
         "AcquisitionData.EntityId");
         ModifiedDate = new TimestampAttribute(this, "ModifiedDate",
         "AcquisitionData.ModifiedDate");
         StateId = new StringAttribute(this, "StateId",
         "AcquisitionData.StateId");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
         "AcquisitionData.v_vms_key_attr_");

         // The cast assumes the owning request is a RetrieveAggregatedAccountSummary_; any other
         // type throws ClassCastException, which the catch below wraps.
         _RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)this.getRequest(); // Back link to the parent request
      

         return this;  // Allow chaining of items.

      } catch (java.lang.Throwable t) {
         // Catching Throwable wraps Errors as well as exceptions, so callers only ever see a
         // VScriptRuntimeException naming this method.
         throw new VScriptRuntimeException("_AcquisitionData_", t);
      } // try
   } // _AcquisitionData_

   /** Query for the items with a fixed EntityDescription value.
   *
   * @return MutableDataQuery the unsorted query
   */
   public MutableDataQuery qryGetSBAccounts() {
      try {

         // The only filter is equality of EntityDescription with one fixed literal; no other
         // attribute is constrained.
         DataConstraint c[] = new DataConstraint[]{new EQConstraint(EntityDescription,"ShareBuilder")};


         // An empty sort-order array, so no attribute ordering is requested.
         DataSourceAttributeSortOrder[] s = new DataSourceAttributeSortOrder[0];

         return this.createQuery(c, s, false,null);

      } catch (java.lang.Throwable t) {
         throw new VScriptRuntimeException("qryGetSBAccounts", t);
      } // try
   } // qryGetSBAccounts

} // AcquisitionData_
