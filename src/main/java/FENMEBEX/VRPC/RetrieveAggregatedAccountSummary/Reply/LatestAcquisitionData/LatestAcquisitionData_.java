package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.LatestAcquisitionData;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/** LatestAcquisitionData item of the RetrieveAggregatedAccountSummary reply. */
public class LatestAcquisitionData_ extends VRPCOutputDataObject {

   // The attributes of an item
   public StringAttribute AcquisitionDataArray;
   public StringAttribute   v_vms_key_attr_;


   public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;

   /**
    * Only stores the request and subquery id. Both attributes and the back link stay null until
    * _LatestAcquisitionData_() runs.
    */
   public LatestAcquisitionData_(VRPCRequest request, String subqryId) {
      super(request, subqryId);
   }

   /** Does nothing; returns this item. */
   public LatestAcquisitionData_ _D_LatestAcquisitionData_() {
      return this;
   }

   /** Initializes all attributes and the back link to the parent request. */
   public LatestAcquisitionData_ _LatestAcquisitionData_() {
      try {
         // AcquisitionDataArray is set up as a plain StringAttribute here, like v_vms_key_attr_.
         AcquisitionDataArray = new StringAttribute(this, "AcquisitionDataArray",
         "LatestAcquisitionData.AcquisitionDataArray");
         v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_",
         "LatestAcquisitionData.v_vms_key_attr_");

         // The cast throws if the request is of another type. The catch below reports it under the
         // method name.
         _RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)this.getRequest(); // Back link to the parent request
      

         return this;  // Allow chaining of items.

      } catch (java.lang.Throwable t) {
         // Catching Throwable means errors as well as exceptions leave this method only as a
         // VScriptRuntimeException.
         throw new VScriptRuntimeException("_LatestAcquisitionData_", t);
      } // try
   } // _LatestAcquisitionData_

} // LatestAcquisitionData_
