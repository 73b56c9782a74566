package DORVEVIK.VirtualObjects.CustomMsgBox;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.VirtualObject;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Holds the settings of one custom message box and acts on the chosen button. One instance is
 * reused, so each display starts by clearing the previous box's values.
 */
public class CustomMsgBox_ extends VirtualObject {
	public DORVEVIK_ _DORVEVIK;
	public int contextId;
	public boolean showQuestionImage;
	public MutableList listOfUrls ;
	public MutableList listOfButtons;
	public int defaultIndex ;
	public String msgBxTitle;
	public String messageTitle;
	public int currentScreenId ;

	public CustomMsgBox_(UIApplication vApp, String vAppId) {
		super(vApp, vAppId);
	}
	
	public void destroy(){
		try{
			_D_CustomMsgBox_();
			super.destroy();
		} catch(Throwable t) {
			throw new VScriptRuntimeException("destroy",t);
		}
	}
	
	public CustomMsgBox_ _D_CustomMsgBox_(){
		return this;
	}
	
	/**
	 * These defaults match clearObjectParameters, except that the two lists and messageTitle are
	 * left unset.
	 */
	public CustomMsgBox_ _CustomMsgBox_(){
		try{
			_DORVEVIK = (DORVEVIK_)getApplication();
			showQuestionImage = false;
	        defaultIndex = 0;
	        msgBxTitle = null;
	        currentScreenId = 0;
			_I_VirtualObject();
			return this;
		} catch(Throwable t) {
			throw new VScriptRuntimeException("_CustomMsgBox_",t);
		}
	}
	
	public String getUrlFromList(int arrIndex){
	try{
	   // arrIndex is the position of the pressed button, so listOfUrls must be in the same order
	   // as listOfButtons.
	   return listOfUrls.getItem(arrIndex);
	}
	 catch(Throwable t) { throw new VScriptRuntimeException("getUrlFromList",t); }
	}

	//clears all the Custommsgbox related parameters which are used for display
	//or execution of CustomMsgBox
	public void clearObjectParameters(){
		try{
			 contextId  = 0;
			 showQuestionImage = false;
			 // With the lists dropped, getUrlFromList throws until displayCustomMsgBox sets them
			 // again.
			 listOfUrls = null;
			 listOfButtons = null;
			 defaultIndex = 0;
			 msgBxTitle = null;
			 messageTitle = null;
			 currentScreenId = 0;
			 
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("clearObjectParameters",t);
		}
	}
	
	//closes current Screen
	//Opens Login Screen.
	public void closeAndSendToLoginScreen(Screen scrTemp){
		try{
			
			// The start screen is prepared before scrTemp closes: toolbar button hidden,
			// remember-me applied, login panel selected. It is laid out only afterwards, so it
			// shows with the login panel already selected.
			_DORVEVIK.scrStart.hideAuthenticatedToolBarButton();
			_DORVEVIK.scrStart.setRememberMe();
			_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlLogin;
			
			scrTemp.close();
			_DORVEVIK.scrStart.layout();
			
		} catch(Throwable t) {
			throw new VScriptRuntimeException("closeAndSendToLoginScreen",t);
		}
	}
	
	// used to display CustomMsgBox.
	public void displayCustomMsgBox(int contextIdParam,String messageTitleParam,MutableList listOfButtonsParam, MutableList listOfUrlsParam,int defaultIndexParam,int CurScrIndexParam){
		try{
			//clear the Parameters
			//set the parameters
			//show message box
						
			clearObjectParameters();
			// Boxes shown through here always have a null title and no question image.
			contextId  = contextIdParam;
			showQuestionImage = false;
			// The lists are kept by reference, not copied, so changes the caller makes before a
			// button is pressed change what executeMessageBox reads.
			listOfUrls = listOfUrlsParam;
			listOfButtons = listOfButtonsParam;
			defaultIndex = defaultIndexParam;
			msgBxTitle = null;
			messageTitle = messageTitleParam;
			currentScreenId = CurScrIndexParam;
			showMessageBox();			
		
		} catch(Throwable t) {
			throw new VScriptRuntimeException("displayCustomMsgBox",t);
		}
	}
	
	
	// used to fetch parameters selected in Custom MsgBox 
	// calls appropriate routines based on control selection.
	public void executeMessageBox(int result){
		
		try{

			// There are three outcomes. The RETURN_TO_CIF marker sends the user to login, the
			// RETURN_TO_CURR_PAGE marker does nothing, and any other entry is opened as a web
			// page.
			if(StringUtils.equals(getUrlFromList(result), _DORVEVIK.Strings.RETURN_TO_CIF.getString())) {
				
				// Only screen id 3 (scrPassword) is navigated for RETURN_TO_CIF. Other ids do
				// nothing.
				switch(currentScreenId) {
				
				case 3:
					closeAndSendToLoginScreen(_DORVEVIK.scrPassword);
				break;
				
				default:
					
				break;
				}

				
				
			}
			else {
				if(!StringUtils.equals(_DORVEVIK.customMsgBox.getUrlFromList(result), _DORVEVIK.Strings.RETURN_TO_CURR_PAGE.getString()))
					 _DORVEVIK.goToWebPage(_DORVEVIK.customMsgBox.getUrlFromList(result));
			}
		
		} catch(Throwable t) {
			throw new VScriptRuntimeException("executeMessageBox",t);
		}
	}
	
	// triggers show of Message Box.
	public void showMessageBox(){
		
		try{
			
			_DORVEVIK.msgBxAsk.ask(contextId, showQuestionImage, msgBxTitle,messageTitle,listOfButtons,defaultIndex);
			
		
		} catch(Throwable t) {
			throw new VScriptRuntimeException("showMessageBox",t);
		}
	}
	
	public void updateArrayForOpenCancel(){
		//Code logic to construct arraylist which specifies the buttons
	      //of custom Msgbox along with their target urls for this particular message Box
	
	        try{
	            		
	            // Each call replaces the shared arButtonLabels and arTargets with new two-entry
	            // lists. Label i and target i belong to the same button, so both lists must keep
	            // the same order and length.
	            _DORVEVIK.arButtonLabels = new MutableList();
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_OPEN.getString());
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
	            _DORVEVIK.arTargets = new MutableList();
			 	_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.HOME_ING_DIRECT_URL.getString());
			 	// Return to CIF button in Open/Cancel menu
				_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CIF.getString());
	            
	    } catch(Throwable t) {
	        throw new VScriptRuntimeException("updateArrayForOpenCancel",t);
	    }	
	}
	
	
	/**
	 * Same lists as updateArrayForOpenCancel, except the second target is the RETURN_TO_CURR_PAGE
	 * marker, so the second button leaves the user where they are.
	 */
	public void updateArrayForOpenClose(){
		//Code logic to construct arraylist which specifies the buttons
	      //of custom Msgbox along with their target urls for this particular message Box
	
	        try{
	            		
	            _DORVEVIK.arButtonLabels = new MutableList();
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_OPEN.getString());
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
	            _DORVEVIK.arTargets = new MutableList();
			 	_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.HOME_ING_DIRECT_URL.getString());
			 	// Return to previous screen button in Open/Cancel menu
				_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CURR_PAGE.getString());
	            
	    } catch(Throwable t) {
	        throw new VScriptRuntimeException("updateArrayForOpenClose",t);
	    }	
	}
	
	
	/**
	 * The first button targets SECURE_DORVEVIK_URL, and the second carries the RETURN_TO_CIF
	 * marker.
	 */
	public void updateArrayForSignInCancel(){
		//Code logic to construct arraylist which specifies the buttons
	      //of custom Msgbox along with their target urls for this particular message Box
	
	        try{
	            		
	            _DORVEVIK.arButtonLabels = new MutableList();
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_SIGN_IN.getString());
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
	            _DORVEVIK.arTargets = new MutableList();
			 	_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.SECURE_DORVEVIK_URL.getString());
			 	// Return to CIF button in SignIn/Cancel menu
				_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CIF.getString());
	            
	    } catch(Throwable t) {
	        throw new VScriptRuntimeException("updateArrayForSignInCancel",t);
	    }	
	}
	
	
	/**
	 * Builds the same two lists as updateArrayForSignInCancel.
	 */
	public void updateArrayForSignInClose(){
		//Code logic to construct arraylist which specifies the buttons
	      //of custom Msgbox along with their target urls for this particular message Box
	
	        try{
	            		
	            _DORVEVIK.arButtonLabels = new MutableList();
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_SIGN_IN.getString());
	            _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
	            _DORVEVIK.arTargets = new MutableList();
			 	_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.SECURE_DORVEVIK_URL.getString());
			 	// Return to CIF button in SignIn/Cancel menu
				_DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CIF.getString());
	            
	    } catch(Throwable t) {
	        throw new VScriptRuntimeException("updateArrayForSignInClose",t);
	    }	
	}

}
