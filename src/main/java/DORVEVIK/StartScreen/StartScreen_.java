package DORVEVIK.StartScreen;

import DORVEVIK.Accounts.AccountDetailsTablePanel.AccountDetailsTablePanel_;
import DORVEVIK.Accounts.AccountSummaryTablePanel.AccountSummaryTablePanel_;
import DORVEVIK.Banner.BannerTablePanel.BannerTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.LoginTablePanel.LoginTablePanel_;
import DORVEVIK.MobileSavers.MobileSaversScreen.MobileSaversScreen_;
import DORVEVIK.P2P.PaymentSetupTablePanel.PaymentSetupTablePanel_;

import com.talvavan.amp.extensions.bump.Bump;
import com.telrebex.application.toolkit.bl.timer.ApplicationTimer;
import com.telrebex.application.toolkit.bl.timer.ApplicationTimerListener;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.ScreenListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.RadioGroup;
import com.telrebex.application.toolkit.ui.control.ToolBar;
import com.telrebex.application.toolkit.ui.control.ToolBarActionListener;
import com.telrebex.application.toolkit.ui.control.ToolBarButton;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.menu.MenuListener;
import com.telrebex.application.toolkit.ui.panel.StackPanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.TextObfuscator;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Each listener interface has one dispatcher here (onRun, onDismissed, timerFired,
 * onToolBarButtonClicked, configure, onCreate, onActivate and the orientation callbacks). The
 * dispatcher compares its source argument with a field by identity and calls the matching handler.
 * Wiring a new action, box or timer therefore takes three edits: a field test in the dispatcher,
 * an addListener call in _StartScreen_ and a removeListener call in _D_StartScreen_.
 */
public  class StartScreen_ extends Screen implements    
	ApplicationTimerListener, 
	ApplicationActionListener,
	ContainerListener,
    MessageBoxListener,
    ScreenListener,
    ToolBarActionListener,
    MenuListener {

	
	// Members
	public DORVEVIK_ _DORVEVIK;
	public StartScreen_ _this;
	/**
	 * Only passes the application and name to Screen. Every widget, action and counter field stays
	 * null or zero until _StartScreen_ runs, so any handler called before that would dereference
	 * null fields.
	 */
	public StartScreen_( UIApplication application, String name ){
		super( application, name );
	}
	/**
	 * Listeners are detached before super.destroy releases the screen. Any Throwable from either
	 * step is rethrown as a VScriptRuntimeException tagged with the method name, and every method
	 * in this class wraps its failures the same way.
	 */
	public void destroy(){
		try{
			_D_StartScreen_();
			super.destroy();
		}catch(Throwable _e){
			throw new VScriptRuntimeException("destroy",_e);
		}
	}
	/**
	 * Undoes _StartScreen_: _D_Screen runs first, then this object is removed from every source
	 * that _StartScreen_ registered it with. The list must stay in step with the addListener calls
	 * there, or a destroyed screen would keep receiving callbacks. Returns this so the call can be
	 * chained.
	 */
	public StartScreen_ _D_StartScreen_(){
		_D_Screen();
		try{
			actP2P.removeListener(this);
			actOptions.removeListener(this);
			rdGrpSlider.removeListener(this);
			actTransfer.removeListener(this);
			actOurApps.removeListener(this);
			mnMenu.removeListener(this);
			actSignIn.removeListener(this);
			msgBxNoTransferAcctAsk.removeListener(this);
			msgBxNoAcctReturnedAsk.removeListener(this);
			actAccounts.removeListener(this);
			actRDC.removeListener(this);
			actContact.removeListener(this);
			actShutdown.removeListener(this);
			actBillPay.removeListener(this);
			tmrFocus.removeListener(this);
			actSignOut.removeListener(this);
			msgBxAcctLevelErrorAsk.removeListener(this);
			// These two calls match the two addListener(this) calls on the screen itself in
			// _StartScreen_.
			removeListener(this);
			removeListener(this);
			actReferAFriend.removeListener(this);
			actBack.removeListener(this);
			return this;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("_D_StartScreen_",_e);
		}
	}
	/**
	 * The real initializer, returning this so a caller can write new StartScreen_(app,
	 * name)._StartScreen_(). It casts the application, creates the banner, panels, slider, toolbar
	 * buttons, menu, actions, timer and message boxes, sets the counters and slider index
	 * constants, and registers this object as their listener. _I_Screen runs last, once every
	 * field it might touch already exists.
	 */
	public StartScreen_ _StartScreen_(){
		try{
			// Every later method reads panels, flags and request data through this cast field. An
			// application that is not a DORVEVIK_ fails right here, wrapped as a
			// VScriptRuntimeException.
			_DORVEVIK = ( DORVEVIK_ ) getApplication();
			// The banner is built through its own initializer chain, like this screen, so it is
			// fully set up before it is added in onCreate.
			tblPnlBanner = new BannerTablePanel_( getApplication(), "tblPnlBanner" )._BannerTablePanel_();
			stkPnlRoot = new StackPanel( getApplication(), "stkPnlRoot" );
			tblPnlRadioGroup = new TablePanel( getApplication(), "tblPnlRadioGroup" );
			rdGrpSlider = new RadioGroup( getApplication(), "rdGrpSlider" );
			tlBrBtnSignIn = new ToolBarButton();
			tlBrBtnMyAccounts = new ToolBarButton();
			tlBrBtnTransferMoney = new ToolBarButton();
			tlBrBtnRDC = new ToolBarButton();
			tlBrBtnBillPay = new ToolBarButton();
			tlBrBtnP2P = new ToolBarButton();
			tlBrBtnReferFriend = new ToolBarButton();
			tlBrBtnOurApps = new ToolBarButton();
			tlBrBtnContactUs = new ToolBarButton();
			tlBrBtnOptions = new ToolBarButton();
			mnMenu = new Menu( getApplication(), "mnMenu" );
			actLine = new ApplicationAction( getApplication(), "actLine" );
			actSignIn = new ApplicationAction( getApplication(), "actSignIn" );
			actAccounts = new ApplicationAction( getApplication(), "actAccounts" );
			actTransfer = new ApplicationAction( getApplication(), "actTransfer" );
			actBillPay = new ApplicationAction( getApplication(), "actBillPay" );
			actRDC = new ApplicationAction( getApplication(), "actRDC" );
			actP2P = new ApplicationAction( getApplication(), "actP2P" );
			actReferAFriend = new ApplicationAction( getApplication(), "actReferAFriend" );
			actContact = new ApplicationAction( getApplication(), "actContact" );
			actOptions = new ApplicationAction( getApplication(), "actOptions" );
			actLine2 = new ApplicationAction( getApplication(), "actLine2" );
			actSignOut = new ApplicationAction( getApplication(), "actSignOut" );
			actBack = new ApplicationAction( getApplication(), "actBack" );
			actShutdown = new ApplicationAction( getApplication(), "actShutdown" );
			actOurApps = new ApplicationAction( getApplication(), "actOurApps" );
			// pnlSelected stays null until a panel method selects something. disableFFF and
			// supportsPortraitOnlyOrientation compare it by identity, so while it is null they
			// match any listed panel field that is itself still null.
			pnlSelected = null;
			// -1 means no slider button has been recorded yet. The handlers that back out of a
			// feature pass this value to rdGrpSlider.setSelectedIndex to restore the earlier
			// button.
			nPreviousBtn=-1;
			bIsFromExternalHasRow=false;
			bIsToExternalHasRow=false;
			// Delay handed to tmrFocus.schedule by setTransfer and standardP2P, so the amount
			// field gets focus only after the panel has been shown.
			puTimerDelay=1;
			tmrFocus = new ApplicationTimer( getApplication(), "tmrFocus" );
			msgBxAcctLevelErrorAsk = new MessageBox( getApplication(), "msgBxAcctLevelErrorAsk" );
			msgBxNoAcctReturnedAsk = new MessageBox( getApplication(), "msgBxNoAcctReturnedAsk" );
			msgBxNoTransferAcctAsk = new MessageBox( getApplication(), "msgBxNoTransferAcctAsk" );
			// Placeholders. onCreate replaces rdGrpBackground with a real Background, while
			// radioGrpBackgroundImage is only cleared here.
			rdGrpBackground = null;
			radioGrpBackgroundImage = null;
			// These indexes must match the order of the addButton calls in StartScreen__onCreate:
			// SignIn 0, MyAccounts 1, TransferMoney 2, RDC 3, BillPay 4, P2P 5, ReferFriend 6,
			// OurApps 7, ContactUs 8, Options 9. Reordering the buttons without renumbering these
			// fields would route slider clicks to the wrong feature.
			SIGNIN_INDEX=0;
			ACCOUNTS_INDEX=1;
			TRANSFER_INDEX=2;
			RDC_INDEX=3;
			BP_INDEX=4;
			P2P_INDEX=5;
			RAF_INDEX=6;
			APPS_INDEX=7;
			CONTACT_INDEX=8;
			OPTIONS_INDEX=9;
			// The RDC button stays hidden on every platform until setAccountSummaryRows loads the
			// per-platform settings into these flags.
			isRDCOnForAndroid=false;
			isRDCOnForIphone=false;
			isRDCOnForBlackberry=false;
			// -1 matches neither landscape value, so showMobileSavers pushes nothing until an
			// orientation has been recorded.
			lastStartOrientationChangeValue=-1;
			actP2P.addListener( this );
			actOptions.addListener( this );
			rdGrpSlider.addListener( this );
			actTransfer.addListener( this );
			actOurApps.addListener( this );
			mnMenu.addListener( this );
			actSignIn.addListener( this );
			msgBxNoTransferAcctAsk.addListener( this );
			msgBxNoAcctReturnedAsk.addListener( this );
			actAccounts.addListener( this );
			actRDC.addListener( this );
			actContact.addListener( this );
			actShutdown.addListener( this );
			actBillPay.addListener( this );
			tmrFocus.addListener( this );
			actSignOut.addListener( this );
			msgBxAcctLevelErrorAsk.addListener( this );
			addListener( this );
			addListener( this );
			actReferAFriend.addListener( this );
			actBack.addListener( this );
			// Runs after all listeners are in place, so any event it triggers reaches a fully
			// wired screen.
			_I_Screen();
			return this;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("_StartScreen_",_e);
		}
	}
	/**
	 * The three tests are independent, but the boxes are distinct objects, so a box matches at
	 * most one. Any other box, including the application's shared msgBxAsk, falls through all
	 * three and is ignored here.
	 */
	public void onDismissed( MessageBox messageBox, int ContextId, int dismissalType,
			int result, String value ) {
		if( messageBox == msgBxNoTransferAcctAsk ) {
			msgBxNoTransferAcctAsk_onDismissed( messageBox, ContextId, dismissalType, result, value );
		}
		if( messageBox == msgBxNoAcctReturnedAsk ) {
			msgBxNoAcctReturnedAsk_onDismissed( messageBox, ContextId, dismissalType, result, value );
		}
		if( messageBox == msgBxAcctLevelErrorAsk ) {
			msgBxAcctLevelErrorAsk_onDismissed( messageBox, ContextId, dismissalType, result, value );
		}
	}
	/**
	 * True when the panel is one of eight application panels. The orientation handlers use it to
	 * keep the mobile-savers screen from opening over those panels. Example: pnlSelected ==
	 * _DORVEVIK.pnlRDC_Setup makes shouldShowMobileSavers false even in landscape.
	 */
	public boolean disableFFF( Container panel ){
		try{
			return panel == _DORVEVIK.tblPnlBumpSendReceive || panel == _DORVEVIK.pnlRDC_Setup || panel == _DORVEVIK.pnlRDC_Verify ||
				   panel == _DORVEVIK.rdcConfirmation || panel == _DORVEVIK.rdcMarketingPnl || panel == _DORVEVIK.tblPnlAgreement ||
				   panel == _DORVEVIK.rdcTermsConditionsPanel || panel == _DORVEVIK.rdcImageTipsPanel;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("disableFFF",_e);
		}
	}
	/**
	 * Reads the first row of the setup response and trims its DaysDelinquent text. Only an exact
	 * "0" passes. Example: " 0 " trims to "0" and returns true; "3" returns false and shows
	 * MSG_ACCOUNT_LEVEL_ERROR through msgBxAsk, so a caller that gets false need not show its own
	 * message.
	 */
	public boolean eoPassesDaysDelinquentCheck(){
		try{
			boolean passes = false;
			DataRowSet rs1 = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckGetSetupDataResponse.createQuery().getRowSet();
			DataRow r = rs1.first();
			String strDaysDelinquent = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckGetSetupDataResponse.DaysDelinquent.getStringValue(r);
			if( strDaysDelinquent != null ){
				strDaysDelinquent = strDaysDelinquent.trim();
			}
			if( StringUtils.equals( strDaysDelinquent, "0" ) ){
				passes = true;
			} else {
				passes = false;
				_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_ACCOUNT_LEVEL_ERROR.getString(), _DORVEVIK.arLstOk, 0 );
			}
			return passes;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("eoPassesDaysDelinquentCheck",_e);
		}
	}
	/**
	 * Returns false on Blackberry and Android without reading any data. On other devices it reads
	 * the first P2P settings row, stores bump_key in BUMP_KEY on every call, and returns that
	 * row's is_bump_on value.
	 */
	public boolean isBumpOn(){
		try{
			_DORVEVIK.logApp.log(30, "isBumpOn" );
			if( ApplicationDevice.isBlackberry() || ApplicationDevice.isAndroid() ){
				return false;
			} else {
				DataRow dtRwP2PSettings = _DORVEVIK.vrpcElectricCheckGetSetupData.v_P2P_Settings.createQuery().getRowSet().first();
				_DORVEVIK.logApp.log(30, ( ( "BUmp key:" ) + _DORVEVIK.vrpcElectricCheckGetSetupData.v_P2P_Settings.bump_key.getStringValue( dtRwP2PSettings ) ) );
				_DORVEVIK.BUMP_KEY = _DORVEVIK.vrpcElectricCheckGetSetupData.v_P2P_Settings.bump_key.getStringValue( dtRwP2PSettings );
				// The Bump object is created only once, with the key read on that first call.
				// Later calls update BUMP_KEY but keep the existing object.
				if( _DORVEVIK.bump == null ){
					_DORVEVIK.logApp.log(30, "BUMP obj is null" );
					_DORVEVIK.bump = Bump.create( _DORVEVIK.BUMP_KEY );
				}
				return _DORVEVIK.vrpcElectricCheckGetSetupData.v_P2P_Settings.is_bump_on.getBooleanValue( dtRwP2PSettings ).booleanValue();
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("isBumpOn",_e);
		}
	}
	/**
	 * Writes the five display fields of one summary row, in the order summary balance, detail
	 * balance, detail available balance, name and available label. It always returns false.
	 * setAccountName stores that result in userHasNoAccountsToDisplay, so a call through here
	 * counts the row as an account to display.
	 */
	public boolean setAccountSummaryAndDetailBal( DataRow  dtRowAccSummary, String strAccountSummaryBalance, String strAccountDetailBalance, String strAccountDetailAvailableBalance, final String strAccountNickName, final String strAvailable  ){
		try{
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRowAccSummary );
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRowAccSummary );
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountDetailAvailableBalance, dtRowAccSummary );
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strAccountNickName, dtRowAccSummary );
			_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( strAvailable, dtRowAccSummary );
			return false;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccountSummaryAndDetailBal",_e);
		}
	}
	/**
	 * Per-platform switch fed by the flags set in setAccountSummaryRows. On Android the logged-in
	 * flag must also be true. On iPhone and Blackberry only the platform flag counts, and any
	 * other platform gets false. mnMenu_configure and showAuthenticatedToolBarButton both use it,
	 * so the menu item and the slider button follow the same rule.
	 */
	public boolean showRDCToolBarButton(){
		try{
			boolean returnflag = false;
			if( ApplicationDevice.isAndroid() ){
				if( isRDCOnForAndroid && _DORVEVIK.gbIsINGLoggedIn ){
					returnflag = true;
				}
			} else {
				if( ApplicationDevice.isIPhone() ){
					if( isRDCOnForIphone ){
						returnflag = true;
					}
				} else {
					if( ApplicationDevice.isBlackberry() ){
						if( isRDCOnForBlackberry ){
							returnflag = true;
						}
					}
				}
			}
			return returnflag;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("showRDCToolBarButton",_e);
		}
	}
	/**
	 * Lists the panels that setSupportedOrientationForKeyboardEvent limits to orientation setting
	 * 1. It holds every panel in disableFFF except pnlRDC_Setup. Panels left out, such as
	 * tblPnlLogin, tblPnlTransfer and pnlP2P_Setup, get every orientation.
	 */
	public boolean supportsPortraitOnlyOrientation( Container panel ){
		try{
			return panel == _DORVEVIK.tblPnlAccountSummary || panel == _DORVEVIK.tblPnlAccountDetails || panel == _DORVEVIK.tblPnlOurApps ||
				   panel == _DORVEVIK.tblPnlContactUs || panel == _DORVEVIK.pnlBP_Verify || panel == _DORVEVIK.pnlMrktMsg ||
				   panel == _DORVEVIK.tblPnlPaymentDone || panel == _DORVEVIK.pnlP2P_Verify || panel == _DORVEVIK.tblPnlReferAFriend ||
				   panel == _DORVEVIK.tblPnlFriendInfo || panel == _DORVEVIK.tblPnlVerifyInfo || panel == _DORVEVIK.tblPnlPendingDetail ||
				   panel == _DORVEVIK.tblPnlPendingView || panel == _DORVEVIK.tblPnlPostedDetail || panel == _DORVEVIK.tblPnlPostedView ||
				   panel == _DORVEVIK.tblPnlScheduledDetail || panel == _DORVEVIK.tblPnlScheduledView || panel == _DORVEVIK.tblPnlVerify ||
				   panel == _DORVEVIK.tblPnlOptions || panel == _DORVEVIK.tblPnlP2PBumpChooser || panel == _DORVEVIK.tblPnlBumpSendReceive ||
				   panel == _DORVEVIK.pnlRDC_Verify || panel == _DORVEVIK.rdcConfirmation || panel == _DORVEVIK.rdcMarketingPnl ||
				   panel == _DORVEVIK.tblPnlAgreement || panel == _DORVEVIK.rdcTermsConditionsPanel || panel == _DORVEVIK.rdcImageTipsPanel;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("supportsPortraitOnlyOrientation",_e);
		}
	}
	/**
	 * Landscape is decided from ApplicationDevice.getScreenOrientation, not from the value
	 * argument, which is only logged. On Android the toolbar background and width are refreshed on
	 * every call, but the mobile-savers check runs only when event is 2. On iPhone the current
	 * orientation is recorded and showMobileSavers is called on any panel except Bump
	 * send/receive; showMobileSavers then makes its own landscape test. Blackberry gets only the
	 * dismissal and the log line.
	 */
	public void StartScreen__onScreenOrientationChange( Screen screen, int event, int value ){
		try{
			boolean isLandscape;
			// An open msgBxAsk prompt is closed before any relayout, in this handler and in the
			// start-orientation handler.
			if( _DORVEVIK.msgBxAsk.isShowing() ){
				_DORVEVIK.msgBxAsk.dismiss(  );
			}
			// 2 and 8 are the two landscape orientations
			if( ApplicationDevice.getScreenOrientation() == 2 || ApplicationDevice.getScreenOrientation() == 8 ){
				isLandscape = true;
			} else {
				isLandscape = false;
			}
			_DORVEVIK.logApp.log(30, ( ( ( ( ( "Scren Orientation:" ) + ApplicationDevice.getScreenOrientation() ) + "Event :" ) + event ) + "integer: " ) + value );
			if( ApplicationDevice.isAndroid() ){
				tblPnlRadioGroup.setBackground( isLandscape ? toolbarBgLandscape : toolbarBgPortrait );
				// Column width is reset to the new screen width so the toolbar background spans
				// the rotated screen.
				tblPnlRadioGroup.setColumnWidth( 0, 1, ApplicationDevice.getScreenWidth() );
				if( event == 2 ){
					// Stored on the application rather than locally, so other code can read the
					// decision. Example: landscape with the login panel selected gives true, while
					// landscape on tblPnlBumpSendReceive gives false.
					_DORVEVIK.shouldShowMobileSavers = isLandscape && !disableFFF( pnlSelected );
					if( _DORVEVIK.shouldShowMobileSavers ){
						showMobileSavers(  );
					}
				}
			}
			if( ApplicationDevice.isIPhone() ){
				Platform.println( "Device orientaiton:" + value );
				// Only the iPhone path updates lastStartOrientationChangeValue here; on Android it
				// changes only in StartScreen__onStartOrientationChange.
				lastStartOrientationChangeValue = ApplicationDevice.getScreenOrientation();
				if( pnlSelected != _DORVEVIK.tblPnlBumpSendReceive ){
					showMobileSavers(  );
				}
			}

		}catch(Throwable _e){
			throw new VScriptRuntimeException("StartScreen__onScreenOrientationChange",_e);
		}
	}
	/**
	 * Unlike the three-argument handler, this one runs the same way on every platform and takes
	 * landscape from its orientation argument. Example: orientation 8 on the login panel refreshes
	 * the landscape toolbar and calls showMobileSavers; orientation 8 on pnlRDC_Setup refreshes it
	 * but shows nothing.
	 */
	public void StartScreen__onStartOrientationChange( Screen screen, int orientation ){
		try{
			boolean isLandscape;
			if( _DORVEVIK.msgBxAsk.isShowing() ){
				_DORVEVIK.msgBxAsk.dismiss(  );
			}
			// Must be recorded before showMobileSavers runs, because that method tests this field,
			// not the argument.
			lastStartOrientationChangeValue = orientation;
			if( orientation == 2 || orientation == 8 ){
				isLandscape = true;
			} else {
				isLandscape = false;
			}
			tblPnlRadioGroup.setBackground( isLandscape ? toolbarBgLandscape : toolbarBgPortrait );
			tblPnlRadioGroup.setColumnWidth( 0, 1, ApplicationDevice.getScreenWidth() );
			_DORVEVIK.shouldShowMobileSavers = isLandscape && !disableFFF( pnlSelected );
			if( _DORVEVIK.shouldShowMobileSavers ){
				_DORVEVIK.logApp.log(30, "should show mobile savers : true" );
				showMobileSavers(  );
			}

		}catch(Throwable _e){
			throw new VScriptRuntimeException("StartScreen__onStartOrientationChange",_e);
		}
	}
	/**
	 * ScreenListener reports events for any screen this object listens to, so only events for this
	 * screen are acted on.
	 */
	public void onStartOrientationChange( Screen screen, int orientation ) {
		if( screen == this ) {
			StartScreen__onStartOrientationChange( screen, orientation );
		}
	}
	/**
	 * The ScreenListener callbacks with empty bodies ignore their events; only start-orientation
	 * changes and the three-argument orientation change do any work.
	 */
	public void onOrientationLayoutChange( Screen screen, int orientation ) {
	}
	public void onEndChangeToFullScreen( Screen screen, Container container ) {
	}
	public void onInputEvent( Screen screen, InputEvent event ) {
	}
	public void onScreenKeyboardVisibilityChange( Screen screen, boolean visible ) {
	}
	/**
	 * The two-argument overload does nothing. The orientation work sits in the three-argument
	 * overload below.
	 */
	public void onScreenOrientationChange( Screen screen, int orientation ) {
	}
	public void onScreenOrientationChange( Screen screen, int event, int value ) {
		if( screen == this ) {
			StartScreen__onScreenOrientationChange( screen, event, value );
		}
	}
	public void onMenuDisplay( Screen screen ) {
	}
	public void onEndChangeFromFullScreen( Screen screen, Container container ) {
	}
	public void onEndOrientationChange( Screen screen, int orientation ) {
	}
	public void onBeginChangeToFullScreen( Screen screen, Container container ) {
	}
	public void onBeginChangeFromFullScreen( Screen screen, Container container ) {
	}
	/**
	 * Runs each time the screen becomes active. Android re-reads the orientation through uiUtil to
	 * pick the toolbar background, since rotation may have happened while the screen was inactive.
	 * On Blackberry the CIF field regains focus when the login panel is showing, and the
	 * application reports any automatic logout that happened in the background.
	 */
	public void StartScreen__onActivate( Container container ){
		try{
			if( ApplicationDevice.isAndroid() ){
				tblPnlRadioGroup.setBackground( _DORVEVIK.uiUtil.isLandscapeOrientation(  ) ? toolbarBgLandscape : toolbarBgPortrait );
				tblPnlRadioGroup.setColumnWidth( 0, 1, ApplicationDevice.getScreenWidth() );
			}
			if( ApplicationDevice.isBlackberry() && pnlSelected == _DORVEVIK.tblPnlLogin ){
				_DORVEVIK.tblPnlLogin.setTextFieldCIFFocus(  );
			}
			if( ApplicationDevice.isBlackberry() ){
				_DORVEVIK.informIfAutoLogoutOccurredWhileInbackground(  );
			}

		}catch(Throwable _e){
			throw new VScriptRuntimeException("StartScreen__onActivate",_e);
		}
	}
	/**
	 * Like the other container callbacks, this reacts only to events for this screen itself.
	 */
	public void onCreate( Container container ) {
		if( container == this ) {
			StartScreen__onCreate( container );
		}
	}
	/**
	 * Open, close and deactivate events need no handling on this screen.
	 */
	public void onOpen( Container container ) {
	}
	public void onClose( Container container ) {
	}
	public void onDeactivate( Container container ) {
	}
	public void onActivate( Container container ) {
		if( container == this ) {
			StartScreen__onActivate( container );
		}
	}
	/**
	 * The action handlers are thin wrappers that share the same feature methods as the slider
	 * handler, so a menu choice and a slider click take the same path.
	 */
	public void actAccounts_onRun( ApplicationAction c){
		try{
			setAccountFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actAccounts_onRun",_e);
		}
	}
	public void actBack_onRun( ApplicationAction c){
		try{
			showPreviousPanel(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actBack_onRun",_e);
		}
	}
	/**
	 * Unlike most handlers, bill pay and P2P show the Blackberry toolbar and select their slider
	 * index before the feature method runs, so the slider already shows the feature when that
	 * method backs out or sends a request.
	 */
	public void actBillPay_onRun( ApplicationAction c){
		try{
			setToolbarOnBlackberry( true );
			rdGrpSlider.setSelectedIndex( BP_INDEX );
			setBPFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actBillPay_onRun",_e);
		}
	}
	public void actContact_onRun( ApplicationAction c){
		try{
			setContactUs(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actContact_onRun",_e);
		}
	}
	public void actOptions_onRun( ApplicationAction c){
		try{
			setOptions(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actOptions_onRun",_e);
		}
	}
	public void actOurApps_onRun( ApplicationAction c){
		try{
			setOurApps(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actOurApps_onRun",_e);
		}
	}
	public void actP2P_onRun( ApplicationAction c){
		try{
			setToolbarOnBlackberry( true );
			rdGrpSlider.setSelectedIndex( P2P_INDEX );
			setP2PFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actP2P_onRun",_e);
		}
	}
	public void actRDC_onRun( ApplicationAction c){
		try{
			setRDCFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actRDC_onRun",_e);
		}
	}
	public void actReferAFriend_onRun( ApplicationAction c){
		try{
			setRAFFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actReferAFriend_onRun",_e);
		}
	}
	public void actShutdown_onRun( ApplicationAction c){
		try{
			_DORVEVIK.performShutdown(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actShutdown_onRun",_e);
		}
	}
	/**
	 * setSignIn creates the login panel if needed and selects it. The slider is then moved to the
	 * sign-in button, and Blackberry also gets focus in the CIF field.
	 */
	public void actSignIn_onRun( ApplicationAction c){
		try{
			setSignIn(  );
			setSignInRadioGroup(  );
			if( ApplicationDevice.isBlackberry() ){
				setSignInTableFocus(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actSignIn_onRun",_e);
		}
	}
	/**
	 * The sound plays after sign-out finishes. SoundProperty defaults to true when it was never
	 * saved, so sound is on unless the user turned it off.
	 */
	public void actSignOut_onRun( ApplicationAction c){
		try{
			signOut(  );
			if( _DORVEVIK.getProperties().getBoolean( "SoundProperty", true ) ){
				_DORVEVIK.SoundEffects.signOutSound.play(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actSignOut_onRun",_e);
		}
	}
	public void actTransfer_onRun( ApplicationAction c){
		try{
			setTransferFromMenuOrSlider(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("actTransfer_onRun",_e);
		}
	}
	/**
	 * Returns to the P2P setup panel. On iPhone the banner's left button is hidden when Bump is
	 * off, or shows the P2P menu label padded with spaces when it is on; other devices leave the
	 * button as it is. isBumpOn may be evaluated twice and re-reads the settings row each time.
	 * The panel field pnlP2P_Setup must already exist, as standardP2P creates it.
	 */
	public void backToP2PSetup(){
		try{
			if( ApplicationDevice.isIPhone() && !isBumpOn() ){
				tblPnlBanner.hideLeftButton(  );
			} else {
				if( ApplicationDevice.isIPhone() && isBumpOn() ){
					tblPnlBanner.showLeftButton( ( ( ( " " ) + _DORVEVIK.Strings.MENU_P2P.getString() ) + " " ) );
				}
			}
			stkPnlRoot.select( _DORVEVIK.pnlP2P_Setup );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.pnlP2P_Setup );
			pnlSelected = _DORVEVIK.pnlP2P_Setup;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("backToP2PSetup",_e);
		}
	}
	/**
	 * The shadow is removed from the password screen while it is still valid, otherwise from the
	 * start screen. After the failure message, setAccountSummaryRows still builds the account
	 * summary, so the rest of the login goes on without that data.
	 */
	public void brokerageAccountCannotGetData(){
		try{
			_DORVEVIK.logApp.log(30, "vrpcBrokerageAccounts VRPC onRequestBounced" );
			if( _DORVEVIK.scrPassword.isValid() ){
				_DORVEVIK.removeShadow( _DORVEVIK.scrPassword );
			} else {
				_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			}
			_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_SHAREBUILDER_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0 );
			setAccountSummaryRows(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("brokerageAccountCannotGetData",_e);
		}
	}
	/**
	 * The chooser panel comes from vInit and is stored on the application before it is shown, so
	 * later identity tests such as supportsPortraitOnlyOrientation see the same object.
	 */
	public void bumpP2P(){
		try{
			_DORVEVIK.tblPnlP2PBumpChooser = _DORVEVIK.vInit.getP2PBumpChooser(  );
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlP2PBumpChooser );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("bumpP2P",_e);
		}
	}
	/**
	 * Fills the two balance fields from one row: the summary field gets the BAL amount and the
	 * detail field gets the AVAIL amount. The setAccountName branch for type "4300" reads them
	 * straight after this call.
	 */
	public void getAccountSummaryAndDetailBal( DataRow dtRowAccSummary ){
		try{
			strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRowAccSummary );
			strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRowAccSummary );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("getAccountSummaryAndDetailBal",_e);
		}
	}
	/**
	 * Uses EO_ACCOUNT_NO, which setBPFromMenuOrSlider fills through checkForEO_Account just before
	 * calling here. Calling this without that step would send a stale or empty account number.
	 */
	public void getBPSetupVRPC(){
		try{
			_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			_DORVEVIK.vrpcBillPayRetrievePayeeListDetails.sendVRPC( _DORVEVIK.USER_CIF, _DORVEVIK.EO_ACCOUNT_NO );
			_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpcBillPayRetrievePayeeListDetails", _DORVEVIK.vrpcBillPayRetrievePayeeListDetails );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("getBPSetupVRPC",_e);
		}
	}
	/**
	 * The request goes out only when appNetworkCheck passes, so with no network nothing is sent
	 * and the panel does not change. The true argument separates this transfer list request from
	 * the refer-a-friend one, which passes false.
	 */
	public void getFromToAccountsVRPC(){
		try{
			_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			if( _DORVEVIK.appNetworkCheck( "vrpcAccountGetMoveMoneyList" ) ){
				_DORVEVIK.vPlaceVRPCRequest.accountGetMoveMoneyList( _DORVEVIK.USER_CIF, true );
				_DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyList VRPC Send" );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("getFromToAccountsVRPC",_e);
		}
	}
	/**
	 * P2P setup request keyed by the user's CIF. The P2P panel is built later, in standardP2P or
	 * bumpP2P, from the response data.
	 */
	public void getP2PSetupVRPC(){
		try{
			_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			_DORVEVIK.vrpcElectricCheckGetSetupData.sendVRPC( _DORVEVIK.USER_CIF );
			_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpcElectricCheckGetSetupData", _DORVEVIK.vrpcElectricCheckGetSetupData );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("getP2PSetupVRPC",_e);
		}
	}
	/**
	 * Same request as getFromToAccountsVRPC but with false. Unlike that method, it does not remove
	 * the start screen's shadow first.
	 */
	public void getRAFAccountsVRPC(){
		try{
			if( _DORVEVIK.appNetworkCheck( "vrpcAccountGetMoveMoneyListRAF" ) ){
				_DORVEVIK.vPlaceVRPCRequest.accountGetMoveMoneyList( _DORVEVIK.USER_CIF, false );
				_DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyListRAF RAF VRPC Send" );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("getRAFAccountsVRPC",_e);
		}
	}
	/**
	 * Hides the six buttons that need a signed-in user. The sign-in button is shown or hidden
	 * separately, so signed-in and signed-out states each take a pair of calls.
	 */
	public void hideAuthenticatedToolBarButton(){
		try{
			tlBrBtnMyAccounts.hide(  );
			tlBrBtnTransferMoney.hide(  );
			tlBrBtnP2P.hide(  );
			tlBrBtnRDC.hide(  );
			tlBrBtnBillPay.hide(  );
			tlBrBtnReferFriend.hide(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("hideAuthenticatedToolBarButton",_e);
		}
	}
	public void hideSignInToolBarButton(){
		try{
			tlBrBtnSignIn.hide(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("hideSignInToolBarButton",_e);
		}
	}
	/**
	 * Only result 0 acts; any other dismissal leaves state as it is. Typed PIN data is cleared on
	 * the password screen, both login flags and both restriction flags are reset, and the UI
	 * returns to the signed-out sign-in state. setSignIn must run before setRememberMe, because
	 * setSignIn creates tblPnlLogin and setRememberMe writes to it with no null check.
	 */
	public void msgBxAcctLevelErrorAsk_onDismissed( MessageBox messageBox, int ContextId, int dishmissalType, int result, String value ){
		if( result == 0 ){
			try{
				if( _DORVEVIK.scrPassword != null&& _DORVEVIK.scrPassword.isValid() ){
					_DORVEVIK.scrPassword.strTempPIN = "";
					_DORVEVIK.scrPassword.strTempAfterPinMapValue = "";
					_DORVEVIK.scrPassword.pinFldEnterPIN.setText( "" );
				}
				_DORVEVIK.gbIsINGLoggedIn = false;
				_DORVEVIK.gbIsCIFCorrect = false;
				bCustomerRestriction = false;
				bAccountRestriction = false;
				_DORVEVIK.scrStart.showSignInToolBarButton(  );
				_DORVEVIK.scrStart.setSignIn(  );
				if( ApplicationDevice.isBlackberry() ){
					_DORVEVIK.scrStart.setSignInTableFocus(  );
				}
				_DORVEVIK.scrStart.setRememberMe(  );
				_DORVEVIK.scrStart.tblPnlBanner.setBackgroundBall(  );
				_DORVEVIK.scrStart.tblPnlBanner.hideRightButton(  );
				_DORVEVIK.scrStart.setSignInRadioGroup(  );
				_DORVEVIK.scrStart.hideAuthenticatedToolBarButton(  );
				if( _DORVEVIK.scrPassword != null&& _DORVEVIK.scrPassword.isValid() ){
					_DORVEVIK.scrPassword.close(  );
				}

			}catch(Throwable _e){
				throw new VScriptRuntimeException("msgBxAcctLevelErrorAsk_onDismissed",_e);
			}
		}
	}
	/**
	 * Same signed-out reset as the account-level error box, but it does not clear PIN fields or
	 * the restriction flags. setSignIn still precedes setRememberMe for the same reason.
	 */
	public void msgBxNoAcctReturnedAsk_onDismissed( MessageBox messageBox, int ContextId, int dismissalType, int result, String value ){
		if( result == 0 ){
			try{
				_DORVEVIK.gbIsINGLoggedIn = false;
				_DORVEVIK.gbIsCIFCorrect = false;
				_DORVEVIK.scrStart.showSignInToolBarButton(  );
				_DORVEVIK.scrStart.setSignIn(  );
				if( ApplicationDevice.isBlackberry() ){
					_DORVEVIK.scrStart.setSignInTableFocus(  );
				}
				_DORVEVIK.scrStart.setRememberMe(  );
				_DORVEVIK.scrStart.setSignInRadioGroup(  );
				_DORVEVIK.scrStart.hideAuthenticatedToolBarButton(  );
				_DORVEVIK.scrStart.tblPnlBanner.setBackgroundBall(  );
				_DORVEVIK.scrStart.tblPnlBanner.hideRightButton(  );
				if( _DORVEVIK.scrPassword != null&& _DORVEVIK.scrPassword.isValid() ){
					_DORVEVIK.scrPassword.close(  );
				}
			}catch(Throwable _e){
				throw new VScriptRuntimeException("msgBxNoAcctReturnedAsk_onDismissed",_e);
			}
		}
	}
	/**
	 * On result 0 the slider returns to the previously recorded button and the transfer amount is
	 * cleared. tblPnlTransfer must already exist, as setTransfer sets it.
	 */
	public void msgBxNoTransferAcctAsk_onDismissed( MessageBox messageBox, int ContextId, int dismissalType, int result, String value ){
		if( result == 0 ){
			try{
				rdGrpSlider.setSelectedIndex( nPreviousBtn );
				_DORVEVIK.tblPnlTransfer.numFldAmount.setText( "" );
			}catch(Throwable _e){
				throw new VScriptRuntimeException("msgBxNoTransferAcctAsk_onDismissed",_e);
			}
		}
	}
	/**
	 * Each test is independent, but the actions are distinct objects, so at most one handler runs.
	 * actLine and actLine2 are created but have no branch, so running them does nothing here.
	 */
	public void onRun( ApplicationAction  action ) {
		if( action == actBack ) {
			actBack_onRun( action  );
		}
		if( action == actShutdown ) {
			actShutdown_onRun( action  );
		}
		if( action == actSignOut ) {
			actSignOut_onRun( action  );
		}
		if( action == actOptions ) {
			actOptions_onRun( action  );
		}
		if( action == actContact ) {
			actContact_onRun( action  );
		}
		if( action == actOurApps ) {
			actOurApps_onRun( action  );
		}
		if( action == actReferAFriend ) {
			actReferAFriend_onRun( action  );
		}
		if( action == actP2P ) {
			actP2P_onRun( action  );
		}
		if( action == actBillPay ) {
			actBillPay_onRun( action  );
		}
		if( action == actRDC ) {
			actRDC_onRun( action  );
		}
		if( action == actTransfer ) {
			actTransfer_onRun( action  );
		}
		if( action == actAccounts ) {
			actAccounts_onRun( action  );
		}
		if( action == actSignIn ) {
			actSignIn_onRun( action  );
		}
	}
	/**
	 * Runs before the menu is shown, so visibility always follows the current login state: sign-in
	 * only when signed out, and the account features, sign-out and back only when signed in. Our
	 * apps, contact, options and exit are never changed here. RDC follows showRDCToolBarButton.
	 */
	public void mnMenu_configure( Menu menu ){
		try{
			actSignIn.setVisible( !_DORVEVIK.gbIsINGLoggedIn );
			actAccounts.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actTransfer.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actBillPay.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actP2P.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actReferAFriend.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actSignOut.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actBack.setVisible( _DORVEVIK.gbIsINGLoggedIn );
			actRDC.setVisible( showRDCToolBarButton(  ) );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("mnMenu_configure",_e);
		}
	}
	public void configure( Menu menu ) {
		if( menu == mnMenu ) {
			mnMenu_configure( menu );
		}
	}
	/**
	 * Clears EO_ACCOUNT_NO first, so an empty result from QryGetP2P_EOAccount leaves "" rather
	 * than an account from an earlier session. Callers then test length() == 0 to choose the
	 * marketing panel.
	 */
	public void checkForEO_Account(){
		try{
			_DORVEVIK.EO_ACCOUNT_NO = "";
			MutableDataQuery qa = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.QryGetP2P_EOAccount();
			DataRow r = qa.getRowSet().first();
			if( r != null ){
				_DORVEVIK.EO_ACCOUNT_NO = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.AccountNo.getStringValue( r );
			}
			_DORVEVIK.logApp.log(30, ( ( "EO Account number:" ) + _DORVEVIK.EO_ACCOUNT_NO ) );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("checkForEO_Account",_e);
		}
	}
	/**
	 * The friend panel is created on demand, so nothing is cleared before it exists.
	 */
	public void clearFriendInfo(){
		try{
			if( _DORVEVIK.tblPnlFriendInfo != null){
				_DORVEVIK.tblPnlFriendInfo.txtFldFirstName.setText( "" );
				_DORVEVIK.tblPnlFriendInfo.txtFldLastName.setText( "" );
				_DORVEVIK.tblPnlFriendInfo.emailFldEmail.setText( "" );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("clearFriendInfo",_e);
		}
	}
	public void onFocusLost( Control control ) {
	}
	public void onFocusGained( Control control ) {
	}
	public void onClick( Control control ) {
	}
	/**
	 * Only clicks on the slider are handled; any other toolbar is ignored.
	 */
	public void onToolBarButtonClicked( ToolBar toolBar, int index, ToolBarButton button, boolean changed ) {
		if( toolBar == rdGrpSlider ) {
			rdGrpSlider_onToolBarButtonClicked( toolBar, index, button, changed );
		}
	}
	/**
	 * Not used on iPhone. For transfer, bill-pay setup and P2P setup it focuses the amount field
	 * of whichever panel is selected; any other panel gets nothing. setTransfer and standardP2P
	 * schedule it after the panel is selected, so focus lands on the shown field.
	 */
	public void tmrFocus_timerFired( ApplicationTimer tmr){
		try{
			if( !ApplicationDevice.isIPhone() ){
				if( pnlSelected == _DORVEVIK.tblPnlTransfer ){
					_DORVEVIK.tblPnlTransfer.numFldAmount.setFocus(  );
				} else {
					if( pnlSelected == _DORVEVIK.pnlBP_Setup ){
						_DORVEVIK.pnlBP_Setup.txtAmnt.setFocus(  );
					} else {
						if( pnlSelected == _DORVEVIK.pnlP2P_Setup ){
							_DORVEVIK.pnlP2P_Setup.txtAmnt.setFocus(  );
						}
					}
				}
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("tmrFocus_timerFired",_e);
		}
	}
	public void timerFired( ApplicationTimer timer ) {
		if( timer == tmrFocus ) {
			tmrFocus_timerFired( timer );
		}
	}
	/**
	 * Builds the screen once, when it is created. The menu gets a separator, the feature items, a
	 * second separator, then sign-out and exit. The slider buttons get their image sets and are
	 * added in index order. Both toolbar backgrounds are prepared, and the banner, slider row and
	 * stack panel are added as rows 0, 1 and 2.
	 */
	public void StartScreen__onCreate( Container container ){
		try{
			_DORVEVIK.logApp.log(30, "Start Screen onCreate method()" );
			_DORVEVIK.uiUtil.addSeparatorToMenu( mnMenu );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actSignIn, _DORVEVIK.Strings.MENU_SIGN_IN.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actAccounts, _DORVEVIK.Strings.MENU_ACCOUNTS.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actSignIn, _DORVEVIK.Strings.MENU_SIGN_IN.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actTransfer, _DORVEVIK.Strings.MENU_TRANSFER.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actRDC, _DORVEVIK.Strings.MENU_RDC.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actBillPay, _DORVEVIK.Strings.MENU_BILLPAY.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actP2P, _DORVEVIK.Strings.MENU_P2P.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actReferAFriend, _DORVEVIK.Strings.MENU_RAF.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actOurApps, _DORVEVIK.Strings.MENU_OUR_APPS.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actContact, _DORVEVIK.Strings.MENU_CONTACT.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actOptions, _DORVEVIK.Strings.MENU_OPTIONS.getString() );
			_DORVEVIK.uiUtil.addSeparatorToMenu( mnMenu );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actSignOut, _DORVEVIK.Strings.MENU_SIGN_OUT.getString() );
			_DORVEVIK.uiUtil.addMenuAction( mnMenu, actShutdown, _DORVEVIK.Strings.MENU_EXIT.getString() );
			stkPnlRoot.setBackColor( ApplicationColors.Transparent );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnSignIn, _DORVEVIK.Images.sicSignIn_u, _DORVEVIK.Images.sicSignIn_f, _DORVEVIK.Images.sicSignIn_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnMyAccounts, _DORVEVIK.Images.sicAccounts_u, _DORVEVIK.Images.sicAccounts_f, _DORVEVIK.Images.sicAccounts_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnTransferMoney, _DORVEVIK.Images.sicTransferMoney_u, _DORVEVIK.Images.sicTransferMoney_f, _DORVEVIK.Images.sicTransferMoney_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnRDC, _DORVEVIK.Images.sicRDC_u, _DORVEVIK.Images.sicRDC_f, _DORVEVIK.Images.sicRDC_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnBillPay, _DORVEVIK.Images.sicBillPay_u, _DORVEVIK.Images.sicBillPay_f, _DORVEVIK.Images.sicBillPay_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnP2P, _DORVEVIK.Images.sicP2P_u, _DORVEVIK.Images.sicP2P_f, _DORVEVIK.Images.sicP2P_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnReferFriend, _DORVEVIK.Images.sicReferFriend_u, _DORVEVIK.Images.sicReferFriend_f, _DORVEVIK.Images.sicReferFriend_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnOurApps, _DORVEVIK.Images.sicOurApps_u, _DORVEVIK.Images.sicOurApps_f, _DORVEVIK.Images.sicOurApps_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnContactUs, _DORVEVIK.Images.sicContactUs_u, _DORVEVIK.Images.sicContactUs_f, _DORVEVIK.Images.sicContactUs_s );
			_DORVEVIK.uiUtil.setToolbarButtonImages( tlBrBtnOptions, _DORVEVIK.Images.sicOptions_u, _DORVEVIK.Images.sicOptions_f, _DORVEVIK.Images.sicOptions_s );
			// The slider must be filled in the exact order of the *_INDEX fields set in
			// _StartScreen_.
			rdGrpSlider.setNavigationType( 1 );
			rdGrpSlider.addButton( tlBrBtnSignIn );
			rdGrpSlider.addButton( tlBrBtnMyAccounts );
			rdGrpSlider.addButton( tlBrBtnTransferMoney );
			rdGrpSlider.addButton( tlBrBtnRDC );
			rdGrpSlider.addButton( tlBrBtnBillPay );
			rdGrpSlider.addButton( tlBrBtnP2P );
			rdGrpSlider.addButton( tlBrBtnReferFriend );
			rdGrpSlider.addButton( tlBrBtnOurApps );
			rdGrpSlider.addButton( tlBrBtnContactUs );
			rdGrpSlider.addButton( tlBrBtnOptions );
			// Both backgrounds are kept so the orientation handlers can switch between them
			// without reloading the images. Portrait is the default, and Android picks by current
			// orientation.
			toolbarBgLandscape = Background.createImageRectangleBackground( _DORVEVIK.Images.imgSicBgL.getImage(), 1, 2 );
			rdGrpBackground = toolbarBgPortrait = Background.createImageRectangleBackground( _DORVEVIK.Images.imgSicBg.getImage(), 1, 2 );
			if( ApplicationDevice.isAndroid() ){
				rdGrpBackground = _DORVEVIK.uiUtil.isLandscapeOrientation(  ) ? toolbarBgLandscape : toolbarBgPortrait;
			}
			// Android stretches the toolbar to the screen width. Other devices use the background
			// image's own width, and every device uses the image height for the row.
			tblPnlRadioGroup.setColumnWidth( 0, 1, ApplicationDevice.isAndroid() ? ApplicationDevice.getScreenWidth() : _DORVEVIK.Images.imgSicBg.getImage().getWidth() );
			tblPnlRadioGroup.setRowHeight( 0, 1, _DORVEVIK.Images.imgSicBg.getImage().getHeight() );
			tblPnlRadioGroup.setBackground( rdGrpBackground );
			tblPnlRadioGroup.add( rdGrpSlider );
			tblPnlBanner.hideLeftButton(  );
			tblPnlBanner.hideRightButton(  );
			setBackground( Background.createImageRectangleBackground( _DORVEVIK.Images.imgBackground.getImage(), 1, 2 ) );
			setSupportedScreenOrientations( 1, 1 );
			setCloseAction( actBack );
			setMenu( mnMenu );
			// Row settings are indexed in the order rows are added below: 0 banner, 1 slider, 2
			// stack panel. Row 2 gets the different setting because only the stack panel is added
			// with vfill=fill.
			setRowHeight( 0, 0, 0 );
			setRowHeight( 1, 0, 0 );
			setRowHeight( 2, 0, 1 );
			add( tblPnlBanner, "hfill=fill" );
			// The slider row index returned by add is kept so setToolbarOnBlackberry can resize
			// that row later; calling it before this line would use 0, the banner row.
			intRadioGroupRow = add( tblPnlRadioGroup, "hfill=fill" );
			add( stkPnlRoot, "hfill=fill,valign=top, vfill=fill" );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("StartScreen__onCreate",_e);
		}
	}
	public void applyVisualStyle( Widget widget, Stylizable stylizable ) {
	}
	/**
	 * Stamps dtSliderClicked and compares it with the last sign-out time. Example: sign-out at t =
	 * 10000 ms and a click at 10300 give timeDiff 300, which is ignored; a click at 10600 gives
	 * 600 and is handled. A zero or negative difference is also handled.
	 */
	public void rdGrpSlider_onToolBarButtonClicked( ToolBar c, int idxClicked, ToolBarButton tbb, boolean isChanged){
		try{
			_DORVEVIK.dtSliderClicked = Platform.createDate(  );
			long lPeriod = 500;
			_DORVEVIK.logApp.log(30, ( ( ( ( "dtSliderClicked: " ) + _DORVEVIK.dtSliderClicked.getTime() ) + "dtSignOutClicked: " ) + _DORVEVIK.dtSignOutClicked.getTime() ) );
			long timeDiff = _DORVEVIK.dtSliderClicked.getTime(  ) - _DORVEVIK.dtSignOutClicked.getTime(  );
			if( ApplicationDevice.isIPhone() ){
				tblPnlBanner.hideLeftButton(  );
			}
			// ignore slider clicks that come too soon after a sign-out
			if( timeDiff >= lPeriod || timeDiff <= 0 ){
				// The sign-in branch builds the login panel inline, as setSignIn does, but leaves
				// nPreviousBtn unchanged.
				if( idxClicked == SIGNIN_INDEX ){
					_DORVEVIK.logApp.log(30, "SignIn Icon Clicked" );
					if( _DORVEVIK.tblPnlLogin == null ){
						_DORVEVIK.tblPnlLogin = new LoginTablePanel_( getApplication(), "" )._LoginTablePanel_();
						stkPnlRoot.add( _DORVEVIK.tblPnlLogin );
					}
					stkPnlRoot.select( _DORVEVIK.tblPnlLogin );
					setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlLogin );
					pnlSelected = _DORVEVIK.tblPnlLogin;
				} else {
					if( idxClicked == ACCOUNTS_INDEX ){
						_DORVEVIK.logApp.log(30, "My Accounts Icon Clicked" );
						setAccountFromMenuOrSlider(  );
					} else {
						if( idxClicked == TRANSFER_INDEX ){
							_DORVEVIK.logApp.log(30, "Transfer Icon Clicked" );
							setTransferFromMenuOrSlider(  );
						} else {
							if( idxClicked == RDC_INDEX ){
								_DORVEVIK.logApp.log(30, "RDC Icon Clicked" );
								setRDCFromMenuOrSlider(  );
							} else {
								if( idxClicked == BP_INDEX ){
									_DORVEVIK.logApp.log(30, "BP Icon Clicked" );
									setBPFromMenuOrSlider(  );
								} else {
									if( idxClicked == P2P_INDEX ){
										_DORVEVIK.logApp.log(30, "P2P Icon Clicked" );
										setP2PFromMenuOrSlider(  );
									} else {
										if( idxClicked == RAF_INDEX ){
											_DORVEVIK.logApp.log(30, "Refer A Friend Icon Clicked" );
											setRAFFromMenuOrSlider(  );
										} else {
											if( idxClicked == APPS_INDEX ){
												_DORVEVIK.logApp.log(30, "OurApps Icon Clicked" );
												setOurApps(  );
											} else {
												if( idxClicked == CONTACT_INDEX ){
													_DORVEVIK.logApp.log(30, "ContactUS Icon Clicked" );
													setContactUs(  );
												} else {
													if( idxClicked == OPTIONS_INDEX ){
														_DORVEVIK.logApp.log(30, "Options Icon Clicked" );
														setOptions(  );
													}
												}
											}
										}
									}
								}
							}
						}
						// Runs for every index except sign-in and accounts, yet records only
						// contact and options. The other feature methods set nPreviousBtn
						// themselves when they succeed.
						if( idxClicked == CONTACT_INDEX || idxClicked == OPTIONS_INDEX ){
							nPreviousBtn = idxClicked;
						}
					}
				}
			}

		}catch(Throwable _e){
			throw new VScriptRuntimeException("rdGrpSlider_onToolBarButtonClicked",_e);
		}
	}
	/**
	 * Creates the summary panel once and adds it to the stack. Later calls only retitle it with
	 * the customer's first name, which setAccountSummaryRows reads just before calling here.
	 * vInit.showPanel then selects it.
	 */
	public void setAccount(){
		try{
			if( _DORVEVIK.tblPnlAccountSummary == null ){
				_DORVEVIK.tblPnlAccountSummary = new AccountSummaryTablePanel_( getApplication(), "" )._AccountSummaryTablePanel_();
				stkPnlRoot.add( _DORVEVIK.tblPnlAccountSummary );
			} else {
				_DORVEVIK.tblPnlAccountSummary.tblPnlTitle.setAllTitleBar(  ( ( _DORVEVIK.Strings.TITLE_ACCOUNTS.getString() + " " ) + _DORVEVIK.CUST_FIRST_NAME ) + "?", null );
			}
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlAccountSummary );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccount",_e);
		}
	}
	/**
	 * Creates the details panel once, or retitles it with strAccountName on later calls. Button
	 * visibility changes only on a drill-down from the summary. Scheduled, pending and posted
	 * buttons each show when their row is non-null and hide when it is null, and the matching menu
	 * string is set to "Show" or "Hide".
	 */
	public void setAccountDetail( DataRow  dtRwScheduled, DataRow dtRwPending, DataRow dtRwPosted ){
		try{
			if( _DORVEVIK.tblPnlAccountDetails == null ){
				_DORVEVIK.tblPnlAccountDetails = new AccountDetailsTablePanel_( getApplication(), "" )._AccountDetailsTablePanel_();
				stkPnlRoot.add( _DORVEVIK.tblPnlAccountDetails );
			} else {
				_DORVEVIK.tblPnlAccountDetails.tblPnlTitle.setAllTitleBar(  ( _DORVEVIK.Strings.TITLE_ACCOUNT_DETAILS.getString() + " " ) + _DORVEVIK.strAccountName, null );
			}
			if( _DORVEVIK.bFromAccountSummaryDrillDown ){
				// Of the four combinations of scheduled row and bIsCheckFreeDown, visibility
				// depends only on the row. The MSG_CHECKFREE_DOWN message appears only when
				// bIsCheckFreeDown is true and the strAccountType field equals "4000".
				if( dtRwScheduled == null && !_DORVEVIK.tblPnlAccountSummary.bIsCheckFreeDown ){
					_DORVEVIK.tblPnlAccountDetails.hideScheduledBackgroundButton(  );
					_DORVEVIK.tblPnlAccountDetails.strIsScheduledMenuVisible = "Hide";
				} else {
					if( dtRwScheduled == null && _DORVEVIK.tblPnlAccountSummary.bIsCheckFreeDown ){
						_DORVEVIK.tblPnlAccountDetails.hideScheduledBackgroundButton(  );
						_DORVEVIK.tblPnlAccountDetails.strIsScheduledMenuVisible = "Hide";
						if( StringUtils.equals( strAccountType, "4000" ) ){
							_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_CHECKFREE_DOWN.getString(), _DORVEVIK.arLstOk, 0 );
						}
					} else {
						if( dtRwScheduled != null && _DORVEVIK.tblPnlAccountSummary.bIsCheckFreeDown ){
							_DORVEVIK.tblPnlAccountDetails.showScheduledBackgroundButton(  );
							_DORVEVIK.tblPnlAccountDetails.strIsScheduledMenuVisible = "Show";
							if( StringUtils.equals( strAccountType, "4000" ) ){
								_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_CHECKFREE_DOWN.getString(), _DORVEVIK.arLstOk, 0 );
							}
						} else {
							if( dtRwScheduled != null && !_DORVEVIK.tblPnlAccountSummary.bIsCheckFreeDown ){
								_DORVEVIK.tblPnlAccountDetails.showScheduledBackgroundButton(  );
								_DORVEVIK.tblPnlAccountDetails.strIsScheduledMenuVisible = "Show";
							}
						}
					}
				}
				if( dtRwPending == null ){
					_DORVEVIK.tblPnlAccountDetails.hidePendingBackgroundButton(  );
					_DORVEVIK.tblPnlAccountDetails.strIsPendingMenuVisible = "Hide";
				} else {
					_DORVEVIK.tblPnlAccountDetails.showPendingBackgroundButton(  );
					_DORVEVIK.tblPnlAccountDetails.strIsPendingMenuVisible = "Show";
				}
				if( dtRwPosted == null ){
					_DORVEVIK.tblPnlAccountDetails.hidePostedBackgroundButton(  );
					_DORVEVIK.tblPnlAccountDetails.strIsHistoryMenuVisible = "Hide";
				} else {
					_DORVEVIK.tblPnlAccountDetails.showPostedBackgroundButton(  );
					_DORVEVIK.tblPnlAccountDetails.strIsHistoryMenuVisible = "Show";
				}
			}
			// The accounts menu label and btnTop go to showPanel, as with the other detail
			// screens, so each detail panel shows with a label and a top button.
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlAccountDetails, _DORVEVIK.Strings.MENU_ACCOUNTS.getString(), _DORVEVIK.tblPnlAccountDetails.btnTop );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccountDetail",_e);
		}
	}
	/**
	 * Sends the aggregated summary request only when the network check passes, and tags the caller
	 * as "START_SCREEN" for vInit. pnlSelected takes the current summary panel field, which is
	 * still null before setAccount has created it.
	 */
	public void setAccountFromMenuOrSlider(){
		try{
			_DORVEVIK.logApp.log(30, ( "gbIsINGLoggedIn - summaryIconClicked:" + ( ( _DORVEVIK.gbIsINGLoggedIn )) ) );
			_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			_DORVEVIK.logApp.log(30, ( "gbIsINGLoggedIn - summaryIconClicked2:" + ( ( _DORVEVIK.gbIsINGLoggedIn )) ) );
			if( _DORVEVIK.appNetworkCheck( "vrpcRetrieveAggregatedAccountSummary" ) ){
					_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.sendVRPC( _DORVEVIK.USER_CIF );
					_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpcRetrieveAggregatedAccountSummary", _DORVEVIK.vrpcRetrieveAggregatedAccountSummary  );
					_DORVEVIK.vInit.setVRPCRetrieveAggregatedAccountSummaryCalledScreen( "START_SCREEN" );
					pnlSelected = _DORVEVIK.tblPnlAccountSummary;
			} 
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccountFromMenuOrSlider",_e);
		}
	}
	/**
	 * Walks every summary row and writes its display fields (summary balance, detail balance,
	 * available balance, name and available label), choosing the figures by the Type and Ira
	 * codes. Closed rows and unmatched codes are skipped. If no row matches, the user is told no
	 * accounts came back. The strAccountSummaryBalance and strAccountDetailBalance fields keep the
	 * last matched row's values after the loop.
	 */
	public void setAccountName(){
		try{
			DataRow  dtRwAccountSummary;
			DataRowSet dtRwSetAccountSummary = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.getRowSet();
			dtRwAccountSummary = dtRwSetAccountSummary.first();
			boolean userHasNoAccountsToDisplay = true;
			// Status is compared exactly with "closed"; any other status, including null, counts
			// as open.
			final String CLOSED = "closed";
			if( dtRwAccountSummary != null ){
				for( ; dtRwAccountSummary != null ; dtRwAccountSummary = dtRwSetAccountSummary.next() ){
					String strStatus = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Status.getStringValue(  dtRwAccountSummary );
					String strType = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type.getStringValue(  dtRwAccountSummary );
					String strIra = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Ira.getStringValue(  dtRwAccountSummary );
					String strNickName = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.NickName.getStringValue(  dtRwAccountSummary );
					String strTrustFlag = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.TrustFlag.getStringValue(  dtRwAccountSummary );
					_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_SortOrder.getIntegerValue(  dtRwAccountSummary).intValue();
					// Type "4000" is the only branch that combines two rows: it looks up the
					// overdraft row by OodAccountNo and subtracts its figures from this row's.
					if( StringUtils.equals( strType, "4000" ) && !StringUtils.equals( strStatus, CLOSED ) ){
						String strOodAccount = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.OodAccountNo.getStringValue(  dtRwAccountSummary );
						DataRow dtSummaryOverdraft = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.QryGetOverdraftAccount( strOodAccount ).getRowSet().first();
						if( dtSummaryOverdraft != null ){
							strAccountSummaryEOOverdraftCRLMT = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_CRLMT_Amount_StringValue.getStringValue(  dtSummaryOverdraft );
							strAccountSummaryEOOverdraftBal = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtSummaryOverdraft );
						} else {
							strAccountSummaryEOOverdraftCRLMT = null;
							strAccountSummaryEOOverdraftBal = null;
						}
						strAccountSummaryEOAvail = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
						strAccountDetailEOBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
						// The overdraft values are fields, not locals. When QryGetOverdraftAccount
						// finds no row they are cleared, and a null or empty value falls back to
						// "0".
						if( strAccountSummaryEOOverdraftCRLMT == null || StringUtils.equals( strAccountSummaryEOOverdraftCRLMT, "" ) ){
							strAccountSummaryEOOverdraftCRLMT = "0";
						}
						if( strAccountSummaryEOOverdraftBal == null || StringUtils.equals( strAccountSummaryEOOverdraftBal, "" ) ){
							strAccountSummaryEOOverdraftBal = "0";
						}
						if( strAccountSummaryEOAvail == null || StringUtils.equals( strAccountSummaryEOAvail, "" ) ){
							strAccountSummaryEOAvail = "0";
						}
						if( strAccountDetailEOBalance == null || StringUtils.equals( strAccountDetailEOBalance, "" ) ){
							strAccountDetailEOBalance = "0";
						}
						// Example: AVAIL "150.00" and overdraft CRLMT "100" give 150.0 - 100.0 =
						// 50.0 for the summary; BAL "200" and overdraft BAL "-30" give 200.0 -
						// (-30.0) = 230.0 for the detail. Both are turned back into text with
						// Platform.toString.
						double intAccountSummaryEOAvail = Platform.parseDouble( strAccountSummaryEOAvail );
						double intAccountSummaryEOOverdraftCRLMT = Platform.parseDouble( strAccountSummaryEOOverdraftCRLMT );
						double intAccountSummaryBalance = intAccountSummaryEOAvail-intAccountSummaryEOOverdraftCRLMT;
						strAccountSummaryBalance = Platform.toString( intAccountSummaryBalance );
						double intAccountDetailEOBalance = Platform.parseDouble( strAccountDetailEOBalance );
						double intAccountSummaryEOOverdraftBal = Platform.parseDouble( strAccountSummaryEOOverdraftBal );
						double intAccountDetailBalance = intAccountDetailEOBalance-intAccountSummaryEOOverdraftBal;
						strAccountDetailBalance = Platform.toString( intAccountDetailBalance );
						_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
						_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
						// In this branch the available-balance field gets the same figure as the
						// summary balance, not the raw AVAIL amount.
						_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
						// An empty nickname falls back to a fixed name. A TrustFlag of "2" selects
						// the trust form of that name.
						if( !StringUtils.equals( strNickName, "" ) ){
							_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
						} else {
							if( StringUtils.equals( strTrustFlag, "2" ) ){
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "EO - Trust", dtRwAccountSummary );
							} else {
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Electric Orange", dtRwAccountSummary );
							}
						}
						// Only types "4000" and "4300" carry the "Available" label; every other
						// branch writes "".
						_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "Available", dtRwAccountSummary );
						userHasNoAccountsToDisplay = false;
					} else {
						// The six Type and Ira branches for "3000" and "3500" share one layout:
						// summary and detail show the BAL amount, and the available field shows
						// AVAIL.
						if( StringUtils.equals( strType, "3000" ) && StringUtils.equals( strIra, "0" ) && !StringUtils.equals( strStatus, CLOSED ) ){
							strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
							strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
							_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
							_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
							_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
							if( !StringUtils.equals( strNickName, "" ) ){
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
							} else {
								if( StringUtils.equals( strTrustFlag, "2" ) ){
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "OSA - Trust", dtRwAccountSummary );
								} else {
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Orange Savings", dtRwAccountSummary );
								}
							}
							_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
							userHasNoAccountsToDisplay = false;
						} else {
							if( StringUtils.equals( strType, "3500" ) && StringUtils.equals( strIra, "0" ) && !StringUtils.equals( strStatus, CLOSED ) ){
								strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
								strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
								if( !StringUtils.equals( strNickName, "" ) ){
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
								} else {
									if( StringUtils.equals( strTrustFlag, "2" ) ){
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "OCD - Trust", dtRwAccountSummary );
									} else {
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Orange CD", dtRwAccountSummary );
									}
								}
								_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
								userHasNoAccountsToDisplay = false;
							} else {
								if( StringUtils.equals( strType, "3000" ) && StringUtils.equals( strIra, "1" ) && !StringUtils.equals( strStatus, CLOSED ) ){
									strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
									strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
									if( !StringUtils.equals( strNickName, "" ) ){
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
									} else {
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Trad IRA Savings", dtRwAccountSummary );
									}
									_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
									userHasNoAccountsToDisplay = false;
								} else {
									if( StringUtils.equals( strType, "3000" ) && StringUtils.equals( strIra, "13" ) && !StringUtils.equals( strStatus, CLOSED ) ){
										strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
										strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
										if( !StringUtils.equals( strNickName, "" ) ){
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
										} else {
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Roth IRA Savings", dtRwAccountSummary );
										}
										_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
										userHasNoAccountsToDisplay = false;
									} else {
										if( StringUtils.equals( strType, "3500" ) && StringUtils.equals( strIra, "1" ) && !StringUtils.equals( strStatus, CLOSED ) ){
											strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
											strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
											if( !StringUtils.equals( strNickName, "" ) ){
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
											} else {
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Trad IRA CD", dtRwAccountSummary );
											}
											_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
											userHasNoAccountsToDisplay = false;
										} else {
											if( StringUtils.equals( strType, "3500" ) && StringUtils.equals( strIra, "13" ) && !StringUtils.equals( strStatus, CLOSED ) ){
												strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
												strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
												if( !StringUtils.equals( strNickName, "" ) ){
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
												} else {
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Roth IRA CD", dtRwAccountSummary );
												}
												_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
												userHasNoAccountsToDisplay = false;
											} else {
												// Types "6000", "7100", the "7200"–"7207" range and
												// "7400" read BAL into strAccountSummaryBalance and
												// AVAIL into strAccountDetailBalance. That is the
												// reverse of the field names above, but the row ends
												// up with the same layout: BAL in summary and
												// detail, AVAIL in available.
												if( StringUtils.equals( strType, "6000" ) && !StringUtils.equals( strStatus, CLOSED ) ){
													strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
													strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
													if( !StringUtils.equals( strNickName, "" ) ){
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
													} else {
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Orange Loan", dtRwAccountSummary );
													}
													_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
													userHasNoAccountsToDisplay = false;
												} else {
													if( StringUtils.equals( strType, "7100" ) && !StringUtils.equals( strStatus, CLOSED ) ){
														strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
														strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
														if( !StringUtils.equals( strNickName, "" ) ){
															_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
														} else {
															_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Orange Home Equity", dtRwAccountSummary );
														}
														_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
														userHasNoAccountsToDisplay = false;
													} else {
														// The type range is tested before the status. A
														// closed "7200"–"7207" row matches here, does
														// nothing, and skips the later "7400" and "4300"
														// tests.
														if( StringUtils.equals( strType, "7200" ) || StringUtils.equals( strType, "7201" ) || StringUtils.equals( strType, "7202" ) || StringUtils.equals( strType, "7203" ) || StringUtils.equals( strType, "7204" ) || StringUtils.equals( strType, "7205" ) || StringUtils.equals( strType, "7206" ) || StringUtils.equals( strType, "7207" ) ){
															if( !StringUtils.equals( strStatus, CLOSED ) ){
																strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
																strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
																if( !StringUtils.equals( strNickName, "" ) ){
																	_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
																} else {
																	_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Orange Mortgage", dtRwAccountSummary );
																}
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
																userHasNoAccountsToDisplay = false;
															}
														} else {
															if( StringUtils.equals( strType, "7400" ) && !StringUtils.equals( strStatus, CLOSED ) ){
																strAccountSummaryBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_BAL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
																strAccountDetailBalance = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.v_AVAIL_Amount_StringValue.getStringValue(  dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance.setStringValue( strAccountSummaryBalance, dtRwAccountSummary );
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance.setStringValue( strAccountDetailBalance, dtRwAccountSummary );
																if( !StringUtils.equals( strNickName, "" ) ){
																	_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( strNickName, dtRwAccountSummary );
																} else {
																	_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName.setStringValue( "Easy Orange", dtRwAccountSummary );
																}
																_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable.setStringValue( "", dtRwAccountSummary );
																userHasNoAccountsToDisplay = false;
															} else {
																// getAccountSummaryAndDetailBal puts BAL in
																// strAccountSummaryBalance and AVAIL in
																// strAccountDetailBalance, and the two are passed
																// crossed. The row therefore shows AVAIL as summary,
																// BAL as detail and AVAIL as available, and an empty
																// nickname becomes "MONEY".
																if( StringUtils.equals( strType, "4300" ) && !StringUtils.equals( strStatus, CLOSED ) ){
																	getAccountSummaryAndDetailBal( dtRwAccountSummary );
																	final String EMPTY_STRING = "";
																	if( StringUtils.equals( strNickName, EMPTY_STRING ) ){
																		strNickName = "MONEY";
																	}
																	userHasNoAccountsToDisplay = setAccountSummaryAndDetailBal( dtRwAccountSummary, strAccountDetailBalance, strAccountSummaryBalance, strAccountDetailBalance, strNickName, "Available"  );
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Still true when the row set is empty or every row was closed or unmatched. With the
			// password screen up, a custom box with open and cancel buttons reports it. Otherwise
			// only the start screen's shadow is removed.
			if( userHasNoAccountsToDisplay ) {
				strIsAccountNull = "Null";
				if( _DORVEVIK.scrPassword != null&& _DORVEVIK.scrPassword.isValid() ){
					_DORVEVIK.removeShadow( _DORVEVIK.scrPassword );
					_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
					_DORVEVIK.customMsgBox.updateArrayForOpenCancel();
					_DORVEVIK.customMsgBox.displayCustomMsgBox( 8, _DORVEVIK.Strings.MSG_NO_ACCOUNTS_RETURNED.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 3 );
				} else {
					_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
				}
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccountName",_e);
		}
	}
	/**
	 * Does nothing beyond logging while signed out. Signed in, it loads the customer name and the
	 * RDC settings, shows and fills the summary panel, and switches the chrome to the signed-in
	 * state: sign-out banner button, Blackberry toolbar, accounts slider button and feature
	 * buttons. It then closes the password screen and removes the shadows.
	 */
	public void setAccountSummaryRows(){
		try{
			_DORVEVIK.logApp.log(30, "setAccountSummaryRowsVoid" );
			if( !_DORVEVIK.gbIsINGLoggedIn ){
				_DORVEVIK.logApp.log(30, "!gbIsINGLoggedIn" );
			} else {
				DataRow dtRwName = _DORVEVIK.vrpcAuthenticatePin.CustName.getRowSet().first();
				_DORVEVIK.CUST_FIRST_NAME = _DORVEVIK.vrpcAuthenticatePin.CustName.FirstName.getStringValue(  dtRwName );
				_DORVEVIK.CUST_LAST_NAME = _DORVEVIK.vrpcAuthenticatePin.CustName.LastName.getStringValue(  dtRwName );
				DataRow dtRwRdcSettings = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.v_RDC_Settings.getRowSet().first();
				// With no settings row the three RDC flags keep their previous values; only
				// _StartScreen_ resets them to false. A null flag value also leaves its field
				// unchanged.
				if( dtRwRdcSettings != null ){
					IBoolean BIsRdcOnIPhone;
					if( dtRwRdcSettings == null ){
						BIsRdcOnIPhone = Platform.createBoolean(  "false" );
					} else {
						BIsRdcOnIPhone = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.v_RDC_Settings.is_RDC_On_For_Iphone.getBooleanValue(  dtRwRdcSettings );
					}
					if( BIsRdcOnIPhone != null ){
						isRDCOnForIphone = BIsRdcOnIPhone == null ? false : BIsRdcOnIPhone.booleanValue();
					}
					IBoolean BIsRdcOnAndroid;
					if( dtRwRdcSettings == null ){
						BIsRdcOnAndroid = Platform.createBoolean(  "false" );
					} else {
						BIsRdcOnAndroid = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.v_RDC_Settings.is_RDC_On_For_Android.getBooleanValue(  dtRwRdcSettings );
					}
					if( BIsRdcOnAndroid != null ){
						isRDCOnForAndroid = BIsRdcOnAndroid == null ? false : BIsRdcOnAndroid.booleanValue();
					}
					IBoolean BIsRdcOnBlackberry;
					if( dtRwRdcSettings == null ){
						BIsRdcOnBlackberry = Platform.createBoolean(  "false" );
					} else {
						BIsRdcOnBlackberry = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.v_RDC_Settings.is_RDC_On_For_Blackberry.getBooleanValue(  dtRwRdcSettings );
					}
					if( BIsRdcOnBlackberry != null ){
						isRDCOnForBlackberry = BIsRdcOnBlackberry == null ? false : BIsRdcOnBlackberry.booleanValue();
					}
				}
				// setAccount must run first, since it creates tblPnlAccountSummary the first time
				// and the next line binds rows to it.
				setAccount(  );
				_DORVEVIK.tblPnlAccountSummary.rchTblMdlAccounts.setRows( _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.qryGetTypes() );
				layout(  );
				tblPnlBanner.showRightButton( "Sign Out" );
				setToolbarOnBlackberry( true );
				hideSignInToolBarButton(  );
				setRadioGroup( ACCOUNTS_INDEX );
				// Comes after the RDC flags are read above, because showAuthenticatedToolBarButton
				// asks showRDCToolBarButton whether to show the RDC button.
				showAuthenticatedToolBarButton(  );
				if( _DORVEVIK.scrPassword != null&& _DORVEVIK.scrPassword.isValid() ){
					_DORVEVIK.scrPassword.close(  );
					_DORVEVIK.removeShadow( _DORVEVIK.scrPassword );
					_DORVEVIK.logApp.log(30, "removeShadow(scrPassword);" );
				}
				if( _DORVEVIK.scrStart != null&& _DORVEVIK.scrStart.isValid() ){
					_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
					_DORVEVIK.logApp.log(30, "removeShadow(scrStart);" );
				}
				// When the application flag tested here is false, it is set true before the
				// message, so the failure message and the two error log lines appear once for each
				// change of that flag from false to true.
				if( !_DORVEVIK.isShareBuilderActive ){
					_DORVEVIK.isShareBuilderActive = true;
					_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_SHAREBUILDER_SERVICE_FAILURE.getString(), _DORVEVIK.arLstOk, 0 );
					_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcBrokerageAccountsValues.VRPCError.Message.getStringValue(  dtRwSetError.first()) );
					_DORVEVIK.logApp.log(30, _DORVEVIK.vrpcBrokerageAccountsValues.VRPCError.StackTrace.getStringValue(  dtRwSetError.first()) );
				}
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setAccountSummaryRows",_e);
		}
	}
	/**
	 * Without an EO account, the bill-pay marketing panel is shown at once and the bill-pay button
	 * is recorded as the previous button. With one, the payee request is sent and no panel changes
	 * here.
	 */
	public void setBPFromMenuOrSlider(){
		try{
			checkForEO_Account(  );
			if( _DORVEVIK.EO_ACCOUNT_NO.length() == 0 ){
				_DORVEVIK.pnlMrktMsg = _DORVEVIK.vInit.getMarketingMessagePanel();
				_DORVEVIK.pnlMrktMsg.setBP(  );
				stkPnlRoot.select( _DORVEVIK.pnlMrktMsg );
				setSupportedOrientationForKeyboardEvent( _DORVEVIK.pnlMrktMsg );
				pnlSelected = _DORVEVIK.pnlMrktMsg;
				rdGrpSlider.setFocusedIndex( BP_INDEX );
				nPreviousBtn = BP_INDEX;
			} else {
				getBPSetupVRPC(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setBPFromMenuOrSlider",_e);
		}
	}
	/**
	 * strToAccountType is read once and then cleared, so a later confirmation never reuses an old
	 * transfer's type. Only an exact "3000" gets the first message and the applause sound;
	 * anything else, null included, gets the second message and the cash-register sound, both
	 * depending on SoundProperty.
	 */
	public void setConfirmation(){
		try{
			_DORVEVIK.tblPnlPaymentDone = _DORVEVIK.vInit.getPaymentDonePanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPaymentDone, "", _DORVEVIK.tblPnlPaymentDone.btnFocusEater, true );
			if( StringUtils.equals( _DORVEVIK.tblPnlTransfer.strToAccountType, "3000" ) ){
				_DORVEVIK.tblPnlPaymentDone.setTransferConfirmation( _DORVEVIK.Strings.MSG_TRANSFER_CONFIRMATION1.getString() );
				if( _DORVEVIK.getProperties().getBoolean( "SoundProperty", true ) ){
					_DORVEVIK.SoundEffects.applause.play(  );
				}
			} else {
				_DORVEVIK.tblPnlPaymentDone.setTransferConfirmation( _DORVEVIK.Strings.MSG_TRANSFER_CONFIRMATION2.getString() );
				if( _DORVEVIK.getProperties().getBoolean( "SoundProperty", true ) ){
					_DORVEVIK.SoundEffects.cashregister.play(  );
				}
			}
			_DORVEVIK.tblPnlTransfer.strToAccountType = null;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setConfirmation",_e);
		}
	}
	/**
	 * Same confirmation panel as transfers, but with the refer-a-friend text and the applause
	 * sound.
	 */
	public void setConfirmationRAF(){
		try{
			_DORVEVIK.tblPnlPaymentDone = _DORVEVIK.vInit.getPaymentDonePanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPaymentDone, "", _DORVEVIK.tblPnlPaymentDone.btnFocusEater, true );
			_DORVEVIK.tblPnlPaymentDone.setReferAFriendConfirmation( _DORVEVIK.Strings.MSG_RAF_CONFIRMATION.getString() );
			if( _DORVEVIK.getProperties().getBoolean( "SoundProperty", true ) ){
				_DORVEVIK.SoundEffects.applause.play(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setConfirmationRAF",_e);
		}
	}
	/**
	 * The contact panel is fetched from vInit on each call and stored on the application before it
	 * is selected.
	 */
	public void setContactUs(){
		try{
			_DORVEVIK.tblPnlContactUs = _DORVEVIK.vInit.getContactUsPanel();
			stkPnlRoot.select( _DORVEVIK.tblPnlContactUs );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlContactUs );
			setContactUsRadioGroup(  );
			pnlSelected = _DORVEVIK.tblPnlContactUs;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setContactUs",_e);
		}
	}
	/**
	 * Selects and focuses the contact button and records it, so a later back-out returns here.
	 */
	public void setContactUsRadioGroup(){
		try{
			rdGrpSlider.setSelectedIndex( CONTACT_INDEX );
			rdGrpSlider.setFocusedIndex( CONTACT_INDEX );
			nPreviousBtn = CONTACT_INDEX;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setContactUsRadioGroup",_e);
		}
	}
	/**
	 * Friend details are kept only when bIsRAFInfoChange is set; otherwise the first name, last
	 * name and email fields are emptied before the panel shows. On iPhone the banner's left button
	 * shows the change label.
	 */
	public void setFriendInfo(){
		try{
			_DORVEVIK.tblPnlFriendInfo = _DORVEVIK.vInit.getFriendInfoPanel();
			if( ApplicationDevice.isIPhone() ){
				tblPnlBanner.showLeftButton( _DORVEVIK.Strings.MENU_CHANGE.getString() );
			}
			if( !_DORVEVIK.bIsRAFInfoChange ){
				clearFriendInfo(  );
			}
			stkPnlRoot.select( _DORVEVIK.tblPnlFriendInfo );
			setRAFRadioGroup(  );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlFriendInfo );
			pnlSelected = _DORVEVIK.tblPnlFriendInfo;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setFriendInfo",_e);
		}
	}
	/**
	 * The posted, pending and scheduled detail and list panels follow one pattern: fetch from
	 * vInit, store on the application, show with a label, and for detail panels focus btnTop.
	 */
	public void setHistoryDetail(){
		try{
			_DORVEVIK.tblPnlPostedDetail = _DORVEVIK.vInit.getPostedTransactionDetailsPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPostedDetail, _DORVEVIK.Strings.MENU_BUTTON_TRANSACTIONS.getString(), _DORVEVIK.tblPnlPostedDetail.btnTop );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setHistoryDetail",_e);
		}
	}
	public void setHistoryView(){
		try{
			_DORVEVIK.tblPnlPostedView = _DORVEVIK.vInit.getPostedTransactionsPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPostedView, _DORVEVIK.Strings.MENU_DETAILS.getString() );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setHistoryView",_e);
		}
	}
	public void setOptions(){
		try{
			_DORVEVIK.tblPnlOptions = _DORVEVIK.vInit.getOptionsPanel();
			stkPnlRoot.select( _DORVEVIK.tblPnlOptions );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlOptions );
			setOptionsRadioGroup(  );
			pnlSelected = _DORVEVIK.tblPnlOptions;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setOptions",_e);
		}
	}
	public void setOptionsRadioGroup(){
		try{
			rdGrpSlider.setSelectedIndex( OPTIONS_INDEX );
			rdGrpSlider.setFocusedIndex( OPTIONS_INDEX );
			nPreviousBtn = OPTIONS_INDEX;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setOptionsRadioGroup",_e);
		}
	}
	public void setOurApps(){
		try{
			_DORVEVIK.tblPnlOurApps = _DORVEVIK.vInit.getOurAppsPanel();
			stkPnlRoot.select( _DORVEVIK.tblPnlOurApps );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlOurApps );
			setRadioGroup( APPS_INDEX );
			pnlSelected = _DORVEVIK.tblPnlOurApps;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setOurApps",_e);
		}
	}
	public void setP2PFromMenuOrSlider(){
		try{
			checkForEO_Account(  );
			if( _DORVEVIK.EO_ACCOUNT_NO.length() == 0 ){
				_DORVEVIK.pnlMrktMsg = _DORVEVIK.vInit.getMarketingMessagePanel();
				_DORVEVIK.pnlMrktMsg.setP2P(  );
				_DORVEVIK.vInit.showPanel( _DORVEVIK.pnlMrktMsg );
				nPreviousBtn = P2P_INDEX;
				rdGrpSlider.setFocusedIndex( P2P_INDEX );
			} else {
				if( _DORVEVIK.USER_EMAIL_ADDRESS.length() == 0 ){
					_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
					_DORVEVIK.customMsgBox.updateArrayForSignInCancel();
					_DORVEVIK.customMsgBox.displayCustomMsgBox( 8, _DORVEVIK.Strings.MSG_P2P_NO_EMAIL.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0 );
				} else {
					getP2PSetupVRPC(  );
				}
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setP2PFromMenuOrSlider",_e);
		}
	}
	public void setPendingDetail(){
		try{
			_DORVEVIK.tblPnlPendingDetail = _DORVEVIK.vInit.getPendingTranssactionDetailsPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPendingDetail, _DORVEVIK.Strings.MENU_BUTTON_TRANSACTIONS.getString(), _DORVEVIK.tblPnlPendingDetail.btnTop );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setPendingDetail",_e);
		}
	}
	public void setPendingView(){
		try{
			_DORVEVIK.tblPnlPendingView = _DORVEVIK.vInit.getPendingTransactionsPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlPendingView, _DORVEVIK.Strings.MENU_DETAILS.getString() );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setPendingView",_e);
		}
	}
	/**
	 * Clears bIsRAFInfoChange so the next friend-info display starts empty, then requests the
	 * accounts the referral panel needs.
	 */
	public void setRAFFromMenuOrSlider(){
		try{
			_DORVEVIK.bIsRAFInfoChange = false;
			getRAFAccountsVRPC(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRAFFromMenuOrSlider",_e);
		}
	}
	/**
	 * Selects and focuses the refer-a-friend button and records it for later back-outs.
	 */
	public void setRAFRadioGroup(){
		try{
			rdGrpSlider.setSelectedIndex( RAF_INDEX );
			rdGrpSlider.setFocusedIndex( RAF_INDEX );
			nPreviousBtn = RAF_INDEX;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRAFRadioGroup",_e);
		}
	}
	public void setRAFVerify(){
		try{
			_DORVEVIK.tblPnlVerifyInfo = _DORVEVIK.vInit.getRAFVerifyPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlVerifyInfo, _DORVEVIK.Strings.MENU_CHANGE.getString(), _DORVEVIK.tblPnlVerifyInfo.btnTop );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRAFVerify",_e);
		}
	}
	/**
	 * Needs a photo or a video camera; with neither, only a message is shown. Otherwise the RDC
	 * button is selected before the eligibility check runs.
	 */
	public void setRDCFromMenuOrSlider(){
		try{
			if( !ApplicationDevice.hasPhotoCamera() && !ApplicationDevice.hasVideoCamera() ){
				_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_NO_CAMERA.getString(), _DORVEVIK.arLstOk, 0 );
			} else {
				rdGrpSlider.setSelectedIndex( RDC_INDEX );
				_DORVEVIK.vPlaceVRPCRequest.checkDepositEligibility(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRDCFromMenuOrSlider",_e);
		}
	}
	/**
	 * Focuses, selects and shows the button, then records it as the button to go back to.
	 */
	public void setRadioGroup( int selectedtab ){
		try{
			_DORVEVIK.logApp.log(30, "Radio group selected tab " );
			rdGrpSlider.setFocusedIndex( selectedtab );
			rdGrpSlider.setSelectedIndex( selectedtab );
			rdGrpSlider.showButton( selectedtab );
			nPreviousBtn = selectedtab;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRadioGroup",_e);
		}
	}
	/**
	 * When bIsRAFChange is false, the panel is rebuilt from the referral account data. An empty
	 * user email or no referral account shows a box, restores the slider and returns with no panel
	 * switch. Otherwise the deposit-account and product lists are filled. When bIsRAFChange is
	 * true it is cleared and the earlier choices stay.
	 */
	public void setReferAFriend(){
		try{
			_DORVEVIK.tblPnlReferAFriend = _DORVEVIK.vInit.getReferAFriendPanel();
			if( ApplicationDevice.isIPhone() ){
				tblPnlBanner.hideLeftButton(  );
			}
			if( !_DORVEVIK.bIsRAFChange ){
				if( _DORVEVIK.USER_EMAIL_ADDRESS.length() == 0 ){
					_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
					_DORVEVIK.customMsgBox.updateArrayForSignInClose();
					_DORVEVIK.customMsgBox.displayCustomMsgBox( 8, _DORVEVIK.Strings.MSG_NO_EMAI_TO_REFER.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0 );
					rdGrpSlider.setSelectedIndex( nPreviousBtn );
					return;
				}
				DataRowSet dtRwSetToSummaries = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summaries.qryGetToAcct().getRowSet();
				DataRow dtRwToSummaries = dtRwSetToSummaries.first();
				DataRow dtRwReferringProduct = _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.createQuery().getRowSet().first();
				if( dtRwToSummaries == null ){
					_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
					_DORVEVIK.customMsgBox.updateArrayForOpenClose();
					_DORVEVIK.customMsgBox.displayCustomMsgBox( 8, _DORVEVIK.Strings.MSG_NO_REFERRAL_ACCOUNT.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0 );
					rdGrpSlider.setSelectedIndex( nPreviousBtn );
					return;
				}
				String strToKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summaries.v_vms_key_attr_.getStringValue(  dtRwToSummaries );
				dtRwSetAccts = _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.QryGetToAccts( strToKeyAttr ).getRowSet();
				_DORVEVIK.tblPnlReferAFriend.chMdlDepositedAcct.setRows( _DORVEVIK.vrpcAccountGetMoveMoneyListRAF.Summary.QryGetToAccts( strToKeyAttr ) );
				if( dtRwReferringProduct != null ){
					_DORVEVIK.tblPnlReferAFriend.chMdlReferringProduct.setRows( _DORVEVIK.vrpcGetReferralsCounts.v_RAF_Products_To_Recommend.qryGetAll() );
				}
				// Exactly one deposit account is selected up front (index 0); any other count
				// leaves no selection (-1). The product choice always starts with no selection.
				_DORVEVIK.tblPnlReferAFriend.chMdlDepositedAcct.setSelectedIndex( dtRwSetAccts.getSize() == 1 ? 0 : -1 );
				_DORVEVIK.tblPnlReferAFriend.chMdlReferringProduct.setSelectedIndex( -1 );
			} else {
				_DORVEVIK.bIsRAFChange = false;
			}
			stkPnlRoot.select( _DORVEVIK.tblPnlReferAFriend );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlReferAFriend );
			setRAFRadioGroup(  );
			layout(  );
			pnlSelected = _DORVEVIK.tblPnlReferAFriend;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setReferAFriend",_e);
		}
	}
	public void setReferralCounts(){
		try{
			_DORVEVIK.vrpcGetReferralsCounts.sendVRPC( _DORVEVIK.USER_CIF );
			_DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest( "vrpcGetReferralsCounts", _DORVEVIK.vrpcGetReferralsCounts );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setReferralCounts",_e);
		}
	}
	/**
	 * Reads the saved user name and saver ID from the properties. With a saved name the CIF field
	 * is filled, locked and the remember-me box checked. Without one the field is cleared,
	 * editable and the box unchecked. tblPnlLogin must already exist, which is why callers run
	 * setSignIn first.
	 */
	public void setRememberMe(){
		try{
			_DORVEVIK.savedUsername = _DORVEVIK.getProperties().getString( "RememberMeProperty", null );
			_DORVEVIK.strSavedSaverID = _DORVEVIK.getProperties().getString( "SaverIDProperty", null );
			if( _DORVEVIK.savedUsername != null ){
				// Only a saved name with no saver ID is decoded and copied into USER_CIF; with a
				// saver ID the stored text is shown as it is and USER_CIF keeps its value.
				if( _DORVEVIK.strSavedSaverID == null ){
					_DORVEVIK.savedUsername = TextObfuscator.decode( _DORVEVIK.savedUsername );
					_DORVEVIK.USER_CIF = _DORVEVIK.savedUsername;
					final int intSubtractingNumber = 3;
					int intUserNameLength = _DORVEVIK.savedUsername.length();
					// mask all but the last three characters of the saved user name
					if( intUserNameLength != 0 ) {
						// Example: a 9-character name "abcdefghi" gives intLast3Digit = 6 and
						// shows "XXXXXXXghi". A 2-character name "ab" shows "XXXXXXXab". An empty
						// name stays empty.
						if( intUserNameLength < intSubtractingNumber ) {
							_DORVEVIK.savedUsername = "XXXXXXX" + _DORVEVIK.savedUsername;
						} else {
							int intLast3Digit = intUserNameLength - intSubtractingNumber;
							String strSavedUsernameSubString = _DORVEVIK.savedUsername.substring( intLast3Digit );
							_DORVEVIK.savedUsername = "XXXXXXX" + strSavedUsernameSubString;
						}
					}
				}
				// The field is made editable only for the write and then left read-only, so the
				// masked name can be shown but not typed over.
				_DORVEVIK.tblPnlLogin.txtFldCIF.setEditable( true );
				_DORVEVIK.tblPnlLogin.txtFldCIF.setText( _DORVEVIK.savedUsername );
				_DORVEVIK.tblPnlLogin.txtFldCIF.setEditable( false );
				_DORVEVIK.tblPnlLogin.chkBxRememberMe.setChecked( Platform.createBoolean(  true ) );
				if( ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid() ){
					_DORVEVIK.tblPnlLogin.txtFldCIF.setForeColor( Colors_.ING_ORANGE );
					_DORVEVIK.tblPnlLogin.txtFldCIF.setFocusedForeColor( Colors_.ING_ORANGE );
					ApplicationFont f = new ApplicationFont();
					f.setBold(  );
					_DORVEVIK.tblPnlLogin.txtFldCIF.setFont( f );
				}
			} else {
				_DORVEVIK.tblPnlLogin.txtFldCIF.setText( "" );
				_DORVEVIK.tblPnlLogin.txtFldCIF.setEditable( true );
				_DORVEVIK.tblPnlLogin.chkBxRememberMe.setChecked( Platform.createBoolean(  false ) );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setRememberMe",_e);
		}
	}
	public void setScheduledDetail(){
		try{
			_DORVEVIK.tblPnlScheduledDetail = _DORVEVIK.vInit.getScheduledTransactionDetailsPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlScheduledDetail, _DORVEVIK.Strings.MENU_DETAILS.getString(), _DORVEVIK.tblPnlScheduledDetail.btnTop );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setScheduledDetail",_e);
		}
	}
	public void setScheduledView(){
		try{
			_DORVEVIK.tblPnlScheduledView = _DORVEVIK.vInit.getScheculedTransactionPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlScheduledView, _DORVEVIK.Strings.MENU_DETAILS.getString() );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setScheduledView",_e);
		}
	}
	/**
	 * The login panel is created and added to the stack only once; later calls just select it.
	 * Several signed-out paths call this so tblPnlLogin exists before they touch its fields.
	 */
	public void setSignIn(){
		try{
			if( _DORVEVIK.tblPnlLogin == null ){
				_DORVEVIK.tblPnlLogin = new LoginTablePanel_( getApplication(), "" )._LoginTablePanel_();
				stkPnlRoot.add( _DORVEVIK.tblPnlLogin );
			}
			stkPnlRoot.select( _DORVEVIK.tblPnlLogin );
			setSupportedOrientationForKeyboardEvent( _DORVEVIK.tblPnlLogin );
			pnlSelected = _DORVEVIK.tblPnlLogin;
		} catch(Throwable _e){
			throw new VScriptRuntimeException("setSignIn",_e);
		}
	}
	/**
	 * Full signed-out reset: the inactivity timeout goes to 0, both login flags go false and the
	 * request state is reset. setSignIn runs before setRememberMe so the login panel exists. The
	 * slider, toolbar and banner are then set up for a signed-out user, and the screen is
	 * refreshed.
	 */
	public void setSignInPageAfterLogOut(){
		try{
			_DORVEVIK.setUserInactivityTimeout( 0 );
			tblPnlBanner.hideRightButton(  );
			tblPnlBanner.hideLeftButton(  );
			_DORVEVIK.gbIsINGLoggedIn = false;
			_DORVEVIK.gbIsCIFCorrect = false;
			_DORVEVIK.removeShadow( _DORVEVIK.scrStart );
			setSignIn(  );
			_DORVEVIK.vVRPCCallbacks.resetVRPC(  );
			if( ApplicationDevice.isBlackberry() ){
				_DORVEVIK.scrStart.setSignInTableFocus(  );
			}
			tblPnlBanner.hideRightButton(  );
			tblPnlBanner.hideLeftButton(  );
			setRememberMe(  );
			hideAuthenticatedToolBarButton(  );
			setSignInRadioGroup(  );
			setToolbarOnBlackberry( true );
			showSignInToolBarButton(  );
			tblPnlBanner.setBackgroundBall(  );
			pnlSelected = _DORVEVIK.tblPnlLogin;
			_DORVEVIK.scrStart.refresh(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setSignInPageAfterLogOut",_e);
		}
	}
	/**
	 * The sign-in button is shown and enabled as well as selected, because after sign-out it may
	 * have been hidden.
	 */
	public void setSignInRadioGroup(){
		try{
			rdGrpSlider.setSelectedIndex( SIGNIN_INDEX );
			rdGrpSlider.showButton( SIGNIN_INDEX );
			rdGrpSlider.enableButton( SIGNIN_INDEX );
			nPreviousBtn = SIGNIN_INDEX;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setSignInRadioGroup",_e);
		}
	}
	/**
	 * Needs tblPnlLogin to exist; callers run setSignIn first.
	 */
	public void setSignInTableFocus(){
		try{
			_DORVEVIK.tblPnlLogin.txtFldCIF.setFocus(  );
			pnlSelected = _DORVEVIK.tblPnlLogin;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setSignInTableFocus",_e);
		}
	}
	/**
	 * Every panel switch calls this so the allowed orientations follow the panel.
	 */
	public void setSupportedOrientationForKeyboardEvent( Container panel ){
		try{
			if( supportsPortraitOnlyOrientation( panel ) ){
				setSupportedScreenOrientations( 2, 1 );
			} else {
				setSupportedScreenOrientations( 2, ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setSupportedOrientationForKeyboardEvent",_e);
		}
	}
	/**
	 * Has effect only on Blackberry. showToolbar true sets the slider row to 0 and enables the
	 * slider; false sets it to 2 and disables it. It depends on intRadioGroupRow, which onCreate
	 * sets.
	 */
	public void setToolbarOnBlackberry( boolean showToolbar ){
		try{
			int i = 0;
			if( ApplicationDevice.isBlackberry() ){
					setRowHeight( intRadioGroupRow, !showToolbar ? 2 : i, 0 );
					rdGrpSlider.setEnabled( showToolbar );
					layout(  );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setToolbarOnBlackberry",_e);
		}
	}
	/**
	 * Unless bIsTransferChange is set, the from and to lists are rebuilt and the amount, overdraft
	 * label and both selections are cleared. With no internal and no external account on either
	 * side, a message is shown, the slider is restored and the method returns with no panel
	 * switch. With the flag set it is cleared and the earlier entries stay.
	 */
	public void setTransfer(){
		try{
			_DORVEVIK.tblPnlTransfer = _DORVEVIK.vInit.getTransferPanel();
			rdGrpSlider.setFocusedIndex( TRANSFER_INDEX );
			if( !_DORVEVIK.bIsTransferChange ){
				DataRow dtRwFromSummaries = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summaries.qryGetFromAcct().getRowSet().first();
				DataRow dtRwToSummaries = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summaries.qryGetToAcct().getRowSet().first();
				if( dtRwFromSummaries != null ){
					String strFromKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summaries.v_vms_key_attr_.getStringValue(  dtRwFromSummaries );
					_DORVEVIK.tblPnlTransfer.chMdlFromAccounts.setRows( _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetFromAccts( strFromKeyAttr ) );
				} else {
					// With no internal source row, the external list is used only when
					// setTransferExtFromToAccount found a row. These flags are set there on each
					// load and start false in _StartScreen_.
					if( !bIsFromExternalHasRow ){
						_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_NO_TRANSFER_FROM_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0 );
						rdGrpSlider.setSelectedIndex( nPreviousBtn );
						return;
					}
					_DORVEVIK.tblPnlTransfer.chMdlFromAccounts.setRows( _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetFromExtAccts() );
				}
				if( dtRwToSummaries != null ){
					String strToKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summaries.v_vms_key_attr_.getStringValue(  dtRwToSummaries );
					_DORVEVIK.tblPnlTransfer.chMdlToAccounts.setRows( _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetToAccts( strToKeyAttr ) );
				} else {
					if( !bIsToExternalHasRow ){
						_DORVEVIK.msgBxAsk.ask( 0, false, null, _DORVEVIK.Strings.MSG_NO_TRANSFER_TO_ACCOUNT.getString(), _DORVEVIK.arLstOk, 0 );
						rdGrpSlider.setSelectedIndex( nPreviousBtn );
						return;
					}
					_DORVEVIK.tblPnlTransfer.chMdlToAccounts.setRows( _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.QryGetToExtAccts() );
				}
				final String NULL_STRING = "";
				_DORVEVIK.tblPnlTransfer.numFldAmount.setText( NULL_STRING );
				_DORVEVIK.tblPnlTransfer.lblOverdraftAmt.setText( NULL_STRING );
				_DORVEVIK.tblPnlTransfer.chMdlFromAccounts.setSelectedIndex( -1 );
				_DORVEVIK.tblPnlTransfer.chMdlToAccounts.setSelectedIndex( -1 );
			} else {
				_DORVEVIK.bIsTransferChange = false;
			}
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlTransfer );
			// Focus is set by the timer after the panel is shown; the radio group is updated last
			// and records transfer as the previous button.
			tmrFocus.schedule( puTimerDelay );
			setTransferRadioGroup(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setTransfer",_e);
		}
	}
	/**
	 * Copies each external link on the from side and the to side into new Summary rows marked
	 * "EXTERNAL" with "FROM" or "TO" and their account order, so the transfer lists can query them
	 * alongside internal accounts. The has-row flags are set before the loops and before
	 * setTransfer, which reads them.
	 */
	public void setTransferExtFromToAccount(){
		try{
			String strExternalFromLinkKeyAttr;
			String strExternalBankName;
			String strExternalAccountNo;
			String strExternalBankNo;
			int intAccountOrder;
			String strExternalToLinkKeyAttr;
			String strExternalToBankName;
			String strExternalToAccountNo;
			String strExternalToBankNo;
			int intToAccountOrder;
			DataRow dtRwFromExt = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLinks.qryGetFromExtAcct().getRowSet().first();
			bIsFromExternalHasRow = dtRwFromExt != null;
			if( dtRwFromExt != null ){
				String strFromExtKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLinks.v_vms_key_attr_.getStringValue(  dtRwFromExt );
				DataRowSet dtRwSetExternalFromAccounts = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.QryGetFromExtAccts( strFromExtKeyAttr ).getRowSet();
				for( DataRow dtRwExternalFromAccounts = dtRwSetExternalFromAccounts.first(); dtRwExternalFromAccounts != null ; dtRwExternalFromAccounts = dtRwSetExternalFromAccounts.next() ){
					strExternalFromLinkKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.v_vms_link_attr_.getStringValue(  dtRwExternalFromAccounts );
					strExternalBankName = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.BankName.getStringValue(  dtRwExternalFromAccounts );
					strExternalAccountNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.AccountNo.getStringValue(  dtRwExternalFromAccounts );
					strExternalBankNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.BankNo.getStringValue(  dtRwExternalFromAccounts );
					intAccountOrder = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.v_AccountOrder_Order.getIntegerValue(  dtRwExternalFromAccounts).intValue();
					DataRow dtRwExternalFromAccountRow = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.getNewRow(  );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_vms_link_attr_.setStringValue( strExternalFromLinkKeyAttr, dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.setStringValue( strExternalAccountNo, dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.setStringValue( strExternalBankName, dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.setStringValue( strExternalBankNo, dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.setStringValue( "EXTERNAL", dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsFromToExternal.setStringValue( "FROM", dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_AccountOrder_Order.setInteger( intAccountOrder, dtRwExternalFromAccountRow );
					dtRwExternalFromAccountRow.applyUpdates(  );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.getStringValue(  dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.getStringValue(  dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.getStringValue(  dtRwExternalFromAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.getStringValue(  dtRwExternalFromAccountRow );

				}
			}
			DataRow dtRwToExt = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLinks.qryGetToExtAcct().getRowSet().first();
			bIsToExternalHasRow = dtRwToExt != null;
			if( dtRwToExt != null ){
				String strToExtKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLinks.v_vms_key_attr_.getStringValue(  dtRwToExt );
				DataRowSet dtRwSetExternalToAccounts = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.QryGetToExtAccts( strToExtKeyAttr ).getRowSet();
				for( DataRow dtRwExternalToAccounts = dtRwSetExternalToAccounts.first(); dtRwExternalToAccounts != null ; dtRwExternalToAccounts = dtRwSetExternalToAccounts.next() ){
					strExternalToLinkKeyAttr = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.v_vms_link_attr_.getStringValue(  dtRwExternalToAccounts );
					strExternalToBankName = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.BankName.getStringValue(  dtRwExternalToAccounts );
					strExternalToAccountNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.AccountNo.getStringValue(  dtRwExternalToAccounts );
					strExternalToBankNo = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.BankNo.getStringValue(  dtRwExternalToAccounts );
					intToAccountOrder = _DORVEVIK.vrpcAccountGetMoveMoneyList.ExternalLink.v_AccountOrder_Order.getIntegerValue(  dtRwExternalToAccounts).intValue();
					DataRow dtRwExternalToAccountRow = _DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.getNewRow(  );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_vms_link_attr_.setStringValue( strExternalToLinkKeyAttr, dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.setStringValue( strExternalToAccountNo, dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.setStringValue( strExternalToBankName, dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.setStringValue( strExternalToBankNo, dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.setStringValue( "EXTERNAL", dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsFromToExternal.setStringValue( "TO", dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.v_AccountOrder_Order.setInteger( intToAccountOrder, dtRwExternalToAccountRow );
					dtRwExternalToAccountRow.applyUpdates(  );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.AccountNo.getStringValue(  dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalName.getStringValue(  dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrExternalBankNo.getStringValue(  dtRwExternalToAccountRow );
					_DORVEVIK.vrpcAccountGetMoveMoneyList.Summary.vStrIsExternal.getStringValue(  dtRwExternalToAccountRow );

				}
			}
			setTransfer(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setTransferExtFromToAccount",_e);
		}
	}
	/**
	 * Only sends the account-list request; setTransferExtFromToAccount and setTransfer build the
	 * panel from that data.
	 */
	public void setTransferFromMenuOrSlider(){
		try{
			if( ApplicationDevice.isIPhone() ){
				tblPnlBanner._DORVEVIK.setImage( _DORVEVIK.Images.sicReferFriend_u.getImage() );
			}
			getFromToAccountsVRPC(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setTransferFromMenuOrSlider",_e);
		}
	}
	/**
	 * Selects the transfer button and records it, without changing which button has focus.
	 */
	public void setTransferRadioGroup(){
		try{
			rdGrpSlider.setSelectedIndex( TRANSFER_INDEX );
			nPreviousBtn = TRANSFER_INDEX;
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setTransferRadioGroup",_e);
		}
	}
	/**
	 * Shows the verify panel, then sets three rows of its container. When the from side is
	 * external and the to side is null or empty, the line-4 row, the available row and the row
	 * above it get 0; any other case gets 1. tblPnlTransfer must already exist.
	 */
	public void setVerify(){
		try{
			_DORVEVIK.tblPnlVerify = _DORVEVIK.vInit.getTransferVerifyPanel();
			_DORVEVIK.vInit.showPanel( _DORVEVIK.tblPnlVerify, "Change", _DORVEVIK.tblPnlVerify.btnTop, false );
			if( _DORVEVIK.tblPnlTransfer.strFromAccountIsExternal != null && (_DORVEVIK.tblPnlTransfer.strToAccountIsExternal == null || _DORVEVIK.tblPnlTransfer.strToAccountIsExternal.equals( "" )  )){
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( _DORVEVIK.tblPnlVerify.TransferLine4Row, 0, 0 );
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( _DORVEVIK.tblPnlVerify.TransferAvailableRow, 0, 0 );
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( ( _DORVEVIK.tblPnlVerify.TransferAvailableRow-1 ), 0, 0 );
			} else {
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( _DORVEVIK.tblPnlVerify.TransferLine4Row, 1, 0 );
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( _DORVEVIK.tblPnlVerify.TransferAvailableRow, 1, 0 );
				_DORVEVIK.tblPnlVerify.tblPnlContainer.setRowHeight( ( _DORVEVIK.tblPnlVerify.TransferAvailableRow-1 ), 1, 0 );
			}
			_DORVEVIK.tblPnlVerify.layout(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("setVerify",_e);
		}
	}
	/**
	 * The RDC button is shown only when showRDCToolBarButton agrees, so it can stay hidden while
	 * the other five appear.
	 */
	public void showAuthenticatedToolBarButton(){
		try{
			tlBrBtnMyAccounts.show(  );
			tlBrBtnTransferMoney.show(  );
			tlBrBtnP2P.show(  );
			if( showRDCToolBarButton(  ) ) {
				tlBrBtnRDC.show(  );
			}
			tlBrBtnBillPay.show(  );
			tlBrBtnReferFriend.show(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("showAuthenticatedToolBarButton",_e);
		}
	}
	/**
	 * gbIsMobileSaverShown is set true before the checks, even when no screen is pushed. A new
	 * mobile-savers screen is created and pushed only when FlipForFunProperty (default true) is
	 * on, no request is in progress, and the last recorded orientation is 2 or 8.
	 */
	public void showMobileSavers(){
		try{
			_DORVEVIK.gbIsMobileSaverShown = true;
			_DORVEVIK.logApp.log(30, ( ( "SHOWMS Method: gbIsMobileSaverShown" ) + _DORVEVIK.gbIsMobileSaverShown ) );
			if( _DORVEVIK.gbIsVRPCInProgress ){
				_DORVEVIK.logApp.log(30, "gbIsVRPCInProgress is true!!!" );
			}
			if( _DORVEVIK.getProperties().getBoolean( "FlipForFunProperty", true ) && !_DORVEVIK.gbIsVRPCInProgress && ( lastStartOrientationChangeValue == 2 || lastStartOrientationChangeValue == 8 ) ){
					_DORVEVIK.logApp.log(30, "SHOWMS Method: getScreenOrientation = 90 or 270" );
					_DORVEVIK.resetTime( "Creating MS Screen" );
					_DORVEVIK.scrMobileSavers = new MobileSaversScreen_( getApplication(), "" )._MobileSaversScreen_();
					_DORVEVIK.scrMobileSavers.push( 1, false, true );
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("showMobileSavers",_e);
		}
	}
	/**
	 * Back navigation is handled by the banner, which keeps track of the panel to return to.
	 */
	public void showPreviousPanel(){
		try{
			tblPnlBanner.showPreviousPanel(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("showPreviousPanel",_e);
		}
	}
	public void showSignInToolBarButton(){
		try{
			tlBrBtnSignIn.show(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("showSignInToolBarButton",_e);
		}
	}
	/**
	 * The UI is reset to the sign-in state before clearSensitiveData runs.
	 */
	public void signOut(){
		try{
			setSignInPageAfterLogOut(  );
			_DORVEVIK.dataUtil.clearSensitiveData(  );
		}catch(Throwable _e){
			throw new VScriptRuntimeException("signOut",_e);
		}
	}
	/**
	 * With no payee, a box with sign-in and close buttons is shown and the slider goes back to the
	 * previous button. Otherwise the P2P setup panel is created once, filled from the first amount
	 * row and the payee query, selected with the toolbar shown, focused by timer and recorded as
	 * the P2P button.
	 */
	public void standardP2P(){
		try{
			MutableDataQuery q = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.getAllByDisplayName();
			if( q.getRowSet().first() == null ){
				_DORVEVIK.customMsgBox = _DORVEVIK.vInit.getCustomMsgBox();
				_DORVEVIK.customMsgBox.updateArrayForSignInClose();
				_DORVEVIK.customMsgBox.displayCustomMsgBox( 8, _DORVEVIK.Strings.MSG_BP_NO_PAYEE.getString(), _DORVEVIK.arButtonLabels, _DORVEVIK.arTargets, 0, 0 );
				rdGrpSlider.setSelectedIndex( nPreviousBtn );
			} else {
				if( _DORVEVIK.pnlP2P_Setup == null ){
					_DORVEVIK.pnlP2P_Setup = new PaymentSetupTablePanel_( getApplication(), "" )._PaymentSetupTablePanel_();
					stkPnlRoot.add( _DORVEVIK.pnlP2P_Setup );
				}
				DataRowSet rs1 = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckGetSetupDataResponse.createQuery().getRowSet();
				rs1.first();
				DataRow r = _DORVEVIK.vrpcElectricCheckGetSetupData.Amount.createQuery().getRowSet().first();
				_DORVEVIK.pnlP2P_Setup.initializeData( r, q );
				setToolbarOnBlackberry( true );
				stkPnlRoot.select( _DORVEVIK.pnlP2P_Setup );
				setSupportedOrientationForKeyboardEvent( _DORVEVIK.pnlP2P_Setup );
				pnlSelected = _DORVEVIK.pnlP2P_Setup;
				rdGrpSlider.setFocusedIndex( P2P_INDEX );
				tmrFocus.schedule( puTimerDelay );
				nPreviousBtn = P2P_INDEX;
			}
		}catch(Throwable _e){
			throw new VScriptRuntimeException("standardP2P",_e);
		}
	}
	public boolean	bAccountRestriction;
	/**
	 * Set by setTransferExtFromToAccount on each load; setTransfer uses them to decide whether the
	 * external list can stand in when the internal list is empty.
	 */
	public boolean	bIsToExternalHasRow;
	public boolean	bIsFromExternalHasRow;
	public boolean	bBrokerageVRPC;
	public boolean	bCustomerRestriction;

	public int	intPendingCount;
	/**
	 * Row index returned by add for the slider row in onCreate; setToolbarOnBlackberry resizes
	 * that row.
	 */
	public int	intRadioGroupRow;
	public int	intTotalCounts;
	public int	askResponseVRPCError;
	public int	intCompletedCount;
	public int	intMaximumCount;
	/**
	 * Slider index to go back to when a feature backs out, or -1 before any button has been
	 * recorded.
	 */
	public int	nPreviousBtn;
	/**
	 * Last orientation recorded by StartScreen__onStartOrientationChange, or on iPhone by the
	 * three-argument handler; showMobileSavers reads it instead of querying the device.
	 */
	public int	lastStartOrientationChangeValue;
	/**
	 * Assigned once in _StartScreen_ and must match the addButton order in onCreate.
	 */
	public int	SIGNIN_INDEX;
	public int	ACCOUNTS_INDEX;
	public int	TRANSFER_INDEX;
	public int	RDC_INDEX;
	public int	BP_INDEX;
	public int	P2P_INDEX;
	public int	RAF_INDEX;
	public int	APPS_INDEX;
	public int	CONTACT_INDEX;
	public int	OPTIONS_INDEX;
	public int	puTimerDelay;
	public int	askResponseVRPCAcctError;


	/**
	 * Scratch fields written by setAccountName and getAccountSummaryAndDetailBal; after a pass
	 * they hold the last processed row's values.
	 */
	public String	strAccountSummaryBalance;
	public String	strAccountSummaryEOOverdraftBal;
	public String	strAccountSummaryEOAvail;
	public String	strAccountRCodeLastFour;
	public String	strAccountSummaryEOOverdraftCRLMT;
	public String	strIsAccountNull;
	public String	strBalanceType;
	public String	strCustomerRCodeLastFour;
	public String	strAccountType;
	public String	strFromLogin;
	public String	strAccountDetailBalance;
	public String	strAccountDetailEOBalance;
	public String	strAccountDetailAvailableBalance;
	public String	strCIF;

	public IImage	radioGrpBackgroundImage;

	public TablePanel	tblPnlRadioGroup;

	public RadioGroup	rdGrpSlider;

	public ToolBarButton	tlBrBtnRDC;
	public ToolBarButton	tlBrBtnSignIn;
	public ToolBarButton	tlBrBtnBillPay;
	public ToolBarButton	tlBrBtnMyAccounts;
	public ToolBarButton	tlBrBtnReferFriend;
	public ToolBarButton	tlBrBtnTransferMoney;
	public ToolBarButton	tlBrBtnP2P;
	public ToolBarButton	tlBrBtnOptions;
	public ToolBarButton	tlBrBtnContactUs;
	public ToolBarButton	tlBrBtnOurApps;

	public MessageBox	msgBxAcctLevelErrorAsk;
	public MessageBox	msgBxNoTransferAcctAsk;
	public MessageBox	msgBxNoAcctReturnedAsk;

	public DataRow	dtRwBalanceBal;
	public DataRow	dtRwBalance;
	public DataRow	dtRwBrokerageAccountRow;
	public DataRow	dtRwAmountBal;
	public DataRow	dtRwAmount;

	public DataRowSet	dtRwSetError;
	/**
	 * Deposit-account rows from setReferAFriend; only their count decides whether the first entry
	 * is preselected.
	 */
	public DataRowSet	dtRwSetAccts;


	public ApplicationAction	actShutdown;
	public ApplicationAction	actAccounts;
	public ApplicationAction	actSignIn;
	public ApplicationAction	actLine;
	public ApplicationAction	actP2P;
	public ApplicationAction	actRDC;
	public ApplicationAction	actSignOut;
	public ApplicationAction	actLine2;
	public ApplicationAction	actOptions;
	public ApplicationAction	actContact;
	public ApplicationAction	actBack;
	public ApplicationAction	actOurApps;
	public ApplicationAction	actBillPay;
	public ApplicationAction	actReferAFriend;
	public ApplicationAction	actTransfer;


	public ApplicationTimer	tmrFocus;

	public Menu	mnMenu;

	/**
	 * Panel most recently selected in the stack. The orientation, focus-timer and
	 * keyboard-orientation logic compare it by identity.
	 */
	public Container	pnlSelected;

	public BannerTablePanel_	tblPnlBanner;

	public StackPanel	stkPnlRoot;

	/**
	 * Background in use when onCreate lays out the slider row; the orientation handlers switch
	 * between the portrait and landscape ones below.
	 */
	public Background	rdGrpBackground;
	public Background	toolbarBgPortrait;
	public Background	toolbarBgLandscape;

	/**
	 * Per-platform RDC switches loaded in setAccountSummaryRows and read by showRDCToolBarButton.
	 */
	public boolean	isRDCOnForAndroid;
	public boolean	isRDCOnForIphone;
	public boolean	isRDCOnForBlackberry;

}
