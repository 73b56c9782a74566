package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Detail;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/** Detail item of the RetrieveAggregatedAccountSummary reply. */
public class Detail_ extends VRPCOutputDataObject {

    // The attributes of an item
	public StringAttribute EmailArray;
	public StringAttribute LatestAcquisitionData;
	public StringAttribute RestrictionArray;
	public StringAttribute v_vms_key_attr_;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	
	/**
	 * Only stores the request and subquery id. The four attributes and the back link stay null
	 * until _Detail_() runs.
	 */
	public Detail_(VRPCRequest request, String subqryId) {
		super(request, subqryId);
	}

	/**
	 * Does nothing; returns this item.
	 */
	public Detail_ _D_Detail_() {
        return this;
    }

	/**
	 * Initializes all attributes and the back link to the parent request.
	 */
	public Detail_ _Detail_() {
    	try {
			// LatestAcquisitionData is set up as a plain StringAttribute here, like the other
			// three attributes.
			EmailArray = new StringAttribute(this, "EmailArray", "Detail.EmailArray");
			LatestAcquisitionData = new StringAttribute(this, "LatestAcquisitionData", "Detail.LatestAcquisitionData");
			RestrictionArray = new StringAttribute(this, "RestrictionArray", "Detail.RestrictionArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Detail.v_vms_key_attr_");
			
			// The cast throws if the request is of another type. The catch turns any failure into
			// a VScriptRuntimeException tagged "_Detail_".
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_) this.getRequest(); // Back link to the parent request
			
	        return this;  // Allow chaining of items.
        } catch (java.lang.Throwable t) {
        	throw new VScriptRuntimeException("_Detail_", t);
        } // try
    } // _Detail_

} // Detail_
