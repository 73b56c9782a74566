/*
 * Defines the request object for one remote call. After construction, the initializer builds the
 * request-side and reply-side data objects, each tied back to this request. prepareVRPC then
 * readies the header and document and returns a new payment request row. Callers must run the
 * constructor, then _ElectricCheckValidateTransaction_, then prepareVRPC; skipping the initializer
 * leaves every child field null. Each failure in either method is rethrown as a
 * VScriptRuntimeException naming the method it came from.
 */
package FENMEBEX.VRPC.ElectricCheckValidateTransaction;

import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponse.MoveMoneyResponse_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseDocument.MoveMoneyResponseDocument_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseMessageList.MoveMoneyResponseMessageList_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.MoveMoneyResponseMessages.MoveMoneyResponseMessages_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.ElectricCheckPaymentRequest.ElectricCheckPaymentRequest_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.ElectricCheckPaymentRequestDocument.ElectricCheckPaymentRequestDocument_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ElectricCheckValidateTransaction_
		extends VRPCRequest {

	public ElectricCheckPaymentRequest_ ElectricCheckPaymentRequest;
	public ElectricCheckPaymentRequestDocument_ ElectricCheckPaymentRequestDocument;
	public MoveMoneyResponse_ MoveMoneyResponse;
	public MoveMoneyResponseDocument_ MoveMoneyResponseDocument;
	public MoveMoneyResponseMessageList_ MoveMoneyResponseMessageList;
	public MoveMoneyResponseMessages_ MoveMoneyResponseMessages;
	public VRPCHeader_ VRPCHeader;
	public VRPCError_ VRPCError;
	public VRPC_ _VRPC;

	/**
	 * Returns this without building any child objects, so the fields stay null until the
	 * initializer below runs.
	 */
	public ElectricCheckValidateTransaction_ _D_ElectricCheckValidateTransaction_() {
		return this;
	}

	public ElectricCheckValidateTransaction_(VRPCProject ivProject, String ivName) {
		super(ivProject, ivName);
	}

	/**
	 * Second-stage initializer that returns this so it can be chained onto the constructor; each
	 * child gets this request as its owner and its own field name as its name.
	 */
	public ElectricCheckValidateTransaction_ _ElectricCheckValidateTransaction_() {
		try {
			// The cast fails with a ClassCastException, wrapped below, if the owning project is
			// not a VRPC_.
			_VRPC = (VRPC_)getProject();
			ElectricCheckPaymentRequest = new ElectricCheckPaymentRequest_(this, "ElectricCheckPaymentRequest")._ElectricCheckPaymentRequest_();
			ElectricCheckPaymentRequestDocument = new ElectricCheckPaymentRequestDocument_(this, "ElectricCheckPaymentRequestDocument")._ElectricCheckPaymentRequestDocument_();
			VRPCHeader = new VRPCHeader_(this, "VRPCHeader")._VRPCHeader_();
			MoveMoneyResponse = new MoveMoneyResponse_(this, "MoveMoneyResponse")._MoveMoneyResponse_();
			MoveMoneyResponseDocument = new MoveMoneyResponseDocument_(this, "MoveMoneyResponseDocument")._MoveMoneyResponseDocument_();
			MoveMoneyResponseMessageList = new MoveMoneyResponseMessageList_(this, "MoveMoneyResponseMessageList")._MoveMoneyResponseMessageList_();
			MoveMoneyResponseMessages = new MoveMoneyResponseMessages_(this, "MoveMoneyResponseMessages")._MoveMoneyResponseMessages_();
			VRPCError = new VRPCError_(this, "VRPCError")._VRPCError_();
			return this;
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("_ElectricCheckValidateTransaction_", ivExp);
		}
	}

	/**
	 * Steps run in a fixed order: reset, header, document row, and then a fresh payment request
	 * row is returned. If this runs before the initializer, VRPCHeader is null and the call fails.
	 */
	public DataRow prepareVRPC() {
		try {
			reset();
			VRPCHeader.prepareVRPCHdr();
			ElectricCheckPaymentRequestDocument.prepareVRPCRow();
			return ElectricCheckPaymentRequest.getNewRow();
		} catch (Throwable ivExp) {
			throw new VScriptRuntimeException("prepareVRPC", ivExp);
		}
	}
}
