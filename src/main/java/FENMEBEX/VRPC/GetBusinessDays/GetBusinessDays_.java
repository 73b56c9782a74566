/*
 * Builds and fills a business-days remote request. _GetBusinessDays_ creates two input objects
 * (BusinessDaysReq, BusinessDaysReqDocument), a header object and three reply objects, each bound
 * to this request under its own name. sendVRPC then calls reset and fills the header, then the
 * query row from the given date, then the document row, in that order. The data objects read this
 * object's public fields, so _GetBusinessDays_ must run before sendVRPC; until then those fields
 * are null.
 */
package FENMEBEX.VRPC.GetBusinessDays;

import FENMEBEX.VRPC.GetBusinessDays.Reply.DayArray.DayArray_;
import FENMEBEX.VRPC.GetBusinessDays.Reply.Days.Days_;
import FENMEBEX.VRPC.GetBusinessDays.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.GetBusinessDays.Request.BusinessDaysReq.BusinessDaysReq_;
import FENMEBEX.VRPC.GetBusinessDays.Request.BusinessDaysReqDocument.BusinessDaysReqDocument_;
import FENMEBEX.VRPC.GetBusinessDays.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class GetBusinessDays_ extends VRPCRequest {

	public VRPC_ _VRPC;
	public BusinessDaysReq_ BusinessDaysReq;
	public DayArray_ DayArray;
	public Days_ Days;
	public VRPCError_ VRPCError;
	public VRPCHeader_ VRPCHeader;
	public BusinessDaysReqDocument_ BusinessDaysReqDocument;
	
	
	public GetBusinessDays_(VRPCProject vrpcproject, String s) {
		super(vrpcproject, s);
	}
	public GetBusinessDays_ _D_GetBusinessDays_() {
		return this;
	}
	public GetBusinessDays_ _GetBusinessDays_() {
		try {
			// A project that is not a VRPC_ makes this cast throw, and the catch below wraps it.
			_VRPC = (VRPC_) getProject();
			BusinessDaysReq = new BusinessDaysReq_(this, "BusinessDaysReq")._BusinessDaysReq_();
			BusinessDaysReqDocument = new BusinessDaysReqDocument_(this, "BusinessDaysReqDocument")._BusinessDaysReqDocument_();
			VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
			VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
			Days = new Days_(this, "Days")._Days_();
			DayArray = new DayArray_(this, "DayArray")._DayArray_();
			return this;
		}
		catch (Throwable localThrowable) {
			// Any failure, whether a cast or an attribute constructor, is rethrown wrapped and
			// tagged with this method's name.
			throw new VScriptRuntimeException("_GetBusinessDays_", localThrowable);
		}
	}
	public void sendVRPC(String strTomorrow) {
		try {

			reset();
			VRPCHeader.prepareVRPC();
			// strTomorrow is passed on unchanged and becomes the query's StartDate; it is not
			// checked here.
			BusinessDaysReq.prepareVRPC(strTomorrow);
			BusinessDaysReqDocument.prepareVRPC();

		}
		catch (Throwable localThrowable) {
			throw new VScriptRuntimeException("sendVRPC", localThrowable);
		}
	}
}
