/*
 * Fills in the identifier of the aggregated account summary request: a CIF string and a detail
 * level. _Id_() must run first, because it creates the attributes and fetches the owning request
 * that prepareVRPC writes through. Without it, prepareVRPC hits a null reference, which is
 * rethrown wrapped.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.Id;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

@SuppressWarnings("serial")
public class Id_ extends VRPCInputDataObject {
	public StringAttribute CIF;
	
	public StringAttribute DetailLevel;
	
	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary;
	
	public StringAttribute v_vms_key_attr_;
	

	public Id_(VRPCRequest vRPCRequestP, String stringNameP)
	{
		super(vRPCRequestP, stringNameP);
	}
	public Id_ _D_Id_()
	{
		return this;
	}
	

	public Id_ _Id_() {
		try {
			//Attributes;
			CIF = new StringAttribute(this, "CIF", "Id.CIF");
			DetailLevel = new StringAttribute(this, "DetailLevel", "Id.DetailLevel");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Id.v_vms_key_attr_");
			
			//Container;
			_RetrieveAggregatedAccountSummary = (RetrieveAggregatedAccountSummary_)getRequest();
		}
		catch(Throwable throwableE) {
			throw new VScriptRuntimeException("_Id_", throwableE);
		}
		return this;
	}
	

	/**
	 * Writes through the container's Id object rather than this instance's own fields. The two are
	 * the same only when the container's Id is this object.
	 */
	public void prepareVRPC(String strCIF)
	{
		try
		{
			DataRow dtRwId = _RetrieveAggregatedAccountSummary.Id.getNewRow();
			_RetrieveAggregatedAccountSummary.Id.CIF.setStringValue(strCIF, dtRwId);
			// DetailLevel is always the fixed string "3"; only the CIF varies from call to call. A
			// null strCIF is passed on unchecked.
			_RetrieveAggregatedAccountSummary.Id.DetailLevel.setStringValue("3",dtRwId);
			// Applies the row's pending values only after both attributes are set.
			dtRwId.applyUpdates(); 
		}
		catch(Throwable throwableE)
		{
			throw new VScriptRuntimeException("prepareVRPC", throwableE);
		}
	}
	

}
