/*
 * Reply data object for the business-days request that holds two string attributes, DayArray and
 * v_vms_key_attr_, each with a path under DayArray. _DayArray_ must be called after construction
 * to create them and to link back to the owning GetBusinessDays_.
 */
package FENMEBEX.VRPC.GetBusinessDays.Reply.DayArray;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DayArray_ extends VRPCOutputDataObject {

	public GetBusinessDays_ _GetBusinessDays;
	public StringAttribute DayArray;
	public StringAttribute v_vms_key_attr_;
	
	
	public DayArray_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
	public DayArray_ _D_DayArray_() {
		return this;
	}
	public DayArray_ _DayArray_() {
		try {
			DayArray = new StringAttribute(this, "DayArray", "DayArray.DayArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "DayArray.v_vms_key_attr_");
			// If the owning request is not a GetBusinessDays_, this throws and the catch rethrows
			// it wrapped.
			_GetBusinessDays = (GetBusinessDays_) getRequest();
			return this;
		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("_DayArray_", localThrowable);
		}
	}
}
