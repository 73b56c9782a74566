/*
 * Shows a landing table of one header image and four buttons, and swaps in a content panel once a
 * remote request for that button's site succeeds. A click sets the nBtnClicked guard and sends the
 * shared RSS-entries request; the YouTube button first sends the constants request and goes on to
 * entries only from that reply. The entries reply copies the guard into the application's
 * theMobileSaversState and calls selectChild, which creates the matching panel on first use inside
 * the pnlRoot stack and selects it. The object must be built with the constructor followed by
 * _MobileSaversScreen_, and destroy undoes that initializer's listener registrations.
 */
package DORVEVIK.MobileSavers.MobileSaversScreen;

import DORVEVIK.DORVEVIK_;
import DORVEVIK.MobileSavers.FacebookPanel.FacebookPanel_;
import DORVEVIK.MobileSavers.TwitterPanel.TwitterPanel_;
import DORVEVIK.MobileSavers.WeTheSaversPanel.WeTheSaversPanel_;
import DORVEVIK.MobileSavers.YouTubePanel.YouTubePanel_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.ScreenListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.panel.StackPanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.services.Service;

/**
 * One object listens to its own buttons, its back action, its container and screen lifecycle and
 * two application-owned requests. Each interface method finds the right handler by comparing the
 * sender with a known instance, and it ignores senders it does not know.
 */
public class MobileSaversScreen_ extends Screen implements VRPCDataRequestListener,ApplicationActionListener,
		ContainerListener,ScreenListener,ControlActionListener,StyleCallbackListener {
	/**
	 * Cast from getApplication in _MobileSaversScreen_; holds the shared requests, images,
	 * strings, message box and flags that this screen reads and writes.
	 */
	public DORVEVIK_ _DORVEVIK;
	public BackgroundButtonControl btnSavers;
	public BackgroundButtonControl btnYoutube;
	public BackgroundButtonControl btnTwitter;
	public BackgroundButtonControl btnFacebook;
	public ApplicationAction actBack;
	public ImageControl pbLandingTop;
	/**
	 * Guard for outstanding requests: -1 means none, and while it holds a button index (0 to 3)
	 * further clicks are ignored. Every failure path and every entries reply set it back to -1.
	 */
	public int nBtnClicked;
	/**
	 * The four button indexes are assigned in _MobileSaversScreen_ (Facebook 0, Twitter 1, YouTube
	 * 2, Savers 3) and also serve as the values of theMobileSaversState that selectChild matches.
	 */
	public int nBtnSavers;
	public int nBtnTwitter;
	public int nBtnYoutube;
	public int nBtnFacebook;
	/**
	 * Last request this screen sent, kept so resendCurrentRequest can repeat it; showLanding
	 * clears it.
	 */
	public VRPCRequest currentRequest;
	/**
	 * Content panels stay null until selectChild first needs each one, which then creates it, adds
	 * it to pnlRoot and keeps it for reuse.
	 */
	public FacebookPanel_ pnlFacebook;
	public TwitterPanel_ pnlTwitter;
	public WeTheSaversPanel_ pnlWeTheSavers;
	public YouTubePanel_ pnlYouTube;
	public TablePanel tblPnlContainer;
	/**
	 * Stack holding the landing table and any panels created so far; selecting a child decides
	 * what is shown.
	 */
	public StackPanel pnlRoot;
	
/**
 * Only passes its arguments to Screen; every field stays null until _MobileSaversScreen_ runs.
 */
public MobileSaversScreen_(UIApplication application, String xName){
	super(application,xName);
	}


/**
 * Unregisters listeners through _D_MobileSaversScreen_ before Screen's own destroy; as in every
 * handler here, any Throwable is rethrown wrapped in a VScriptRuntimeException named after the
 * method.
 */
public void destroy(){
try{
			
_D_MobileSaversScreen_();												
super.destroy();
		
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("destroy",_VScriptUncaughtThrowable);	
}
									}

/**
 * Removes each listener that _MobileSaversScreen_ added, including those on the two
 * application-owned requests, so those shared objects stop notifying a destroyed screen.
 */
public MobileSaversScreen_ _D_MobileSaversScreen_(){
	super._D_Screen();
	try{
btnFacebook.removeListener(this);
_DORVEVIK.vrpc_v_vms_getRSSEntries.removeListener(this);
this.removeListener((ContainerListener)this);
this.removeListener((ScreenListener) this);
btnTwitter.removeListener(this);
btnSavers.removeListener(this);
btnYoutube.removeListener(this);
actBack.removeListener(this);
_DORVEVIK.vrpc_v_vms_getRSSConstants.removeListener(this);
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("_D_MobileSaversScreen_",_VScriptUncaughtThrowable);
}
	return this;
}

/**
 * Second-stage initializer, required before use: it creates the child widgets, sets the button
 * indexes, registers all listeners and then calls Screen's initializer. It returns this so it can
 * be chained after new.
 */
public MobileSaversScreen_ _MobileSaversScreen_(){
	try{
// Must come first, because the listener registrations below read requests through _DORVEVIK.
_DORVEVIK = (DORVEVIK_)getApplication();
tblPnlContainer=new TablePanel(super.getApplication(),"tblPnlContainer");
pbLandingTop=new ImageControl(super.getApplication(),"pbLandingTop");
btnFacebook=new BackgroundButtonControl(super.getApplication(),"btnFacebook");
btnTwitter=new BackgroundButtonControl(super.getApplication(),"btnTwitter");
btnYoutube=new BackgroundButtonControl(super.getApplication(),"btnYoutube");
btnSavers=new BackgroundButtonControl(super.getApplication(),"btnSavers");
actBack=new ApplicationAction(super.getApplication(),"actBack");
nBtnSavers=3;
// Starts with no request outstanding, so the first click is accepted.
nBtnClicked =-1;
nBtnFacebook=0;
nBtnYoutube=2;
currentRequest = null;
nBtnTwitter=1;
pnlFacebook=null;
pnlTwitter=null;
pnlWeTheSavers=null;
pnlYouTube=null;
pnlRoot=new StackPanel(super.getApplication(),"pnlRoot");
btnFacebook.addListener(this);
// These request objects belong to the application, so replies to them reach this screen's
// dispatchers for as long as it stays registered.
_DORVEVIK.vrpc_v_vms_getRSSEntries.addListener(this);
this.addListener((ContainerListener)this);
this.addListener((ScreenListener) this);
btnTwitter.addListener(this);
btnSavers.addListener(this);
btnYoutube.addListener(this);
actBack.addListener(this);
_DORVEVIK.vrpc_v_vms_getRSSConstants.addListener(this);
// Called only after the children exist and the listeners are in place.
super._I_Screen();
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("_MobileSaversScreen_",_VScriptUncaughtThrowable);
}
	return this;
}


/**
 * Checks the device's current orientation instead of the argument. When it equals 1, it clears the
 * application's shown and in-progress flags before closing, so other code sees the screen as gone.
 */
public void MobileSaversScreen__onScreenOrientationChange(Screen xScreen, int xnScreenOrientation){
try{
if(ApplicationDevice.getScreenOrientation() == 1){
_DORVEVIK.logApp.log(30,"MS Screen: getScreenOrientation =0 - CLose MS screen");
_DORVEVIK.gbIsMobileSaverShown=false;
_DORVEVIK.gbIsVRPCInProgress=false;
_DORVEVIK.logApp.log(30,"MS Screen: gbIsMobileSaverShown"+_DORVEVIK.gbIsMobileSaverShown);
this.close();}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__onScreenOrientationChange",_VScriptUncaughtThrowable);
}}

public void onRun(ApplicationAction xSender)
{
	// Only actBack is routed; onCreate also installs it as this screen's close action.
	if(xSender == actBack)
		actBack_onRun(xSender);}

/**
 * On Android the orientation is always checked. Elsewhere it is checked only while
 * gbIsVRPCInProgress is false, so a screen waiting on a reply is not closed there. An argument of
 * 1 clears both flags and closes the screen.
 */
public void MobileSaversScreen__onStartOrientationChange(Screen xScreen, int xnScreenOrientation){
try{
_DORVEVIK.logApp.log(30,"MS Screen: onScreenOrientationChange");
_DORVEVIK.logApp.log(30,"SHOWMS Method: gbIsVRPCInProgress"+_DORVEVIK.gbIsVRPCInProgress);
 if(ApplicationDevice.isAndroid() || !_DORVEVIK.gbIsVRPCInProgress)
 	{
 		_DORVEVIK.logApp.log(30,"MS Screen: gbIsVRPCInProgress = false");
 		_DORVEVIK.logApp.log(30,"MS Screen: getScreenOrientation:"+xnScreenOrientation);
 		if(xnScreenOrientation == 1){
 			_DORVEVIK.logApp.log(30,"MS Screen: getScreenOrientation =0 - CLose MS screen");
 			_DORVEVIK.gbIsMobileSaverShown=false;
 			_DORVEVIK.gbIsVRPCInProgress=false;
 			_DORVEVIK.logApp.log(30,"MS Screen: gbIsMobileSaverShown"+_DORVEVIK.gbIsMobileSaverShown);
 			this.close();}
}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__onStartOrientationChange",_VScriptUncaughtThrowable);
}}

/**
 * Back is passed to the Savers panel only when that panel is the current state and already exists.
 * Any other case returns to the landing table. Example: state 3 with pnlWeTheSavers built calls
 * goBack, while state 0 calls showLanding.
 */
public void actBack_onRun(ApplicationAction xSender){
try{
if ((_DORVEVIK.theMobileSaversState== nBtnSavers)&&(pnlWeTheSavers!=null)){ 
pnlWeTheSavers.goBack();
}
	else {
		showLanding();
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("actBack_onRun",_VScriptUncaughtThrowable);
}									
}

public void onStartOrientationChange(Screen xSender,int xnScreenOrientation)
{
	if(xSender == this)
		MobileSaversScreen__onStartOrientationChange(xSender,xnScreenOrientation);}

public void onOrientationLayoutChange(Screen xSender,int xnScreenOrientation)
{}

public void onEndChangeToFullScreen(Screen xSender,Container xParent)
{}

public void onInputEvent(Screen xSender,InputEvent xInputEvent)
{}

public void onScreenKeyboardVisibilityChange(Screen xSender,boolean xbVisible)
{}

public void onScreenOrientationChange(Screen xSender,int xnScreenOrientation)
{
	if(xSender == this)
		MobileSaversScreen__onScreenOrientationChange(xSender,xnScreenOrientation);}

public void onScreenOrientationChange(Screen xSender,int xnOldScreenOrientation,int xnNewScreenOrientation)
{}

public void onMenuDisplay(Screen xSender)
{}

public void onEndChangeFromFullScreen(Screen xSender,Container xParent)
{}

public void onEndOrientationChange(Screen xSender,int xnScreenOrientation)
{}

public void onBeginChangeToFullScreen(Screen xSender,Container xParent)
{}

public void onBeginChangeFromFullScreen(Screen xSender,Container xParent)
{}


/**
 * Shows the panel for theMobileSaversState and returns its index, or -1 with nothing changed when
 * the state matches no button. Example: state 2 on the first call creates the YouTube panel, adds
 * it to pnlRoot, runs setRows, selects it and returns 2. A later call reuses the same panel.
 */
public int selectChild(){
	try{
if(_DORVEVIK.theMobileSaversState==nBtnYoutube){
	if(pnlYouTube==null) {
		_DORVEVIK.debugTime("Creating YouTubePanel");
		// Panels are built with an empty name and then given their own chained initializer, in the
		// same two-stage way as this screen.
		pnlYouTube= new YouTubePanel_(super.getApplication(),"")._YouTubePanel_();
		pnlRoot.add(pnlYouTube);
		}
		_DORVEVIK.debugTime("Creating YouTubePanel setRows"); 
		// setRows runs on every selection, not only on creation, so a reused panel runs it again
		// after each successful reply.
		pnlYouTube.setRows(); 
		pnlRoot.select(pnlYouTube);
		return nBtnYoutube;	
	} else if(_DORVEVIK.theMobileSaversState==nBtnTwitter){
		if(pnlTwitter==null) {	
			_DORVEVIK.debugTime("Creating TwitterPanel");
			pnlTwitter= new TwitterPanel_(super.getApplication(),"")._TwitterPanel_();
			pnlRoot.add(pnlTwitter);
			}	
			_DORVEVIK.debugTime("Creating TwitterPanel setRows");
			pnlTwitter.setRows();		
			pnlRoot.select(pnlTwitter);
			return nBtnTwitter;	
		}else if(_DORVEVIK.theMobileSaversState==nBtnFacebook){
			if(pnlFacebook==null) {	
				_DORVEVIK.debugTime("Creating FacebookPanel");
				pnlFacebook= new FacebookPanel_(super.getApplication(),"")._FacebookPanel_();
				pnlRoot.add(pnlFacebook);
				}	
				_DORVEVIK.debugTime("Creating FacebookPanel setRows");
				pnlFacebook.setRows();
				pnlRoot.select(pnlFacebook);
				return nBtnFacebook;	
				}else if(_DORVEVIK.theMobileSaversState==nBtnSavers){
					if(pnlWeTheSavers==null) {	
						_DORVEVIK.debugTime("Creating WeTheSaversPanel");
						pnlWeTheSavers= new WeTheSaversPanel_(super.getApplication(),"")._WeTheSaversPanel_();
						pnlRoot.add(pnlWeTheSavers);
						}	
						_DORVEVIK.debugTime("Creating WeTheSaversPanel setRows");
						pnlWeTheSavers.setRows();
						// Only the Savers panel also gets showDetails before being selected.
						pnlWeTheSavers.showDetails();
						pnlRoot.select(pnlWeTheSavers);
    					return nBtnSavers;	
				}else{
    					return -1;
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("selectChild",_VScriptUncaughtThrowable);
}
		
}

public void serviceStarted(Service xSender)
{}

public void serviceStopped(Service xSender)
{}

public void onError(ApplicationService xSender,ApplicationError xError)
{}

public void onReplyReceived(VRPCRequest xVRPCRequest)
{
	// Each incoming request is compared with both shared requests, and it can match at most one of
	// them.
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSConstants)
		vrpc_v_vms_getRSSConstants_onReplyReceived(xVRPCRequest);
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSEntries)
		vrpc_v_vms_getRSSEntries_onReplyReceived(xVRPCRequest);}

public void onRequestSent(VRPCRequest xVRPCRequest)
{
	// A sent notification leads to shadowTheScreen in either request's handler.
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSConstants)
		vrpc_v_vms_getRSSConstants_onRequestSent(xVRPCRequest);
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSEntries)
		vrpc_v_vms_getRSSEntries_onRequestSent(xVRPCRequest);}

public void onReplyTimeout(VRPCRequest xVRPCRequest)
{
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSConstants)
		vrpc_v_vms_getRSSConstants_onReplyTimeout(xVRPCRequest);
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSEntries)
		vrpc_v_vms_getRSSEntries_onReplyTimeout(xVRPCRequest);}

public void onRequestFailed(VRPCRequest xVRPCRequest,String xRequestFailedMessage)
{
	// Only the entries request has a failure handler; a failed constants request is routed to
	// it as well.
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSConstants)
		vrpc_v_vms_getRSSEntries_onRequestFailed(xVRPCRequest,xRequestFailedMessage);
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSEntries)
		vrpc_v_vms_getRSSEntries_onRequestFailed(xVRPCRequest,xRequestFailedMessage);}

public void onRequestDelivered(VRPCRequest xVRPCRequest)
{}

public void onRequestBounced(VRPCRequest xVRPCRequest,int xnServiceFailureCode)
{
	// Bounce handling depends on the failure code; see the two bounce handlers.
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSConstants)
		vrpc_v_vms_getRSSConstants_onRequestBounced(xVRPCRequest,xnServiceFailureCode);
	if(xVRPCRequest == _DORVEVIK.vrpc_v_vms_getRSSEntries)
		vrpc_v_vms_getRSSEntries_onRequestBounced(xVRPCRequest,xnServiceFailureCode);}

public void onFocusLost(Control xSender)
{}

public void onFocusGained(Control xSender)
{}

public void onClick(Control xSender)
{
	// Each of the four buttons goes to its own click handler, and each handler checks the
	// nBtnClicked guard itself.
	if(xSender == btnSavers)
		btnSavers_onClick(xSender);
	if(xSender == btnYoutube)
		btnYoutube_onClick(xSender);
	if(xSender == btnTwitter)
		btnTwitter_onClick(xSender);
	if(xSender == btnFacebook)
		btnFacebook_onClick(xSender);}

public void onCreate(Container xSender)
{
	// Lifecycle events are acted on only when this screen is the sender.
	if(xSender == this)
		MobileSaversScreen__onCreate(xSender);}

public void onOpen(Container xSender)
{}

public void onClose(Container xSender)
{
	if(xSender == this)
		MobileSaversScreen__onClose(xSender);}

public void onDeactivate(Container xSender)
{}

public void onActivate(Container xSender)
{
	if(xSender == this)
		MobileSaversScreen__onActivate(xSender);}

public void MobileSaversScreen__applyVisualStyle(Widget xWidget, Stylizable xStylizable){
	try{
		_DORVEVIK.debugTime("MS onStyle");
	}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__applyVisualStyle",_VScriptUncaughtThrowable);
	}
}

public void MobileSaversScreen__onActivate(Container xSender){
try{
	_DORVEVIK.debugTime("MS onActivate");
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__onActivate",_VScriptUncaughtThrowable);
}
									
}

public void MobileSaversScreen__onClose(Container xSender){
try{
	_DORVEVIK.debugTime("MS onClose");
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__onClose",_VScriptUncaughtThrowable);
}
									
}

/**
 * Builds the layout at creation time. The platform specifics come first (background on Android,
 * landscape orientations on iPhone and Android). Then come the images for the header and the
 * unfocused, focused and selected buttons, then the table layout, and last the choice between the
 * landing table and a panel.
 */
public void MobileSaversScreen__onCreate(Container xSender){
try{
				_DORVEVIK.debugTime("MS OnCreate Start");		
				if(ApplicationDevice.isAndroid()){
					setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgMobileSaverBg.getImage(), 1, 2));
				}
				if(ApplicationDevice.isIPhone()||ApplicationDevice.isAndroid()){
					setSupportedScreenOrientations(ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE);
				}
				
				// actBack becomes the close action, so it takes the same route through
				// actBack_onRun as other back actions.
				setCloseAction(actBack);
pbLandingTop.setImage(_DORVEVIK.Images.imgLandingTop.getImage());
pbLandingTop.setImageDrawMode(0);
btnFacebook.setHorizontalSpacing(0);
btnFacebook.setImage(_DORVEVIK.Images.imgLandingFacebook_u.getImage());
				btnFacebook.setFocusedImage(_DORVEVIK.Images.imgLandingFacebook_f.getImage());
				btnFacebook.setSelectedImage(_DORVEVIK.Images.imgLandingFacebook_f.getImage());
btnTwitter.setHorizontalSpacing(0);
btnTwitter.setImage(_DORVEVIK.Images.imgLandingTwitter_u.getImage());
				btnTwitter.setFocusedImage(_DORVEVIK.Images.imgLandingTwitter_f.getImage());
				btnTwitter.setSelectedImage(_DORVEVIK.Images.imgLandingTwitter_f.getImage());
btnYoutube.setHorizontalSpacing(0);
btnYoutube.setImage(_DORVEVIK.Images.imgLandingYoutube_u.getImage());
btnYoutube.setFocusedImage(_DORVEVIK.Images.imgLandingYoutube_f.getImage());
		btnYoutube.setSelectedImage(_DORVEVIK.Images.imgLandingYoutube_f.getImage());				
btnSavers.setHorizontalSpacing(0);
btnSavers.setImage(_DORVEVIK.Images.imgLandingSavers_u.getImage());
btnSavers.setFocusedImage(_DORVEVIK.Images.imgLandingSavers_f.getImage());
btnSavers.setSelectedImage(_DORVEVIK.Images.imgLandingSavers_f.getImage());
				// The header spans all four columns; startNewRow puts the four buttons on the
				// second row, one per column.
				tblPnlContainer.add(pbLandingTop,"colspan=4,hfill=fill, vfill=fill");
				tblPnlContainer.startNewRow();
				tblPnlContainer.add(btnFacebook,"hfill=fill,valign=top");
				tblPnlContainer.add(btnTwitter,"hfill=fill,valign=top");
				tblPnlContainer.add(btnYoutube,"hfill=fill,valign=top");
				tblPnlContainer.add(btnSavers,"hfill=fill,valign=top");
				// All four columns get identical width arguments, so they are sized alike.
				tblPnlContainer.setColumnWidth(0, 0, 1);
				tblPnlContainer.setColumnWidth(1, 0, 1);
				tblPnlContainer.setColumnWidth(2, 0, 1);
				tblPnlContainer.setColumnWidth(3, 0, 1);
				// On high-resolution Android the two rows get the opposite height arguments to
				// those used on other devices.
				if(ApplicationDevice.isAndroid() && _DORVEVIK.uiUtil.isHighResDevice()){
					tblPnlContainer.setRowHeight(0, 0, 0);
					tblPnlContainer.setRowHeight(1, 0, 1);
				} else{
					tblPnlContainer.setRowHeight(0, 0, 1);
					tblPnlContainer.setRowHeight(1, 0, 0);
				}
				_DORVEVIK.debugTime("MS OnCreate Before Select CHild");
				setRowHeight(0,0,1);
				// The landing table must be in pnlRoot before selectChild runs, because the
				// fallback below selects it.
				pnlRoot.add(tblPnlContainer); 
				// If theMobileSaversState already names a button when the screen is created, that
				// panel is shown at once; -1 or an unknown value falls back to the landing table.
				int rslt=selectChild();
				if(rslt<0)pnlRoot.select(tblPnlContainer);
				this.add(pnlRoot,"hfill=fill,vfill=fill");
				
				_DORVEVIK.debugTime("MS OnCreate END");
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("MobileSaversScreen__onCreate",_VScriptUncaughtThrowable);
}
									
}

public void applyVisualStyle(Widget xWidget, Stylizable xStylizable)
{
	if(xWidget == this)
		MobileSaversScreen__applyVisualStyle(xWidget,xStylizable);}

/**
 * Accepted only when no request is outstanding. It records index 0 and sends the entries request
 * for "facebook"; if sendRSSListVRPC cannot send, it resets the guard itself.
 */
public void btnFacebook_onClick(Control xSender){
try{
	if (nBtnClicked<0) {
		nBtnClicked=nBtnFacebook;	
		sendRSSListVRPC("facebook");
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("btnFacebook_onClick",_VScriptUncaughtThrowable);
}	
}

/**
 * Same pattern as Facebook with index 3 and the site "wethesavers".
 */
public void btnSavers_onClick(Control xSender){
try{
	if (nBtnClicked<0) {
		nBtnClicked=nBtnSavers;	
		sendRSSListVRPC("wethesavers");
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("btnSavers_onClick",_VScriptUncaughtThrowable);
}									
}

/**
 * Same pattern with index 1 and the site "twitter".
 */
public void btnTwitter_onClick(Control xSender){
try{
	if (nBtnClicked<0) {
		nBtnClicked=nBtnTwitter;
		sendRSSListVRPC("twitter");
				
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("btnTwitter_onClick",_VScriptUncaughtThrowable);
}									
}

/**
 * Unlike the other buttons, this one sends the constants request first. The entries request for
 * "youtube" is sent later from the constants reply, and the guard keeps value 2 across both
 * requests.
 */
public void btnYoutube_onClick(Control xSender){
try{
	if (nBtnClicked<0) {
		nBtnClicked=nBtnYoutube;
		if (UIApplication.isNetworkAvailable()) {
			if (_DORVEVIK.gbIsServerAvailable) {
				// Logs in first if needed, then sends regardless of the login's outcome.
				if (!_DORVEVIK.isLoggedIn()) {
					_DORVEVIK.login();
				}
				// The shared constants request is reset before each send from here.
				_DORVEVIK.vrpc_v_vms_getRSSConstants.reset();
				_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpc_v_vms_getRSSConstants",_DORVEVIK.vrpc_v_vms_getRSSConstants);
				currentRequest = _DORVEVIK.vrpc_v_vms_getRSSConstants;
			}
			else {
				// When the server is marked unavailable, nothing is sent, so the guard is released
				// and a message is shown.
				nBtnClicked = -1;
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
			}
		}
		else {
			// With no network nothing is sent, so the guard is released. The message depends on
			// whether the network is suspended or simply out of coverage.
			nBtnClicked = -1;
			_DORVEVIK.logApp.log(30,"Network Unavailable - sendRSSListVRPC");
			if(UIApplication.isNetworkSuspended()){
				_DORVEVIK.logApp.log(30,"isNetworkSuspended - sendRSSListVRPC");
				_DORVEVIK.msgBxAsk.ask(0, false, null,_DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString(), _DORVEVIK.arLstOk, 0);
			}else{
				_DORVEVIK.logApp.log(30,"isNetworkSuspended False - sendRSSListVRPC");
				_DORVEVIK.msgBxAsk.ask(0, false, null,_DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
			}
		}
				
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("btnYoutube_onClick",_VScriptUncaughtThrowable);
}									
}

/**
 * Repeats the last recorded request with no network, server or login checks; it does nothing after
 * showLanding or before any send.
 */
public void resendCurrentRequest(){
try{
	if (currentRequest!=null) {
		currentRequest.send();
	}
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("resendCurrentRequest",_VScriptUncaughtThrowable);
}									
}

/**
 * Sends the shared entries request for the given site with the arguments 0 and 20. It uses the
 * same network, server and login checks as the YouTube click. It does not set nBtnClicked itself,
 * but it resets it on each path that sends nothing.
 */
public void sendRSSListVRPC(String site){
	try{
		if(UIApplication.isNetworkAvailable()){ 
			if (_DORVEVIK.gbIsServerAvailable) { 
				if (!_DORVEVIK.isLoggedIn()) {
					  _DORVEVIK.login();
					} 
				_DORVEVIK.vrpc_v_vms_getRSSEntries.sendVRPCForSite(site,0 , 20);
				_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpc_v_vms_getRSSEntries",_DORVEVIK.vrpc_v_vms_getRSSEntries);
				// Recorded so resendCurrentRequest can repeat it.
				currentRequest = _DORVEVIK.vrpc_v_vms_getRSSEntries;
				_DORVEVIK.logApp.log(30,"sendRSSListVRPC VRPC Send");
				}
			else {
				nBtnClicked = -1;
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
				}
			}else {
				nBtnClicked = -1;
				_DORVEVIK.logApp.log(30,"Network Unavailable - sendRSSListVRPC");
				if(UIApplication.isNetworkSuspended()){
					_DORVEVIK.logApp.log(30,"isNetworkSuspended - sendRSSListVRPC");
					_DORVEVIK.msgBxAsk.ask(0, false, null,_DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString(), _DORVEVIK.arLstOk, 0);
				}else{
					_DORVEVIK.logApp.log(30,"isNetworkSuspended False - sendRSSListVRPC");
					_DORVEVIK.msgBxAsk.ask(0, false, null,_DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
				}
	    	}
		}catch(Throwable _VScriptUncaughtThrowable){
			throw new VScriptRuntimeException("sendRSSListVRPC",_VScriptUncaughtThrowable);
		}						
}

/**
 * Sets the state to -1 so a later onCreate shows the landing table, and clears currentRequest so a
 * resend does nothing. Panels already created stay in pnlRoot for reuse.
 */
public void showLanding(){
	try{
		_DORVEVIK.theMobileSaversState = -1;
		pnlRoot.select(tblPnlContainer); 
		currentRequest = null;
	}catch(Throwable _VScriptUncaughtThrowable){
		throw new VScriptRuntimeException("showLanding",_VScriptUncaughtThrowable);
	}	
}

/**
 * Removes the shadow first in both branches. An error row leads to a message and logs, and
 * releases the guard. Otherwise YoutubeCEOUrl is stored on the application: a non-empty value
 * continues with the entries request for "youtube" and keeps the guard set, while a null or empty
 * value releases the guard with no message.
 */
public void vrpc_v_vms_getRSSConstants_onReplyReceived(VRPCRequest VRPCRequest_) { 
	try{
				_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
				DataRowSet dtRwSetError = _DORVEVIK.vrpc_v_vms_getRSSConstants.VRPCError.createQuery().getRowSet();
				// A non-null first row means the reply carried an error record.
				if(dtRwSetError.first()!= null)
				{
					_DORVEVIK.logApp.log(30,"Error");
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
					_DORVEVIK.logApp.log(30,_DORVEVIK.vrpc_v_vms_getRSSConstants.VRPCError.Message.getStringValue(dtRwSetError.first()));
					_DORVEVIK.logApp.log(30,_DORVEVIK.vrpc_v_vms_getRSSConstants.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
					nBtnClicked = -1;
				}
				else{
					_DORVEVIK.strExecVideoUrl=_DORVEVIK.vrpc_v_vms_getRSSConstants.response.getPropertyString("YoutubeCEOUrl");
					if((_DORVEVIK.strExecVideoUrl!=null)&& !(StringUtils.equals(_DORVEVIK.strExecVideoUrl,""))){
							sendRSSListVRPC("youtube");
					}else{
						nBtnClicked = -1;
					}
				}
				}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSConstants_onReplyReceived",_VScriptUncaughtThrowable);
				}
					
				
				
}

/**
 * A timeout releases the guard and removes the shadow before the application's shared handler
 * deals with the request.
 */
public void vrpc_v_vms_getRSSConstants_onReplyTimeout(VRPCRequest VRPCRequest_) {
	try{
	_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
	nBtnClicked = -1;
	_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpc_v_vms_getRSSConstants);
}catch(Throwable _VScriptUncaughtThrowable){
	throw new VScriptRuntimeException("vrpc_v_vms_getRSSConstants_onReplyTimeout",_VScriptUncaughtThrowable);
}	
}

/**
 * For code 0x10066 the handler only sets bIsAuthAutoLogoutCalled and calls login. It leaves the
 * shadow and nBtnClicked as they are, so clicks stay blocked until another handler or reply resets
 * the guard. Any other code removes the shadow, releases the guard and hands the code to the
 * shared bounce handler.
 */
public void vrpc_v_vms_getRSSConstants_onRequestBounced(VRPCRequest VRPCRequest_,
        int nServiceFailureCode) {
						try{
												_DORVEVIK.logApp.log(30,"vrpc_v_vms_getRSSConstants VRPC onRequestBounced");
						if(nServiceFailureCode == 0x10066){
							   _DORVEVIK.logApp.log(30,"setting bIsAuthAutoLogoutCalled=true and calling login()");
						        _DORVEVIK.bIsAuthAutoLogoutCalled = true;
						        _DORVEVIK.login();
						    }
						   
						else{
								_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
								nBtnClicked = -1;
								_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcRetrieveAccountDetails, nServiceFailureCode);
						}
						
		}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSConstants_onRequestBounced",_VScriptUncaughtThrowable);
									}
  		
}

/**
 * The shadow added here is removed by the reply, timeout, failure and non-0x10066 bounce handlers.
 */
public void vrpc_v_vms_getRSSConstants_onRequestSent(VRPCRequest VRPCRequest_) {
		try{
		_DORVEVIK.shadowTheScreen(_DORVEVIK.scrMobileSavers);
	}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSConstants_onRequestSent",_VScriptUncaughtThrowable);
		
			}
}



/**
 * On an error row the state becomes -1 and the current view stays. Otherwise the clicked index
 * becomes the state and selectChild shows the matching panel. In both cases the guard is released
 * afterwards. Example: a Twitter click sets nBtnClicked to 1, a clean reply sets the state to 1,
 * the Twitter panel is selected, and nBtnClicked returns to -1.
 */
public void vrpc_v_vms_getRSSEntries_onReplyReceived(VRPCRequest VRPCRequest_) { 
	try{
				_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
				DataRowSet dtRwSetError = _DORVEVIK.vrpc_v_vms_getRSSEntries.VRPCError.createQuery().getRowSet();
				if(dtRwSetError.first()!= null){
					_DORVEVIK.logApp.log(30,"Error");
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
					_DORVEVIK.logApp.log(30,_DORVEVIK.vrpc_v_vms_getRSSEntries.VRPCError.Message.getStringValue(dtRwSetError.first()));
					_DORVEVIK.logApp.log(30,_DORVEVIK.vrpc_v_vms_getRSSEntries.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
					_DORVEVIK.theMobileSaversState=-1;
			}else{
				// Must come before selectChild, which reads this state to pick the panel.
				_DORVEVIK.theMobileSaversState=nBtnClicked;
				selectChild();
			}
			nBtnClicked = -1;
		}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSEntries_onReplyReceived",_VScriptUncaughtThrowable);
				}
	
	
}

/**
 * A timeout releases the guard and passes the request to the shared timeout handler, as in the
 * constants timeout.
 */
public void vrpc_v_vms_getRSSEntries_onReplyTimeout(VRPCRequest VRPCRequest_) {
	try{
			_DORVEVIK.logApp.log(30,"vrpc_v_vms_getRSSEntries VRPC onReplyTimeout");
			_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
			nBtnClicked = -1;
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpc_v_vms_getRSSEntries);
	}catch(Throwable _VScriptUncaughtThrowable){
		throw new VScriptRuntimeException("vrpc_v_vms_getRSSEntries_onReplyTimeout",_VScriptUncaughtThrowable);
	}
}

/**
 * Same 0x10066 branch as the constants bounce, with the same effect of leaving the guard set.
 * Other codes show the service failure message directly.
 */
public void vrpc_v_vms_getRSSEntries_onRequestBounced(VRPCRequest VRPCRequest_,
        int nServiceFailureCode) {
		try{
				_DORVEVIK.logApp.log(30,"vrpc_v_vms_getRSSEntries VRPC onRequestBounced");
				 if(nServiceFailureCode == 0x10066){
					   _DORVEVIK.logApp.log(30,"setting bIsAuthAutoLogoutCalled=true and calling login()");
				        _DORVEVIK.bIsAuthAutoLogoutCalled = true;
				        _DORVEVIK.login();
				    }
				   
				else{
				_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
				nBtnClicked = -1;
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
				}
		}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSEntries_onRequestBounced",_VScriptUncaughtThrowable);
				}
  	
}

/**
 * Handles failures of both shared requests, since onRequestFailed routes the constants request
 * here too. It removes the shadow, releases the guard and shows the service failure message.
 */
public void vrpc_v_vms_getRSSEntries_onRequestFailed(VRPCRequest VRPCRequest_,
        String eMessage) {
        	try{
        			_DORVEVIK.logApp.log(30,"vrpc_v_vms_getRSSEntries VRPC onRequestFailed");
					_DORVEVIK.removeShadow(_DORVEVIK.scrMobileSavers);
					nBtnClicked = -1;
					_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0);
				}catch(Throwable _VScriptUncaughtThrowable){
					throw new VScriptRuntimeException("vrpc_v_vms_getRSSEntries_onRequestFailed",_VScriptUncaughtThrowable);
				}
}

/**
 * Shadows the screen while the entries request is outstanding.
 */
public void vrpc_v_vms_getRSSEntries_onRequestSent(VRPCRequest VRPCRequest_) {
	try{
	_DORVEVIK.shadowTheScreen(_DORVEVIK.scrMobileSavers);
	}catch(Throwable _VScriptUncaughtThrowable){
		throw new VScriptRuntimeException("vrpc_v_vms_getRSSEntries_onRequestSent",_VScriptUncaughtThrowable);
	}
}

}
