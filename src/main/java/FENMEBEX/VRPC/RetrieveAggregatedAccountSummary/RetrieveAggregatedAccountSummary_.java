/*
 * Sets up the aggregated-account-summary call as a request that owns sixteen data objects,
 * covering the request header and document objects and the reply-side detail, summary,
 * restriction, error and settings objects. It then prepares the outgoing part from a strCIF value.
 * The constructor only registers the request with its project, so
 * _RetrieveAggregatedAccountSummary_ must run next to build every child with this request as
 * owner. sendVRPC can run only after that, because it calls into those children. Each child uses
 * the same construct-then-initialize pattern, and any failure is rethrown as a
 * VScriptRuntimeException tagged with the method name.
 */
package FENMEBEX.VRPC.RetrieveAggregatedAccountSummary;

import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.AcquisitionData.AcquisitionData_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.CifArray.CifArray_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Detail.Detail_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Email.Email_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.LatestAcquisitionData.LatestAcquisitionData_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Restriction.Restriction_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.RestrictionDocument_24_Restriction.RestrictionDocument_24_Restriction_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.RetrieveAggregatedAccountSummaryRes.RetrieveAggregatedAccountSummaryRes_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.Summaries.Summaries_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.SummaryDocument_24_Summary.SummaryDocument_24_Summary_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Reply.v_RDC_Settings.v_RDC_Settings_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.Id.Id_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.RetrieveAggregatedAccountSummaryReq.RetrieveAggregatedAccountSummaryReq_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.RetrieveAggregatedAccountSummaryReqDocument.RetrieveAggregatedAccountSummaryReqDocument_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class RetrieveAggregatedAccountSummary_ extends VRPCRequest {
	public RetrieveAggregatedAccountSummary_ _this;
	public VRPC_ _VRPC;
	public RetrieveAggregatedAccountSummaryReqDocument_ RetrieveAggregatedAccountSummaryReqDocument;
	public RetrieveAggregatedAccountSummaryReq_ RetrieveAggregatedAccountSummaryReq;
	public Id_ Id;
	public VRPCHeader_ VRPCHeader;
	public Detail_ Detail;
	public AcquisitionData_ AcquisitionData;
	public VRPCError_ VRPCError;
	public Restriction_ Restriction;
	public Summaries_ Summaries;
	public LatestAcquisitionData_ LatestAcquisitionData;
	public RetrieveAggregatedAccountSummaryRes_ RetrieveAggregatedAccountSummaryRes;
	public SummaryDocument_24_Summary_ SummaryDocument_24_Summary;
	public RestrictionDocument_24_Restriction_ RestrictionDocument_24_Restriction;
	public Email_ Email;
	public CifArray_ CifArray;
	public v_RDC_Settings_ v_RDC_Settings;


	public RetrieveAggregatedAccountSummary_(VRPCProject project,String name) {
		super(project,name);
	}

	/**
	 * Returns this without building any children, so every child field stays null.
	 */
	public RetrieveAggregatedAccountSummary_ _D_RetrieveAggregatedAccountSummary_(){
		return this;
	}

	public RetrieveAggregatedAccountSummary_ _RetrieveAggregatedAccountSummary_() {

		try {
			//Child VRPCDataObjects
			_VRPC = (VRPC_)getProject();
			// Each child is constructed and initialized in one expression, so the field receives
			// the initialized object. If a step fails partway, earlier fields stay set and later
			// ones stay null when the exception propagates.
			RetrieveAggregatedAccountSummaryReqDocument = new RetrieveAggregatedAccountSummaryReqDocument_(this,"RetrieveAggregatedAccountSummaryReqDocument")._RetrieveAggregatedAccountSummaryReqDocument_();
			RetrieveAggregatedAccountSummaryReq = new RetrieveAggregatedAccountSummaryReq_(this,"RetrieveAggregatedAccountSummaryReq")._RetrieveAggregatedAccountSummaryReq_();
			Id = new Id_(this,"Id")._Id_();
			VRPCHeader = new VRPCHeader_(this,"VRPCHeader")._VRPCHeader_();
			Detail = new Detail_(this,"Detail")._Detail_();
			AcquisitionData = new AcquisitionData_(this,"AcquisitionData")._AcquisitionData_();
			VRPCError = new VRPCError_(this,"VRPCError")._VRPCError_();
			Restriction = new Restriction_(this,"Restriction")._Restriction_();
			Summaries = new Summaries_(this,"Summaries")._Summaries_();
			LatestAcquisitionData = new LatestAcquisitionData_(this,"LatestAcquisitionData")._LatestAcquisitionData_();
			RetrieveAggregatedAccountSummaryRes = new RetrieveAggregatedAccountSummaryRes_(this,"RetrieveAggregatedAccountSummaryRes")._RetrieveAggregatedAccountSummaryRes_();
			SummaryDocument_24_Summary = new SummaryDocument_24_Summary_(this,"SummaryDocument_24_Summary")._SummaryDocument_24_Summary_();
			RestrictionDocument_24_Restriction = new RestrictionDocument_24_Restriction_(this,"RestrictionDocument_24_Restriction")._RestrictionDocument_24_Restriction_();
			Email = new Email_(this,"Email")._Email_();
			CifArray = new CifArray_(this,"CifArray")._CifArray_();
			v_RDC_Settings = new v_RDC_Settings_(this,"v_RDC_Settings")._v_RDC_Settings_();

			return this;

		} catch (Throwable t) {
			throw new VScriptRuntimeException("_RetrieveAggregatedAccountSummary_", t);
		}
	}

	/**
	 * Calls reset first, then has the four request-side children fill their rows; the reply-side
	 * children are not touched here. The order is the header, then the document, then the request
	 * body, and finally Id with strCIF.
	 */
	public void sendVRPC(String strCIF){
		try {
			this.reset();

			//Execute prepareVRPC for the children
			VRPCHeader.prepareVRPC();
			RetrieveAggregatedAccountSummaryReqDocument.prepareVRPC();
			RetrieveAggregatedAccountSummaryReq.prepareVRPC();
			// strCIF is passed to Id without any check here, so a null or empty value reaches
			// Id.prepareVRPC unchanged.
			Id.prepareVRPC(strCIF);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("sendVRPC", t);
		}
	}
}
