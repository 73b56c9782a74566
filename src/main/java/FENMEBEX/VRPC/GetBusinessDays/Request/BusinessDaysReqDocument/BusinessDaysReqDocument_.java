/*
 * Input data object for the document that wraps the business-days query. _BusinessDaysReqDocument_
 * creates the BusinessDaysReq and v_vms_key_attr_ string attributes and links to the owning
 * GetBusinessDays_. prepareVRPC then opens a new row, sets BusinessDaysReq to a fixed value and
 * applies the row. sendVRPC calls it after BusinessDaysReq_.prepareVRPC.
 */
package FENMEBEX.VRPC.GetBusinessDays.Request.BusinessDaysReqDocument;

import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCInputDataObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.application.datasource.StringAttribute;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BusinessDaysReqDocument_ extends VRPCInputDataObject {

	public GetBusinessDays_ _GetBusinessDays;
	public StringAttribute BusinessDaysReq;
	public StringAttribute v_vms_key_attr_;
	
	
	public BusinessDaysReqDocument_(VRPCRequest vrpcrequest, String s) {
		super(vrpcrequest, s);
	}
	public BusinessDaysReqDocument_ _D_BusinessDaysReqDocument_() {
		return this;
	}
	public BusinessDaysReqDocument_ _BusinessDaysReqDocument_() {
		try {
			BusinessDaysReq = new StringAttribute(this, "BusinessDaysReq", "BusinessDaysReqDocument.BusinessDaysReq");
			v_vms_key_attr_ = new StringAttribute(this, "v_vms_key_attr_", "BusinessDaysReqDocument.v_vms_key_attr_");
			_GetBusinessDays = (GetBusinessDays_) getRequest();
			return this;
		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("_BusinessDaysReqDocument_", localThrowable);
		}
	}
    /**
     * Like BusinessDaysReq_.prepareVRPC, this writes through the parent's BusinessDaysReqDocument
     * field, so that field must already refer to this object.
     */
    public void prepareVRPC() {
		try {
			
			DataRow dtRwBusinessDaysReqDocument = _GetBusinessDays.BusinessDaysReqDocument.getNewRow();
			
			_GetBusinessDays.BusinessDaysReqDocument.BusinessDaysReq.setStringValue("_", dtRwBusinessDaysReqDocument);
			dtRwBusinessDaysReqDocument.applyUpdates();

		}
		catch (Throwable localThrowable) {
			// Failures are wrapped under the tag prepareVRPC, which BusinessDaysReq_ also uses, so
			// the tag alone does not show which of the two failed.
			throw new VScriptRuntimeException("prepareVRPC", localThrowable);
		}
    }
}
