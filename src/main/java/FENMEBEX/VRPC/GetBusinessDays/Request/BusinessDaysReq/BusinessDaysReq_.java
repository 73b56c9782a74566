/*
 * Input data object that carries the business-days query. _BusinessDaysReq_ creates seven string
 * attributes, each with a path under BusinessDaysReq, and stores the owning GetBusinessDays_.
 * GetBusinessDays_.sendVRPC then calls prepareVRPC, which opens one new row and fills six of those
 * attributes before applying the row: five get fixed codes and StartDate gets the caller's date.
 */
package FENMEBEX.VRPC.GetBusinessDays.Request.BusinessDaysReq;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BusinessDaysReq_ extends VRPCInputDataObject {

	public GetBusinessDays_ _GetBusinessDays;
	public StringAttribute DateInterval;
	public StringAttribute DateType;
	public StringAttribute Direction;
	public StringAttribute IncludeDayOfWeek;
	public StringAttribute Number;
	public StringAttribute StartDate;
	public StringAttribute v_vms_key_attr_;
	
	
	public BusinessDaysReq_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
	public BusinessDaysReq_ _D_BusinessDaysReq_() {
		return this;
	}
	public BusinessDaysReq_ _BusinessDaysReq_() {
		try {
			DateInterval = new StringAttribute(this, "DateInterval", "BusinessDaysReq.DateInterval");
			DateType     = new StringAttribute(this, "DateType", "BusinessDaysReq.DateType");
			Direction    = new StringAttribute(this, "Direction", "BusinessDaysReq.Direction");
			IncludeDayOfWeek = new StringAttribute(this, "IncludeDayOfWeek", "BusinessDaysReq.IncludeDayOfWeek");
			Number       = new StringAttribute(this, "Number", "BusinessDaysReq.Number");
			StartDate    = new StringAttribute(this, "StartDate", "BusinessDaysReq.StartDate");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BusinessDaysReq.v_vms_key_attr_");
			_GetBusinessDays = (GetBusinessDays_) getRequest();
			return this;
		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("_BusinessDaysReq_", localThrowable);
		}
	}
    /**
     * This needs _BusinessDaysReq_ to have run and the parent's BusinessDaysReq field to be set,
     * because every write goes through _GetBusinessDays.BusinessDaysReq rather than through this.
     */
    public void prepareVRPC(String strTomorrow) {
    	
		try {

			DataRow dtRwBusinessDaysReq = _GetBusinessDays.BusinessDaysReq.getNewRow();
			
			_GetBusinessDays.BusinessDaysReq.DateInterval.setStringValue("D", dtRwBusinessDaysReq);
			_GetBusinessDays.BusinessDaysReq.DateType.setStringValue("B", dtRwBusinessDaysReq);
			_GetBusinessDays.BusinessDaysReq.Direction.setStringValue("F", dtRwBusinessDaysReq);
			_GetBusinessDays.BusinessDaysReq.Number.setStringValue("1", dtRwBusinessDaysReq);
			// v_vms_key_attr_ is given no value in this row.
			_GetBusinessDays.BusinessDaysReq.IncludeDayOfWeek.setStringValue("N", dtRwBusinessDaysReq);	
			// The date goes in exactly as given; a null or badly formed value is not checked here.
			_GetBusinessDays.BusinessDaysReq.StartDate.setStringValue(strTomorrow, dtRwBusinessDaysReq);
			// applyUpdates comes after all six values have been set on the row, so if a setter
			// throws, it is never reached.
			dtRwBusinessDaysReq.applyUpdates();
		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("prepareVRPC", localThrowable);
		}
    	
    }	

}
