/*
 * Runs the PIN step of sign-in: it lays out the security image, phrase, PIN field and Continue
 * button, sends the entered PIN through the application's shared authenticatePin request, and
 * handles every outcome. strDataFromWhere ("Login" or "Question") must be set before onCreate and
 * Continue run, because it picks which earlier request supplies the image, phrase and pin map. A
 * Continue press maps each typed digit through the server's pin map and sends the mapped string.
 * The reply handler then branches on the returned state: rejected-but-retryable, passed (which
 * starts the account summary request) or locked out. strTempPIN and strTempAfterPinMapValue are
 * shared across these handlers and are reset on each path that ends an attempt.
 */
package DORVEVIK.PasswordScreen;

import DORVEVIK.Banner.BannerTablePanel.BannerTablePanel_;
import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.timer.ApplicationTimer;
import com.telrebex.application.toolkit.bl.timer.ApplicationTimerListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.ScreenListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.component.ImageComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.PinControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.SoftKeyboardButton;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.TextObfuscator;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Construction alone registers nothing and leaves every field null. _PasswordScreen_ must run
 * before the screen is shown, and each platform callback is routed by comparing its source
 * reference against the fields it creates.
 */
public class PasswordScreen_ extends Screen implements ApplicationTimerListener, VRPCDataRequestListener, ApplicationActionListener, ContainerListener, MessageBoxListener, ScreenListener, ValueControlActionListener
{
    //#section decl
	public DORVEVIK_ _DORVEVIK;
	public PasswordScreen_ _this;
	public ApplicationAction actCancel;
	public ApplicationAction actContinue;
	public ApplicationAction actLine;
	public ApplicationAction actShutdown;
	/**
	 * Holds the single try-again choice. continueBtnClicked rebuilds it on every press, and the
	 * reply handler reuses that latest list for its wrong-PIN prompt.
	 */
	public MutableList arLstTryAgain;
	public ButtonControl btnContinue;
	public SoftKeyboardButton doneButton;
	/**
	 * Set per device in onCreate: 10 on BlackBerry, 15 on iPhone or Android, and left at the int
	 * default of 0 on any other device.
	 */
	public int intMarginBetweenRows;
	public LabelControl lblEnterPIN;
	public LabelControl lblPhrase;
	public LabelControl lblVerify;
	public Menu mnMenu;
	public Menu mnMenuScrlTblPnlPasswordMenu;
	public MessageBox msgBxCallINGAsk;
	public MessageBox msgBxEnterPinSetBlankAsk;
	public MessageBox msgBxEnterPinSetFocusAsk;
	public MessageBox msgBxWrongPin2Ask;
	public MessageBox msgBxWrongPinAsk;
	public ImageControl picBxSecurityImage;
	public PinControl pinFldEnterPIN;
	public int puTimerDelay;
	public ScrollableTablePanel scrTblPnlPassword;
	/**
	 * Not assigned here; the code that opens this screen must set it. A null value makes onCreate
	 * and continueBtnClicked throw. Any value other than "Login" or "Question" leaves the image
	 * unbound, the phrase empty and the pin map "", and then any typed digit fails in charAt.
	 */
	public String strDataFromWhere;
	/**
	 * Built one character per typed digit by appending, so it has to be "" before each attempt's
	 * mapping loop.
	 */
	public String strTempAfterPinMapValue;
	public String strTempPIN;
	public BannerTablePanel_ tblPnlBanner;
	public TitleTablePanel_ tblPnlTitle;
	/**
	 * When it fires, it shades the screen again.
	 */
	public ApplicationTimer tmrPopup;
    //#endsection decl

	/**
	 *  Constructor.
	 */
	public PasswordScreen_(UIApplication parent, String name)
	{
		// Only hands the parent and name to Screen. Child controls, actions and listener
		// registrations are all created later in _PasswordScreen_.
		super(parent, name);
	}
	
	/**
	 *  Destructor.
	 */
	@Override
	public void destroy()
	{
		try
		{
			// Listeners are removed before Screen's own teardown, while the objects they were
			// registered on still exist. Any Throwable is rewrapped with the method name as
			// context, the same way every handler below does it.
			_D_PasswordScreen_();
			super.destroy();
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("destroy", t);
		}
	}
	
	/**
	 *  Un-initialiser.
	 */
	public PasswordScreen_ _D_PasswordScreen_()
	{
		// Every listener added in _PasswordScreen_ is removed here. vrpcAuthenticatePin and
		// vrpcRetrieveAggregatedAccountSummary belong to _DORVEVIK and outlive this screen, so a
		// listener left registered keeps calling into it.
		_D_Screen();
		try
		{
            //#section dinit
			actShutdown.removeListener(this);
			// The casts pick the ScreenListener and ContainerListener registrations separately;
			// they match the two plain addListener(this) calls in the initialiser.
			removeListener((ScreenListener) this);
			removeListener((ContainerListener) this);
			msgBxCallINGAsk.removeListener((MessageBoxListener) this);
			actCancel.removeListener((ApplicationActionListener) this);
			tmrPopup.removeListener((ApplicationTimerListener) this);
			msgBxEnterPinSetFocusAsk.removeListener((MessageBoxListener) this);
			msgBxWrongPin2Ask.removeListener((MessageBoxListener) this);
			_DORVEVIK.vrpcAuthenticatePin.removeListener((VRPCDataRequestListener) this);
			btnContinue.removeListener((ValueControlActionListener) this);
			msgBxEnterPinSetBlankAsk.removeListener((MessageBoxListener) this);
			actContinue.removeListener((ApplicationActionListener) this);
			pinFldEnterPIN.removeListener((ValueControlActionListener) this);
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.removeListener((VRPCDataRequestListener) this);
			msgBxWrongPinAsk.removeListener((MessageBoxListener) this);
            //#endsection dinit
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_D_PasswordScreen_", t);
		}
		
		// Returns this so that construction and initialisation can be chained, as the banner and
		// title panels are chained below.
		return this;
	}
	
	/**
	 *  Initialiser.
	 */
	public PasswordScreen_ _PasswordScreen_()
	{
		try
		{
            //#section init
			_DORVEVIK = (DORVEVIK_) getApplication();
			tblPnlBanner = new BannerTablePanel_(getApplication(), "tblPnlBanner")._BannerTablePanel_();
			tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
			scrTblPnlPassword = new ScrollableTablePanel(getApplication(), "scrTblPnlPassword");
			mnMenuScrlTblPnlPasswordMenu = new Menu(getApplication(), "mnMenuScrlTblPnlPasswordMenu");
			actContinue = new ApplicationAction(getApplication(), "actContinue");
			actCancel = new ApplicationAction(getApplication(), "actCancel");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actLine = new ApplicationAction(getApplication(), "actLine");
			actShutdown = new ApplicationAction(getApplication(), "actShutdown");
			lblVerify = new LabelControl(getApplication(), "lblVerify");
			picBxSecurityImage = new ImageControl(getApplication(), "picBxSecurityImage");
			lblPhrase = new LabelControl(getApplication(), "lblPhrase");
			lblEnterPIN = new LabelControl(getApplication(), "lblEnterPIN");
			pinFldEnterPIN = new PinControl(getApplication(), "pinFldEnterPIN");
			btnContinue = new ButtonControl(getApplication(), "btnContinue");
			doneButton = new SoftKeyboardButton();
			
			// It must start as "" because the mapping loop in continueBtnClicked appends to it
			// rather than assigning it.
			strTempAfterPinMapValue = "";
			puTimerDelay = 1250;
			tmrPopup = new ApplicationTimer(getApplication(), "tmrPopup");
			msgBxEnterPinSetFocusAsk = new MessageBox(getApplication(), "msgBxEnterPinSetFocusAsk");
			msgBxEnterPinSetBlankAsk = new MessageBox(getApplication(), "msgBxEnterPinSetBlankAsk");
			msgBxWrongPinAsk = new MessageBox(getApplication(), "msgBxWrongPinAsk");
			msgBxCallINGAsk = new MessageBox(getApplication(), "msgBxCallINGAsk");
			msgBxWrongPin2Ask = new MessageBox(getApplication(), "msgBxWrongPin2Ask");
            //#endsection init
            
            //#section tail
			actShutdown.addListener(this);
			addListener(this);
			addListener(this);
			msgBxCallINGAsk.addListener(this);
			actCancel.addListener(this);
			tmrPopup.addListener(this);
			msgBxEnterPinSetFocusAsk.addListener(this);
			msgBxWrongPin2Ask.addListener(this);
			// These two requests are owned by the application and are shared. Their listener stays
			// attached until _D_PasswordScreen_ removes it.
			_DORVEVIK.vrpcAuthenticatePin.addListener(this);
			btnContinue.addListener(this);
			msgBxEnterPinSetBlankAsk.addListener(this);
			actContinue.addListener(this);
			pinFldEnterPIN.addListener(this);
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.addListener(this);
			msgBxWrongPinAsk.addListener(this);
            //#endsection tail
			
			_I_Screen();
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("_PasswordScreen_", t);
		}
		
		return this;
	}
	
	// Listener dispatch: forwards each callback to the handler of its source object
	@Override
	public void timerFired(ApplicationTimer timer)
	{
		if(timer == tmrPopup)
		{
			tmrPopup_timerFired(timer);
		}
	}
	
	/**
	 * Each message box is a separate object, so at most one of these independent checks matches
	 * and only one handler runs.
	 */
	@Override
	public void onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		if(source == msgBxCallINGAsk)
		{
			msgBxCallINGAsk_onDismissed(source, answer, context, buttonIndex, buttonLabel);
		}
		if(source == msgBxWrongPin2Ask)
		{
			msgBxWrongPin2Ask_onDismissed(source, answer, context, buttonIndex, buttonLabel);
		}
		if(source == msgBxWrongPinAsk)
		{
			msgBxWrongPinAsk_onDismissed(source, answer, context, buttonIndex, buttonLabel);
		}
		if(source == msgBxEnterPinSetBlankAsk)
		{
			msgBxEnterPinSetBlankAsk_onDismissed(source, answer, context, buttonIndex, buttonLabel);
		}
		if(source == msgBxEnterPinSetFocusAsk)
		{
			msgBxEnterPinSetFocusAsk_onDismissed(source, answer, context, buttonIndex, buttonLabel);
		}
	}
	
	@Override
	public void serviceStarted(Service service)
	{
	}
	
	@Override
	public void serviceStopped(Service service)
	{
	}
	
	@Override
	public void onError(ApplicationService service, ApplicationError error)
	{
	}
	
	@Override
	public void onReplyReceived(VRPCRequest request)
	{
		// Only the PIN request's reply is handled here. For the account summary request, this
		// screen reacts only to its send.
		if(request == _DORVEVIK.vrpcAuthenticatePin)
		{
			vrpcAuthenticatePin_onReplyReceived(request);
		}
	}
	
	@Override
	public void onRequestSent(VRPCRequest request)
	{
		if(request == _DORVEVIK.vrpcRetrieveAggregatedAccountSummary)
		{
			vrpcRetrieveAggregatedAccountSummary_onRequestSent(request);
		}
		if(request == _DORVEVIK.vrpcAuthenticatePin)
		{
			vrpcAuthenticatePin_onRequestSent(request);
		}
	}
	
	@Override
	public void onReplyTimeout(VRPCRequest request)
	{
		if(request == _DORVEVIK.vrpcAuthenticatePin)
		{
			vrpcAuthenticatePin_onReplyTimeout(request);
		}
	}
	
	@Override
	public void onRequestFailed(VRPCRequest request, String message)
	{
		if(request == _DORVEVIK.vrpcAuthenticatePin)
		{
			vrpcAuthenticatePin_onRequestFailed(request, message);
		}
	}
	
	@Override
	public void onRequestDelivered(VRPCRequest request)
	{
	}
	
	@Override
	public void onRequestBounced(VRPCRequest request, int bounce)
	{
		// A bounce is passed straight to the application's error handling. The held PIN and the
		// shade are left as they are.
		if(request == _DORVEVIK.vrpcAuthenticatePin)
		{
			vrpcAuthenticatePin_onRequestBounced(request, bounce);
		}
	}
	
	@Override
	public void onFocusLost(Control source)
	{
	}
	
	@Override
	public void onFocusGained(Control source)
	{
	}
	
	@Override
	public void onClick(Control source)
	{
		if(source == btnContinue)
		{
			btnContinue_onClick(source);
		}
	}
	
	@Override
	public void onValueChange(Control source)
	{
		if(source == pinFldEnterPIN)
		{
			pinFldEnterPIN_onValueChange(source);
		}
	}
	
	@Override
	public void onRun(ApplicationAction source)
	{
		if(source == actContinue)
		{
			actContinue_onRun(source);
		}
		if(source == actCancel)
		{
			actCancel_onRun(source);
		}
		if(source == actShutdown)
		{
			actShutdown_onRun(source);
		}
	}
	
	@Override
	public void onStartOrientationChange(Screen source, int orientation)
	{
	}
	
	@Override
	public void onOrientationLayoutChange(Screen source, int orientation)
	{
	}
	
	@Override
	public void onEndChangeToFullScreen(Screen source, Container container)
	{
	}
	
	@Override
	public void onInputEvent(Screen source, InputEvent event)
	{
	}
	
	@Override
	public void onScreenKeyboardVisibilityChange(Screen source, boolean visible)
	{
	}
	
	@Override
	public void onScreenOrientationChange(Screen source, int orientation)
	{
	}
	
	/**
	 * Only this three-argument orientation callback is dispatched, and its handler body is empty.
	 */
	@Override
	public void onScreenOrientationChange(Screen source, int previousOrientation, int currentOrientation)
	{
		if(source == this)
		{
			PasswordScreen__onScreenOrientationChange(source, previousOrientation, currentOrientation);
		}
	}
	
	@Override
	public void onMenuDisplay(Screen source)
	{
	}
	
	@Override
	public void onEndChangeFromFullScreen(Screen source, Container container)
	{
	}
	
	@Override
	public void onEndOrientationChange(Screen source, int orientation)
	{
	}
	
	@Override
	public void onBeginChangeToFullScreen(Screen source, Container container)
	{
	}
	
	@Override
	public void onBeginChangeFromFullScreen(Screen source, Container container)
	{
	}
	
	@Override
	public void applyVisualStyle(Widget widget, Stylizable style)
	{
	}
	
	@Override
	public void onCreate(Container source)
	{
		if(source == this)
		{
			PasswordScreen__onCreate(source);
		}
	}
	
	@Override
	public void onOpen(Container source)
	{
	}
	
	@Override
	public void onClose(Container source)
	{
		if(source == this)
		{
			PasswordScreen__onClose(source);
		}
	}
	
	@Override
	public void onDeactivate(Container source)
	{
	}
	
	@Override
	public void onActivate(Container source)
	{
		if(source == this)
		{
			PasswordScreen__onActivate(source);
		}
	}
	
	//#section event
	public void PasswordScreen__onActivate(Container source)
	{
		try 
		{
			// Only on BlackBerry does activating the screen move focus into the PIN field.
			if(ApplicationDevice.isBlackberry())
			{
				pinFldEnterPIN.setFocus();
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("PasswordScreen__onActivate", t);
		}
	}
	
	public void tmrPopup_timerFired(ApplicationTimer source)
	{
		try 
		{
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrPassword);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("tmrPopup_timerFired", t);
		}
	}
	
	public void msgBxWrongPin2Ask_onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		try 
		{
			// Index 0 is the single try-again choice. Clearing both strings lets the next mapping
			// loop start from "", and the field is emptied and refocused for re-entry.
			if(buttonIndex == 0)
			{
				strTempPIN = "";
				strTempAfterPinMapValue = "";
				pinFldEnterPIN.setText("");
				pinFldEnterPIN.setFocus();
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("msgBxWrongPin2Ask_onDismissed", t);
		}
	}
	
	public void vrpcAuthenticatePin_onRequestSent(VRPCRequest request)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "vrpcAuthenticatePin VRPC Sent callback");
			// Shades the screen while the reply is awaited. The retry, lock-out, timeout, failure
			// and no-network paths lift the shade with removeShadow; the Pass path with network
			// and server up leaves it in place while the summary request goes out.
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrPassword);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcAuthenticatePin_onRequestSent", t);
		}
	}
	
	public void vrpcRetrieveAggregatedAccountSummary_onRequestSent(VRPCRequest request)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "vrpcRetrieveAggregatedAccountSummary VRPC Sent callback");
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrPassword);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcRetrieveAggregatedAccountSummary_onRequestSent", t);
		}
	}
	
	public void vrpcAuthenticatePin_onReplyReceived(VRPCRequest request)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "vrpcAuthenticatePin VRPC Reply Replied");
			// The error row set is checked first, so any error row wins over whatever AuthenRes
			// holds.
			DataRowSet rs_error = _DORVEVIK.vrpcAuthenticatePin.VRPCError.createQuery().getRowSet();
			if (rs_error.first() != null)
			{
				strTempPIN = "";
				strTempAfterPinMapValue = "";
				// On a server error the held PIN is cleared, the app is flagged as down, the error
				// message and stack trace are logged, and the screen closes.
				_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAuthenticatePin.VRPCError.Message.getStringValue(rs_error.first()));
				_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAuthenticatePin.VRPCError.StackTrace.getStringValue(rs_error.first()));
				
				close();
				
			}
			else
			{
				// If AuthenRes has no first row, neither branch below runs and the handler ends
				// without changing the screen.
				DataRow dtRwAuthResp = _DORVEVIK.vrpcAuthenticatePin.AuthenRes.getRowSet().first();
				
				if(dtRwAuthResp != null)
				{
					// The interaction id is stored before the state is examined, so it is updated
					// for every returned state, including lock-out.
					_DORVEVIK.INTERACTION_ID = _DORVEVIK.vrpcAuthenticatePin.AuthenRes.InteractionId.getStringValue(dtRwAuthResp);
					String strAuthState = _DORVEVIK.vrpcAuthenticatePin.AuthenRes.AuthenState.getStringValue(dtRwAuthResp);
					
					// Three outcomes follow: "Continue" shows the try-again prompt, "Pass" signs
					// the user in, and any other value, such as an empty state, falls to the
					// lock-out branch.
					if(StringUtils.equals(strAuthState, "Continue") || StringUtils.equals(strAuthState, "Pass"))
					{
						if(StringUtils.equals(strAuthState, "Continue"))
						{
							_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
							// The shade is lifted and the try-again box is shown. Its dismissal
							// clears the strings and refocuses the field.
							msgBxWrongPin2Ask.ask(0, false, null, _DORVEVIK.Strings.MSG_WRONG_PIN.getString(), arLstTryAgain, 0);
						}
						else if(StringUtils.equals(strAuthState, "Pass"))
						{
							// Checks IF "Remember Me" is selected and Stores Login Name
							if(_DORVEVIK.gbTempIsRememberMe)
							{
								// The trimmed customer id is stored under RememberMeProperty. It
								// is encoded only when no SaverIDProperty exists; for example, "
								// abc " becomes "abc" and is stored encoded unless a saver id is
								// already saved.
								String strStoreUserName = _DORVEVIK.strCustomerIDInputted.trim();
								
								_DORVEVIK.strSavedSaverID = _DORVEVIK.getProperties().getString("SaverIDProperty", null);
								
								if(_DORVEVIK.strSavedSaverID == null)
								{
									strStoreUserName = TextObfuscator.encode(strStoreUserName);
								}
								
								_DORVEVIK.getProperties().setString("RememberMeProperty", strStoreUserName);
							}
							else
							{
								// Without remember-me, any previously stored name is removed, so a
								// later sign-in does not prefill it.
								_DORVEVIK.getProperties().removeProperty("RememberMeProperty");
							}
							
							// After a pass, the screen stops holding the PIN and the signed-in
							// flag is set before the summary request is made.
							strTempPIN = "";
							strTempAfterPinMapValue = "";
							_DORVEVIK.gbIsINGLoggedIn = true;
							_DORVEVIK.scrStart.tblPnlBanner.setBackgroundNoBall();
							
							// Network state is checked again at reply time, because it may have
							// changed since the PIN was sent.
							boolean bIsInternetAvailable = UIApplication.isNetworkAvailable();
							
							if(bIsInternetAvailable)
							{
								if(_DORVEVIK.gbIsServerAvailable)
								{
									// The summary request is filled with the customer id, placed
									// through vPlaceVRPCRequest, and tagged as called from this
									// screen.
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.sendVRPC(_DORVEVIK.USER_CIF);
									_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcRetrieveAggregatedAccountSummary", _DORVEVIK.vrpcRetrieveAggregatedAccountSummary);
									_DORVEVIK.vInit.setVRPCRetrieveAggregatedAccountSummaryCalledScreen("PASSWORD_SCREEN");
									boolean bIsVRPCAvailable = _DORVEVIK.dp.isAvailable();
									
									_DORVEVIK.logApp.log(30, "vrpcRetrieveAggregatedAccountSummary bIsVRPCAvailable" + bIsVRPCAvailable);
								}
								else
								{
									_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
								}
							}
							else
							{
								// The message is picked the same way as in authenticatePin: a
								// suspended network gives the data-signal message, otherwise the
								// coverage message is used.
								String strNetworkOutErrorMsg = "";
								boolean bIsInternetSuspended = UIApplication.isNetworkSuspended();
								
								if(bIsInternetSuspended)
								{
									strNetworkOutErrorMsg = _DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString();
								}
								else
								{
									strNetworkOutErrorMsg = _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
								}
								
								_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
								_DORVEVIK.logApp.log(30, strNetworkOutErrorMsg + " - Authenticated PIN");
								msgBxEnterPinSetBlankAsk.ask(0, false, null, strNetworkOutErrorMsg, _DORVEVIK.arLstOk, 0);	
							}
						}
					}
					else
					{
						// Any state other than Continue or Pass lifts the shade and shows the
						// lock-out message. On iPod touch the application's box offers only OK; on
						// other devices the box offers call and cancel choices.
						_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
						
						if(ApplicationDevice.isIPodTouch())
						{
							_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_MAXED_OUT_IPODTOUCH.getString(), _DORVEVIK.arLstOk, 0);
						}
						else
						{
							msgBxCallINGAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_MAXED_OUT.getString(), _DORVEVIK.arLstCallCancel, 0);
						}
					}
				}
			}
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcAuthenticatePin_onReplyReceived", t);
		}
	}
	
	/**
	 * On a timeout the held PIN is cleared and the shade is lifted before the application's
	 * timeout handling runs. The screen stays open.
	 */
	public void vrpcAuthenticatePin_onReplyTimeout(VRPCRequest request)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "vrpcAuthenticatePin VRPC onReplyTimeout");
			strTempPIN = "";
			strTempAfterPinMapValue = "";
			_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
			_DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAuthenticatePin);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcAuthenticatePin_onReplyTimeout", t);
		}
	}
	
	public void vrpcAuthenticatePin_onRequestBounced(VRPCRequest request, int bounce)
	{
		try 
		{
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAuthenticatePin, bounce);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcAuthenticatePin_onRequestBounced", t);
		}
	}
	
	/**
	 * Unlike a timeout, a failed request flags the app as down and closes this screen.
	 */
	public void vrpcAuthenticatePin_onRequestFailed(VRPCRequest request, String message)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "vrpcAuthenticatePin VRPC onRequestFailed");
			strTempPIN = "";
			strTempAfterPinMapValue = "";
			_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
			_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
			close();
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("vrpcAuthenticatePin_onRequestFailed", t);
		}
	}
	
	/**
	 * Index 0 refocuses the field and clears both strings, but leaves the typed text in the field.
	 */
	public void msgBxWrongPinAsk_onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		try 
		{
			if(buttonIndex == 0)
			{
				pinFldEnterPIN.setFocus();
				strTempPIN = "";
				strTempAfterPinMapValue = "";
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("msgBxWrongPinAsk_onDismissed", t);
		}
	}
	
	public void actShutdown_onRun(ApplicationAction source)
	{
		try 
		{
			_DORVEVIK.performShutdown();
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("actShutdown_onRun", t);
		}
	}
	
	public void msgBxEnterPinSetFocusAsk_onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		try 
		{
			if(buttonIndex == 0)
			{
				pinFldEnterPIN.setFocus();
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("msgBxEnterPinSetFocusAsk_onDismissed", t);
		}
	}
	
	/**
	 * Only blanks the field. The paths that show this box have already cleared both strings.
	 */
	public void msgBxEnterPinSetBlankAsk_onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		try 
		{
			if(buttonIndex == 0)
			{
				pinFldEnterPIN.setText("");
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("msgBxEnterPinSetBlankAsk_onDismissed", t);
		}
	}
	
	/**
	 * Index 0 clears the PIN, signs out, closes the password screen through the application's
	 * reference if that screen is still valid, and then passes the fixed number to call. Index 1
	 * clears the PIN, signs out and closes the screen. Any other index does nothing.
	 */
	public void msgBxCallINGAsk_onDismissed(MessageBox source, int answer, int context, int buttonIndex, String buttonLabel)
	{
		try 
		{
			if(buttonIndex == 0)
			{
				strTempPIN = "";
				strTempAfterPinMapValue = "";
				pinFldEnterPIN.setText("");
				_DORVEVIK.scrStart.signOut();
				
				// Close Password Screen when the call option is chosen
				if(_DORVEVIK.scrPassword != null)
				{
					if(_DORVEVIK.scrPassword.isValid())
					{
						_DORVEVIK.scrPassword.close();
					}
				}
				
				_DORVEVIK.call("15555550123");
			}
			else if(buttonIndex == 1)
			{
				strTempPIN = "";
				strTempAfterPinMapValue = "";
				pinFldEnterPIN.setText("");
				_DORVEVIK.scrStart.signOut();
				close();
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("msgBxCallINGAsk_onDismissed", t);
		}
	}
	
	/**
	 * onCreate makes actCancel both a menu item and the screen's close action, so this
	 * sign-out-and-close runs from either one.
	 */
	public void actCancel_onRun(ApplicationAction source)
	{
		try 
		{
			_DORVEVIK.scrStart.signOut();
			close();
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("actCancel_onRun", t);
		}
	}
	
	/**
	 * Keeps the text at 10 characters or fewer. Typing "12345678901" (11 characters) sets the text
	 * to "1234567890"; if that setText raises this callback again, the length is now 10 and the
	 * text is left unchanged.
	 */
	public void pinFldEnterPIN_onValueChange(Control source)
	{
		try 
		{
			int intLength = pinFldEnterPIN.getText().length();
			String strDummyValue = "";
			
			if(intLength == 10)
			{
				strDummyValue = pinFldEnterPIN.getText();
			}
			
			if(intLength >= 11)
			{
				pinFldEnterPIN.setText(pinFldEnterPIN.getText().substring(0, 10));
			}
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("pinFldEnterPIN_onValueChange", t);
		}
	}
	
	/**
	 * The menu action and the button both go through continueBtnClicked, so they behave the same.
	 */
	public void actContinue_onRun(ApplicationAction source)
	{
		try 
		{
			continueBtnClicked();
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("actContinue_onRun", t);
		}
	}
	
	public void btnContinue_onClick(Control source)
	{
		try 
		{
			continueBtnClicked();
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("btnContinue_onClick", t);
		}
	}
	
	public void PasswordScreen__onScreenOrientationChange(Screen source, int previousOrientation, int currentOrientation)
	{
	}
	
	/**
	 * On close, both held strings and the visible field are overwritten with "#####", so the last
	 * entered or mapped PIN no longer remains in them.
	 */
	public void PasswordScreen__onClose(Container source)
	{
		try 
		{
			strTempPIN = "#####";
			strTempAfterPinMapValue = "#####";	
			pinFldEnterPIN.setText(strTempAfterPinMapValue);
			
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("PasswordScreen__onClose", t);
		}
	}
	
	/**
	 * Builds the menus and then the table layout row by row. The scroll panel's rows are the
	 * security image, the phrase, the PIN label, the PIN field with its done button, spacers and
	 * the Continue button. The screen's own rows are the banner, the title and the scroll panel.
	 */
	public void PasswordScreen__onCreate(Container source)
	{
		try 
		{
			_DORVEVIK.logApp.log(30, "Password Screen onCreate method()");
			actContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
			mnMenuScrlTblPnlPasswordMenu.add(actContinue);
			actCancel.setText(_DORVEVIK.Strings.LBL_CANCEL.getString());
			mnMenuScrlTblPnlPasswordMenu.add(actCancel);
			scrTblPnlPassword.setMenu(mnMenuScrlTblPnlPasswordMenu);
			mnMenu.add(actLine);
			actShutdown.setText(_DORVEVIK.Strings.MENU_EXIT.getString());
			mnMenu.add(actShutdown);
			setMenu(mnMenu);
			// actCancel is both a menu entry and the close action, so closing the screen also
			// signs out.
			setCloseAction(actCancel);
			setSupportedScreenOrientations(2, ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL);
			setSupportedScreenOrientations(1, 1);
			
			// This gap is applied to the scroll panel by setHGap further down.
			int iHGap = 15;
			
			if(ApplicationDevice.isBlackberry())
			{
				intMarginBetweenRows = 10;
			}
			else if(ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			{
				intMarginBetweenRows = 15;
			}
			
			int intMarginIntraRows = 5;
			
			// Cushioning between top of screen and start of table panel content
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, intMarginBetweenRows); 
			
			// Header Row
			scrTblPnlPassword.startNewRow();
			
			// Image Component
			ImageComponent imgMdlSecurityImage = new ImageComponent(getApplication(), "imgMdlSecurityImage");
			
			// strDataFromWhere picks whether the security image comes from the identity request or
			// from the MFA questions request, using the first row of its image set.
			if(strDataFromWhere.equals("Login"))
			{
				DataRow rowImg = _DORVEVIK.vrpcAuthenticateId.IdentImage.getRowSet().first();
				
				imgMdlSecurityImage.setRow(rowImg);
				imgMdlSecurityImage.addField(_DORVEVIK.vrpcAuthenticateId.IdentImage.v_vms_image_);
			}
			else if(strDataFromWhere.equals("Question"))
			{
				DataRow rowImg = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentImage.getRowSet().first();
				
				imgMdlSecurityImage.setRow(rowImg);
				imgMdlSecurityImage.addField(_DORVEVIK.vrpcAuthenticateMFAQuestions.IdentImage.v_vms_image_);
			}
			
			picBxSecurityImage.setDataModel(imgMdlSecurityImage);
			scrTblPnlPassword.add(picBxSecurityImage, "halign=center,vfill=fill");
			
			// Separator
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 2, 1);
			
			// Header Row
			scrTblPnlPassword.startNewRow();
			
			// Description RecordSet
			DataRow pwdRow;
			String strPwdPhrase = "";
			
			// For "Login", a missing identity mark row gives an empty phrase label rather than an
			// exception.
			if(strDataFromWhere.equals("Login"))
			{
				pwdRow = _DORVEVIK.vrpcAuthenticateId.IdentityMark.getRowSet().first();
				
				if(pwdRow == null)
				{
					strPwdPhrase = "";
				}
				else
				{
					strPwdPhrase = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentityMark.IdentPhrase.getStringValue(pwdRow);
				}
			}
			else if(strDataFromWhere.equals("Question"))
			{
				pwdRow = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentityMark.getRowSet().first();
				strPwdPhrase = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentityMark.IdentPhrase.getStringValue(pwdRow);
			}
			
			lblPhrase.setText(strPwdPhrase);
			
			// Setting Label Properties
			lblPhrase.setForeColor(Colors_.ING_ORANGE);
			lblPhrase.setFont(_DORVEVIK.styDefault.fntBold);
			lblPhrase.setHorizontalAlignment(1);
			scrTblPnlPassword.add(lblPhrase, "halign=center,hfill=fill");
			
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, intMarginBetweenRows);
			
			scrTblPnlPassword.startNewRow();
			
			lblEnterPIN.setText(_DORVEVIK.Strings.LBL_ENTER_PIN.getString());		
			lblEnterPIN.setFont(_DORVEVIK.styDefault.fntBold);
			scrTblPnlPassword.add(lblEnterPIN, "hfill=fill");
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, intMarginIntraRows);
			scrTblPnlPassword.startNewRow();
			
			doneButton.setFocusedImage(_DORVEVIK.Images.imgDone_f.getImage()); 
			doneButton.setImage(_DORVEVIK.Images.imgDone_u.getImage());
			pinFldEnterPIN.setDoneButton(doneButton);
			
			scrTblPnlPassword.add(pinFldEnterPIN, "hfill=fill, vfill=fill");
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, intMarginBetweenRows);
			
			
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 0, 1);
			// The spacer above the button is 3 high on BlackBerry and 10 high elsewhere.
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 2, ApplicationDevice.isBlackberry() ? 3 : 10);
			
			scrTblPnlPassword.setHGap(iHGap);
			
			int i = 10;
			
			if(ApplicationDevice.isBlackberry())
			{
				i = 8;
			}
			
			// The button row height is a percentage of the larger screen dimension, using integer
			// division. With 480 it is 480*10/100 = 48, or 480*8/100 = 38 on BlackBerry.
			int buttonHeight = _DORVEVIK.uiUtil.getLargestDimension() * i / 100;
			
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, buttonHeight);
			
			btnContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
			scrTblPnlPassword.add(btnContinue, "hfill=fill,vfill=fill");
			scrTblPnlPassword.setRowHeight(scrTblPnlPassword.startNewRow(), 1, intMarginBetweenRows);
			
			SeparatorControl separator = new SeparatorControl(getApplication(), "");
			scrTblPnlPassword.add(separator);
			
			int defaultRow;
			
			tblPnlBanner.hideLeftButton();
			tblPnlBanner.showRightButton("Cancel");
			// Tags the banner's cancel button with this screen's cancel identifier.
			tblPnlBanner.strCancel = "PasswordCancel";
			defaultRow = add(tblPnlBanner, "hfill=fill");
			
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_PASSWORD.getString(), null);
			defaultRow = add(tblPnlTitle, "hfill=fill");
			
			scrTblPnlPassword.setColumnWidth(0, 0, 1);
			defaultRow = add(scrTblPnlPassword, "hfill=fill, vfill=fill");
			// The last added row, the scroll panel, gets this row setting so that it takes the
			// space left below the banner and title.
			setRowHeight(defaultRow, 0, 1);
			
			setBackColor(ApplicationColors.White);
		}
		catch (Throwable t)
		{
			throw new VScriptRuntimeException("PasswordScreen__onCreate", t);
		}
	}
	
	//#endsection event
	
    //#section methods
	public void continueBtnClicked()
	{
		try 
		{
			// Validates the typed text and picks what is sent. Empty text shows the focus prompt
			// and sends nothing. Text where indexOfNonDigit returns 0 or more is sent unmapped.
			// Otherwise each digit is mapped through the pin map and the mapped string is sent
			// with a device string built from the stored token.
			int iNonDigit;
			String strTempPinMap = "";
			// The try-again list is rebuilt on every press, so the reply handler's retry prompt
			// reads the list from the latest attempt.
			arLstTryAgain = new MutableList();
			arLstTryAgain.addItem(_DORVEVIK.Strings.CHOICE_TRY_AGAIN.getString());
			DataRow dtRwPinMap = null;
			int iPinMapFieldCount = 10;
			int PINLength = 0;
			
			// The pin map comes from the same request as the image and phrase, chosen by
			// strDataFromWhere. With no row, it stays "".
			if(strDataFromWhere.equals("Login"))
			{
				dtRwPinMap = _DORVEVIK.vrpcAuthenticateId.Pin.getRowSet().first();
			}
			else if(strDataFromWhere.equals("Question"))
			{
				dtRwPinMap = _DORVEVIK.vrpcAuthenticateMFAQuestions.Pin.getRowSet().first();
			}
			
			if(dtRwPinMap != null)
			{
				strTempPinMap = _DORVEVIK.vrpcAuthenticateMFAQuestions.Pin.PinMap.getStringValue(dtRwPinMap);
			}
			
			strTempPIN = pinFldEnterPIN.getText();
			iNonDigit = StringUtils.indexOfNonDigit(strTempPIN);
			
			// A blank field sends nothing; the prompt's dismissal only refocuses the field.
			if(strTempPIN == null || StringUtils.equals(strTempPIN, ""))
			{
				msgBxEnterPinSetFocusAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_WRONG_PIN.getString(), arLstTryAgain, 0);
			}
			else if(iNonDigit >= 0)
			{
				// When indexOfNonDigit returns 0 or more, the raw text goes to authenticatePin
				// together with the application's stored device info.
				authenticatePin(_DORVEVIK.strDeviceInfo, _DORVEVIK.USER_CIF, _DORVEVIK.strContinuationKey, _DORVEVIK.strIPAddress, strTempPinMap, strTempPIN);
			}
			else
			{
				if(PINLength > iPinMapFieldCount)
				{
					msgBxWrongPinAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_WRONG_PIN.getString(), arLstTryAgain, 0);
				}
				else
				{
					// Each digit is an index into the pin map. With a map of "7305918264" and an
					// entry of "12", index 1 gives '3' and index 2 gives '0', so the mapped value
					// is "30". A map shorter than the largest digit plus one makes charAt throw,
					// and the exception is rewrapped.
					PINLength = strTempPIN.length();
					_DORVEVIK.logApp.log(30, "PINLength" + PINLength);
					
					// Each entered digit selects the character at that index of the server's pin map
					for(int i = 0; i < PINLength; i++)
					{
						String strDummyPin = "" + strTempPIN.charAt(i);
						int idxOf = Platform.parseInt(strDummyPin);
						char c1 = strTempPinMap.charAt(idxOf);
						// This appends rather than assigns, so the value must be "" on entry. The
						// reply, timeout, failure and try-again handlers and the no-network path
						// of authenticatePin reset it between attempts.
						strTempAfterPinMapValue = strTempAfterPinMapValue + c1;
					}
					
					_DORVEVIK.logApp.log(30, "PINMap");
					
					// The device token saved in properties is preferred, with the in-memory token
					// as the fallback.
					String tempDT = _DORVEVIK.getProperties().getString("TokenProperty", _DORVEVIK.strDeviceToken);
					String strDevice = "";
					
					// Add device specific info in the string
					if(tempDT != null && !StringUtils.equals(tempDT, "") && _DORVEVIK.strIPAddress != null && !StringUtils.equals(_DORVEVIK.strIPAddress, ""))
					{
						// The device string is filled in only when both the token and the IP
						// address are non-empty. Otherwise an empty device string is sent.
						strDevice = "pm_fpua=&amp;cookieToken=&amp;pm_fpsc=&amp;pm_fpsw=&amp;fsoToken=" + tempDT + "&amp;ipAddress=" + _DORVEVIK.strIPAddress + "&amp;browserString=";
					}
					
					// The mapped value is sent, not the digits the user typed.
					authenticatePin(strDevice, _DORVEVIK.USER_CIF, _DORVEVIK.strContinuationKey, _DORVEVIK.strIPAddress, strTempPinMap, strTempAfterPinMapValue);
				}
			}
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("continueBtnClicked", t);
		}
	}
	
	/**
	 * Sends the PIN request only when the network and the server are both up. If the server is
	 * down, it clears the held PIN, flags the app down and closes the screen. If there is no
	 * network, it lifts the shade, clears the held PIN and shows a suspended or out-of-coverage
	 * message, and dismissing that message blanks the field.
	 */
	public void authenticatePin(String strDeviceInfo, String strUserId, String strContinuationKey, String strIPAdress, String strPinMap, String strEnteredPin)
	{
		try 
		{
			// Network availability is checked before the server flag, so a device with no network
			// always gets the network message, even if the server is marked down.
			boolean bIsInternetAvailable = UIApplication.isNetworkAvailable();
			
			if(bIsInternetAvailable)
			{
				if(_DORVEVIK.gbIsServerAvailable)
				{
					// The calling screen is tagged before the PIN request is placed; the same tag
					// is set again before the summary request after a pass.
					_DORVEVIK.vInit.setVRPCRetrieveAggregatedAccountSummaryCalledScreen("PASSWORD_SCREEN");
					_DORVEVIK.vPlaceVRPCRequest.authenticatePin(strDeviceInfo, strUserId, strContinuationKey, strIPAdress, strPinMap, strEnteredPin);
					_DORVEVIK.logApp.log(30, "vrpcAuthenticatePin bIsVRPCAvailable" + _DORVEVIK.dp.isAvailable());
				}
				else
				{
					strTempPIN = "";
					strTempAfterPinMapValue = "";
					_DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
					close();
				}
			}
			else
			{
				_DORVEVIK.removeShadow(_DORVEVIK.scrPassword);
				strTempPIN = "";
				strTempAfterPinMapValue = "";
				String strNetworkOutErrorMsg = "";
				boolean bIsInternetSuspended = UIApplication.isNetworkSuspended();
				
				if(bIsInternetSuspended)
				{
					strNetworkOutErrorMsg = _DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString();
				}
				else
				{
					strNetworkOutErrorMsg = _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
				}
				
				_DORVEVIK.logApp.log(30, strNetworkOutErrorMsg + " - Authenticated PIN");
				msgBxEnterPinSetBlankAsk.ask(0, false, null, strNetworkOutErrorMsg, _DORVEVIK.arLstOk, 0);	
			}
		} 
		catch (Throwable t) 
		{
			throw new VScriptRuntimeException("authenticatePin", t);
		}
	}
	
	//#endsection methods
}
