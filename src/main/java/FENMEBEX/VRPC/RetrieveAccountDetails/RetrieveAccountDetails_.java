/*
 * Models the account-details remote call as one request object that owns ten data objects. On the
 * request side these are a header, a document and a request body. On the reply side they are an
 * error, pending, posted and scheduled transactions, a summary, a response and a transaction
 * source. _RetrieveAccountDetails_ must run after the constructor to link the project and build
 * each part, and prepareRequest then fills the request side for one account number.
 */
package FENMEBEX.VRPC.RetrieveAccountDetails;

import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.PendingTransaction.PendingTransaction_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.PostedTransaction.PostedTransaction_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.RetrieveAccountDetailResponse.RetrieveAccountDetailResponse_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.ScheduledTransaction.ScheduledTransaction_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.Summary.Summary_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.TransactionSource.TransactionSource_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Request.RetrieveAccountDetailRequest.RetrieveAccountDetailRequest_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Request.RetrieveAccountDetailRequestDocument.RetrieveAccountDetailRequestDocument_;
import FENMEBEX.VRPC.RetrieveAccountDetails.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class RetrieveAccountDetails_ extends VRPCRequest {
	public PendingTransaction_ PendingTransaction;
	public PostedTransaction_ PostedTransaction;
	public RetrieveAccountDetailRequest_ RetrieveAccountDetailRequest;
	public RetrieveAccountDetailRequestDocument_ RetrieveAccountDetailRequestDocument;
	public RetrieveAccountDetailResponse_ RetrieveAccountDetailResponse;
	public ScheduledTransaction_ ScheduledTransaction;
	public Summary_ Summary;
	public TransactionSource_ TransactionSource;
	public VRPCError_ VRPCError;
	public VRPCHeader_ VRPCHeader;
	public VRPC_ _VRPC;

	public RetrieveAccountDetails_ (VRPCProject project, String name) {
		super (project, name);
	}
	
	public RetrieveAccountDetails_ _D_RetrieveAccountDetails_ () {
		return this;
	}
	
	/**
	 * _VRPC is linked before the parts are built. Each part is built with new followed at once by
	 * its own init method, so every field ends up holding an initialised object or the whole call
	 * fails.
	 */
	public RetrieveAccountDetails_ _RetrieveAccountDetails_ () {
		try {
			/* connect VScript variables */
			this._VRPC = (VRPC_) getProject ();
			this.RetrieveAccountDetailRequest = new RetrieveAccountDetailRequest_ (this, "RetrieveAccountDetailRequest")._RetrieveAccountDetailRequest_ ();
			this.RetrieveAccountDetailRequestDocument = new RetrieveAccountDetailRequestDocument_ (this, "RetrieveAccountDetailRequestDocument")._RetrieveAccountDetailRequestDocument_ ();
			this.VRPCHeader = new VRPCHeader_ (this, "VRPCHeader")._VRPCHeader_ ();
			this.VRPCError = new VRPCError_ (this, "VRPCError")._VRPCError_ ();
			// Reply-side parts are built after the request-side ones; PendingTransaction_ casts
			// its getRequest() result to RetrieveAccountDetails_ during its init.
			this.PendingTransaction = new PendingTransaction_ (this, "PendingTransaction")._PendingTransaction_ ();
			this.PostedTransaction = new PostedTransaction_ (this, "PostedTransaction")._PostedTransaction_ ();
			this.ScheduledTransaction = new ScheduledTransaction_ (this, "ScheduledTransaction")._ScheduledTransaction_ ();
			this.Summary = new Summary_ (this, "Summary")._Summary_ ();
			this.RetrieveAccountDetailResponse = new RetrieveAccountDetailResponse_ (this, "RetrieveAccountDetailResponse")._RetrieveAccountDetailResponse_ ();
			this.TransactionSource = new TransactionSource_ (this, "TransactionSource")._TransactionSource_ ();

			/* return constructed object */
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException ("_RetrieveAccountDetails_", t);
		} /* catch */
	} /* _RetrieveAccountDetails_ () */
	
	/**
	 * Calls reset first, then prepares the header, the request document and finally the request
	 * body; only the request body receives strAccountNo. Any failure is rethrown tagged
	 * prepareRequest.
	 */
	public void prepareRequest(String strAccountNo) {
		try {
			this.reset();
			this.VRPCHeader.prepareVRPC();
			this.RetrieveAccountDetailRequestDocument.prepareVRPC();
			this.RetrieveAccountDetailRequest.prepareVRPC(strAccountNo);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("prepareRequest", e);
		}
	}
} /* RetrieveAccountDetails_ */
