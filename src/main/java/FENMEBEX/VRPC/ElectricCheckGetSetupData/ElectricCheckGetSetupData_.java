/*
 * Builds the request and reply data objects of the electric-check setup-data call and prepares its
 * request. Construction has two phases: the constructor only registers the request with its
 * project, and _ElectricCheckGetSetupData_ then creates every child object through that child's
 * own init step. sendVRPC resets the request and has the request-side objects prepare in a fixed
 * order, passing strCIF only to Id.
 */
package FENMEBEX.VRPC.ElectricCheckGetSetupData;

import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.Amount.Amount_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckGetSetupDataResponse.ElectricCheckGetSetupDataResponse_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckGetSetupDataResponseDocument.ElectricCheckGetSetupDataResponseDocument_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckPayee.ElectricCheckPayee_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.ElectricCheckRetrievePayeesResponseList.ElectricCheckRetrievePayeesResponseList_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.PayeeList.PayeeList_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Reply.v_P2P_Settings.v_P2P_Settings_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.ElectricCheckGetSetupDataRequest.ElectricCheckGetSetupDataRequest_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.ElectricCheckGetSetupDataRequestDocument.ElectricCheckGetSetupDataRequestDocument_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.Id.Id_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ElectricCheckGetSetupData_ extends VRPCRequest {
	public Amount_ Amount;
	public ElectricCheckGetSetupDataRequest_ ElectricCheckGetSetupDataRequest;
	public ElectricCheckGetSetupDataRequestDocument_ ElectricCheckGetSetupDataRequestDocument;
	public ElectricCheckGetSetupDataResponse_ ElectricCheckGetSetupDataResponse;
	public ElectricCheckGetSetupDataResponseDocument_ ElectricCheckGetSetupDataResponseDocument;
	public ElectricCheckPayee_ ElectricCheckPayee;
	public ElectricCheckRetrievePayeesResponseList_ ElectricCheckRetrievePayeesResponseList;
	public Id_ Id;
	public PayeeList_ PayeeList;
	public VRPCError_ VRPCError;
	public VRPCHeader_ VRPCHeader;
	public VRPC_ _VRPC;
	public ElectricCheckGetSetupData_ _this;
	public v_P2P_Settings_ v_P2P_Settings;

	/**
	 * Leaves every child field null, so _ElectricCheckGetSetupData_ must run before any child or
	 * sendVRPC is used.
	 */
	public ElectricCheckGetSetupData_(VRPCProject pProject, String pLogicalName) {
		super(pProject, pLogicalName);
	}

	/**
	 * Returns this without creating any child object, unlike _ElectricCheckGetSetupData_.
	 */
	public ElectricCheckGetSetupData_ _D_ElectricCheckGetSetupData_() {
		return this;
	}

	public ElectricCheckGetSetupData_ _ElectricCheckGetSetupData_() {
		try {
			// The owning project must be a VRPC_; a failed cast, like any failure of a child init
			// below, is rethrown as a VScriptRuntimeException tagged with this method's name.
			_VRPC = (VRPC_)this.getProject();
			// Request-side objects are built first, then reply-side ones. Amount and
			// ElectricCheckGetSetupDataResponse, for example, cast getRequest() back to this class
			// in their init step, so they share this request instance.
			ElectricCheckGetSetupDataRequest = new ElectricCheckGetSetupDataRequest_(this, "ElectricCheckGetSetupDataRequest")._ElectricCheckGetSetupDataRequest_();
			ElectricCheckGetSetupDataRequestDocument = new ElectricCheckGetSetupDataRequestDocument_(this, "ElectricCheckGetSetupDataRequestDocument")._ElectricCheckGetSetupDataRequestDocument_();
			Id = new Id_(this, "Id")._Id_();
			VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
			ElectricCheckGetSetupDataResponse = new ElectricCheckGetSetupDataResponse_(this, "ElectricCheckGetSetupDataResponse")._ElectricCheckGetSetupDataResponse_();
			ElectricCheckGetSetupDataResponseDocument = new ElectricCheckGetSetupDataResponseDocument_(this, "ElectricCheckGetSetupDataResponseDocument")._ElectricCheckGetSetupDataResponseDocument_();
			ElectricCheckPayee = new ElectricCheckPayee_(this, "ElectricCheckPayee")._ElectricCheckPayee_();
			ElectricCheckRetrievePayeesResponseList = new ElectricCheckRetrievePayeesResponseList_(this, "ElectricCheckRetrievePayeesResponseList")._ElectricCheckRetrievePayeesResponseList_();
			PayeeList = new PayeeList_(this, "PayeeList")._PayeeList_();
			VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
			Amount = new Amount_(this, "Amount")._Amount_();
			v_P2P_Settings = new v_P2P_Settings_(this, "v_P2P_Settings")._v_P2P_Settings_();
			return this;
		}
		catch (final Throwable e) {
			throw new VScriptRuntimeException("_ElectricCheckGetSetupData_", e);
		}
	}

	public void sendVRPC(String strCIF) {
		try {
			// The request is reset first, and then header, document, request and Id are prepared
			// in that order; strCIF goes to Id without any null or empty check here.
			this.reset();
			this.VRPCHeader.prepareVRPC();
			this.ElectricCheckGetSetupDataRequestDocument.prepareVRPC();
			this.ElectricCheckGetSetupDataRequest.prepareVRPC();
			this.Id.prepareVRPC(strCIF);
		}
		catch (final Throwable e) {
			throw new VScriptRuntimeException("sendVRPC", e);
		}
	}
}
