/*
 * Holds the top-level values of the electric-check setup-data reply, such as days delinquent and
 * the display balance, as string attributes. _ElectricCheckGetSetupDataResponse_ creates them
 * together with a back-link to the owning request.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckGetSetupDataResponse;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckGetSetupDataResponse_ extends VRPCOutputDataObject {
	public StringAttribute DaysDelinquent;
	public StringAttribute DisplayAvailBalance;
	/**
	 * Kept as a plain string attribute here, separate from the
	 * ElectricCheckRetrievePayeesResponseList object that the owning request creates as its own
	 * child.
	 */
	public StringAttribute ElectricCheckRetrievePayeesResponseList;
	public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;
	public StringAttribute v_vms_key_attr_;

	public ElectricCheckGetSetupDataResponse_(VRPCRequest pRequest, String pLogicalName) {
		super(pRequest, pLogicalName);
	}

	public ElectricCheckGetSetupDataResponse_ _D_ElectricCheckGetSetupDataResponse_() {
		return this;
	}

	/**
	 * Must follow the constructor before any attribute is read. Each attribute is registered under
	 * its short name and a name qualified by ElectricCheckGetSetupDataResponse. A request that is
	 * not an ElectricCheckGetSetupData_ fails the cast, which is rethrown as a
	 * VScriptRuntimeException.
	 */
	public ElectricCheckGetSetupDataResponse_ _ElectricCheckGetSetupDataResponse_() {
		try {
			DaysDelinquent = new StringAttribute(this, "DaysDelinquent", "ElectricCheckGetSetupDataResponse.DaysDelinquent");
			DisplayAvailBalance = new StringAttribute(this, "DisplayAvailBalance", "ElectricCheckGetSetupDataResponse.DisplayAvailBalance");
			ElectricCheckRetrievePayeesResponseList = new StringAttribute(this, "ElectricCheckRetrievePayeesResponseList", "ElectricCheckGetSetupDataResponse.ElectricCheckRetrievePayeesResponseList");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "ElectricCheckGetSetupDataResponse.v_vms_key_attr_");
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)this.getRequest();
			return this;
		}
		catch (final Throwable e) {
			throw new VScriptRuntimeException("_ElectricCheckGetSetupDataResponse_", e);
		}
	}
}
