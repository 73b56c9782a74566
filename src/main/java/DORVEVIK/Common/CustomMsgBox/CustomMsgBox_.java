/*
 * Holds the settings for one application message box, passes them to the application's msgBxAsk,
 * and turns the chosen button index into an action. displayCustomMsgBox resets every field, stores
 * the new labels, targets, default index and screen id, then calls showMessageBox.
 * executeMessageBox later looks up the chosen index in the same stored target list. The
 * updateArrayFor helpers instead fill the application-wide arButtonLabels and arTargets lists with
 * matching two-item pairs. _CustomMsgBox_ must run before any other method, since all of them go
 * through _DORVEVIK, and it also sets the context id values.
 */
package DORVEVIK.Common.CustomMsgBox;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class CustomMsgBox_ extends UIObject {

// Variables
    public int contextId;
    public boolean showQuestionImage;
    /**
     * Targets run parallel to listOfButtons: the entry at index i is the action for button i, and
     * executeMessageBox reads it through getUrlFromList.
     */
    public MutableList listOfUrls;
    public MutableList listOfButtons;
    public int defaultIndex;
    public String msgBxTitle;
    public String messageTitle;
    /**
     * Only the value 3 has an effect: executeMessageBox then closes scrPassword when the chosen
     * target is RETURN_TO_CIF.
     */
    public int currentScreenId;
    public DORVEVIK_ _DORVEVIK;
    public CustomMsgBox_ _this;

// Constructor
public CustomMsgBox_(UIApplication app, java.lang.String objName) {
    super(app, objName);
}

// Built-in functions
@Override
public void destroy() {
    try{
        // _D_CustomMsgBox_ does no work and returns this, so destroy comes down to the superclass
        // teardown, with any failure rewrapped under the name "destroy".
        _D_CustomMsgBox_();
        super.destroy();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("destroy",e);
    }
}

public CustomMsgBox_ _D_CustomMsgBox_() {
    return this;
}

public CustomMsgBox_ _CustomMsgBox_() {
    try{
        // The cast fails unless the application is an DORVEVIK_. Every other method uses
        // _DORVEVIK, so this must run first.
        _DORVEVIK = (DORVEVIK_) this.getApplication();
    
        // These are plain int fields, not constants: they read 0 until this method runs, and any
        // caller can overwrite them.
        CONTEXT_NO_ACTION                                   = 0;
        CONTEXT_SHUTDOWN                                    = 1;
        CONTEXT_RETRY_LOGIN                                 = 2;
        CONTEXT_RETRY_REQUEST                               = 5;
        CONTEXT_RDC_RETRY_CHECKDEPOSIT                      = 24;
        CONTEXT_RDC_REQUEST_BOUNCED                         = 25;
        CONTEXT_RDC_REQUEST_TIMEOUT                         = 26;
        CONTEXT_RDC_RESTART                                 = 27;
        CONTEXT_RDC_CDE002                                  = 28;
        CONTEXT_RDC_RESEND_REQUEST                          = 29;
        
        showQuestionImage = false;
        defaultIndex = 0;
        msgBxTitle = null;
        currentScreenId = 0;
        return this;
    } catch (Throwable e) {
        throw new VScriptRuntimeException("_CustomMsgBox_",e);
    }
}

//
// getUrlFromList(int arrIndex)
//
// get the Target (URL) from the list arrays using the index
//
// Input Paramters :
//     1. arrIndex int
//
public String getUrlFromList(int arrIndex) {
    try{
        String tempString = null;
       
        // The index comes straight from the caller. If listOfUrls is null, as it is after
        // clearObjectParameters, or the index is out of range, the failure surfaces as
        // VScriptRuntimeException tagged getUrlFromList.
        tempString = listOfUrls.getItem( arrIndex );
        return tempString;
        
    } catch (Throwable e) {
        throw new VScriptRuntimeException("getUrlFromList",e);
    }
}

//
// clearObjectParameters()
//
//     clear the Object Parameters
//
// Input Parameters : 
//     none.
//
public void clearObjectParameters(){
    try{
        // Resets to the same values the init method sets, and also nulls both lists and both
        // titles; displayCustomMsgBox calls this first so nothing from an earlier box carries
        // over.
        contextId = 0;
        showQuestionImage = false;
        listOfUrls = null;
        listOfButtons = null;
        defaultIndex = 0;
        msgBxTitle = null;
        messageTitle = null;
        currentScreenId = 0;
    } catch (Throwable e) {
        throw new VScriptRuntimeException("clearObjectParameters",e);
    }
}


//
// closeAndSendToLoginScreen(Screen scrTemp)
//
//     close the given screen and show the Login panel of the start screen
//
// Input Paramters : 
//     1. scrTemp Screen object
//
public void closeAndSendToLoginScreen(Screen scrTemp){
    try{
        // The start screen is prepared first (toolbar button hidden, remember-me set, login panel
        // selected), then scrTemp closes, and layout runs last so the start screen is laid out
        // with the login panel chosen.
        _DORVEVIK.scrStart.hideAuthenticatedToolBarButton();
        _DORVEVIK.scrStart.setRememberMe();
        _DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlLogin;
    
        scrTemp.close();
        _DORVEVIK.scrStart.layout();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("closeAndSendToLoginScreen",e);
    }
}

//
// displayCustomMsgBox(int contextIdParam, String messageTitleParam, MutableList listOfButtonsParam, MutableList listOfUrlsParam, int defaultIndexParam, int CurScrIndexParam)
//
//     display it
//
// Input Paramters : 
//     1. contextIdParam int
//     2. messageTitleParam String
//     3. listOfButtonsParam MutableList
//     4. listOfUrlsParam MutableList
//     5. defaultIndexParam int
//     6. CurScrIndexParam int
//
public void displayCustomMsgBox(int contextIdParam, String messageTitleParam, MutableList listOfButtonsParam, MutableList listOfUrlsParam, int defaultIndexParam, int CurScrIndexParam){
    try{
        clearObjectParameters();
        contextId = contextIdParam;
        // The box title passed to ask is always null here and the question image off, so only
        // messageTitle carries caller text.
        showQuestionImage = false;
        // The lists are stored by reference, so a change the caller makes to them before
        // executeMessageBox runs changes the lookup.
        listOfUrls = listOfUrlsParam;
        listOfButtons = listOfButtonsParam;
        defaultIndex = defaultIndexParam;
        msgBxTitle = null;
        messageTitle = messageTitleParam;
        currentScreenId = CurScrIndexParam;
        showMessageBox();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("displayCustomMsgBox",e);
    }
}

//
// executeMessageBox(int result)
//
//     handle the button chosen in the message box
//
// Input Paramters : 
//     1. result int
//
public void executeMessageBox( int result){
    try{
        // The target at index result gives one of three outcomes. RETURN_TO_CIF sends the user to
        // login only when currentScreenId is 3 and otherwise does nothing. RETURN_TO_CURR_PAGE
        // does nothing, which leaves the current screen. Any other string is opened with
        // goToWebPage. For example, if listOfUrls holds the pair from updateArrayForSignInCancel
        // and result is 1, the match is RETURN_TO_CIF, and with currentScreenId 3 scrPassword is
        // closed.
        if ( StringUtils.equals( getUrlFromList( result ), _DORVEVIK.Strings.RETURN_TO_CIF.getString() ) ){
            
            switch (currentScreenId)
            {
                case 3: closeAndSendToLoginScreen(_DORVEVIK.scrPassword);
                        break;
                default: break;
            
            }
        }
        else if ( !StringUtils.equals( _DORVEVIK.customMsgBox.getUrlFromList( result ), _DORVEVIK.Strings.RETURN_TO_CURR_PAGE.getString() ) )
                _DORVEVIK.goToWebPage( _DORVEVIK.customMsgBox.getUrlFromList( result ) );
    } catch (Throwable e) {
        throw new VScriptRuntimeException("executeMessageBox",e);
    }
}

//
// showMessageBox()
//
//     call the ask method of the application's message box passing in the assigned contextID
//
// Input Paramters : 
//     none.
//
public void showMessageBox(){
    try{
        // Arguments go to ask in this order: context id, image flag, box title, message text,
        // button labels, default button index.
        _DORVEVIK.msgBxAsk.ask( contextId, showQuestionImage, msgBxTitle, messageTitle, listOfButtons, defaultIndex);
    } catch (Throwable e) {
        throw new VScriptRuntimeException("showMessageBox",e);
    }
}

//*********************************
//CUSTOM MSG BOX WRAPPER FUNCTIONS
//*********************************


public void updateArrayForOpenCancel(){
    // Replaces both application lists with new two-item lists. Label and target at the same index
    // belong together: index 0 opens the first target and index 1 maps to RETURN_TO_CIF.
    try{
        _DORVEVIK.arButtonLabels = new MutableList();
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_OPEN.getString());
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
        _DORVEVIK.arTargets = new MutableList();
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.HOME_ING_DIRECT_URL.getString());
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CIF.getString());
    } catch (Throwable e) {
        throw new VScriptRuntimeException("updateArrayForOpenCancel",e);
    }
}

/**
 * Uses the same labels as updateArrayForOpenCancel. Only the second target differs:
 * RETURN_TO_CURR_PAGE, which executeMessageBox ignores, so choosing it leaves the user where they
 * are.
 */
public void updateArrayForOpenClose(){
    try{
        _DORVEVIK.arButtonLabels = new MutableList();
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_OPEN.getString());
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
        _DORVEVIK.arTargets = new MutableList();
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.HOME_ING_DIRECT_URL.getString());
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CURR_PAGE.getString());
    } catch (Throwable e) {
        throw new VScriptRuntimeException("updateArrayForOpenClose",e);
    }
}

/**
 * Sign-in variant: index 0 targets the secure site URL and index 1 targets RETURN_TO_CIF, which
 * returns to login from screen 3.
 */
public void updateArrayForSignInCancel(){
    try{
        _DORVEVIK.arButtonLabels = new MutableList();
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_SIGN_IN.getString());
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
        _DORVEVIK.arTargets = new MutableList(); 
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.SECURE_DORVEVIK_URL.getString());
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CIF.getString());
    } catch (Throwable e) {
        throw new VScriptRuntimeException("updateArrayForSignInCancel",e);
    }
}

/**
 * Like updateArrayForSignInCancel, except that index 1 is RETURN_TO_CURR_PAGE and causes no
 * navigation.
 */
public void updateArrayForSignInClose(){
    try{
        _DORVEVIK.arButtonLabels = new MutableList();
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_SIGN_IN.getString());
        _DORVEVIK.arButtonLabels.addItem(_DORVEVIK.Strings.BUTTON_TEXT_CANCEL.getString());
        _DORVEVIK.arTargets = new MutableList();
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.SECURE_DORVEVIK_URL.getString());
        _DORVEVIK.arTargets.addItem(_DORVEVIK.Strings.RETURN_TO_CURR_PAGE.getString());
    } catch (Throwable e) {
        throw new VScriptRuntimeException("updateArrayForSignInClose",e);
    }
}

//*********************************
//CONTEXT IDS
//*********************************

public int CONTEXT_NO_ACTION;

public int CONTEXT_SHUTDOWN;

public int CONTEXT_RETRY_LOGIN;

public int CONTEXT_RETRY_REQUEST;

//mobile deposit specific contexts
public int CONTEXT_RDC_RETRY_CHECKDEPOSIT;  
/**
 * Like the other context ids, these read 0 until _CustomMsgBox_ gives them the values 24 through
 * 29.
 */
public int CONTEXT_RDC_REQUEST_BOUNCED;
public int CONTEXT_RDC_REQUEST_TIMEOUT;
public int CONTEXT_RDC_RESTART;
public int CONTEXT_RDC_CDE002;
public int CONTEXT_RDC_RESEND_REQUEST;
}
