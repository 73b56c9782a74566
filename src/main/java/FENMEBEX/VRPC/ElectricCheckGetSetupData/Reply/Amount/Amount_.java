/*
 * Holds the amount values of the electric-check setup-data reply as three string attributes plus a
 * key attribute, all created by _Amount_ and linked back to the owning request.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.Amount;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Amount_ extends VRPCOutputDataObject {
	public StringAttribute BigDecimalValue;
	public StringAttribute Currency;
	public StringAttribute StringValue;
	public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData;
	public StringAttribute v_vms_key_attr_;

	public Amount_(VRPCRequest pRequest, String pLogicalName) {
		super(pRequest, pLogicalName);
	}

	/**
	 * Returns this with no attributes created.
	 */
	public Amount_ _D_Amount_() {
		return this;
	}

	/**
	 * Second construction step after the constructor. The owning request must be an
	 * ElectricCheckGetSetupData_, otherwise the cast fails and is rethrown as a
	 * VScriptRuntimeException named _Amount_.
	 */
	public Amount_ _Amount_() {
		try {
			BigDecimalValue = new StringAttribute(this, "BigDecimalValue", "Amount.BigDecimalValue");
			Currency = new StringAttribute(this, "Currency", "Amount.Currency");
			StringValue = new StringAttribute(this, "StringValue", "Amount.StringValue");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Amount.v_vms_key_attr_");
			_ElectricCheckGetSetupData = (ElectricCheckGetSetupData_)this.getRequest();
			return this;
		}
		catch (final Throwable e) {
			throw new VScriptRuntimeException("_Amount_", e);
		}
	}
}
