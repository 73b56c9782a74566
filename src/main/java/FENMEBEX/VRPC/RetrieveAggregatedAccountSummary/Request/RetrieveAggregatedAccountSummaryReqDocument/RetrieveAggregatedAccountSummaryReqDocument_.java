/*
 * Represents the outer document of the aggregated account summary request: one string slot for the
 * inner request plus a key attribute. Setup follows the same two steps as the sibling objects.
 * Construction registers with the owning request, and
 * _RetrieveAggregatedAccountSummaryReqDocument_() creates the attributes and casts getRequest() to
 * the container type. prepareVRPC() then adds one row whose slot holds the fixed string "_".
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.RetrieveAggregatedAccountSummaryReqDocument;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

@SuppressWarnings("serial")
public class RetrieveAggregatedAccountSummaryReqDocument_ extends VRPCInputDataObject {
	public StringAttribute RetrieveAggregatedAccountSummaryReq;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	
	public StringAttribute v_vms_key_attr_;
	

	public RetrieveAggregatedAccountSummaryReqDocument_(VRPCRequest vRPCRequestP, String stringNameP)
	{
		super(vRPCRequestP, stringNameP);
	}
	public RetrieveAggregatedAccountSummaryReqDocument_ _D_RetrieveAggregatedAccountSummaryReqDocument_()
	{
		return this;
	}
	

	public RetrieveAggregatedAccountSummaryReqDocument_ _RetrieveAggregatedAccountSummaryReqDocument_() {
		try {
			//Attributes;
			RetrieveAggregatedAccountSummaryReq = new StringAttribute(this, "RetrieveAggregatedAccountSummaryReq", "RetrieveAggregatedAccountSummaryReqDocument.RetrieveAggregatedAccountSummaryReq");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "RetrieveAggregatedAccountSummaryReqDocument.v_vms_key_attr_");
			
			//Container;
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)getRequest();
		}
		catch(Throwable throwableE) {
			throw new VScriptRuntimeException("_RetrieveAggregatedAccountSummaryReqDocument_", throwableE);
		}
		return this;
	}
	

	public void prepareVRPC()
	{
		try
		{
			// Writes through the container's document object, so the initialiser must have run.
			// Any failure, including a null back-reference, surfaces as a VScriptRuntimeException
			// labelled prepareVRPC.
			DataRow dtRwAggAcctSummaryReqDoc = _RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummaryReqDocument.getNewRow();
			_RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummaryReqDocument.RetrieveAggregatedAccountSummaryReq.setStringValue("_", dtRwAggAcctSummaryReqDoc);
			// Pending values reach the row only through this call, after the slot is set.
			dtRwAggAcctSummaryReqDoc.applyUpdates(); 		
		}
		catch(Throwable throwableE)
		{
			throw new VScriptRuntimeException("prepareVRPC", throwableE);
		}
	}
	

}
