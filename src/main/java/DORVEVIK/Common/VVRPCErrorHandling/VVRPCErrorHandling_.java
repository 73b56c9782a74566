/*
 * Turns vRPC and server failures into user-facing outcomes on the shared application object that
 * _VVRPCErrorHandling_ casts from getApplication(). That method must run before any handler,
 * because every handler dereferences _DORVEVIK and would otherwise fail on null. Each handler
 * clears the wait cursor, logs the request name at level 30, and then shows a message box, sends
 * the user back to account summary, or marks sign-in as down. The timeout and bounce handlers also
 * store the failed request and set isVRPCCalled beside a Retry/Cancel prompt, then reset
 * SERVER_UNAVAILABLE to 0. Any Throwable is rethrown as a VScriptRuntimeException tagged with the
 * method name.
 */
package DORVEVIK.Common.VVRPCErrorHandling;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.VirtualObject;
import com.telrebex.application.toolkit.bl.timer.ApplicationTimer;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

public class VVRPCErrorHandling_ extends VirtualObject {

   /**
    * Bounce flag of the most recent execute-call failure; false after initialization and
    * overwritten on each call to the three-argument handleVRPCExecutecalls.
    */
   public boolean EXECUTE_CALL_BOUNCE;
   public DORVEVIK_ _DORVEVIK;
   /**
    * Set to 999 by _VVRPCErrorHandling_; holds 0 before that runs.
    */
   public int REQUEST_SEND_FAILED;
   /**
    * Message chosen by the last handleVRPCRequestFailed call; it stays set afterwards.
    */
   public String errorMessage;
   public VVRPCErrorHandling_ _this;
   public ApplicationTimer timerDelay;

   /**
    * Only registers the object with the application; fields keep their defaults until
    * _VVRPCErrorHandling_ is called.
    */
   public VVRPCErrorHandling_(UIApplication app, String intName) {
      super(app, intName);
   }

   @Override
   public void destroy() {
      try {
        
         // The teardown hook runs before the base destroy; it currently only returns this.
         _D_VVRPCErrorHandling_();
         super.destroy();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("destroy", t);
      }
   }

   public VVRPCErrorHandling_ _D_VVRPCErrorHandling_() {
      return this;
   }

   public VVRPCErrorHandling_ _VVRPCErrorHandling_() {
      try {
         // Assumes the running application is a DORVEVIK_; if not, the ClassCastException is
         // wrapped below.
         _DORVEVIK = (DORVEVIK_)getApplication();
         
         timerDelay = new ApplicationTimer(getApplication(), "timerDelay");
         REQUEST_SEND_FAILED = 999;
         EXECUTE_CALL_BOUNCE = false;
         // The base initializer runs only after this class's own fields are assigned.
         _I_VirtualObject();
         
        

         return this;
      } catch (Throwable t) {
         throw new VScriptRuntimeException("_VVRPCErrorHandling_", t);
      }
   }
   
   /**Handle an error return from the server.  Reset the menu and display a message
    * @param strErrorMsgtoDisplay string containing error message to display
    */
   public void handleServerReplyError(DataRowSet drsError, String strErrorMsgtoDisplay) {
      try {
         // Shows the given text with the OK choice list; drsError is not read here.
         _DORVEVIK.msgBxAsk.ask(0, false, null,
        		 strErrorMsgtoDisplay, _DORVEVIK.arLstOk, 0);

         // After the message, the start screen is reset to the account view and its radio group is
         // moved to the accounts entry.
         _DORVEVIK.scrStart.setAccount();     
         _DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);

      } catch (Throwable t) {
         throw new VScriptRuntimeException("handleServerReplyError", t);
      }
   }
   
   /**Handle a failed execute call.  Send the user back to the account summary and display a message
    * @param srcRequest the failed request object
    */
   public void handleVRPCExecutecalls(VRPCRequest srcRequest) {
      try {
         // Default path: standard execute-failure text, and the error is treated as not a bounce.
         handleVRPCExecutecalls(srcRequest, _DORVEVIK.Strings.MSG_BUMP_EXECUTE_FAILURE.getString(), false);
      } catch (Throwable t) {
         throw new VScriptRuntimeException("handleVRPCExecutecalls", t);
      }
   }

   public void handleVRPCExecutecalls(VRPCRequest srcRequest, boolean bErrorIsBounce) {
      try {
         // Same as the one-argument form, but the caller decides whether the failure counts as a
         // bounce.
         handleVRPCExecutecalls(srcRequest, _DORVEVIK.Strings.MSG_BUMP_EXECUTE_FAILURE.getString(), bErrorIsBounce);
      } catch (Throwable t) {
         throw new VScriptRuntimeException("handleVRPCExecutecalls", t);
      }
   }

   public void handleVRPCExecutecalls(VRPCRequest srcRequest, String strDisplayMessage, boolean bErrorIsBounce) {
      try {
    	
         // Recorded before navigation, so the flag already reflects this failure while the user is
         // sent back.
         EXECUTE_CALL_BOUNCE = bErrorIsBounce;
         _DORVEVIK.setUnsetWaitCursor(false);
         
         _DORVEVIK.sendUserBackToAccountSummaryAfterMessage(strDisplayMessage, bErrorIsBounce);
         // Logged last; a null srcRequest would throw here after the user was already redirected,
         // and the exception is then wrapped.
         _DORVEVIK.logApp.log(30, "Execute call error: " + srcRequest.getName());
      } catch (Throwable t) {
         throw new VScriptRuntimeException("handleVRPCExecutecalls", t);
      }
   }
   
   /**Handle a timeout while waiting for the reply to a vRPC request.
    * @param srcRequest the failed request object
    */
   public void handleVRPCReplyTimeout(VRPCRequest srcRequest) {
      try {
          
    	 _DORVEVIK.setUnsetWaitCursor(false);
         // With network, the user gets Retry/Cancel; without it, only an out-of-coverage notice
         // with OK, and no failed request is stored.
         if(UIApplication.isNetworkAvailable()) {
            // network available: offer a retry, else report missing coverage
             _DORVEVIK.logApp.log(30, "VRPC onReply timeout on:" + srcRequest.getName());
             // Kept together with isVRPCCalled so the Retry/Cancel answer can be matched to this
             // request.
             _DORVEVIK.failedVRPCRequest = srcRequest;
             _DORVEVIK.isVRPCCalled = true;
             _DORVEVIK.msgBxAsk.ask(5, false,  null,
            	      _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.Strings.MSG_RETRY.getString(), _DORVEVIK.Strings.MSG_CANCEL.getString());
         }else{
             _DORVEVIK.logApp.log(30, "No Network covereage! VRPC onReply timeout on:" + srcRequest.getName());
             _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);	         	}
         // Reset in both branches, whether or not network is available.
         _DORVEVIK.SERVER_UNAVAILABLE = 0;
         
      } catch (Throwable t) {
         throw new VScriptRuntimeException("handleVRPCReplyTimeout", t);
      }
   }
   /**
    * Mirrors handleVRPCReplyTimeout, but the log text includes the bounce error code and the
    * prompt uses a different first argument.
    */
   public void handleVRPCRequestBounced(VRPCRequest srcRequest,int iError){
	   try {
		      	      
	         _DORVEVIK.setUnsetWaitCursor(false);
	         
	         if(UIApplication.isNetworkAvailable()) {
	        	 _DORVEVIK.logApp.log(30, "VRPC onRequestBounced on:" + srcRequest.getName() + " with error code:"   + iError);
                 _DORVEVIK.failedVRPCRequest = srcRequest;
                 _DORVEVIK.isVRPCCalled = true;
                 _DORVEVIK.msgBxAsk.ask(2, false, null,
                	      _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.Strings.MSG_RETRY.getString(),_DORVEVIK.Strings.MSG_CANCEL.getString());
	           
	         }
	         else{
	        	  _DORVEVIK.logApp.log(30, "No Network covereage! VRPC onRequestBounced on:" + srcRequest.getName() + " with error code:"   + iError);
	   	          _DORVEVIK.msgBxAsk.ask(0, false,  null, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
	        }  
	         _DORVEVIK.SERVER_UNAVAILABLE = 0;
          } catch (Throwable t) {
         throw new VScriptRuntimeException("handleVRPCRequestBounced", t);
        }
      
   }
   
    /**
     * Never prompts or stores the request; it only picks a message by network state and marks the
     * sign-in as down.
     */
    public void handleVRPCRequestFailed(VRPCRequest srcRequest,String serverErrMsg){
	   try {
		   _DORVEVIK.setUnsetWaitCursor(false);
	         
		     if(UIApplication.isNetworkAvailable()) {
		           _DORVEVIK.logApp.log(30, "Network is available, but request timed out on: "+ srcRequest.getName() + 
	                          	"Error Message"+serverErrMsg);
		            errorMessage = _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString();
		     }else {
		           // Not in coverage
		            _DORVEVIK.logApp.log(30, "On " + srcRequest.getName() + 
                                " ReplyTimeout. Get a Network connection!" + 
                                "Error Message"+serverErrMsg);
	                errorMessage = _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
	         }
		     // Receives the service-failure text when the network is up, and the out-of-coverage
		     // text otherwise.
		     _DORVEVIK.setSignInMobileAppDown(errorMessage);
		        
	    } catch (Throwable t) {
	         throw new VScriptRuntimeException("handleVRPCRequestFailed", t);
	        }
      
   }

}
