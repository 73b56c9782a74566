package DORVEVIK.RDC.Util;

import DORVEVIK.Camera.Camera_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.RDC.ConfirmationPanel.ConfirmationPanel_;
import DORVEVIK.RDC.ImagePreviewScreen.ImagePreviewScreen_;

import FENMEBEX.VRPC.UploadFile.UploadFile_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

public class Util_ extends UIObject 
{
	// Object Reference  
	public DORVEVIK_ _DORVEVIK;
	
	public Util_ _this;
	public MutableList arRetakeCancel;
	public boolean depositItClicked;
	public String isBackOfCheck;
	public String imageUploadErrorMessages;
	public String checkAmount;
	public String checkDepositedTo; //Account number
	public String checkDepositedToName; //Account name
	public String checkMemo;
	public boolean readyToInitiateDeposit;
	
	public boolean isEligibleForRdc;
	public boolean isTermsConditionsAccepted;
	public DataRow dtRwRdcEligibilityResponse;
	
	//Toggle for RDC functionality.
	public boolean isRDCOn;
	
	//Check sides.
	public int CHECK_FRONT;
	public int CHECK_BACK;
	public boolean isJpegEncodingSupported;
	
	public Camera_ cam;
	public int currentCheckSide;
	public IImageData imgFrontCheck;
	public IImageData imgBackCheck;
	public String frontImageId;
	public String backImageId;
	public UploadFile_ failedFrontImageVrpc;
	public UploadFile_ failedBackImageVrpc;
	
	public boolean frontImageResponseReceived;
	public boolean backImageResponseReceived;
	public boolean frontImageRequestFailed;
	public boolean backImageRequestFailed;
	
	public int frontImageBounceCode;
	public int backImageBounceCode;
	
	public Util_(UIApplication application, String name)
	{
		super( application, name);
	}
	
	@Override
	public void destroy()
	{
		try
		{
			_D_Util_();
			super.destroy();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "destroy", error);
		}
	}
	
	public Util_ _D_Util_()
	{
		return this;
	}

	/**
	 * This initializer plays the constructor's part and returns this so it can be chained after
	 * new, as startCamera does with Camera_. CHECK_FRONT and CHECK_BACK are plain fields that are
	 * 0 until this runs.
	 */
	public Util_ _Util_()
	{
		try
		{
			//Save the reference to the VS_Application
			_DORVEVIK = (DORVEVIK_)getApplication( );
			
			
			//Initialize RDC/Check Deposit Capture Variables
			arRetakeCancel = new MutableList();
			
			depositItClicked = false;
			isBackOfCheck = "";
			
			imageUploadErrorMessages = null;
			checkAmount = null;
			checkDepositedTo = null;
			checkDepositedToName = null;
			checkMemo = null;
			
			readyToInitiateDeposit = false;
			isEligibleForRdc = false;
			isTermsConditionsAccepted = false;
			dtRwRdcEligibilityResponse = null;
			
			isRDCOn = false;
			
			CHECK_FRONT = 0;
			CHECK_BACK = 1;
			
			isJpegEncodingSupported = false;
			//initialization
			currentCheckSide = CHECK_FRONT;
			
			imgFrontCheck = null;
			imgBackCheck = null;
			
			frontImageId = null;
			backImageId = null;
			
			failedBackImageVrpc = null;
			failedFrontImageVrpc = null;
			
			frontImageResponseReceived = false;
			backImageResponseReceived = false;
			frontImageRequestFailed = false;
			backImageRequestFailed = false;
			
			// -1 is the "no bounce" value; resetFileUploadVariables restores it, and
			// displayErrorInCheckImageResponse treats values of -1 or below as a timeout.
			frontImageBounceCode = -1;
			backImageBounceCode = -1;
			
			return this;
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "_Util_", error);
		}
	}
	
	/**
	 * A null date gives "", which leaves the confirmation panel's available date blank. Otherwise
	 * it is a three-letter month and a two-digit day.
	 */
	public String getFormattedDate(IDate dtTime)
	{
		try
		{
			String formattedDate;
			
			IFormat fmtDate;
			if (dtTime == null)
			  formattedDate = "";
			else
			{
			    fmtDate = Platform.createDateFormat("MMM dd",false);
			    formattedDate = fmtDate.format(dtTime);
			  ;
			}
			
			return formattedDate;
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "getFormattedDate", error);
		}
	}
	
	public void checkEligibility()
	{
		try
		{
			DataRow dtRwStatus;
			String msg;
			String errorCode;
			MutableList arButtonOptions;
			int msgBxContextId;
			
			MutableList arRdcOptions;
			if (!isEligibleForRdc)
			{
			  dtRwStatus = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositStatus.getRowSet().first();
			  if (_DORVEVIK.scrStart.showRDCToolBarButton())
			    msg = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositStatus.Message.getStringValue(dtRwStatus);
			  else
			    msg = _DORVEVIK.Strings.MSG_RDC_OFF.getString();
			  ;
			  errorCode = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositStatus.Code.getStringValue(dtRwStatus);
			  
			  
			  
			  _DORVEVIK.logApp.log(30,(errorCode + " : ") + msg);
			  _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			  //Normal behavior: buttons dismiss the dialog box with no other actions
			  arButtonOptions = _DORVEVIK.arLstOk;
			  msgBxContextId = _DORVEVIK.customMsgBox.CONTEXT_NO_ACTION;
			  // Only CDE002 gets the Sign In/Cancel choice with its own context; every other code
			  // gets OK with no follow-up action.
			  if (errorCode.equals("CDE002"))
			  {
			    arRdcOptions = new MutableList();
			    arRdcOptions.addItem("Sign In");
			    arRdcOptions.addItem(_DORVEVIK.Strings.CHOICE_CANCEL.getString());
			    arButtonOptions = arRdcOptions;
			    msgBxContextId = _DORVEVIK.customMsgBox.CONTEXT_RDC_CDE002;
			  };
			  _DORVEVIK.customMsgBox.displayCustomMsgBox(msgBxContextId, msg, arButtonOptions, null, 0, 0);
			}
			else
			{
			  _DORVEVIK.rdcMarketingPnl = _DORVEVIK.vInit.getRdcMarketingMessagePanel();
			  _DORVEVIK.vInit.showPanel(_DORVEVIK.rdcMarketingPnl);
			}
			;
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "checkEligibility", error);
		}
	}
	
	public void closeCameraIfOpen()
	{
		try
		{
			// On devices other than iPhone the preview screen is closed before the camera.
			if (!ApplicationDevice.isIPhone()&&_DORVEVIK.scrRdcCheckPreview!=null)
			  _DORVEVIK.scrRdcCheckPreview.close();
			if (cam!=null)
			  cam.close();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "closeCameraIfOpen", error);
		}
	}
	
//	Function: displayErrorInCheckImageResponse
//	Input:
//	Output:	Void.
//	Description:
//				This function should be the only way to prompt image upload related
//	error messages (Front/Back images) to the user.
//				The idea is to trigger this function at each critical stage of image 
//	upload and determine if a prompt should be triggered.
	public void displayErrorInCheckImageResponse()
	{
		int msgBxContextId;
		try
		{
			if (_DORVEVIK.vVRPCCallbacks.frontUploadServiceReponseReceived)
			 _DORVEVIK.logApp.log(30,"front");
			if (_DORVEVIK.vVRPCCallbacks.backUploadServiceReponseReceived)
			 _DORVEVIK.logApp.log(30,"back");
			if (depositItClicked)
			 _DORVEVIK.logApp.log(30,"depost it");
			// && binds tighter than ||, so this runs when both upload callbacks have reported or
			// when "deposit it" has not been clicked; otherwise the screen is shaded below while
			// waiting. The vVRPCCallbacks flags are separate from this class's own
			// frontImageResponseReceived/backImageResponseReceived.
			if (_DORVEVIK.vVRPCCallbacks.frontUploadServiceReponseReceived&&_DORVEVIK.vVRPCCallbacks.backUploadServiceReponseReceived||!depositItClicked)
			{
			  // Nothing is shown or sent until initiateCheckDeposit has set
			  // readyToInitiateDeposit, so responses arriving earlier only record state and are
			  // acted on when the deposit is started.
			  if (readyToInitiateDeposit)
			  {
			    
			    // With only one side answered this method does nothing; the call made by the other
			    // side's handler completes the decision.
			    if (frontImageResponseReceived&&backImageResponseReceived)
			    {
			      // A failed request (no response at all) takes priority over timeouts, bounces
			      // and server error text. The failed side's stored request is passed on, with the
			      // front checked first.
			      if (!frontImageRequestFailed&&!backImageRequestFailed)
			      {
			        // A stored request means that side timed out or bounced and can be resent;
			        // both must be null before the deposit may go ahead.
			        if (failedFrontImageVrpc==null&&failedBackImageVrpc==null)
			        {
			          // Error text accumulated from either side cancels the deposit and resets
			          // both sides instead of initiating it.
			          if (!_DORVEVIK.dataUtil.isEmpty(imageUploadErrorMessages))
			          {
			            _DORVEVIK.vInit.getCustomMsgBox().displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_RDC_RESTART, imageUploadErrorMessages, _DORVEVIK.arLstOk, null, 0, 0);
			            imageUploadErrorMessages = null;
			            resetFileUploadVariables(true,true);
			            readyToInitiateDeposit = false;
			          }
			          else
			          {
			          	
			            // The deposit is only initiated from here, and only once both image ids
			            // are in hand from successful responses.
			            _DORVEVIK.vPlaceVRPCRequest.initiateCheckDeposit(checkAmount,checkDepositedTo,checkMemo,frontImageId,backImageId);
			            
			            
			            
			            resetFileUploadVariables(true,true);
			            readyToInitiateDeposit = false;
			          }
			          ;
			        }
			        else
			        {
			          
			        	
			          _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			          // -1 is the reset value and the timeout code, so the timeout context is used
			          // only when neither side bounced. For example, front -1 and back 503 gives
			          // the bounced context.
			          if (frontImageBounceCode<=-1&&backImageBounceCode<=-1)
			          {
			            
			            msgBxContextId = _DORVEVIK.customMsgBox.CONTEXT_RDC_REQUEST_TIMEOUT;
			          }
			          else
			          {
			          
			            msgBxContextId = _DORVEVIK.customMsgBox.CONTEXT_RDC_REQUEST_BOUNCED;
			          };
			          
			          
			          // With network the user gets Retry/Cancel and the stored requests are kept
			          // for resending; without network only OK is offered and both sides are
			          // reset.
			          if (UIApplication.isNetworkAvailable())
			          {
			           
			          	
			            _DORVEVIK.customMsgBox.displayCustomMsgBox(msgBxContextId, _DORVEVIK.Strings.MSG_RDC_UPLOAD_TIMEOUT.getString(), _DORVEVIK.arLstRetryCancel, null, 0, 0);
			          }
			          else
			          {
			            
			            _DORVEVIK.customMsgBox.displayCustomMsgBox(msgBxContextId, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, null, 0, 0);
			            resetFileUploadVariables(true,true);
			          };
			        };
			        ;
			      }
			      else
			      {
			        
			        String msg;
			        if (UIApplication.isNetworkAvailable())
			        {
			         
			          msg = _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString();
			        }
			        else
			        {
			        	
			          msg = _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
			        };
			        UploadFile_ errorRequest;
			        if (frontImageRequestFailed)
			          errorRequest = failedFrontImageVrpc;
			        else
			          errorRequest = failedBackImageVrpc;
			        _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(errorRequest,msg);
			      }
			      ;
			    };
			    
			  }
			}
			else
			{
				  
			  //"deposit it" was clicked before both image upload responses arrived; shade the screen while waiting
				_DORVEVIK.logApp.log(30,"depositItClicked! ");
				_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "displayErrorInCheckImageResponse", error);
		}
	}
	
	/**
	 * Shading is tied to readyToInitiateDeposit, so it is shown and removed only while a started
	 * deposit waits on uploads.
	 */
	public void hideWaitCursor()
	{
		try
		{
			if (readyToInitiateDeposit)
			  _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "hideWaitCursor", error);
		}
	}
	
	/**
	 * This must run after _Util_, which creates arRetakeCancel. addItem appends, so each further
	 * call adds the Retake/Cancel entries again.
	 */
	public void init()
	{
		try
		{
			arRetakeCancel.addItem(_DORVEVIK.Strings.CHOICE_RETAKE.getString());
			arRetakeCancel.addItem(_DORVEVIK.Strings.CHOICE_CANCEL.getString());
			int supportedEncodings = UIApplication.getSupportedImageConversionEncodings();
			//Bit 8 flags JPEG conversion support
			isJpegEncodingSupported = (supportedEncodings&8) == 8;
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "init", error);
		}
	}
	
	public void initiateCheckDeposit()
	{
		try
		{
			//Mark the deposit as ready and check whether it can proceed.
			readyToInitiateDeposit = true;
			displayErrorInCheckImageResponse();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "initiateCheckDeposit", error);
		}
	}
	
//	Function: previewImage
//	Input:	image, thumbnailImage.
//	Output:	Void.
//	Description:
//				First it updates the globals imgFrontCheck/imgBackCheck.  Then 
//	shows the preview screen with the thumbnail.
	public void previewImage(IImageData image, IImage thumbnailImage)
	{
		try
		{
			// The full image is stored for the side being captured, while only the thumbnail goes
			// to the preview screen.
			if (currentCheckSide==CHECK_FRONT)
			  imgFrontCheck = image;
			else
			  imgBackCheck = image;
			;
			
			
			ImagePreviewScreen_ scrImagePreview = _DORVEVIK.vInit.getRdcCheckPreviewScreen();
			//Pass the reduced image to the preview screen.  Used for GUI only.
			
			scrImagePreview.setCheckImage(thumbnailImage);
			
			scrImagePreview.push(7, false);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "previewImage", error);
		}
	}
	
//	Function: proceedToConfirmation
//	Input:	vrpcInitiateCheckdeposit.
//	Output:	Void.
//	Description:
//				If the status is 0, we'll proceed to the confirmation panel.
//	Otherwise, an error will be displayed.
	public void proceedToConfirmation(DataRow vrpcInitiateCheckdeposit)
	{
		String statusCode;
		try
		{
			DataRow dtRwStatus;
			String errMsg;
			DataRow dtRwResponse;
			IDate AvailableDate;
			ConfirmationPanel_ tblPnlConfirmation;
			// A missing status row is only logged; no panel or message is shown.
			dtRwStatus = _DORVEVIK.vrpcInitiateCheckDeposit.CheckDepositStatus.getRowSet().first();
			if (dtRwStatus==null)
			 _DORVEVIK.logApp.log(30,"Status unknown");
			else
			{
				_DORVEVIK.logApp.log(30,"proceedToConfirmation 1");
			  statusCode = _DORVEVIK.vrpcInitiateCheckDeposit.CheckDepositStatus.Code.getStringValue(dtRwStatus);
			  _DORVEVIK.logApp.log(30,"status code = "+statusCode);
			  // Success is the string "0", not a number.
			  if (!statusCode.equals("0"))
			  {
			  	//retake
			    errMsg = _DORVEVIK.vrpcInitiateCheckDeposit.CheckDepositStatus.Message.getStringValue(dtRwStatus);
			    _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			    _DORVEVIK.customMsgBox.displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_RDC_RETRY_CHECKDEPOSIT, errMsg, arRetakeCancel, null, 0, 0);
			  }
			  else
			  {
			    dtRwResponse = _DORVEVIK.vrpcInitiateCheckDeposit.InitiateCheckDepositResponse.getRowSet().first();
			    // A missing response row gives a null date and so an empty available date on the
			    // panel.
			    if (dtRwResponse!=null)
			      AvailableDate = _DORVEVIK.vrpcInitiateCheckDeposit.InitiateCheckDepositResponse.AvailableDate.getTimestampValue(dtRwResponse);
			    else
			      AvailableDate = null;
			    tblPnlConfirmation = _DORVEVIK.vInit.getRdcConfirmationPanel();
			    tblPnlConfirmation.setRDCAvailableDate(getFormattedDate(AvailableDate));
			    _DORVEVIK.vInit.showPanel(tblPnlConfirmation);
			    _DORVEVIK.logApp.log(30,"show Panel");
			    
			    // The check fields are cleared only after the panel is shown, and they are set to
			    // "" rather than back to null.
			    resetCheckInformation();
			  }
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "proceedToConfirmation", error);
		}
	}
	
//	Function: processCheckImageFailure
//	Input:	
//				checkSide: Front Image(CHECK_FRONT)/Back Image(CHECK_BACK)
//				uploadImageVrpc: Instance of the upload VRPC object 
//	responsible for the service call.
//	Output:	Void.
//	Description:	This method is invoked when the VRPC service call fails
//	and no response is received.
//				It marks the response for that side as received and failed, then
//	checks whether an error prompt should be shown.
	public void processCheckImageFailure(int checkSide, UploadFile_ uploadImageVrpc)
	{
		try
		{
			_DORVEVIK.logApp.log(30,uploadImageVrpc.getName() + "Error Message: Request failed.");
			// Shading is removed only if the deposit was started; see hideWaitCursor.
			hideWaitCursor();
			//Update global variables indicating reponse has been received for front/back image.
			if (checkSide==CHECK_FRONT)
			{
				
			  frontImageResponseReceived = true;
			  frontImageRequestFailed = true;
			  failedFrontImageVrpc = uploadImageVrpc;
			}
			else
			{
			  backImageResponseReceived = true;
			  backImageRequestFailed = true;
			  failedBackImageVrpc = uploadImageVrpc;
			  
			};
			//Check if any error prompt should be triggered.
			displayErrorInCheckImageResponse();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processCheckImageFailure", error);
		}
	}
	
//	Function: processCheckImageForResend
//	Input:	
//				checkSide: Front Image(CHECK_FRONT)/Back Image(CHECK_BACK)
//				bounceCode: -1 for a timeout, otherwise the bounce code.
//				uploadImageVrpc: Instance of the upload VRPC object 
//	responsible for the service call.
//	Output:	Void.
//	Description:
//			Stores the failed request for re-sending the image, then checks 
//	whether an error prompt should be shown.
//
//				The failed request is stored in failedFrontImageVrpc/failedBackImageVrpc.
	public void processCheckImageForResend(int checkSide, int bounceCode, UploadFile_ uploadImageVrpc)
	{
		try
		{
			String logMessage;
			if (bounceCode==-1)
			  logMessage = "Timeout";
			else
			  logMessage = "Bounced: " + bounceCode;
			;
			_DORVEVIK.logApp.log(30,(uploadImageVrpc.getName() + ": ") + logMessage);
			hideWaitCursor();
			
			
			// The bounce code is kept per side so displayErrorInCheckImageResponse can tell a
			// timeout (-1) from a bounce. The request object is kept so
			// resendFailedCheckImageRequests can send it again.
			if (checkSide==CHECK_FRONT)
			{
			  frontImageBounceCode = bounceCode;
			  frontImageResponseReceived = true;
			  failedFrontImageVrpc = uploadImageVrpc;
			  
			}
			else
			{
				backImageBounceCode = bounceCode;
			  backImageResponseReceived = true;
			  failedBackImageVrpc = uploadImageVrpc;
			  
			  
			};
			
			
			displayErrorInCheckImageResponse();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processCheckImageForResend", error);
		}
	}
	
//	Function: processCheckImageResponse
//	Input:	
//				checkSide: Front Image(CHECK_FRONT)/Back Image(CHECK_BACK)
//				uploadImageVrpc: Instance of the upload VRPC object 
//	responsible for the service call.
//	Output:	Void.
//	Description:
//			This method is called when the client recieves a response from the 
//	UploadImage service.  The service should return a token representing the 
//	image file uploaded to backend.  After this function, the token is set
//			to the global variable frontImageId/backImageId.
	public void processCheckImageResponse(int checkSide, UploadFile_ uploadImageVrpc)
	{
		String errMsg;
		try
		{
			DataRow dtRwError;
			DataRow dtRwImageUpload;
			String imgUpToken;
			
			
			// The side is marked answered before the reply is examined, so every branch below
			// counts as a response for the deposit decision.
			if (checkSide==CHECK_FRONT)
			{
				
			  frontImageResponseReceived = true;
			  
			}
			else
			{
				backImageResponseReceived = true;
			  
			};
			dtRwError = uploadImageVrpc.VRPCError.getRowSet().first();
			if (dtRwError!=null)
			{
			  
			  errMsg = uploadImageVrpc.VRPCError.Message.getStringValue(dtRwError);
			  // A null message store counts as empty and every message is added after a newline.
			  // For example, null then "A" gives "\nA", and a second "B" gives "\nA\nB".
			  imageUploadErrorMessages = (imageUploadErrorMessages == null ? "" : imageUploadErrorMessages) + "\n" + errMsg;
			  displayErrorInCheckImageResponse();
			}
			else
			{
				dtRwImageUpload = uploadImageVrpc.FileUploadResponse.getRowSet().first();
			  
			  
			  if (dtRwImageUpload==null)
			  {
				// A reply with neither an error row nor a response row is recorded as an error, so
				// the deposit will not be initiated with a missing id.
				imageUploadErrorMessages = (imageUploadErrorMessages == null ? "" : imageUploadErrorMessages) + "\n" + "Empty response.";
			    
			    displayErrorInCheckImageResponse();
			  }
			  else
			  {
				imgUpToken = uploadImageVrpc.FileUploadResponse.Token.getStringValue(dtRwImageUpload);
			    
				//If the token is empty, a failure will be populated in errMsg. Save this error and exit
			    if (_DORVEVIK.dataUtil.isEmpty(imgUpToken))
			    {
			      errMsg = uploadImageVrpc.FileUploadResponse.Failure.getStringValue(dtRwImageUpload);
			      imageUploadErrorMessages = (imageUploadErrorMessages == null ? "" : imageUploadErrorMessages) + "\n" + errMsg;
			      displayErrorInCheckImageResponse();
			    }
			    else
			    {
			      
			      if (checkSide==CHECK_FRONT)
			        frontImageId = imgUpToken;
			      else
			        backImageId = imgUpToken;
			      ;
			      displayErrorInCheckImageResponse();
			    }
			  };
			  ;
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processCheckImageResponse", error);
		}
	}
	
//	Function: processEligibilityResponse
//	Input:
//	Output:	Void.
//	Description:
//				This function is called when the RDC eligibility service has 
//	returned.  The function reads the eligibility and terms and conditions flags,
//			then checks eligibility, which shows an error if the customer is
//	not eligible.
	public void processEligibilityResponse()
	{
		IBoolean BIsRdcEligible;
		IBoolean BIsTermsConditionsAccepted;
		try
		{
			// This clears the retry flag set by retryCheckDeposit.
			_DORVEVIK.vInit.getRdcSetupPanel().retryCheckDeposit = false;
			// If there is no response row, the flags keep their previous values before
			// checkEligibility runs.
			dtRwRdcEligibilityResponse = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositEligibilityResponse.getRowSet().first();
			dtRwRdcEligibilityResponse = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositEligibilityResponse.getRowSet().first();
			
			if (dtRwRdcEligibilityResponse!=null)
			{
			  BIsRdcEligible = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositEligibilityResponse.CustomerEligible.getBooleanValue(dtRwRdcEligibilityResponse);
			  
			  
			  
			  // A missing flag is read as false.
			  isEligibleForRdc = BIsRdcEligible==null ? false: BIsRdcEligible.booleanValue();
			  
			  
			  
			  BIsTermsConditionsAccepted = _DORVEVIK.vrpcCheckDepositEligibility.CheckDepositEligibilityResponse.TermsAndConditionsAccepted.getBooleanValue(dtRwRdcEligibilityResponse);
			  
			  
			  
			  isTermsConditionsAccepted = BIsTermsConditionsAccepted==null ? false: BIsTermsConditionsAccepted.booleanValue();
			  
			  
			};
			checkEligibility();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processEligibilityResponse", error);
		}
	}
	
//	Function: processTermsConditionResponse
//	Input:	source: the terms and conditions request.
//	Output:	Void.
//	Description:
//				This function handles the response for accepting the terms and 
//	conditions.  If there's no error, then it will start the camera.
//			Otherwise, it will display the error dialog.
	public void processTermsConditionResponse(VRPCRequest source)
	{
		try
		{
			DataRow dtRwError;
			DataRow dtRwResponse;
			IBoolean BIsSuccessful;
			dtRwError = _DORVEVIK.vrpcRdcTermsAndConditions.VRPCError.getRowSet().first();
			dtRwResponse = _DORVEVIK.vrpcRdcTermsAndConditions.AcceptServiceTermsAndConditionsRes.getRowSet().first();
			// With no response row, false is substituted so the success test below never reads a
			// null Boolean.
			if (dtRwResponse==null)
			  BIsSuccessful = Platform.createBoolean("false");
			else
			  BIsSuccessful = _DORVEVIK.vrpcRdcTermsAndConditions.AcceptServiceTermsAndConditionsRes.Successful.getBooleanValue(dtRwResponse);
			;
			// Acceptance needs no error row, a response row and Successful true; anything else
			// saves the request for the retry prompt.
			if (dtRwError==null&&dtRwResponse!=null&&BIsSuccessful.booleanValue())
			{
			  isTermsConditionsAccepted = true;
			  startCamera();
			}
			else
			{
				_DORVEVIK.logApp.log(30,"vrpcRdcTermsAndConditions returned with error: " + _DORVEVIK.vrpcRdcTermsAndConditions.VRPCError.Message.getStringValue(dtRwError));
			  _DORVEVIK.failedVRPCRequest = source;
			  _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			  _DORVEVIK.customMsgBox.displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_RETRY_REQUEST, _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.arLstRetryCancel, null, 0, 0);
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processTermsConditionResponse", error);
		}
	}
	
//	Function: processVerifyResponse
//	Input:	row of vrpcCheckDepositVerify.
//	Output:	Void.
//	Description:
//				vrpcCheckDepositVerify variable will contain the data structure 
//	returned by the VerifyCheckDeposit VRPC request.
//				Function should be able to navigate and determine if the request 
//	was successful; if so, then proceed to the screen rdcVerifyPanel.  Otherwise,
//			throw an error dialog.
	public void processVerifyResponse(DataRow dtRwStatus)
	{
		try
		{
			IBoolean BAcceptable;
			boolean isCheckDepositVerified;
			DataRow dtRwError;
			String errorMessage;
			BAcceptable = _DORVEVIK.vrpcCheckDepositVerify.CheckDepositVerifyResponse.Acceptable.getBooleanValue(dtRwStatus);
			// A missing Acceptable flag counts as not verified.
			if (BAcceptable!=null&&BAcceptable.booleanValue())
			  isCheckDepositVerified = true;
			else
			  isCheckDepositVerified = false;
			;
			if (!isCheckDepositVerified)
			{
			  dtRwError = _DORVEVIK.vrpcCheckDepositVerify.CheckDepositStatus.getRowSet().first();
			  errorMessage = _DORVEVIK.vrpcCheckDepositVerify.CheckDepositStatus.Message.getStringValue(dtRwError);
			  _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			  _DORVEVIK.customMsgBox.displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_NO_ACTION, errorMessage, _DORVEVIK.arLstOk, null, 0, 0);
			}
			else
			{
				
				
			  
			  _DORVEVIK.pnlRDC_Verify = _DORVEVIK.vInit.getRdcVerifyPanel();
			  _DORVEVIK.pnlRDC_Verify.updateData(checkAmount, checkDepositedToName, checkMemo);
			  
			  
			  _DORVEVIK.vInit.showPanel(_DORVEVIK.pnlRDC_Verify ,_DORVEVIK.Strings.MENU_CHANGE.getString(), _DORVEVIK.pnlRDC_Verify.btnTop);
			  
			  
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "processVerifyResponse", error);
		}
	}
	
//	Function: resendFailedCheckImageRequests
//	Input:	
//	Output:	Void.
//	Description:
//		It will resend VRPC requests if there is any failed request vrpc stored in
//	failedFrontImageVrpc/failedBackImageVrpc.
//			Send the vrpc again, and reset the stored failed request to null.
	public void resendFailedCheckImageRequests()
	{
		try
		{
			// Resending only happens after the deposit was started. Each side's state is cleared
			// before its send so its new response is awaited afresh through the same handlers; a
			// send that fails at once is handled as a timeout, which prompts again.
			if (readyToInitiateDeposit==true)
			{
			  
			  UploadFile_ frontRequest = failedFrontImageVrpc;
			  UploadFile_ backRequest = failedBackImageVrpc;
			  if (frontRequest!=null)
			  {
				 
			    resetFileUploadVariables(true,false);
			    
			  };
			  if (backRequest!=null)
			  {
				 
			    resetFileUploadVariables(false,true);
			    
			  }
			  if (frontRequest!=null&&!frontRequest.send())
			    processCheckImageForResend(CHECK_FRONT, -1, frontRequest);
			  if (backRequest!=null&&!backRequest.send())
			    processCheckImageForResend(CHECK_BACK, -1, backRequest);
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "resendFailedCheckImageRequests", error);
		}
	}
	
	public void resetCheckInformation()
	{
		try
		{
			checkAmount = "";
			checkDepositedTo = "";
			checkDepositedToName = "";
			checkMemo = "";
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "resetCheckInformation", error);
		}
	}
	
//	Function: resetFileUploadVariables
//	Input:	
//				resetFrontImageVariables: Flag indicating if front file upload 
//	variables should be reset (Boolean).
//				resetBackImageVariables: Flag indicating if back file upload 
//	variables should be reset (Boolean).
//	Output:	Void.
//	Description:	
//	This method will set the global variables back to their original state:
//				- failedFrontImageVrpc/failedBackImageVrpc: null
//				- frontImageResponseReceived/backImageResponseReceived: false
//				- frontImageBounceCode/backImageBounceCode: -1
//				- frontImageRequestFailed/backImageRequestFailed: false
	public void resetFileUploadVariables(boolean resetFrontImageVariables, boolean resetBackImageVariables)
	{
		try
		{
			// Image ids and imageUploadErrorMessages are not touched here; only the request,
			// response, failure and bounce state of the chosen sides is reset.
			if (resetFrontImageVariables)
			{
			  failedFrontImageVrpc = null;
			  frontImageResponseReceived = false;
			  frontImageRequestFailed = false;
			  frontImageBounceCode = -1;
			};
			if (resetBackImageVariables)
			{
			  failedBackImageVrpc = null;
			  backImageResponseReceived = false;
			  backImageRequestFailed = false;
			  backImageBounceCode = -1;
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "resetFileUploadVariables", error);
		}
	}
	
//	Function: retakeImage
//	Input:
//	Output:	Void.
//	Description:
//				According to currentCheckSide, it will open the camera 
//	and re-take that image.
	public void retakeImage()
	{
		try
		{
			takePicture(currentCheckSide);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "retakeImage", error);
		}
	}
	
//	Function: retryCheckDeposit
//	Input:
//	Output:	Void.
//	Description:	Retry check deposit will open up camera again.
	public void retryCheckDeposit()
	{
		try
		{
			_DORVEVIK.pnlRDC_Setup.retryCheckDeposit = true;
			startCamera();
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "retryCheckDeposit", error);
		}
	}
	
//	Function: sendImage
//	Input:
//	Output:	Void.
//				Description:
//				Uploads the image of the current check side as JPEG.
//	The function will handle sending both images.
	public void sendImage()
	{
		try
		{
			_DORVEVIK.logApp.log(30,"sending image");
			
			// The side is switched to back before the front is sent, so the next call uploads the
			// back. The side passed to sendImageRequest is explicit and does not depend on
			// currentCheckSide.
			if (currentCheckSide==CHECK_FRONT)   
			{
				currentCheckSide = CHECK_BACK;
				// The 8 passed to getBytes is the same value init masks to detect JPEG support.
				_DORVEVIK.vrpcFrontCheckUpload.prepareVRPC(_DORVEVIK.USER_CIF, "frontCheck.jpeg", imgFrontCheck.getBytes( 8 ) );
				sendImageRequest(_DORVEVIK.vrpcFrontCheckUpload, CHECK_FRONT);
			}
			else
			{
				_DORVEVIK.vrpcBackCheckUpload.prepareVRPC(_DORVEVIK.USER_CIF, "backImage.jpeg", imgBackCheck.getBytes( 8 ) );
				sendImageRequest(_DORVEVIK.vrpcBackCheckUpload, CHECK_BACK);
				// After the back is sent the state returns to the front and both images and the
				// camera reference are dropped, ready for a new check.
				currentCheckSide = CHECK_FRONT;
				imgBackCheck = null;
				imgFrontCheck = null;
				cam = null;
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "sendImage", error);
		}
	}
	
//	Function: sendImageRequest
//	Input:
//				request: upload VRPC request object.
//				checkSide: Possible values (Front Image/Back Image)
//	Output:	Void.
//	Description:
//				Sets the reply timeout and invokes the VRPC request.
//				If the request cannot be sent, it is treated as a timeout and
//	stored for resending.
	public void sendImageRequest(UploadFile_ request, int checkSide)
	{
		try
		{
			// A request whose send returns false is handled at once as a timeout (bounce code -1)
			// and stored for resending.
			request.setReplyTimeout(1, 0);
			// If the request could not be sent, treat it as a timeout
			if (!request.send())
			{
			  // The screen is shaded first and processCheckImageForResend then calls
			  // hideWaitCursor, so any shading set here is removed before the prompt below.
			  setWaitCursor();
			  _DORVEVIK.rdcUtil.processCheckImageForResend(checkSide, -1, request);
			  if (readyToInitiateDeposit)
			  {
			    //Only prompt message if Deposit it clicked.
			    _DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
			    _DORVEVIK.customMsgBox.displayCustomMsgBox(_DORVEVIK.customMsgBox.CONTEXT_RDC_RESEND_REQUEST, _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.arLstRetryCancel, null, 0, 0);
			  }
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "sendImageRequest", error);
		}
	}
	
	public void setWaitCursor()
	{
		try
		{
			if (readyToInitiateDeposit)
			  _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "setWaitCursor", error);
		}
	}
	
	public void startCamera()
	{
		try
		{
			cam = new Camera_(getApplication(),"")._Camera_();
			
			cam.setOverlayText(cam.checkUtil.CHECK_FRONT);
			cam.open(true);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "startCamera", error);
		}
	}
	
	public void takePicture(int checkSide)
	{
		try
		{
			// On iPhone the camera opened by startCamera stays open and only its overlay changes;
			// on other devices a new camera is created and opened for each shot.
			if(ApplicationDevice.isIPhone())
			{
				cam.setOverlayText(checkSide);
			}
			else
			{
				cam = new Camera_(getApplication(),"")._Camera_();
				cam.setOverlayText( checkSide);
			    cam.open(true);
			}
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "takePicture", error);
		}
	}
	
//	Function: useImage
//	Input:	Image Data
//	Output:	Void.
//	Description:
//				On the front side it stores the image (iPhone only) and calls the
//	camera again to take an image of the back.  Otherwise, it stores the back
//	image and closes the camera (iPhone only), then proceeds to the setup panel.
	public void useImage(IImageData imgData)
	{
		try
		{
			if (currentCheckSide==CHECK_FRONT)   
			{
				
				// Only on iPhone is the captured image stored here; on other devices previewImage
				// is the shown code that sets imgFrontCheck/imgBackCheck.
				if(ApplicationDevice.isIPhone())
				{
					imgFrontCheck = imgData;	
				}
				
				takePicture(CHECK_BACK);
			}
			else
			{
				
				if(ApplicationDevice.isIPhone())
				{
					imgBackCheck = imgData;	
					// Only the iPhone path closes the camera here; on other devices
					// closeCameraIfOpen closes the preview screen and the camera.
					cam.close();
				}
				
				_DORVEVIK.pnlRDC_Setup = _DORVEVIK.vInit.getRdcSetupPanel();
				_DORVEVIK.pnlRDC_Setup.resetData();
				_DORVEVIK.vInit.showPanel(_DORVEVIK.pnlRDC_Setup);
				_DORVEVIK.scrStart.layout();
			};
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "useImage", error);
		}
	}

//	Function: verifyCheckDeposit
//	Description:
//				Stores the check details and places the verify check deposit
//	VRPC request.  The response will be handled within the complete handler.
	public void verifyCheckDeposit(String amount, String toAccountNumber, String toAccountName, String memo)
	{
		try
		{
			// The details are stored before the request is placed so the verify panel can show
			// them when the response arrives; only the amount and memo are sent.
			resetCheckInformation();
			checkAmount = amount;
			checkDepositedTo = toAccountNumber;
			checkDepositedToName = toAccountName;
			checkMemo = memo;
			
			_DORVEVIK.vPlaceVRPCRequest.verifyCheckDeposit(amount,memo);
		}
		catch(Throwable error)
		{
			throw new VScriptRuntimeException( "verifyCheckDeposit", error);
		}
	}
}
