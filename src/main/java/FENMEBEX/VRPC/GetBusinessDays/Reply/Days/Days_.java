/*
 * Reply data object shaped like DayArray_, but its paths start with Days. _Days_ creates the
 * DayArray and v_vms_key_attr_ string attributes and stores the owning GetBusinessDays_, and it
 * must run before those fields are used.
 */
package FENMEBEX.VRPC.GetBusinessDays.Reply.Days;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCOutputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class Days_ extends VRPCOutputDataObject {

	public GetBusinessDays_ _GetBusinessDays;
	public StringAttribute DayArray;
	public StringAttribute v_vms_key_attr_;
	
	
	public Days_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
	public Days_ _D_Days_() {
		return this;
	}
	public Days_ _Days_() {
		try {
			// The attribute name is DayArray, but its path is Days.DayArray, which keeps it apart
			// from DayArray_'s attribute of the same name.
			DayArray = new StringAttribute(this, "DayArray", "Days.DayArray");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "Days.v_vms_key_attr_");
			_GetBusinessDays = (GetBusinessDays_) getRequest();
			return this;
		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("_Days_", localThrowable);
		}
	}
}
