/*
 * Builds the body of the aggregated account summary request: an Id string, an
 * IncludeCustomerDetail flag and a key attribute. The constructor only registers with the request.
 * _RetrieveAggregatedAccountSummaryReq_() creates the attributes and the container back-reference,
 * and prepareVRPC() then fills one new row. prepareVRPC takes no arguments, so every row it builds
 * carries the same Id and flag.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.RetrieveAggregatedAccountSummaryReq;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.BooleanAttribute;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

@SuppressWarnings("serial")
public class RetrieveAggregatedAccountSummaryReq_ extends VRPCInputDataObject {
	public StringAttribute Id;
	
	public BooleanAttribute IncludeCustomerDetail;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	
	public StringAttribute v_vms_key_attr_;
	

	public RetrieveAggregatedAccountSummaryReq_(VRPCRequest vRPCRequestP, String stringNameP)
	{
		super(vRPCRequestP, stringNameP);
	}
	public RetrieveAggregatedAccountSummaryReq_ _D_RetrieveAggregatedAccountSummaryReq_()
	{
		return this;
	}
	

	public RetrieveAggregatedAccountSummaryReq_ _RetrieveAggregatedAccountSummaryReq_() {
		try {
			//Attributes;
			Id = new StringAttribute(this, "Id", "RetrieveAggregatedAccountSummaryReq.Id");
			// The flag is a BooleanAttribute while Id is a StringAttribute, which is why
			// prepareVRPC sets them through setBooleanValue and setStringValue respectively.
			IncludeCustomerDetail = new BooleanAttribute(this, "IncludeCustomerDetail", "RetrieveAggregatedAccountSummaryReq.IncludeCustomerDetail");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "RetrieveAggregatedAccountSummaryReq.v_vms_key_attr_");
			
			//Container;
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)getRequest();
		}
		catch(Throwable throwableE) {
			throw new VScriptRuntimeException("_RetrieveAggregatedAccountSummaryReq_", throwableE);
		}
		return this;
	}
	

	public void prepareVRPC()
	{
		try
		{
			// The row comes from the container's RetrieveAggregatedAccountSummaryReq object, so
			// this depends on the back-reference set by the initialiser. If called first, it fails
			// with a null reference wrapped in VScriptRuntimeException.
			DataRow dtRwAggAcctSummaryReq = _RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummaryReq.getNewRow();
			_RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummaryReq.Id.setStringValue("_", dtRwAggAcctSummaryReq);
			// IncludeCustomerDetail is always true, passed as the object built by
			// Platform.createBoolean.
			_RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummaryReq.IncludeCustomerDetail.setBooleanValue(Platform.createBoolean(true),dtRwAggAcctSummaryReq);
			dtRwAggAcctSummaryReq.applyUpdates(); 
		}
		catch(Throwable throwableE)
		{
			throw new VScriptRuntimeException("prepareVRPC", throwableE);
		}
	}
	

}
