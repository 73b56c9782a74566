/*
 * Fills and sends VRPC requests that live as shared fields on the DORVEVIK_ application object.
 * Most operations call a prepare method on one of those request objects and then pass it to
 * sendVRPCRequest. That method checks the network, sets the reply timeout, sends, and hands a
 * failed send to the error handler while the user is not logged in. The two bump operations
 * instead use prepareRequestForBump, which shadows the screen, sets the timeout and resets the
 * request, then return the network result after filling the request without sending it.
 * _VPlaceVRPCRequest_ must run first so that _DORVEVIK is set. Every method rethrows any failure
 * as a VScriptRuntimeException tagged with its own name.
 */
package DORVEVIK.Common.VPlaceVRPCRequest;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.VirtualObject;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VPlaceVRPCRequest_ extends VirtualObject
{
    public DORVEVIK_ _DORVEVIK;

	public VPlaceVRPCRequest_(UIApplication app, String identifier)
	{
		super(app, identifier);
	}

	@Override
	public void destroy()
	{
		try
		{
			// The teardown hook runs first and then the base destroy; a throw from either is
			// wrapped and tagged destroy.
			_D_VPlaceVRPCRequest_(); super.destroy();
		}
		catch (Throwable excp)
		{
			throw new VScriptRuntimeException("destroy", excp);
		}
	}

	public VPlaceVRPCRequest_ _D_VPlaceVRPCRequest_()
    {
        return this;
    }

	/**
	 * This is a second-stage initializer, separate from the constructor, and it returns this so it
	 * can be chained after construction.
	 */
	public VPlaceVRPCRequest_ _VPlaceVRPCRequest_()
	{
		try
		{
			// Must be called before any other method here, because they all dereference
			// _DORVEVIK. The field is assigned before _I_VirtualObject runs.
			_DORVEVIK = ((DORVEVIK_)getApplication());
			_I_VirtualObject();
			return this;
		}
		catch (Throwable excp)
		{
			throw new VScriptRuntimeException("_VPlaceVRPCRequest_", excp);
		}
	}

    /**
     * prepareRequestForBump This method prepares the Request for Bump
     * @param strSendRequestId  String
     * @param vrpcBumpRequest  VRPCRequest
     * @return boolean
     */
    public boolean prepareRequestForBump( String strSendRequestId, VRPCRequest vrpcBumpRequest )
    {
        try
        {
            // When appNetworkCheck reports false, nothing is shadowed or reset, and false goes
            // back so callers skip filling the request.
            boolean blnIsNetwork = _DORVEVIK.appNetworkCheck(strSendRequestId);
            if(blnIsNetwork)
            {
                // Show Shadow
                _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
                // Set Timeout for Bump Services
                vrpcBumpRequest.setReplyTimeout(0, _DORVEVIK.REPLY_TIMEOUT);
                // Reset the VRPC
                vrpcBumpRequest.reset();
            }
            // True means the screen is shadowed and the request is ready to be filled.
            return blnIsNetwork;
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("prepareRequestForBump", excp);
        }
    }

    public boolean sendBumpValidateRequest( String fromAccount, String customerAccount, String transactionAmount )
    {
        try
        {
            // The id BumpValidateRequest is used only for the network check; the request object is
            // the application's shared vrpcBumpPaymentValidateTransaction.
            boolean blnIsNetwork = prepareRequestForBump("BumpValidateRequest",_DORVEVIK.vrpcBumpPaymentValidateTransaction);

            if(blnIsNetwork)
                _DORVEVIK.vrpcBumpPaymentValidateTransaction.prepareVRPC(fromAccount,customerAccount,transactionAmount);

            // This method fills the request but never calls send; the boolean tells the caller
            // whether it was prepared.
            return blnIsNetwork;
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("sendBumpValidateRequest", excp);
        }
    }

    public boolean sendInstantP2PPaymentRequest(String receiverAcctNo, String receiverFirstName, String receiverLastname,
            String senderAcctNo, String senderCif, String senderFirstName,
            String senderLastName, String transactionAmt, String senderEmailAddress, String interactionId)
    {
        try
        {
            _DORVEVIK.logApp.log("send Instaant P2P");
            // The id BumpExecuteRequest is used for the network check, and the ten arguments reach
            // prepareVRPC in the order they arrive.
            boolean blnIsNetwork = prepareRequestForBump("BumpExecuteRequest",_DORVEVIK.vrpcInstantP2PPayment);
            if(blnIsNetwork)
            {
                _DORVEVIK.vrpcInstantP2PPayment.prepareVRPC( receiverAcctNo, receiverFirstName, receiverLastname, senderAcctNo,
                        senderCif, senderFirstName, senderLastName, transactionAmt, senderEmailAddress,
                         interactionId );
            }
            return blnIsNetwork;
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("sendInstantP2PPaymentRequest", excp);
        }
    }

    public void accountGetMoveMoneyList(String strUserCif, boolean blnRAFFilter)
    {
        try
        {
            // A true flag fills and sends vrpcAccountGetMoveMoneyList and false uses
            // vrpcAccountGetMoveMoneyListRAF; the flag is also passed into prepareRequest, and
            // both branches send under the same id.
            if (blnRAFFilter)
            {
                _DORVEVIK.vrpcAccountGetMoveMoneyList.prepareRequest(strUserCif, blnRAFFilter);
                sendVRPCRequest("vrpcAccountGetMoveMoneyList", _DORVEVIK.vrpcAccountGetMoveMoneyList);
            }
            else
            {
                _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.prepareRequest(strUserCif, blnRAFFilter);
                sendVRPCRequest("vrpcAccountGetMoveMoneyList", _DORVEVIK.vrpcAccountGetMoveMoneyListRAF);
            }
        }
        catch (Throwable excp)
        {
            throw new VScriptRuntimeException("accountGetMoveMoneyList", excp);
        }
    }


    public void addReferrals(String stCIFReturned, String strAccountNo, String strUserEmail,String strUserFirstName, String strUserLastName, String strReferredFirstName, String strReferredLastName, String  strReferredEmail, String strPromoCode)
    {
        try
        {
            // The nine values go to prepareAddReferralVRPC in argument order, and then the shared
            // request object is sent.
            _DORVEVIK.vrpcAddReferrals.prepareAddReferralVRPC(stCIFReturned, strAccountNo, strUserEmail, strUserFirstName, strUserLastName, strReferredFirstName, strReferredLastName, strReferredEmail, strPromoCode );
            sendVRPCRequest("vrpcAddReferrals", _DORVEVIK.vrpcAddReferrals);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("addReferrals", excp);
        }
    }


    public void authenticateId(String strDeviceInfo, String strIPAddress)
    {
        try
        {
            // The customer id is read from the application's strCustomerIDInputted field rather
            // than from a parameter, so this call uses whatever that field holds at the time. The
            // request's own sendVRPC runs before the shared send path.
            _DORVEVIK.vrpcAuthenticateId.sendVRPC(strDeviceInfo, _DORVEVIK.strCustomerIDInputted, strIPAddress);
            sendVRPCRequest("vrpcAuthenticateId", _DORVEVIK.vrpcAuthenticateId);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("authenticateId", excp);
        }
    }


    public void authenticateMFAQuestions()
    {
        try
        {
            // No fields are set here; the shared request object is sent with whatever it already
            // holds.
            sendVRPCRequest("vrpcAuthenticateMFAQuestions", _DORVEVIK.vrpcAuthenticateMFAQuestions);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("authenticateMFAQuestions", excp);
        }
    }


    public void authenticatePin(String strDeviceInfo, String strCIFValue, String strContinuationKey,String strIPAddress, String strTempPinMap, String strTempAfterPinMapValue)
    {
        try
        {
            // The six values go to prepareRequest unchanged; the network is checked only later,
            // inside sendVRPCRequest.
            _DORVEVIK.vrpcAuthenticatePin.prepareRequest(strDeviceInfo, strCIFValue, strContinuationKey, strIPAddress, strTempPinMap, strTempAfterPinMapValue);
            sendVRPCRequest("vrpcAuthenticatePin", _DORVEVIK.vrpcAuthenticatePin);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("authenticatePin", excp);
        }
    }


    public void billPayAddPayments()
    {
        try
        {
            // As with the MFA questions, no fields are set here before sending.
            sendVRPCRequest("vrpcBillPayAddPayments", _DORVEVIK.vrpcBillPayAddPayments);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("billPayAddPayments", excp);
        }
    }


    public void checkDepositEligibility()
    {
        try
        {
            // USER_CIF is read from application state at call time and is the only value passed.
            _DORVEVIK.vrpcCheckDepositEligibility.prepareVRPC(_DORVEVIK.USER_CIF);
            sendVRPCRequest("RDC Eligibility", _DORVEVIK.vrpcCheckDepositEligibility);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("checkDepositEligibility", excp);
        }
    }


    public void getBusinessDays(VRPCRequest objBD)
    {
        try
        {
            // The caller supplies the request object, which is sent as it is.
            sendVRPCRequest("vrpcGetBusinessDays2",objBD);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("getBusinessDays", excp);
        }
    }


    public void initiateCheckDeposit(String checkAmount, String accountNumber, String memo, String frontImageId, String backImageId)
    {
        try
        {
            // CIF and email come from the application; the five arguments fill the remaining
            // positions of prepareVRPC.
            _DORVEVIK.vrpcInitiateCheckDeposit.prepareVRPC(_DORVEVIK.USER_CIF, checkAmount, accountNumber, memo, frontImageId, backImageId, _DORVEVIK.USER_EMAIL_ADDRESS);

            sendVRPCRequest("RDC vrpcInitiateCheckDeposit", _DORVEVIK.vrpcInitiateCheckDeposit);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("initiateCheckDeposit", excp);
        }
    }



    public void prepareRequest( String strSendRequestId, VRPCRequest vrpcRequester )
    {
        try
        {
            boolean blnIsNetwork;

            // This repeats the checks in prepareRequestForBump without shadowing the screen and
            // without returning the network result, so a caller cannot tell whether the timeout
            // and reset were applied.
            blnIsNetwork = _DORVEVIK.appNetworkCheck(strSendRequestId);
            if(blnIsNetwork)
            {
                vrpcRequester.setReplyTimeout(0, _DORVEVIK.REPLY_TIMEOUT);
                vrpcRequester.reset();
            }
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("prepareRequest", excp);
        }
    }


    public void retrieveAccountDetails(String strAccountNo)
    {
        try
        {
            _DORVEVIK.vrpcRetrieveAccountDetails.prepareRequest(strAccountNo);
            sendVRPCRequest("vrpcRetrieveAccountDetailst", _DORVEVIK.vrpcRetrieveAccountDetails);
        }
        catch (Throwable excp)
        {
            throw new VScriptRuntimeException("retrieveAccountDetails", excp);
        }
    }


    public void sendRdcTermsConditionsRequest()
    {
        try
        {
            // Like checkDepositEligibility, only the application's USER_CIF is passed.
            _DORVEVIK.vrpcRdcTermsAndConditions.prepareVRPC(_DORVEVIK.USER_CIF);
            sendVRPCRequest("RDC Terms and Conditions", _DORVEVIK.vrpcRdcTermsAndConditions);
        }
        catch (Throwable excp)
        {
            throw new VScriptRuntimeException("sendRdcTermsConditionsRequest", excp);
        }
    }


    public void sendVRPCRequest(String strSendRequestId, VRPCRequest VRPCObjectLocal)
    {
        try
        {
            //Check network status.
            boolean blnIsNetwork = _DORVEVIK.appNetworkCheck(strSendRequestId);
            // With no network the request is never sent; the shadow on scrStart is removed and the
            // MSG_R_VRPCError text is shown with the arLstOk button list.
            if(!blnIsNetwork)
            {
                //Remove shadow, and show network error.
                _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
                _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.arLstOk, 0);
            }
            else
            {
                //Set the reply time out for the request.
                VRPCObjectLocal.setReplyTimeout(0,_DORVEVIK.REPLY_TIMEOUT);

                //Send the request
                boolean blnVspcStatus = VRPCObjectLocal.send();

                // The timeout is set again just before send, so requests that never went through
                // prepareRequest still get REPLY_TIMEOUT. A false send result goes to
                // vVRPCErrorHandling only while the user is not logged in; when logged in, a
                // failed send is not handled here.
                if ( !blnVspcStatus && !_DORVEVIK.isLoggedIn() )
                {
                    _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(VRPCObjectLocal,_DORVEVIK.vVRPCErrorHandling.REQUEST_SEND_FAILED);
                }
            }
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("sendVRPCRequest", excp);
        }
    }


    public void verifyCheckDeposit(String checkAmount, String memo)
    {
        try
        {
            // For example, verifyCheckDeposit("25.00", "rent") calls prepareVRPC(USER_CIF,
            // "25.00", "rent") and then sends under the id RDC verifyCheckDeposit.
            _DORVEVIK.vrpcCheckDepositVerify.prepareVRPC(_DORVEVIK.USER_CIF, checkAmount, memo);

            sendVRPCRequest("RDC verifyCheckDeposit", _DORVEVIK.vrpcCheckDepositVerify);
        }
        catch(Throwable excp)
        {
            throw new VScriptRuntimeException("verifyCheckDeposit", excp);
        }
    }


}
