/*
 * Receives the lifecycle events of fifteen VRPC requests held on the DORVEVIK_ application object
 * and turns each one into screen changes, messages or follow-up requests. _VVRPCCallbacks_ must
 * run after construction: it caches the application in _DORVEVIK and registers this object on
 * every request, while destroy, through _D_VVRPCCallbacks_, removes it again. Five dispatchers
 * compare the incoming request by reference and forward it to one handler per request and event.
 * Handlers share state through _DORVEVIK and its start screen, plus the two upload flags and the
 * reused row-set fields declared here. Most handlers rewrap any Throwable as a
 * VScriptRuntimeException named after themselves.
 */
package DORVEVIK.Common.VVRPCCallbacks;

import DORVEVIK.BillPay.BillPaySetupPanel.BillPaySetupPanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.VirtualObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/** =========================================================================<pre>
 *            Class Name:  VVRPCCallbacks
 *
 *           Description:
 *               All VRPC callbacks are processed here.
 *</pre>
 ===========================================================================*/
public class VVRPCCallbacks_ extends VirtualObject implements VRPCDataRequestListener
{

    /*--------------------------------------------------------------------------
       Global Component Declarations
    --------------------------------------------------------------------------*/
    public DORVEVIK_ _DORVEVIK;
    public VVRPCCallbacks_ _this;

    /**
     * Cleared by vrpcFrontCheckUpload_onRequestSent and set by all four front-upload completion
     * handlers (reply, timeout, bounce and failure), so true means the latest attempt has
     * finished, not that it succeeded.
     */
    public boolean frontUploadServiceReponseReceived; //The response for the call to upload check front image has been received.
    /**
     * Same life cycle as the front flag, driven by the back-upload handlers: cleared on send and
     * set by the reply, timeout, bounce and failure handlers.
     */
    public boolean backUploadServiceReponseReceived; //The response for the call to upload check back image has been received.

    /**
     * Holds the first MoveMoneyResponseMessages row of the latest validate-transaction or
     * instant-payment reply and is overwritten by whichever of those two handlers runs next;
     * vrpcInitiateCheckDeposit_onReplyReceived declares its own local of the same name instead of
     * using this field.
     */
    public DataRow dtRw;
    /**
     * Reassigned at the start of the brokerage, validate-transaction, instant-payment and
     * account-summary reply handlers, so it reflects only the most recent of those replies;
     * several other reply handlers shadow it with a local of the same name.
     */
    public DataRowSet dtRwSetError;
    /**
     * Fault-detail rows of the latest validate-transaction or instant-payment reply; those
     * handlers consult it only after finding the error row set empty.
     */
    public DataRowSet dtRwSetFault;
    /**
     * Response-message rows of the latest validate-transaction or instant-payment reply, examined
     * only when both the error and the fault sets are empty; only its first row ever decides an
     * outcome.
     */
    public DataRowSet dtRwSetMoveMoneyResponseMessages;

    /**
     * Only hands the context and label to VirtualObject; _DORVEVIK stays null and no listener is
     * registered until _VVRPCCallbacks_ is called on the new object, so any dispatcher reached
     * before that would dereference a null field.
     */
    public VVRPCCallbacks_(UIApplication appContext, String strLabel)
    {
        super(appContext, strLabel);
    }


    /*--------------------------------------------------------------------------
			* Overridden Methods
	 --------------------------------------------------------------------------*/

    @Override
    public void destroy()
    {
        // Unregisters from all requests before the superclass tears the object down, so the
        // requests stop holding this object as a listener first; a failure in either step surfaces
        // as a VScriptRuntimeException named "destroy".
        try
        {
            this._D_VVRPCCallbacks_();
            super.destroy();
        }
        catch (Throwable destroyThrowable)
        {
            throw new VScriptRuntimeException("destroy", destroyThrowable);
        }
    }

    /**
     * Mirror of the registration list in _VVRPCCallbacks_: the same fifteen requests, each removed
     * once. It returns this so the call can be chained like the initializer.
     */
    public VVRPCCallbacks_ _D_VVRPCCallbacks_()
    {
        // Removal goes through _DORVEVIK, so this must not run before _VVRPCCallbacks_ has
        // assigned it.
        try
        {

            //Unregister the Callbacks
            _DORVEVIK.vrpcInstantP2PPayment.removeListener(this);
            _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.removeListener(this);
            _DORVEVIK.vrpcElectricCheckGetSetupData.removeListener(this);
            _DORVEVIK.vrpcBrokerageAccountsValues.removeListener(this);
            _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.removeListener(this);
            _DORVEVIK.vrpcGetReferralsCounts.removeListener(this);
            _DORVEVIK.vrpcAccountGetMoveMoneyList.removeListener(this);
            _DORVEVIK.vrpcRdcTermsAndConditions.removeListener(this);
            _DORVEVIK.vrpcBumpPaymentValidateTransaction.removeListener(this);
            _DORVEVIK.vrpcBackCheckUpload.removeListener(this);
            _DORVEVIK.vrpcInitiateCheckDeposit.removeListener(this);
            _DORVEVIK.vrpcFrontCheckUpload.removeListener(this);
            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.removeListener(this);
            _DORVEVIK.vrpcCheckDepositEligibility.removeListener(this);
            // Keep this list in step with the addListener calls in _VVRPCCallbacks_; a request
            // added there but left out here stays registered after destroy.
            _DORVEVIK.vrpcCheckDepositVerify.removeListener(this);
        }
        catch (Throwable _D_VVRPCCallbacks_Throwable)
        {
            throw new VScriptRuntimeException("_D_VVRPCCallbacks_", _D_VVRPCCallbacks_Throwable);
        }
        return this;
    }


    /**
     * Initializer that must follow the constructor: it caches the application, clears both upload
     * flags, registers this object on each request and only then runs _I_VirtualObject. Returning
     * this allows the new-then-initialize chain used for BillPaySetupPanel_ further down, as in
     * new VVRPCCallbacks_(app, label)._VVRPCCallbacks_().
     */
    public VVRPCCallbacks_ _VVRPCCallbacks_()
    {
        // _DORVEVIK has to be assigned before the registrations below, because every one of them
        // goes through it.
        try
        {
            //Get the Application pointer
            _DORVEVIK = (DORVEVIK_) getApplication();

            //Initialize variables used to determine whether the Front/Back check image upload consolidated response has arrived on time.
            frontUploadServiceReponseReceived = false;
            backUploadServiceReponseReceived = false;

            //Register callbacks for the VRPC
            _DORVEVIK.vrpcInstantP2PPayment.addListener(this);
            _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.addListener(this);
            _DORVEVIK.vrpcElectricCheckGetSetupData.addListener(this);
            _DORVEVIK.vrpcBrokerageAccountsValues.addListener(this);
            _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.addListener(this);
            _DORVEVIK.vrpcGetReferralsCounts.addListener(this);
            _DORVEVIK.vrpcAccountGetMoveMoneyList.addListener(this);
            _DORVEVIK.vrpcRdcTermsAndConditions.addListener(this);
            _DORVEVIK.vrpcBumpPaymentValidateTransaction.addListener(this);
            _DORVEVIK.vrpcBackCheckUpload.addListener(this);
            _DORVEVIK.vrpcInitiateCheckDeposit.addListener(this);
            _DORVEVIK.vrpcFrontCheckUpload.addListener(this);
            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.addListener(this);
            _DORVEVIK.vrpcCheckDepositEligibility.addListener(this);
            _DORVEVIK.vrpcCheckDepositVerify.addListener(this);

            //Bind variables and initialize
            _I_VirtualObject();
        }
        catch (Throwable _VVRPCCallbacks_Throwable)
        {
            throw new VScriptRuntimeException("_VVRPCCallbacks_", _VVRPCCallbacks_Throwable);
        }
        return this;
    } //End _VVRPCCallbacks_()


    /**
     * Service start notifications are accepted but ignored; all behaviour in this class hangs off
     * the per-request VRPC events further down.
     */
    @Override
    public void serviceStarted(Service service)
    {
    } //End serviceStarted()


    /**
     * Stopping a service triggers nothing here either.
     */
    @Override
    public void serviceStopped(Service service)
    {
    } //End serviceStopped()


    /**
     * Service-level errors do nothing here; request-level problems still arrive through
     * onRequestFailed, onRequestBounced and onReplyTimeout.
     */
    @Override
    public void onError(ApplicationService service, ApplicationError error)
    {
    } //End onError()


    //Implement onReplyReceived
    @Override
    public void onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Requests are matched by reference against the fields of _DORVEVIK. A request not listed
        // here is ignored. A new request needs a branch in all five dispatchers, an addListener in
        // _VVRPCCallbacks_ and a removeListener in _D_VVRPCCallbacks_.
        if (vrpcRequest == _DORVEVIK.vrpcBrokerageAccountsValues)
            vrpcBrokerageAccountsValues_onReplyReceived(vrpcRequest);

        // Independent if statements rather than else-if: every test runs for each reply, and if
        // two of the DORVEVIK_ fields ever referred to the same request object, both handlers
        // would run in this order.
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyListRAF)
            vrpcAccountGetMoveMoneyListRAF_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBackCheckUpload)
            vrpcBackCheckUpload_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcFrontCheckUpload)
            vrpcFrontCheckUpload_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInitiateCheckDeposit)
            vrpcInitiateCheckDeposit_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositVerify)
            vrpcCheckDepositVerify_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositEligibility)
            vrpcCheckDepositEligibility_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRdcTermsAndConditions)
            vrpcRdcTermsAndConditions_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInstantP2PPayment)
            vrpcInstantP2PPayment_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBumpPaymentValidateTransaction)
            vrpcBumpPaymentValidateTransaction_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcGetReferralsCounts)
            vrpcGetReferralsCounts_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcElectricCheckGetSetupData)
            vrpcElectricCheckGetSetupData_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBillPayRetrievePayeeListDetails)
            vrpcBillPayRetrievePayeeListDetails_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
            vrpcRetrieveAggregatedAccountSummary_onReplyReceived(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyList)
            vrpcAccountGetMoveMoneyList_onReplyReceived(vrpcRequest);
    } //End onReplyReceived()


    //Implement onRequestSent
    @Override
    public void onRequestSent(VRPCRequest vrpcRequest)
    {
        // Most send handlers put a shadow over a screen; the two check-upload handlers instead
        // clear their received flag and show a wait cursor.
        if (vrpcRequest == _DORVEVIK.vrpcBrokerageAccountsValues)
            vrpcBrokerageAccountsValues_onRequestSent(vrpcRequest);

        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyListRAF)
            vrpcAccountGetMoveMoneyListRAF_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBackCheckUpload)
            vrpcBackCheckUpload_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcFrontCheckUpload)
            vrpcFrontCheckUpload_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInitiateCheckDeposit)
            vrpcInitiateCheckDeposit_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositVerify)
            vrpcCheckDepositVerify_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositEligibility)
            vrpcCheckDepositEligibility_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRdcTermsAndConditions)
            vrpcRdcTermsAndConditions_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInstantP2PPayment)
            vrpcInstantP2PPayment_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBumpPaymentValidateTransaction)
            vrpcBumpPaymentValidateTransaction_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcGetReferralsCounts)
            vrpcGetReferralsCounts_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcElectricCheckGetSetupData)
            vrpcElectricCheckGetSetupData_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBillPayRetrievePayeeListDetails)
            vrpcBillPayRetrievePayeeListDetails_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
            vrpcRetrieveAggregatedAccountSummary_onRequestSent(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyList)
            vrpcAccountGetMoveMoneyList_onRequestSent(vrpcRequest);
    } //End onRequestSent()


    /**
     * Delivery is not acted on; any shadow or wait cursor raised in onRequestSent stays up past
     * this point and is lifted, where at all, by the reply-side handlers.
     */
    @Override
    public void onRequestDelivered(VRPCRequest request)
    {
    } //End onRequestDelivered()


    //Implement onReplyTimeout
    @Override
    public void onReplyTimeout(VRPCRequest vrpcRequest)
    {
        // Timeouts are routed the same way as replies. Most targets forward to
        // vVRPCErrorHandling.handleVRPCReplyTimeout, while the two uploads, bill pay, brokerage,
        // check-deposit initiation and instant payment have their own recovery.
        if (vrpcRequest == _DORVEVIK.vrpcBrokerageAccountsValues)
            vrpcBrokerageAccountsValues_onReplyTimeout(vrpcRequest);

        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyListRAF)
            vrpcAccountGetMoveMoneyListRAF_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBackCheckUpload)
            vrpcBackCheckUpload_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcFrontCheckUpload)
            vrpcFrontCheckUpload_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInitiateCheckDeposit)
            vrpcInitiateCheckDeposit_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositVerify)
            vrpcCheckDepositVerify_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositEligibility)
            vrpcCheckDepositEligibility_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRdcTermsAndConditions)
            vrpcRdcTermsAndConditions_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcInstantP2PPayment)
            vrpcInstantP2PPayment_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBumpPaymentValidateTransaction)
            vrpcBumpPaymentValidateTransaction_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcGetReferralsCounts)
            vrpcGetReferralsCounts_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcElectricCheckGetSetupData)
            vrpcElectricCheckGetSetupData_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcBillPayRetrievePayeeListDetails)
            vrpcBillPayRetrievePayeeListDetails_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
            vrpcRetrieveAggregatedAccountSummary_onReplyTimeout(vrpcRequest);
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyList)
            vrpcAccountGetMoveMoneyList_onReplyTimeout(vrpcRequest);
    } //End onReplyTimeout()


    //Implement onRequestFailed
    @Override
    public void onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        // The error string is passed through unchanged; the handlers for the two uploads, bill pay
        // and brokerage do not use it.
        if (vrpcRequest == _DORVEVIK.vrpcBrokerageAccountsValues)
            vrpcBrokerageAccountsValues_onRequestFailed(vrpcRequest, error);

        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyListRAF)
            vrpcAccountGetMoveMoneyListRAF_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBackCheckUpload)
            vrpcBackCheckUpload_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcFrontCheckUpload)
            vrpcFrontCheckUpload_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcInitiateCheckDeposit)
            vrpcInitiateCheckDeposit_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositVerify)
            vrpcCheckDepositVerify_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositEligibility)
            vrpcCheckDepositEligibility_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcRdcTermsAndConditions)
            vrpcRdcTermsAndConditions_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcInstantP2PPayment)
            vrpcInstantP2PPayment_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBumpPaymentValidateTransaction)
            vrpcBumpPaymentValidateTransaction_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcGetReferralsCounts)
            vrpcGetReferralsCounts_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcElectricCheckGetSetupData)
            vrpcElectricCheckGetSetupData_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBillPayRetrievePayeeListDetails)
            vrpcBillPayRetrievePayeeListDetails_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
            vrpcRetrieveAggregatedAccountSummary_onRequestFailed(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyList)
            vrpcAccountGetMoveMoneyList_onRequestFailed(vrpcRequest, error);
    } //End onRequestFailed()


    //Implement onRequestBounced
    @Override
    public void onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        // The int code is forwarded as is; the upload handlers and the shared bounce handler
        // consume it, while brokerage, instant payment and check-deposit initiation drop it.
        if (vrpcRequest == _DORVEVIK.vrpcBrokerageAccountsValues)
            vrpcBrokerageAccountsValues_onRequestBounced(vrpcRequest, error);

        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyListRAF)
            vrpcAccountGetMoveMoneyListRAF_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBackCheckUpload)
            vrpcBackCheckUpload_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcFrontCheckUpload)
            vrpcFrontCheckUpload_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcInitiateCheckDeposit)
            vrpcInitiateCheckDeposit_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositVerify)
            vrpcCheckDepositVerify_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcCheckDepositEligibility)
            vrpcCheckDepositEligibility_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcRdcTermsAndConditions)
            vrpcRdcTermsAndConditions_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcInstantP2PPayment)
            vrpcInstantP2PPayment_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBumpPaymentValidateTransaction)
            vrpcBumpPaymentValidateTransaction_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcGetReferralsCounts)
            vrpcGetReferralsCounts_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcElectricCheckGetSetupData)
            vrpcElectricCheckGetSetupData_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcBillPayRetrievePayeeListDetails)
            vrpcBillPayRetrievePayeeListDetails_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
            vrpcRetrieveAggregatedAccountSummary_onRequestBounced(vrpcRequest, error);
        if (vrpcRequest == _DORVEVIK.vrpcAccountGetMoveMoneyList)
            vrpcAccountGetMoveMoneyList_onRequestBounced(vrpcRequest, error);
    } //End onRequestBounced()


    /*------------------------------------------------------------------------------
		* resetVRPC()
		*------------------------------------------------------------------------------
		* Resets the sign-in and account summary VRPC requests.
		*------------------------------------------------------------------------------*/
    public void resetVRPC()
    {
        // Resets three sign-in requests plus the account-summary request; of the four, only the
        // account-summary request is one this class listens to.
        try
        {
            // reset runs on each request in turn; if one call throws, the later requests are not
            // reset and the error is rewrapped under the name "resetVRPC".
            _DORVEVIK.vrpcAuthenticateId.reset();
            _DORVEVIK.vrpcAuthenticateMFAQuestions.reset();
            _DORVEVIK.vrpcAuthenticatePin.reset();
            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.reset();

        }
        catch (Throwable resetVRPC_Throwable)
        {
            throw new VScriptRuntimeException("resetVRPC", resetVRPC_Throwable);
        }
    } //End resetVRPC()


    /*------------------------------------------------------------------------------
		* uploadServiceNoResponse()
		*------------------------------------------------------------------------------
        * CALLED BY: vrpcBackCheckUpload_* and vrpcFrontCheckUpload_* callbacks
		*------------------------------------------------------------------------------*/
    public void uploadServiceNoResponse()
    {
        try
        {
            // Acts only while depositItClicked is set. Each front and back upload completion calls
            // this, so with both sides outstanding it runs twice: the first call finds the flag
            // true, clears it and shows the error, and the second finds it false and does nothing.
            if (_DORVEVIK.rdcUtil.depositItClicked)
            {
                // Cleared before the display call, so a later upload callback does not show the
                // same error a second time until something sets the flag again.
                _DORVEVIK.rdcUtil.depositItClicked = false;
                _DORVEVIK.rdcUtil.displayErrorInCheckImageResponse();
            }
        }
        catch (Throwable uploadServiceNoResponse_Throwable)
        {
            throw new VScriptRuntimeException("uploadServiceNoResponse", uploadServiceNoResponse_Throwable);
        }
    } //End uploadServiceNoResponse()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyListRAF_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyListRAF_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Three outcomes in priority order: a server error row, an empty list of destination
        // accounts, or success. The error check comes first, so an error reply that also lists
        // accounts still takes the failure path.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyListRAF VRPC Reply Received");

            //Declare a row set for the VRPC error and a row for the first "to" account
            DataRowSet dtRwSetError = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.VRPCError.createQuery().getRowSet();
            // Only the first destination row is read, and only as a presence test: null means the
            // reply listed no destination accounts.
            DataRow dtRwMoveMoneyRAFToAccount = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.MoveMoneyToSummaries.getRowSet().first();

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {
                _DORVEVIK.logApp.log(30, "Error");

                // Set mobile app down on sign in page
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());

                // Load string with error
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.VRPCError.Message.getStringValue(dtRwSetError.first()));

                // Load string with stack trace
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
            }
            else if (dtRwMoveMoneyRAFToAccount == null)
            {
                // The start-screen shadow set in vrpcAccountGetMoveMoneyListRAF_onRequestSent is
                // lifted in this branch before the message box appears.
                _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

                //custom message box
                _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
                // The message box is fetched fresh from vInit and stored on
                // _DORVEVIK.customMsgBox, then updateArrayForOpenClose runs before
                // displayCustomMsgBox is handed _DORVEVIK.arButtonLabels and arTargets.
                _DORVEVIK.customMsgBox.updateArrayForOpenClose();
                _DORVEVIK.customMsgBox.displayCustomMsgBox(8, _DORVEVIK.Strings.MSG_NO_REFERRAL_ACCOUNT.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0);

                //revert the index
                _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.nPreviousBtn);
            }
            else
            {
                // Success path: control passes to scrStart.setReferralCounts, and this handler
                // reads nothing from the reply beyond the presence test above.
                _DORVEVIK.scrStart.setToolbarOnBlackberry(true);

                _DORVEVIK.logApp.log(30, "No Error - Get Referral Counts");

                //set the referral counts
                _DORVEVIK.scrStart.setReferralCounts();
            }
        }
        catch (Throwable onReplyReceived_Throwable)
        {
            // The handler name given to VScriptRuntimeException identifies where the failure
            // happened; an exception in any UI call above ends the handler without running its
            // remaining steps.
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyListRAF_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyListRAF_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyListRAF_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyListRAF_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Delegates to the shared timeout handler with the request itself; this method does
            // not remove the start-screen shadow on its own.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAccountGetMoveMoneyListRAF);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyListRAF_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyListRAF_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyListRAF_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyListRAF_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // The bounce code is passed unchanged to the shared bounce handler.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAccountGetMoveMoneyListRAF, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyListRAF_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyListRAF_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyListRAF_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyListRAF_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            // The shared failure handler receives the raw error string.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcAccountGetMoveMoneyListRAF, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyListRAF_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyListRAF_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyListRAF_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyListRAF_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            // Dims the start screen while the request is in flight; this is paired with the
            // removeShadow call in the reply handler's no-accounts branch.
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyListRAF_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyListRAF_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyList_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyList_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Unlike the referral variant, the shadow is lifted before any branch, so it is removed
        // whatever the outcome of the reply.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyList VRPC Reply Received");

            //Remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //Declare a row set for the VRPC error and rows for the first "from" and "to" accounts
            DataRowSet dtRwSetError = _DORVEVIK.vrpcAccountGetMoveMoneyList.VRPCError.createQuery().getRowSet();
            // Both account lists are probed through their first row only; a null first row means
            // that list came back empty.
            DataRow dtRwMoveMoneyFromAccount = _DORVEVIK.vrpcAccountGetMoveMoneyList.MoveMoneyFromSummaries.getRowSet().first();
            DataRow dtRwMoveMoneyToAccount = _DORVEVIK.vrpcAccountGetMoveMoneyList.MoveMoneyToSummaries.getRowSet().first();

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {

                // Set mobile app down on sign in page
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());

                // Load string with error
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountGetMoveMoneyList.VRPCError.Message.getStringValue(dtRwSetError.first()));

                // Load string with stack trace
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAccountGetMoveMoneyList.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
            }
            else if (dtRwMoveMoneyToAccount == null)
            {
                // The missing destination list is tested before the missing source list, so a
                // reply with neither shows only MSG_NO_TRANSFER_TO_ACCOUNT.
                _DORVEVIK.scrStart.msgBxNoTransferAcctAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_TRANSFER_TO_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0);
            }
            else if (dtRwMoveMoneyFromAccount == null)
            {
                _DORVEVIK.scrStart.msgBxNoTransferAcctAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_TRANSFER_FROM_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0);
            }
            else
            {
                // Both lists have at least one row here, and setTransferExtFromToAccount takes
                // over from this point.
                _DORVEVIK.scrStart.setToolbarOnBlackberry(true);

                _DORVEVIK.scrStart.setTransferExtFromToAccount();
            }

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyList_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyList_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyList_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyList_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Timeout goes to the same shared handler as the referral list request.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAccountGetMoveMoneyList);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyList_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyList_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyList_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyList_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Bounce code forwarded unchanged to the shared handler.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAccountGetMoveMoneyList, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyList_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyList_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyList_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyList_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcAccountGetMoveMoneyList, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyList_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyList_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcAccountGetMoveMoneyList_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcAccountGetMoveMoneyList_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            // Lifted again at the top of vrpcAccountGetMoveMoneyList_onReplyReceived.
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcAccountGetMoveMoneyList_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcAccountGetMoveMoneyList_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcBackCheckUpload_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcBackCheckUpload_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcBackCheckUpload  - onReplyReceived");
            // Hides the wait cursor raised in vrpcBackCheckUpload_onRequestSent before the
            // back-side response is processed as CHECK_BACK.
            _DORVEVIK.rdcUtil.hideWaitCursor();
            _DORVEVIK.rdcUtil.processCheckImageResponse(_DORVEVIK.rdcUtil.CHECK_BACK, _DORVEVIK.vrpcBackCheckUpload);
            // The flag is set only after processing; uploadServiceNoResponse then shows the
            // image-response error once if depositItClicked is still set.
            backUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcBackCheckUpload_onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBackCheckUpload_onReplyReceived", vrpcBackCheckUpload_onReplyReceived_Throwable);
        }
    } //End vrpcBackCheckUpload_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcBackCheckUpload_onReplyTimeout()
		*------------------------------------------------------------------------------
		* CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcBackCheckUpload_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // A timeout joins the resend path shared with a bounce, passing -1 in the error-code
            // position that the bounce handler fills with the code it received.
            _DORVEVIK.rdcUtil.processCheckImageForResend(_DORVEVIK.rdcUtil.CHECK_BACK, -1, _DORVEVIK.vrpcBackCheckUpload);
            // Set even without a reply, which is why the flag means the attempt has finished
            // rather than that it succeeded.
            backUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcBackCheckUpload_onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBackCheckUpload_onReplyTimeout", vrpcBackCheckUpload_onReplyTimeout_Throwable);
        }
    } //End vrpcBackCheckUpload_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcBackCheckUpload_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcBackCheckUpload_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Forwards the bounce code for the back side to processCheckImageForResend.
            _DORVEVIK.rdcUtil.processCheckImageForResend(_DORVEVIK.rdcUtil.CHECK_BACK, error, _DORVEVIK.vrpcBackCheckUpload);
            backUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcBackCheckUpload_onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBackCheckUpload_onRequestBounced", vrpcBackCheckUpload_onRequestBounced_Throwable);
        }
    } //End vrpcBackCheckUpload_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcBackCheckUpload_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcBackCheckUpload_onRequestFailed(VRPCRequest vrpcRequest, String vrpcError)
    {
        try
        {
            // A failure goes to processCheckImageFailure rather than the resend path, and the
            // vrpcError text is not used.
            _DORVEVIK.rdcUtil.processCheckImageFailure(_DORVEVIK.rdcUtil.CHECK_BACK, _DORVEVIK.vrpcBackCheckUpload);
            backUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcBackCheckUpload_onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBackCheckUpload_onRequestFailed", vrpcBackCheckUpload_onRequestFailed_Throwable);
        }
    } //End vrpcBackCheckUpload_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcBackCheckUpload_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcBackCheckUpload_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcBackCheckUpload  - Request sent");
            // Cleared on each send so the flag turns true again only when this attempt completes.
            backUploadServiceReponseReceived = false;
            _DORVEVIK.rdcUtil.setWaitCursor();
        }
        catch (Throwable vrpcBackCheckUpload_onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBackCheckUpload_onRequestSent", vrpcBackCheckUpload_onRequestSent_Throwable);
        }
    } //End vrpcBackCheckUpload_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcBillPayRetrievePayeeListDetails_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcBillPayRetrievePayeeListDetails_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Shows the bill-pay setup panel only when the reply has no error, has a result row whose
        // trimmed Status equals "Success" and lists at least one payee. Every other outcome ends
        // in a message box and the slider reverting to nPreviousBtn.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcBillPayRetrievePayeeListDetails VRPC Reply Received");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //Declare a row set to hold the VRPC error
            DataRowSet dtRwSetError = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.VRPCError.createQuery().getRowSet();

            //reset the Slider to the previous button
            _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.nPreviousBtn);

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {
                // Server error row: MSG_BP_DOWN is shown, then the error message and stack trace
                // are logged.
                _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);

                // Load string with error
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.VRPCError.Message.getStringValue(dtRwSetError.first()));

                // Load string with stack trace
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));

            }
            else
            {
                // BillPayResult is read only when there is no error row; an empty result set is
                // reported the same way as an outage.
                DataRowSet rs1 = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayResult.createQuery().getRowSet();
                DataRow r = rs1.first();
                if (r == null)
                {
                    _DORVEVIK.logApp.log(70, "Error: no rows in BillPayRetrievePayeeListDetails.BillPayResult");
                    _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);
                }
                else
                {
                    // Status is trimmed only when it is not null, so a value such as " Success "
                    // still counts as success while any other text shows MSG_BP_DOWN.
                    String s = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayResult.Status.getStringValue(r);
                    if (s != null)
                    {
                        s = s.trim();
                    }
                    if (!StringUtils.equals(s, "Success"))
                    {
                        _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);
                    }
                    else
                    {
                        //check if there is a record in payee to make sure that the BillPay is set up for a user
                        MutableDataQuery q = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.BillPayPayee.getAllByDisplayName();
                        // The same query object q that finds the first payee is later handed to
                        // the panel along with the amount row.
                        DataRow payeeRow = q.getRowSet().first();
                        if (payeeRow != null)
                        {
                            // create panel if necessary
                            if (_DORVEVIK.pnlBP_Setup == null)
                            {
                                // Created once and kept on _DORVEVIK, then added to the start
                                // screen's stack; later successful replies reuse the same panel
                                // and only reinitialise its data.
                                _DORVEVIK.pnlBP_Setup = new BillPaySetupPanel_(getApplication(), "")._BillPaySetupPanel_();
                                _DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlBP_Setup);
                            }

                            // get amount row
                            r = _DORVEVIK.vrpcBillPayRetrievePayeeListDetails.Amount.createQuery().getRowSet().first();

                            // pass parameters and initialize screen
                            _DORVEVIK.pnlBP_Setup.initializeData(r, q);

                            _DORVEVIK.scrStart.setToolbarOnBlackberry(true);

                            // make panel visible
                            _DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.pnlBP_Setup);

                            _DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.pnlBP_Setup);

                            // set reference for next interaction
                            _DORVEVIK.scrStart.pnlSelected = _DORVEVIK.pnlBP_Setup;

                            // set the slider index
                            _DORVEVIK.scrStart.rdGrpSlider.setFocusedIndex(_DORVEVIK.scrStart.BP_INDEX);
                            // Focus and selection both move to BP_INDEX and nPreviousBtn is
                            // updated, so a later revert returns to bill pay rather than to the
                            // tab active before this request.
                            _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.BP_INDEX);
                            _DORVEVIK.scrStart.tmrFocus.schedule(_DORVEVIK.scrStart.puTimerDelay);
                            _DORVEVIK.scrStart.nPreviousBtn = _DORVEVIK.scrStart.BP_INDEX;
                            // The early return skips the slider revert after the if-chain, which
                            // would otherwise undo the BP_INDEX selection just made.
                            return;
                        }
                        else
                        {
                            //custom message box
                            _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
                            // No payee on file: a custom message box prepared by
                            // updateArrayForSignInClose reports MSG_BP_NO_PAYEE instead of opening
                            // the panel.
                            _DORVEVIK.customMsgBox.updateArrayForSignInClose();
                            _DORVEVIK.customMsgBox.displayCustomMsgBox(8, _DORVEVIK.Strings.MSG_BP_NO_PAYEE.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0);
                        }
                    }
                }
            }

            //reset the Slider to the previous button
            _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.nPreviousBtn);
        }
        catch (Throwable vrpcBillPayRetrievePayeeListDetails_onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBillPayRetrievePayeeListDetails_onReplyReceived", vrpcBillPayRetrievePayeeListDetails_onReplyReceived_Throwable);
        }
    } //End vrpcBillPayRetrievePayeeListDetails_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcBillPayRetrievePayeeListDetails_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcBillPayRetrievePayeeListDetails_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        // A bill-pay timeout is handled here rather than by the shared timeout handler: shadow
        // removed, MSG_BP_DOWN shown, and the start screen moved to the accounts tab instead of
        // the previous button.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcBillPayRetrievePayeeListDetails VRPC onReplyTimeout");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //set the error message for mobile server down
            _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);

            //reset the slider to the Account tab
            _DORVEVIK.scrStart.setAccount();

            _DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);

        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBillPayRetrievePayeeListDetails_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcBillPayRetrievePayeeListDetails_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcBillPayRetrievePayeeListDetails_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcBillPayRetrievePayeeListDetails_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Bounces, unlike timeouts and failures of this request, go through the shared
            // handler.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcBillPayRetrievePayeeListDetails, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBillPayRetrievePayeeListDetails_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcBillPayRetrievePayeeListDetails_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcBillPayRetrievePayeeListDetails_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcBillPayRetrievePayeeListDetails_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        // Same recovery as the timeout handler; the error string itself is neither shown nor
        // logged.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcBillPayRetrievePayeeListDetails VRPC onRequestFailed");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //set the error message for mobile server down
            _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_BP_DOWN.getString(), _DORVEVIK.arLstOk, 0);

            //reset the account tab
            _DORVEVIK.scrStart.setAccount();

            _DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBillPayRetrievePayeeListDetails_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcBillPayRetrievePayeeListDetails_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcBillPayRetrievePayeeListDetails_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcBillPayRetrievePayeeListDetails_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            // Paired with removeShadow in the reply, timeout and failure handlers for this
            // request.
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBillPayRetrievePayeeListDetails_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcBillPayRetrievePayeeListDetails_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcBrokerageAccountsValues_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcBrokerageAccountsValues_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Converts each brokerage AccountValue row into a new row in the account-summary request's
        // summary table, then lets the start screen redraw the summary. On a server error it only
        // sets a flag on _DORVEVIK to false, and the redraw step after the if still runs.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcBrokerageAccountsValues VRPC Reply Received");
            // Writes the shared dtRwSetError field rather than a local.
            dtRwSetError = _DORVEVIK.vrpcBrokerageAccountsValues.VRPCError.createQuery().getRowSet();
            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {
                // Load string for debug output 
                _DORVEVIK.logApp.log(30, "Error");

                _DORVEVIK.isShareBuilderActive = false;

            } //End if()

            else
            {
                // The loop walks AccountValue rows with first and next until next returns null; an
                // empty set adds no summary rows.
                DataRowSet dtRwSetBrokerageAccountValues = _DORVEVIK.vrpcBrokerageAccountsValues.AccountValue.getRowSet();

                // add one account summary row per brokerage account value
                for (DataRow dtRwBrokerageAccountValues = dtRwSetBrokerageAccountValues.first(); dtRwBrokerageAccountValues != null; dtRwBrokerageAccountValues =
                    dtRwSetBrokerageAccountValues.next())
                {
                    // The value row's key links it to its Account row and to the LocalString row
                    // that carries the formatted total.
                    String strBorkerageAccountValueKey = _DORVEVIK.vrpcBrokerageAccountsValues.AccountValue.v_vms_key_attr_.getStringValue(dtRwBrokerageAccountValues);
                    DataRow dtRwBrokerageAccount = _DORVEVIK.vrpcBrokerageAccountsValues.Account.QryGetAccountRow(strBorkerageAccountValueKey).getRowSet().first();
                    DataRow dtRwTotalAccountValueLocalString = _DORVEVIK.vrpcBrokerageAccountsValues.LocalString.QryGetTotalAccountRow(strBorkerageAccountValueKey).getRowSet().first();

                    String strBrokerageAccountType = _DORVEVIK.vrpcBrokerageAccountsValues.Account.BrokerageLegalAccountType.getStringValue(dtRwBrokerageAccount);
                    String strBrokerageNickName = _DORVEVIK.vrpcBrokerageAccountsValues.Account.BrokerageNickName.getStringValue(dtRwBrokerageAccount);
                    _DORVEVIK.logApp.log(30, "strBrokerageNickName:" + strBrokerageNickName);
                    String strTotalAccountValue = _DORVEVIK.vrpcBrokerageAccountsValues.LocalString.StringValue.getStringValue(dtRwTotalAccountValueLocalString);
                    // The sort order is copied onto the new summary row under v_SortOrder in each
                    // of the six recognised branches.
                    int intSortOrder = _DORVEVIK.vrpcBrokerageAccountsValues.Account.v_SortOrder.getIntegerValue(dtRwBrokerageAccount).intValue();

                    // getNewRow creates the summary row on the account-summary request and parks
                    // it in scrStart.dtRwBrokerageAccountRow; it is committed by applyUpdates at
                    // the end of the loop body.
                    _DORVEVIK.scrStart.dtRwBrokerageAccountRow = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.getNewRow();

                    // The balance is stored as the already formatted string from LocalString, not
                    // as a number.
                    _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue(strTotalAccountValue,
                        _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    // Six recognised types share one pattern: the nickname if usable, otherwise an
                    // "SB - ..." default. Individual, Joint, Custodial and Esa become Type
                    // "Investment"; TraditionalIra and RothIra become "Brokerage". Example: a
                    // Joint account with nickname "" gets the name "SB - Joint" and the Type
                    // "Investment".
                    if (strBrokerageAccountType.equals("Individual"))
                    {
                        // A nickname is usable only when it is non-null, not the literal text
                        // "null" and not empty; a nickname of "null" therefore falls back to "SB -
                        // Individual".
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - Individual",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Investment", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }
                    else if (strBrokerageAccountType.equals("Joint"))
                    {
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - Joint",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Investment", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }
                    else if (strBrokerageAccountType.equals("Custodial"))
                    {
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - Custodial",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Investment", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }
                    else if (strBrokerageAccountType.equals("Esa"))
                    {
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - ESA",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Investment", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }
                    else if (strBrokerageAccountType.equals("TraditionalIra"))
                    {
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            // The retirement types default to abbreviated labels: a TraditionalIra
                            // without a nickname shows "SB - Trad IRA".
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - Trad IRA",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        // IRA rows are typed "Brokerage", whereas the four other recognised types
                        // are typed "Investment".
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Brokerage", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }
                    else if (strBrokerageAccountType.equals("RothIra"))
                    {
                        if (strBrokerageNickName != null && !strBrokerageNickName.equals("null") && !strBrokerageNickName.equals(""))
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue(strBrokerageNickName,
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }
                        else
                        {
                            _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue("SB - Roth IRA",
                                _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        }

                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.setStringValue("Brokerage", _DORVEVIK.scrStart.dtRwBrokerageAccountRow);
                        _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.setIntegerValue(Platform.createInteger(intSortOrder),
                            _DORVEVIK.scrStart.dtRwBrokerageAccountRow);

                    }

                    // applyUpdates commits the row for every value row, including one whose type
                    // matched none of the six branches; such a row carries the balance but no
                    // name, type or sort order.
                    _DORVEVIK.scrStart.dtRwBrokerageAccountRow.applyUpdates();
                } //End for

            }
            // Runs after both the error and the success branch. When strIsAccountNull is "Null"
            // the summary is only logged; otherwise setAccountSummaryRows redraws it with the
            // brokerage rows included. This is where the redraw skipped by
            // vrpcRetrieveAggregatedAccountSummary_onReplyReceived, while a brokerage request was
            // pending, takes place.
            if (StringUtils.equals(_DORVEVIK.scrStart.strIsAccountNull, "Null"))
            {
                _DORVEVIK.logApp.log(30, "strIsAccountNull" + _DORVEVIK.scrStart.strIsAccountNull);
            }
            else
            {
                _DORVEVIK.scrStart.setAccountSummaryRows();
            }

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBrokerageAccountsValues_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcBrokerageAccountsValues_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcBrokerageAccountsValues_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcBrokerageAccountsValues_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Timeout, bounce and failure all call brokerageAccountCannotGetData, leaving the
            // start screen to proceed without brokerage data; the shared error handlers are not
            // used for this request.
            _DORVEVIK.scrStart.brokerageAccountCannotGetData();
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBrokerageAccountsValues_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcBrokerageAccountsValues_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcBrokerageAccountsValues_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcBrokerageAccountsValues_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Same fallback as the timeout; the bounce code is not used.
            _DORVEVIK.scrStart.brokerageAccountCannotGetData();

        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBrokerageAccountsValues_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcBrokerageAccountsValues_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcBrokerageAccountsValues_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcBrokerageAccountsValues_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            // Same fallback as the timeout; the error string is not used.
            _DORVEVIK.scrStart.brokerageAccountCannotGetData();

        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBrokerageAccountsValues_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcBrokerageAccountsValues_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcBrokerageAccountsValues_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcBrokerageAccountsValues_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            // The request can be sent while the password screen is still valid, in which case that
            // screen is shadowed instead of the start screen.
            _DORVEVIK.logApp.log(30, "vrpcBrokerageAccountsValues Sent Callback Start Screen");

            // Put shadow over the password screen if it is valid, else over the start screen
            if (_DORVEVIK.scrPassword.isValid())
                _DORVEVIK.shadowTheScreen(_DORVEVIK.scrPassword);
            else
                _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);

        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBrokerageAccountsValues_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcBrokerageAccountsValues_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcBumpPaymentValidateTransaction_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcBumpPaymentValidateTransaction_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Checks three row sets in strict order, VRPCError then FaultDetail then
        // MoveMoneyResponseMessages, and acts on the first that has a row. Errors and faults both
        // go to handleServerReplyError with MSG_R_VRPCError.
        try
        {
            // Load string for debug output 
            _DORVEVIK.logApp.log(30, "vrpcBumpPaymentValidateTransaction onReplyReceived");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //Load the error, fault and response message row sets
            dtRwSetError = _DORVEVIK.vrpcBumpPaymentValidateTransaction.VRPCError.getRowSet();
            dtRwSetFault = _DORVEVIK.vrpcBumpPaymentValidateTransaction.FaultDetail.getRowSet();
            dtRwSetMoveMoneyResponseMessages = _DORVEVIK.vrpcBumpPaymentValidateTransaction.MoveMoneyResponseMessages.getRowSet();

            if (dtRwSetError.first() != null) // Check to see if the server returned an error
            {
                // Load string for debug output 
                _DORVEVIK.logApp.log(30, "dtRw error");

                _DORVEVIK.vVRPCErrorHandling.handleServerReplyError(dtRwSetError, _DORVEVIK.Strings.MSG_R_VRPCError.getString());
            } //end if(dtRwSetError.first())

            else
            {
                if (dtRwSetFault.first() != null)
                {
                    // Load string for debug output	 
                    _DORVEVIK.logApp.log(30, "dtRwFault");

                    _DORVEVIK.vVRPCErrorHandling.handleServerReplyError(dtRwSetFault, _DORVEVIK.Strings.MSG_R_VRPCError.getString());
                }
                else
                {
                    // Check the code
                    if (dtRwSetMoveMoneyResponseMessages.first() != null) // This is an Error message
                    {
                        // Load string for debug output 
                        _DORVEVIK.logApp.log(30, "Response error message");

                        // Only the first response message is examined; any further rows are
                        // ignored.
                        dtRw = dtRwSetMoveMoneyResponseMessages.first();

                        // A duplicate-transaction message counts as passing validation and leads
                        // to the same continuation on the send/receive panel as a reply with no
                        // messages.
                        if (StringUtils.equals(_DORVEVIK.vrpcBumpPaymentValidateTransaction.MoveMoneyResponseMessages.MessageId.getStringValue(dtRw),
                            "electric.check.duplicate.transaction"))
                        {
                            _DORVEVIK.tblPnlBumpSendReceive.connect2BumpWhenNetworkAvailable();

                        }
                        else
                        {
                            // Any other message id stops the payment: its text is logged and
                            // shown, then hideUnhidePanel(1) switches the panel and the
                            // available-amount hint is refreshed.
                            _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcBumpPaymentValidateTransaction.MoveMoneyResponseMessages.MessageText.getStringValue(dtRw));

                            _DORVEVIK.msgBxAsk.ask(0, false, null,
                                _DORVEVIK.vrpcBumpPaymentValidateTransaction.MoveMoneyResponseMessages.MessageText.getStringValue(dtRw), _DORVEVIK.arLstOk, 0);
                            _DORVEVIK.tblPnlBumpSendReceive.hideUnhidePanel(1);
                            _DORVEVIK.tblPnlBumpSendReceive.setAvailableAmountHint();
                        }

                    }
                    else
                    {
                        // Load string for debug output 
                        _DORVEVIK.logApp.log(30, "INFO");

                        // No error, fault or message means validation passed.
                        _DORVEVIK.tblPnlBumpSendReceive.connect2BumpWhenNetworkAvailable();
                    }
                } //end if else(first==null)
            } //end else(first==null)
        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBumpPaymentValidateTransaction_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcBumpPaymentValidateTransaction_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcBumpPaymentValidateTransaction_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcBumpPaymentValidateTransaction_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Timeout, bounce and failure of the validation request all use the shared handlers.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcBumpPaymentValidateTransaction);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBumpPaymentValidateTransaction_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcBumpPaymentValidateTransaction_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcBumpPaymentValidateTransaction_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcBumpPaymentValidateTransaction_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcBumpPaymentValidateTransaction, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBumpPaymentValidateTransaction_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcBumpPaymentValidateTransaction_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcBumpPaymentValidateTransaction_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcBumpPaymentValidateTransaction_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcBumpPaymentValidateTransaction, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBumpPaymentValidateTransaction_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcBumpPaymentValidateTransaction_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcBumpPaymentValidateTransaction_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcBumpPaymentValidateTransaction_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcBumpPaymentValidateTransaction_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcBumpPaymentValidateTransaction_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositEligibility_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositEligibility_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {

            _DORVEVIK.logApp.log(30, "vrpcCheckDepositEligibility  - onReplyReceived");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            // Only the error row decides the outcome; no response row is fetched here, and
            // processEligibilityResponse is called with no arguments.
            DataRow dtRwError = _DORVEVIK.vrpcCheckDepositEligibility.VRPCError.getRowSet().first();
            if (dtRwError != null)
            {
                // The full error row set is read again for handleServerReplyError, and the first
                // row's Message is logged after the user has been told.
                _DORVEVIK.vVRPCErrorHandling.handleServerReplyError(_DORVEVIK.vrpcCheckDepositEligibility.VRPCError.getRowSet(), _DORVEVIK.Strings.MSG_R_VRPCError.getString());
                _DORVEVIK.logApp.log(30, "vrpcCheckDepositEligibility returned with error: " + _DORVEVIK.vrpcCheckDepositEligibility.VRPCError.Message.getStringValue(dtRwError));
                _DORVEVIK.logApp.log(30, "vrpcCheckDepositEligibility.CheckDepositEligibilityResponse is empty");
            }
            else
            {
                _DORVEVIK.vInit.getRdcCheckImagesUtil().processEligibilityResponse();
            }

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositEligibility_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcCheckDepositEligibility_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositEligibility_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositEligibility_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // The eligibility, verify and terms requests use only the shared handlers for timeout,
            // bounce and failure.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcCheckDepositEligibility);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositEligibility_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcCheckDepositEligibility_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositEligibility_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositEligibility_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcCheckDepositEligibility, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositEligibility_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcCheckDepositEligibility_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositEligibility_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositEligibility_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcCheckDepositEligibility, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositEligibility_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcCheckDepositEligibility_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositEligibility_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositEligibility_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcCheckDepositEligibility  - Request sent");
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositEligibility_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcCheckDepositEligibility_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositVerify_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositVerify_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcCheckDepositEligibility  - onReplyReceived");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //retrieve the error row or any row from the query
            DataRow dtRwError = _DORVEVIK.vrpcCheckDepositVerify.VRPCError.getRowSet().first();
            // retrieve the row with the response
            DataRow dtRwResponse = _DORVEVIK.vrpcCheckDepositVerify.CheckDepositVerifyResponse.getRowSet().first();
            // Needs both no error row and a response row; either failing case only writes log
            // lines, so the user sees no message from this handler.
            if (dtRwError == null && dtRwResponse != null)
            {
                // The response row is passed to processVerifyResponse, unlike the eligibility
                // path, which passes nothing.
                _DORVEVIK.vInit.getRdcCheckImagesUtil().processVerifyResponse(dtRwResponse);
            }
            else
            {
                _DORVEVIK.logApp.log(30, "vrpcCheckDepositVerify returned with error: ");
                _DORVEVIK.logApp.log(30, "vrpcCheckDepositVerify.CheckDepositVerifyResponse is empty");
            }

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositVerify_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcCheckDepositVerify_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositVerify_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositVerify_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcCheckDepositVerify);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositVerify_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcCheckDepositVerify_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositVerify_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositVerify_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcCheckDepositVerify, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositVerify_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcCheckDepositVerify_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositVerify_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositVerify_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcCheckDepositVerify, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositVerify_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcCheckDepositVerify_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcCheckDepositVerify_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcCheckDepositVerify_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcCheckDepositVerify  - Request sent");
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcCheckDepositVerify_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcCheckDepositVerify_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcElectricCheckGetSetupData_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/

    public void vrpcElectricCheckGetSetupData_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Opens the person-to-person payment flow after checking for a server error, an empty
        // ElectricCheckGetSetupDataResponse and the days-delinquent rule. The slider reverts to
        // nPreviousBtn on every path that does not throw, including success.
        try
        {

            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyList VRPC Reply Received");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //Declare a row set to hold the VRPC error
            DataRowSet dtRwSetError = _DORVEVIK.vrpcElectricCheckGetSetupData.VRPCError.createQuery().getRowSet();

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {
                // A server error shows the generic MSG_SERVICE_FAILURE, whereas an empty response
                // below shows MSG_P2P_DOWN.
                _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);

                // Load string with error 
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcElectricCheckGetSetupData.VRPCError.Message.getStringValue(dtRwSetError.first()));
            }
            else
            //No error returned from VRPC call
            {
                DataRowSet rs1 = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckGetSetupDataResponse.createQuery().getRowSet();
                // The response row is only a presence test; none of its fields are read here.
                DataRow r = rs1.first();
                if (r == null)
                {
                    _DORVEVIK.logApp.log(30, "Error: no rows in ElectricCheckGetSetupDataResponse");
                    _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_P2P_DOWN.getString(), _DORVEVIK.arLstOk, 0);
                }
                else
                {
                    // check the days delinquent rule before opening the payment screen
                    if (_DORVEVIK.scrStart.eoPassesDaysDelinquentCheck())
                    {
                        // determine whether the user clicked on bump or p2p and initialize screen
                        if (_DORVEVIK.scrStart.isBumpOn())
                            _DORVEVIK.scrStart.bumpP2P();
                        else
                            _DORVEVIK.scrStart.standardP2P();
                    }
                }
            }

            //reset the Slider to the previous button
            _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.nPreviousBtn);

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcElectricCheckGetSetupData_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcElectricCheckGetSetupData_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcElectricCheckGetSetupData_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcElectricCheckGetSetupData_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Nothing here resets the slider or the shadow on timeout; that is left to
            // handleVRPCReplyTimeout.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcElectricCheckGetSetupData);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcElectricCheckGetSetupData_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcElectricCheckGetSetupData_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcElectricCheckGetSetupData_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcElectricCheckGetSetupData_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcElectricCheckGetSetupData, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcElectricCheckGetSetupData_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcElectricCheckGetSetupData_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcElectricCheckGetSetupData_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcElectricCheckGetSetupData_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcElectricCheckGetSetupData, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcElectricCheckGetSetupData_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcElectricCheckGetSetupData_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcElectricCheckGetSetupData_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcElectricCheckGetSetupData_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcElectricCheckGetSetupData_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcElectricCheckGetSetupData_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcFrontCheckUpload_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcFrontCheckUpload_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit  - onReplyReceived");
            // Front-side counterpart of the back-upload reply: the cursor is hidden, the response
            // processed as CHECK_FRONT, the flag set, then uploadServiceNoResponse runs.
            _DORVEVIK.rdcUtil.hideWaitCursor();
            _DORVEVIK.rdcUtil.processCheckImageResponse(_DORVEVIK.rdcUtil.CHECK_FRONT, _DORVEVIK.vrpcFrontCheckUpload);
            frontUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcFrontCheckUpload_onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcFrontCheckUpload_onReplyReceived", vrpcFrontCheckUpload_onReplyReceived_Throwable);
        }
    } //End vrpcFrontCheckUpload_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcFrontCheckUpload_onReplyTimeout()
		*------------------------------------------------------------------------------
		* CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcFrontCheckUpload_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // A timeout joins the resend path with -1 in the error-code position, as for the back
            // image.
            _DORVEVIK.rdcUtil.processCheckImageForResend(_DORVEVIK.rdcUtil.CHECK_FRONT, -1, _DORVEVIK.vrpcFrontCheckUpload);
            frontUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcFrontCheckUpload_onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcFrontCheckUpload_onReplyTimeout", vrpcFrontCheckUpload_onReplyTimeout_Throwable);
        }
    } //End vrpcFrontCheckUpload_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcFrontCheckUpload_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcFrontCheckUpload_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Forwards the bounce code for the front side to processCheckImageForResend.
            _DORVEVIK.rdcUtil.processCheckImageForResend(_DORVEVIK.rdcUtil.CHECK_FRONT, error, _DORVEVIK.vrpcFrontCheckUpload);
            frontUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcFrontCheckUpload_onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcFrontCheckUpload_onRequestBounced", vrpcFrontCheckUpload_onRequestBounced_Throwable);
        }
    } //End vrpcFrontCheckUpload_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcFrontCheckUpload_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcFrontCheckUpload_onRequestFailed(VRPCRequest vrpcRequest, String vrpcError)
    {
        try
        {
            // A failure goes to processCheckImageFailure, and the vrpcError text is not used.
            _DORVEVIK.rdcUtil.processCheckImageFailure(_DORVEVIK.rdcUtil.CHECK_FRONT, _DORVEVIK.vrpcFrontCheckUpload);
            frontUploadServiceReponseReceived = true;
            uploadServiceNoResponse();
        }
        catch (Throwable vrpcFrontCheckUpload_onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcFrontCheckUpload_onRequestFailed", vrpcFrontCheckUpload_onRequestFailed_Throwable);
        }
    } //End vrpcFrontCheckUpload_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcFrontCheckUpload_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/

    public void vrpcFrontCheckUpload_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcFrontCheckUpload  - Request sent");
            // Reset on each send so the flag tracks only the current front-upload attempt.
            frontUploadServiceReponseReceived = false;
            _DORVEVIK.rdcUtil.setWaitCursor();
        }
        catch (Throwable vrpcFrontCheckUpload_onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcFrontCheckUpload_onRequestSent", vrpcFrontCheckUpload_onRequestSent_Throwable);
        }
    } //End vrpcFrontCheckUpload_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcGetReferralsCounts_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcGetReferralsCounts_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Loads the completed, pending and maximum referral counts into scrStart, then either
        // reports a server error, blocks with MSG_MAX_REFERRAL_REACHED when the total reaches the
        // maximum, or opens the refer-a-friend screen.
        try
        {
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcGetReferralsCounts VRPC Reply Received");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //Declare rowsets and rows to hold the VRPC error and go forward
            DataRowSet dtRwSetError = _DORVEVIK.vrpcGetReferralsCounts.VRPCError.createQuery().getRowSet();
            DataRow dtRwReferralCounts = _DORVEVIK.vrpcGetReferralsCounts.ReferralCounts.createQuery().getRowSet().first();
            DataRow dtRwReferralBonusAmount = _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Bonus.createQuery().getRowSet().first();
            // The bonus amount is stored on _DORVEVIK before the error check, so it is written
            // from every reply, error or not.
            _DORVEVIK.strBonusAmt = _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Bonus.bonus_amount.getStringValue(dtRwReferralBonusAmount);
            //load the data into the variables if it exists
            if (dtRwReferralCounts != null)
            {
                //retrieve values
                String strCompletedCount = _DORVEVIK.vrpcGetReferralsCounts.ReferralCounts.CompletedCount.getStringValue(dtRwReferralCounts);
                String strPendingCount = _DORVEVIK.vrpcGetReferralsCounts.ReferralCounts.PendingCount.getStringValue(dtRwReferralCounts);
                String strMaximumCount = _DORVEVIK.vrpcGetReferralsCounts.ReferralCounts.MaximumCount.getStringValue(dtRwReferralCounts);

                //convert to integer and add the complete and pending to get the total
                _DORVEVIK.scrStart.intCompletedCount = Platform.parseInt(strCompletedCount);
                _DORVEVIK.scrStart.intPendingCount = Platform.parseInt(strPendingCount);
                _DORVEVIK.scrStart.intMaximumCount = Platform.parseInt(strMaximumCount);
                // Example: CompletedCount "3" and PendingCount "2" give intTotalCounts 5. With
                // MaximumCount "5" the check below (5 >= 5) shows the limit message; with "6" the
                // screen opens.
                _DORVEVIK.scrStart.intTotalCounts = _DORVEVIK.scrStart.intCompletedCount + _DORVEVIK.scrStart.intPendingCount;
            }

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {

                // Set mobile app down on sign in page
                _DORVEVIK.logApp.log(30, "Error");
                // The error check comes after the counts are stored, so an error reply may still
                // have updated the scrStart counters.
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());

                // Load string with error
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetReferralsCounts.VRPCError.Message.getStringValue(dtRwSetError.first()));

                // Load string with stack trace
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcGetReferralsCounts.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
            }
            else if (_DORVEVIK.scrStart.intTotalCounts >= _DORVEVIK.scrStart.intMaximumCount)
            {
                // Reached with no error row and intTotalCounts >= intMaximumCount; if the reply
                // had no ReferralCounts row, both are whatever scrStart held before.
                _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

                //alert box
                _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_MAX_REFERRAL_REACHED.getString(), _DORVEVIK.arLstOk, 0);

                //revert the index
                _DORVEVIK.scrStart.rdGrpSlider.setSelectedIndex(_DORVEVIK.scrStart.nPreviousBtn);
            }
            else
            {
                //No error
                // Load string for debug output
                _DORVEVIK.logApp.log(30, "No Error - setReferAFriend");

                // remove the shadow
                _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

                // Below the limit: the toolbar is set and setReferAFriend is called to show the
                // referral screen.
                _DORVEVIK.scrStart.setToolbarOnBlackberry(true);

                //set the screen
                _DORVEVIK.scrStart.setReferAFriend();
            } //end else

        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcGetReferralsCounts_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcGetReferralsCounts_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcGetReferralsCounts_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcGetReferralsCounts_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Timeout, bounce and failure of the referral-count request use the shared handlers.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcGetReferralsCounts);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcGetReferralsCounts_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcGetReferralsCounts_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcGetReferralsCounts_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcGetReferralsCounts_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcGetReferralsCounts, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcGetReferralsCounts_onRequestBounced", onRequestBounced_Throwable);
        }
    }  //End vrpcGetReferralsCounts_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcGetReferralsCounts_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcGetReferralsCounts_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcGetReferralsCounts, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcGetReferralsCounts_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcGetReferralsCounts_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcGetReferralsCounts_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcGetReferralsCounts_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcGetReferralsCounts_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcGetReferralsCounts_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcInitiateCheckDeposit_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcInitiateCheckDeposit_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {

            _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit  - onReplyReceived");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);

            //retrieve the error row or any row from the query
            DataRow dtRw = _DORVEVIK.vrpcInitiateCheckDeposit.VRPCError.getRowSet().first();
            // retrieve the row with the response
            DataRow responseRow = _DORVEVIK.vrpcInitiateCheckDeposit.InitiateCheckDepositResponse.getRowSet().first();
            // Proceeds only with no error row and a present response row, passing that row to
            // proceedToConfirmation. Otherwise handleServerReplyError receives the VRPCError row
            // set, even when the only problem was a missing response.
            if (dtRw == null && responseRow != null)
            {
                _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit  - proceedToConfirmation");
                _DORVEVIK.vInit.getRdcCheckImagesUtil().proceedToConfirmation(responseRow);
            }
            else
            {
                _DORVEVIK.vVRPCErrorHandling.handleServerReplyError(_DORVEVIK.vrpcInitiateCheckDeposit.VRPCError.getRowSet(), _DORVEVIK.Strings.MSG_R_VRPCError.getString());
                _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit returned with error: ");
                _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit.InitiateCheckDepositResponse is empty");
            }
        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInitiateCheckDeposit_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcInitiateCheckDeposit_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcInitiateCheckDeposit_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcInitiateCheckDeposit_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {

            // Timeout and bounce both use handleVRPCExecutecalls with MSG_RDC_FAILURE and differ
            // only in the final flag (false here, true for a bounce).
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcInitiateCheckDeposit, _DORVEVIK.Strings.MSG_RDC_FAILURE.getString(), false);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInitiateCheckDeposit_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcInitiateCheckDeposit_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcInitiateCheckDeposit_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcInitiateCheckDeposit_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcInitiateCheckDeposit, _DORVEVIK.Strings.MSG_RDC_FAILURE.getString(), true);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInitiateCheckDeposit_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcInitiateCheckDeposit_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcInitiateCheckDeposit_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcInitiateCheckDeposit_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            // A failed send of the deposit request goes to the generic failed-request handler
            // rather than the MSG_RDC_FAILURE path used for timeouts and bounces.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcInitiateCheckDeposit, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInitiateCheckDeposit_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcInitiateCheckDeposit_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcInitiateCheckDeposit_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcInitiateCheckDeposit_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcInitiateCheckDeposit  - Request sent");
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInitiateCheckDeposit_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcInitiateCheckDeposit_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcInstantP2PPayment_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcInstantP2PPayment_onReplyReceived(VRPCRequest vrpcRequest)
    {
        // Same three-stage check as the validate-transaction reply, but outcomes go to the
        // send/receive panel. Errors and faults call failedTransfer with MSG_R_VRPCError, a
        // duplicate-transaction or "0" message id calls successfullTransfer, and any other message
        // id fails with that message's own text.
        try
        {
            // Load string for debug output  	
            _DORVEVIK.logApp.log(30, "vrpcInstantP2PPayment - Reply received");

            //removeWaitCursor from the shadow
            _DORVEVIK.tblPnlBumpSendReceive.removeBlockingWaitCursor(_DORVEVIK.scrStart);

            //Load the error, fault and response message row sets
            dtRwSetError = _DORVEVIK.vrpcInstantP2PPayment.VRPCError.getRowSet();
            // Reuses the shared row-set fields, replacing whatever the validate-transaction reply
            // last stored in them.
            dtRwSetFault = _DORVEVIK.vrpcInstantP2PPayment.FaultDetail.getRowSet();
            dtRwSetMoveMoneyResponseMessages = _DORVEVIK.vrpcInstantP2PPayment.MoveMoneyResponseMessages.getRowSet();

            // Check the three row sets to see if the server returned an error
            if (dtRwSetError.first() != null)
            {

                // Load string for debug output	
                _DORVEVIK.logApp.log(30, "dtRw error");

                _DORVEVIK.tblPnlBumpSendReceive.failedTransfer(_DORVEVIK.Strings.MSG_R_VRPCError.getString());
            } //end if(dtRwSetError.first())

            else
            {
                if (dtRwSetFault.first() != null)
                {
                    // Load string for debug output 	 
                    _DORVEVIK.logApp.log(30, "dtRwFault");

                    _DORVEVIK.tblPnlBumpSendReceive.failedTransfer(_DORVEVIK.Strings.MSG_R_VRPCError.getString());
                }
                else
                {
                    //Load the message ID of the response and check against duplicate transaction
                    if (dtRwSetMoveMoneyResponseMessages.first() != null)
                    {//there are messages on the return

                        // Load string for debug output 	 
                        _DORVEVIK.logApp.log(30, "Response error message");

                        // Only the first response message decides the result.
                        dtRw = dtRwSetMoveMoneyResponseMessages.first();
                        String messageId = _DORVEVIK.vrpcInstantP2PPayment.MoveMoneyResponseMessages.MessageId.getStringValue(dtRw);

                        // Exact, case-sensitive String.equals comparison on the message id.
                        if (messageId.equals("electric.check.duplicate.transaction"))
                        {

                            // Load string for debug output 
                            _DORVEVIK.logApp.log(30, "Duplicate messge ID");

                            //a duplicate is treated as a successful transaction
                            _DORVEVIK.tblPnlBumpSendReceive.successfullTransfer();

                        }
                        else if (messageId.equals("0"))
                        {

                            // Load string for debug output 		 
                            _DORVEVIK.logApp.log(30, "Nothing went wrong- everything successfull"); // 0 = success

                            //display the transaction success
                            _DORVEVIK.tblPnlBumpSendReceive.successfullTransfer();

                        }
                        else
                        {

                            //display the error message from the Call
                            _DORVEVIK.logApp.log(30, "Failed transfer error in returned message");

                            // The server's message text is shown as the failure reason without any
                            // change.
                            _DORVEVIK.tblPnlBumpSendReceive.failedTransfer(_DORVEVIK.vrpcInstantP2PPayment.MoveMoneyResponseMessages.MessageText.getStringValue(dtRw));

                        }
                    }
                }
            } //endelse (dtRwSetError.first()==null)
        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInstantP2PPayment_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcInstantP2PPayment_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcInstantP2PPayment_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcInstantP2PPayment_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // This handler does not resend the payment: recheckTransaction runs and the
            // validate-transaction request is handed to handleVRPCExecutecalls, so any events that
            // request produces arrive at the validate-transaction handlers in this class.
            _DORVEVIK.tblPnlBumpSendReceive.recheckTransaction();
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcBumpPaymentValidateTransaction);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInstantP2PPayment_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcInstantP2PPayment_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcInstantP2PPayment_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcInstantP2PPayment_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            // Same as the timeout path except for the extra true argument to
            // handleVRPCExecutecalls.
            _DORVEVIK.tblPnlBumpSendReceive.recheckTransaction();
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcBumpPaymentValidateTransaction, true);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInstantP2PPayment_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcInstantP2PPayment_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcInstantP2PPayment_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcInstantP2PPayment_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcBumpPaymentValidateTransaction, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInstantP2PPayment_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcInstantP2PPayment_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcInstantP2PPayment_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcInstantP2PPayment_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcInstantP2PPayment  - Request sent");

            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcInstantP2PPayment_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcInstantP2PPayment_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcRdcTermsAndConditions_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/

    public void vrpcRdcTermsAndConditions_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {

            _DORVEVIK.logApp.log(30, "vrpcRdcTermsAndConditions  - onReplyReceived");

            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            // The request object is passed to processTermsConditionResponse; this handler does no
            // error checking of its own.
            _DORVEVIK.rdcUtil.processTermsConditionResponse(vrpcRequest);
        }
        catch (Throwable vrpcRdcTermsAndConditions_onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRdcTermsAndConditions_onReplyReceived", vrpcRdcTermsAndConditions_onReplyReceived_Throwable);
        }
    } //End vrpcRdcTermsAndConditions_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcRdcTermsAndConditions_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcRdcTermsAndConditions_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcRdcTermsAndConditions);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRdcTermsAndConditions_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcRdcTermsAndConditions_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcRdcTermsAndConditions_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcRdcTermsAndConditions_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcRdcTermsAndConditions, error);
        }
        catch (Throwable vrpcRdcTermsAndConditions_onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRdcTermsAndConditions_onRequestBounced", vrpcRdcTermsAndConditions_onRequestBounced_Throwable);
        }
    } //End vrpcRdcTermsAndConditions_onRequestBounced()


    /*------------------------------------------------------------------------------
		* vrpcRdcTermsAndConditions_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcRdcTermsAndConditions_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcRdcTermsAndConditions, error);
        }
        catch (Throwable vrpcRdcTermsAndConditions_onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRdcTermsAndConditions_onRequestFailed", vrpcRdcTermsAndConditions_onRequestFailed_Throwable);
        }
    } //End vrpcRdcTermsAndConditions_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcRdcTermsAndConditions_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcRdcTermsAndConditions_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            _DORVEVIK.logApp.log(30, "vrpcRdcTermsAndConditions  - Request sent");

            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRdcTermsAndConditions_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcRdcTermsAndConditions_onRequestSent()


    /*------------------------------------------------------------------------------
		* vrpcRetrieveAggregatedAccountSummary_onReplyReceived()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyReceived
		*------------------------------------------------------------------------------*/
    public void vrpcRetrieveAggregatedAccountSummary_onReplyReceived(VRPCRequest vrpcRequest)
    {
        try
        {
            //remove the shadow
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            // Load string for debug output
            _DORVEVIK.logApp.log(30, "vrpcRetrieveAggregatedAccountSummary VRPC Reply Received");
            // Drives account loading after sign-in: it checks for a server error, stores the
            // personal email, evaluates customer and account restrictions, and then either shows a
            // restriction message or optionally starts the brokerage request before redrawing the
            // account summary.
            _DORVEVIK.logApp.log(30, "bBrokerageVRPC" + _DORVEVIK.scrStart.bBrokerageVRPC);
            // Cleared on each summary reply, so the flag becomes true again only if this reply
            // starts a brokerage request further down.
            _DORVEVIK.scrStart.bBrokerageVRPC = false;

            //Load the VRPC error row set
            dtRwSetError = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.VRPCError.createQuery().getRowSet();

            // Check to see if the server returned an error
            if (dtRwSetError.first() != null)
            {

                // Set mobile app down on sign in page
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());

                // Load string with error
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.VRPCError.Message.getStringValue(dtRwSetError.first()));

                // Load string with stack trace
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));

            }
            else
            {
                //If there is no VRPC error

                DataRow rEM = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.Email.getPersonalEmail().getRowSet().first();
                // An absent email row clears USER_EMAIL_ADDRESS so no value from an earlier reply
                // is kept.
                if (rEM == null)
                {
                    _DORVEVIK.USER_EMAIL_ADDRESS = "";
                }
                else
                {
                    _DORVEVIK.USER_EMAIL_ADDRESS = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.Email.StringValue.getStringValue(rEM);
                }

                //check for account restriction - customer
                DataRow dtRwCustomerRestriction = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.Restriction.getRowSet().first();
                //check for account restriction - account
                DataRow dtRwAccountRestriction = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.RestrictionDocument_24_Restriction.getRowSet().first();

                // bCustomerRestriction is assigned only when a customer restriction row exists;
                // without one it keeps its previous value.
                if (dtRwCustomerRestriction != null)
                {
                    String strCustomerRCode = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.Restriction.RestrictionCode.getStringValue(dtRwCustomerRestriction);
                    _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.Restriction.RestrictionName.getStringValue(dtRwCustomerRestriction);

                    //Break up strCustomerRCode to get last four character
                    int iCodeLength = strCustomerRCode.length();
                    // Only the last four characters of the code count. Example: "RC0030" (length
                    // 6) gives substring(2) = "0030" and no restriction; a code of four or fewer
                    // characters is used whole, so "30" does not equal "0030" and counts as
                    // restricted.
                    if (iCodeLength <= 4)
                    {
                        _DORVEVIK.scrStart.strCustomerRCodeLastFour = strCustomerRCode;
                    }
                    else
                    {
                        int iLastFour = iCodeLength - 4;
                        _DORVEVIK.scrStart.strCustomerRCodeLastFour = strCustomerRCode.substring(iLastFour);
                    }
                    //check for the list of acceptable restriction code
                    if (_DORVEVIK.scrStart.strCustomerRCodeLastFour.equals("0030"))
                    {
                        _DORVEVIK.scrStart.bCustomerRestriction = false;
                    }
                    else
                    {
                        _DORVEVIK.scrStart.bCustomerRestriction = true;
                    }

                }
                // Account-level restriction follows the same last-four rule: "0030" clears the
                // flag, "0017" sets it, and any other code is resolved through the restricted
                // account's status and CIF.
                if (dtRwAccountRestriction != null)
                {
                    String strAccountRCode = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.RestrictionDocument_24_Restriction.RestrictionCode.getStringValue(dtRwAccountRestriction);
                    _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.RestrictionDocument_24_Restriction.RestrictionName.getStringValue(dtRwAccountRestriction);

                    //Break up strAccountRCode to get last four character
                    int iAccountCodeLength = strAccountRCode.length();
                    if (iAccountCodeLength <= 4)
                    {
                        _DORVEVIK.scrStart.strAccountRCodeLastFour = strAccountRCode;
                    }
                    else
                    {
                        int iLastFour = iAccountCodeLength - 4;
                        _DORVEVIK.scrStart.strAccountRCodeLastFour = strAccountRCode.substring(iLastFour);
                    }

                    //check for the list of acceptable restriction code
                    if (_DORVEVIK.scrStart.strAccountRCodeLastFour.equals("0030"))
                    {
                        _DORVEVIK.scrStart.bAccountRestriction = false;
                    }
                    else if (_DORVEVIK.scrStart.strAccountRCodeLastFour.equals("0017"))
                    {
                        _DORVEVIK.scrStart.bAccountRestriction = true;
                    }
                    else
                    {
                        //Check against restriction based on account level
                        String strAcctResLinkKey = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.RestrictionDocument_24_Restriction.v_vms_link_attr_.getStringValue(dtRwAccountRestriction);
                        // Finds the summary row linked to this restriction by its link key; if
                        // none is found, bAccountRestriction keeps its previous value.
                        DataRow dtRwAccountSummaryRestrictionRow = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.QryGetRestrictedAccount(
                            strAcctResLinkKey).getRowSet().first();
                        if (dtRwAccountSummaryRestrictionRow != null)
                        {
                            String strAcctStatus = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Status.getStringValue(dtRwAccountSummaryRestrictionRow);
                            // A closed account does not restrict the user, whatever its
                            // restriction code.
                            if (StringUtils.equals(strAcctStatus, "closed"))
                            { //check against account status
                                _DORVEVIK.logApp.log(30, "strAcctStatus==Closed");
                                _DORVEVIK.scrStart.bAccountRestriction = false;
                            }
                            else
                            {//Account is open, check against user CIF
                                String strParentResKey = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.RestrictionDocument_24_Restriction.v_vms_key_attr_.getStringValue(
                                    dtRwAccountRestriction);
                                // Open account: the restriction's own key selects the CIF entry. A
                                // missing row or a null CIF counts as restricted, and an existing
                                // CIF restricts only when it equals _DORVEVIK.USER_CIF.
                                DataRow dtRwCIF = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.CifArray.QryGetAccountCIF(strParentResKey).getRowSet().first();
                                if (dtRwCIF != null)
                                {
                                    String strAccountCIF = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.CifArray.CifArray.getStringValue(dtRwCIF);
                                    if (strAccountCIF != null)
                                    {
                                        // Example: with USER_CIF "123", a stored CIF of "123" sets
                                        // bAccountRestriction to true and a stored "456" sets it
                                        // to false.
                                        if (strAccountCIF.equals(_DORVEVIK.USER_CIF))
                                        {//CIF is in the parent array of the accounts
                                            _DORVEVIK.scrStart.bAccountRestriction = true;
                                        }
                                        else
                                        {
                                            _DORVEVIK.scrStart.bAccountRestriction = false;
                                        }
                                    }
                                    else
                                    {// CIF is null
                                        _DORVEVIK.scrStart.bAccountRestriction = true;
                                    }
                                }
                                else
                                {//Account CIF row is missing
                                    _DORVEVIK.scrStart.bAccountRestriction = true;
                                }
                            }
                        }
                    }

                }

                //If any type of restriction exist - customer or account
                if (_DORVEVIK.scrStart.bCustomerRestriction || _DORVEVIK.scrStart.bAccountRestriction)
                {
                    // The restriction path removes the shadow from the password screen (the start
                    // screen's was lifted at the top) and shows MSG_ACCOUNT_LEVEL_ERROR in a
                    // custom box prepared by updateArrayForSignInCancel; the summary is not drawn.
                    _DORVEVIK.removeShadow(_DORVEVIK.scrPassword);

                    //custom message box
                    _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
                    _DORVEVIK.customMsgBox.updateArrayForSignInCancel();

                    _DORVEVIK.customMsgBox.displayCustomMsgBox(8, _DORVEVIK.Strings.MSG_ACCOUNT_LEVEL_ERROR.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0);
                }
                else
                { //No user restriction exist

                    //check for a brokerage acquisition record
                    DataRow dtRwAcquisitionData = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.AcquisitionData.qryGetSBAccounts().getRowSet().first();
                    // Only the first acquisition row returned by qryGetSBAccounts is checked.
                    String strEntityID;
                    String strStateID;
                    if (dtRwAcquisitionData != null)
                    {
                        strEntityID = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.AcquisitionData.EntityId.getStringValue(dtRwAcquisitionData);
                        strStateID = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.AcquisitionData.StateId.getStringValue(dtRwAcquisitionData);
                        // Both EntityId and StateId must match these exact strings before
                        // brokerage values are requested; any other pair leaves bBrokerageVRPC
                        // false.
                        if (StringUtils.equals(strEntityID, "2") && StringUtils.equals(strStateID, "5"))
                        {
                            //request the brokerage account values
                            _DORVEVIK.scrStart.bBrokerageVRPC = true;
                            // bBrokerageVRPC is raised before the network check; when the check
                            // fails, brokerageAccountCannotGetData is called and nothing is sent.
                            if (_DORVEVIK.appNetworkCheck("vrpcBrokerageAccountsValues"))
                            {
                                // sendVRPC is called with USER_CIF, then vPlaceVRPCRequest sends
                                // the request under its name; its events return through this
                                // class's brokerage handlers.
                                _DORVEVIK.vrpcBrokerageAccountsValues.sendVRPC(_DORVEVIK.USER_CIF);
                                _DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcBrokerageAccountsValues", _DORVEVIK.vrpcBrokerageAccountsValues);
                            }
                            else
                            {
                                _DORVEVIK.logApp.log(30, "appNetworkCheck(vrpcBrokerageAccountsValues) failed, setting bBrokerageVRPC to false");
                                _DORVEVIK.scrStart.brokerageAccountCannotGetData();
                            }
                        }
                    }

                    // setAccountName runs on every unrestricted path, with or without a brokerage
                    // request.
                    _DORVEVIK.scrStart.setAccountName();

                    // While a brokerage request is pending, the summary redraw is skipped here and
                    // left to vrpcBrokerageAccountsValues_onReplyReceived, which calls
                    // setAccountSummaryRows after adding the brokerage rows.
                    _DORVEVIK.logApp.log(30, "bBrokerageVRPC" + _DORVEVIK.scrStart.bBrokerageVRPC);
                    //if it is not the brokerage vrpc
                    if (!_DORVEVIK.scrStart.bBrokerageVRPC)
                    {

                        // A "Null" marker is used up here: it is reset to "" and the redraw
                        // skipped, so the next summary reply redraws normally unless the marker is
                        // set again.
                        if (StringUtils.equals(
                            _DORVEVIK.scrStart.strIsAccountNull,
                            "Null"))
                        {
                            _DORVEVIK.scrStart.strIsAccountNull = "";
                            _DORVEVIK.logApp.log(30, "strIsAccountNull" + _DORVEVIK.scrStart.strIsAccountNull);
                        }
                        else
                        {
                            _DORVEVIK.logApp.log(30, "setAccountSummaryRows");
                            //now set the screen with the account summary information
                            _DORVEVIK.scrStart.setAccountSummaryRows();
                        }
                    }
                }
            }
        }
        catch (Throwable onReplyReceived_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onReplyReceived", onReplyReceived_Throwable);
        }
    } //End vrpcRetrieveAggregatedAccountSummary_onReplyReceived()


    /*------------------------------------------------------------------------------
		* vrpcRetrieveAggregatedAccountSummary_onReplyTimeout()
		*------------------------------------------------------------------------------
        * CALLED BY: onReplyTimeout
		*------------------------------------------------------------------------------*/
    public void vrpcRetrieveAggregatedAccountSummary_onReplyTimeout(VRPCRequest vrpcRequest)
    {
        try
        {
            // Timeout, bounce and failure of the summary request go to the shared handlers.
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary);
        }
        catch (Throwable onReplyTimeout_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onReplyTimeout", onReplyTimeout_Throwable);
        }
    } //End vrpcRetrieveAggregatedAccountSummary_onReplyTimeout()


    /*------------------------------------------------------------------------------
		* vrpcRetrieveAggregatedAccountSummary_onRequestBounced()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestBounced
		*------------------------------------------------------------------------------*/
    public void vrpcRetrieveAggregatedAccountSummary_onRequestBounced(VRPCRequest vrpcRequest, int error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary, error);
        }
        catch (Throwable onRequestBounced_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onRequestBounced", onRequestBounced_Throwable);
        }
    } //End vrpcRetrieveAggregatedAccountSummary_onRequestBounced()


    /*------------------------------------------------------------------------------
		* VVRPCCallbacks_.vrpcRetrieveAggregatedAccountSummary_onRequestFailed()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestFailed
		*------------------------------------------------------------------------------*/
    public void vrpcRetrieveAggregatedAccountSummary_onRequestFailed(VRPCRequest vrpcRequest, String error)
    {
        try
        {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary, error);
        }
        catch (Throwable onRequestFailed_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onRequestFailed", onRequestFailed_Throwable);
        }
    } //End vrpcRetrieveAggregatedAccountSummary_onRequestFailed()


    /*------------------------------------------------------------------------------
		* vrpcRetrieveAggregatedAccountSummary_onRequestSent()
		*------------------------------------------------------------------------------
        * CALLED BY: onRequestSent
		*------------------------------------------------------------------------------*/
    public void vrpcRetrieveAggregatedAccountSummary_onRequestSent(VRPCRequest vrpcRequest)
    {
        try
        {
            // The shadow is lifted as the first step of the reply handler.
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable onRequestSent_Throwable)
        {
            throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onRequestSent", onRequestSent_Throwable);
        }
    } //End vrpcRetrieveAggregatedAccountSummary_onRequestSent()

} //End VVRPCCallbacks_
