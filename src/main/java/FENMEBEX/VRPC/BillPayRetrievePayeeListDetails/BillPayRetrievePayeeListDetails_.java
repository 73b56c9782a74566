/*
 * Builds the request object for retrieving payee list details. It holds one typed data object per
 * request and reply structure, plus a reference to the owning project. After construction, the
 * init method binds the project and creates each data object, calling that object's own init right
 * after constructing it. sendVRPC then resets the request and has the header, request document and
 * request data objects prepare themselves in turn, passing the CIF and account number into the two
 * objects that take them. Any Throwable in either method is rethrown as a VScriptRuntimeException
 * named after the method.
 */
package FENMEBEX.VRPC.BillPayRetrievePayeeListDetails;

import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.Amount.Amount_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayPayee.BillPayPayee_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayPayeeList.BillPayPayeeList_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayResult.BillPayResult_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayResultDetails.BillPayResultDetails_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayRetrievePayeeListDetailsResponse.BillPayRetrievePayeeListDetailsResponse_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayRetrievePayeeListDetailsResponseDocument.BillPayRetrievePayeeListDetailsResponseDocument_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.BillPayRetrievePayeeListResponse.BillPayRetrievePayeeListResponse_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListDetailsRequest.BillPayRetrievePayeeListDetailsRequest_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListDetailsRequestDocument.BillPayRetrievePayeeListDetailsRequestDocument_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.BillPayRetrievePayeeListRequest.BillPayRetrievePayeeListRequest_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.Id.Id_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class BillPayRetrievePayeeListDetails_ extends VRPCRequest {

	public Amount_ Amount;

	public BillPayPayee_ BillPayPayee;

	public BillPayPayeeList_ BillPayPayeeList;

	public BillPayResult_ BillPayResult;

	public BillPayResultDetails_ BillPayResultDetails;

	public BillPayRetrievePayeeListDetailsRequest_ BillPayRetrievePayeeListDetailsRequest;

	public BillPayRetrievePayeeListDetailsRequestDocument_ BillPayRetrievePayeeListDetailsRequestDocument;

	public BillPayRetrievePayeeListDetailsResponse_ BillPayRetrievePayeeListDetailsResponse;

	public BillPayRetrievePayeeListDetailsResponseDocument_ BillPayRetrievePayeeListDetailsResponseDocument;

	public BillPayRetrievePayeeListRequest_ BillPayRetrievePayeeListRequest;

	public BillPayRetrievePayeeListResponse_ BillPayRetrievePayeeListResponse;

	public Id_ Id;

	public VRPCError_ VRPCError;

	public VRPCHeader_ VRPCHeader;

	public VRPC_ _VRPC;

	public BillPayRetrievePayeeListDetails_ _this;

	/**
	 * Constructor
	 */
	public BillPayRetrievePayeeListDetails_(VRPCProject project, String definitionObjectName) {

		super(project, definitionObjectName);
	}

	/* Returns this object with its concrete type */
	public BillPayRetrievePayeeListDetails_ _D_BillPayRetrievePayeeListDetails_() {

		return this;
	}

	/* Binds the owning project and creates the request and reply data objects */
	public BillPayRetrievePayeeListDetails_ _BillPayRetrievePayeeListDetails_() {

		try {

			// The cast assumes the project passed to the constructor is a VRPC_; a mismatch fails
			// here, before any data object is created.
			this._VRPC = (VRPC_) getProject();

			// Request-side objects are created first and reply-side objects after them. Each one
			// receives this request and the definition name matching its field, and the chained
			// init call returns the same instance so it can be assigned directly.
			this.BillPayRetrievePayeeListDetailsRequest = new BillPayRetrievePayeeListDetailsRequest_(this,
					"BillPayRetrievePayeeListDetailsRequest")._BillPayRetrievePayeeListDetailsRequest_();

			this.BillPayRetrievePayeeListDetailsRequestDocument = new BillPayRetrievePayeeListDetailsRequestDocument_(
					this, "BillPayRetrievePayeeListDetailsRequestDocument")
							._BillPayRetrievePayeeListDetailsRequestDocument_();

			this.BillPayRetrievePayeeListRequest = new BillPayRetrievePayeeListRequest_(this,
					"BillPayRetrievePayeeListRequest")._BillPayRetrievePayeeListRequest_();

			this.Id = new Id_(this, "Id")._Id_();

			this.VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();

			this.Amount = new Amount_(this, "Amount")._Amount_();

			this.BillPayPayee = new BillPayPayee_(this, "BillPayPayee")._BillPayPayee_();

			this.BillPayPayeeList = new BillPayPayeeList_(this, "BillPayPayeeList")._BillPayPayeeList_();

			this.BillPayRetrievePayeeListDetailsResponse = new BillPayRetrievePayeeListDetailsResponse_(this,
					"BillPayRetrievePayeeListDetailsResponse")._BillPayRetrievePayeeListDetailsResponse_();

			this.BillPayRetrievePayeeListDetailsResponseDocument = new BillPayRetrievePayeeListDetailsResponseDocument_(
					this, "BillPayRetrievePayeeListDetailsResponseDocument")
							._BillPayRetrievePayeeListDetailsResponseDocument_();

			this.BillPayRetrievePayeeListResponse = new BillPayRetrievePayeeListResponse_(this,
					"BillPayRetrievePayeeListResponse")._BillPayRetrievePayeeListResponse_();

			// If one of these init calls throws, the fields assigned before it stay set, while
			// this one and those after it remain null.
			this.VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();

			this.BillPayResult = new BillPayResult_(this, "BillPayResult")._BillPayResult_();

			this.BillPayResultDetails = new BillPayResultDetails_(this, "BillPayResultDetails")
					._BillPayResultDetails_();

			return this;

		} catch (Throwable e) {

			throw new VScriptRuntimeException("_BillPayRetrievePayeeListDetails_", e);
		}
	}

	/**
	 * Requires the init method to have run first, because each data object field is null until
	 * then; the resulting NullPointerException would surface wrapped as sendVRPC. strCIF goes to
	 * the Id object and eoAccountNo to the payee list request, and the other prepared objects take
	 * no arguments.
	 */
	public void sendVRPC(String strCIF, String eoAccountNo) {

		try {

			// reset comes before every prepare call, so nothing it clears can remove values
			// prepared in this call.
			reset();

			// The prepare calls run in this order: header, request document, details request, list
			// request with the account number, and last the Id with the CIF.
			VRPCHeader.prepareVRPC();

			BillPayRetrievePayeeListDetailsRequestDocument.prepareVRPC();

			BillPayRetrievePayeeListDetailsRequest.prepareVRPC();
			
			BillPayRetrievePayeeListRequest.prepareVRPC(eoAccountNo);
			
			Id.prepareVRPC(strCIF);

		} catch (Throwable e) {

			throw new VScriptRuntimeException("sendVRPC", e);
		}
	}

}
