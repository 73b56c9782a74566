/*
 * Assembles the BillPayAddPayments call: its init method builds each request and reply data
 * object, and prepareVRPC fills the request side for one account. Construction takes two steps:
 * the constructor only passes the project and name up, and _BillPayAddPayments_() must run before
 * prepareVRPC, which uses the fields it sets. prepareVRPC hands back the payment row so the caller
 * can finish it.
 */
package FENMEBEX.VRPC.BillPayAddPayments;

import FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayAddModPaymentsResponse.BillPayAddModPaymentsResponse_;
import FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayAddModPaymentsResponseDocument.BillPayAddModPaymentsResponseDocument_;
import FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayPaymentResult.BillPayPaymentResult_;
import FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayResult.BillPayResult_;
import FENMEBEX.VRPC.BillPayAddPayments.Reply.BillPayResultDetails.BillPayResultDetails_;
import FENMEBEX.VRPC.BillPayAddPayments.Reply.VRPCError.VRPCError_;
import FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayAddModPaymentsRequest.BillPayAddModPaymentsRequest_;
import FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayAddModPaymentsRequestDocument.BillPayAddModPaymentsRequestDocument_;
import FENMEBEX.VRPC.BillPayAddPayments.Request.BillPayPayment.BillPayPayment_;
import FENMEBEX.VRPC.BillPayAddPayments.Request.VRPCHeader.VRPCHeader_;
import FENMEBEX.VRPC.VRPC_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCProject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class BillPayAddPayments_ extends VRPCRequest {

  public VRPC_ _VRPC;
  public BillPayAddModPaymentsRequest_ BillPayAddModPaymentsRequest;
  public BillPayAddModPaymentsRequestDocument_ BillPayAddModPaymentsRequestDocument;
  public BillPayAddModPaymentsResponse_ BillPayAddModPaymentsResponse;
  public BillPayAddModPaymentsResponseDocument_ BillPayAddModPaymentsResponseDocument;
  public BillPayPayment_ BillPayPayment;
  public BillPayPaymentResult_ BillPayPaymentResult;
  public BillPayResult_ BillPayResult;
  public BillPayResultDetails_ BillPayResultDetails;
  public VRPCError_ VRPCError;
  public VRPCHeader_ VRPCHeader;

  public BillPayAddPayments_(VRPCProject vrpcproject, String s) {
    super(vrpcproject, s);
  }

  /**
   * Returns this with every field still null, so prepareVRPC on such an object fails inside its
   * try and is rethrown as VScriptRuntimeException.
   */
  public BillPayAddPayments_ _D_BillPayAddPayments_() {
    return this;
  }

  public BillPayAddPayments_ _BillPayAddPayments_() {
    try {
      // Fails, wrapped as VScriptRuntimeException, if the owning project is not a VRPC_.
      _VRPC = (VRPC_) getProject();
      // Each data object is built and has its init method called in one expression, and receives
      // this request plus a name that matches its field.
      BillPayAddModPaymentsRequest = (new BillPayAddModPaymentsRequest_(this, "BillPayAddModPaymentsRequest"))._BillPayAddModPaymentsRequest_();
      BillPayAddModPaymentsRequestDocument = (new BillPayAddModPaymentsRequestDocument_(this, "BillPayAddModPaymentsRequestDocument"))._BillPayAddModPaymentsRequestDocument_();
      BillPayPayment = (new BillPayPayment_(this, "BillPayPayment"))._BillPayPayment_();
      VRPCHeader = (new VRPCHeader_(this, "VRPCHeader"))._VRPCHeader_();
      BillPayAddModPaymentsResponse = (new BillPayAddModPaymentsResponse_(this, "BillPayAddModPaymentsResponse"))._BillPayAddModPaymentsResponse_();
      BillPayAddModPaymentsResponseDocument = (new BillPayAddModPaymentsResponseDocument_(this, "BillPayAddModPaymentsResponseDocument"))._BillPayAddModPaymentsResponseDocument_();
      BillPayResult = (new BillPayResult_(this, "BillPayResult"))._BillPayResult_();
      VRPCError = (new VRPCError_(this, "VRPCError"))._VRPCError_();
      BillPayPaymentResult = (new BillPayPaymentResult_(this, "BillPayPaymentResult"))._BillPayPaymentResult_();
      BillPayResultDetails = (new BillPayResultDetails_(this, "BillPayResultDetails"))._BillPayResultDetails_();
      return this;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("_BillPayAddPayments_", e);
    }
  }

  /**
   * strEOAccNo is passed to the request row and also written as the payment's AccountNumber, so
   * both carry the same account.
   */
  public DataRow prepareVRPC(String strEOAccNo) {
    try {
        // reset() is the first step, ahead of every row this method adds.
        reset();
        VRPCHeader.prepareVRPCHdr();
        BillPayAddModPaymentsRequestDocument.prepareVRPCRow();
        BillPayAddModPaymentsRequest.prepareVRPCRow(strEOAccNo);
        // The payment row gets only AccountNumber here and no applyUpdates call; it is returned so
        // the caller can set more columns on it.
        DataRow r = BillPayPayment.getNewRow();
        BillPayPayment.AccountNumber.setStringValue(strEOAccNo, r);
        return r;
    } catch (Throwable e) {
       throw new VScriptRuntimeException("prepareVRPC", e);
     }
  }
}
