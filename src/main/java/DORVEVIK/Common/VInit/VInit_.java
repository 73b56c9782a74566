/*
 * Creates on demand the screens, panels, templates and helpers that the DORVEVIK_ application
 * shows, and stores each one in a field on that application object, so every caller gets the same
 * instance. _VInit_() must run first, because it binds _DORVEVIK and every other method reads
 * through it. Panel getters create their panel once and add it to the start screen's stack panel,
 * so scrStart must already exist when they first run. The getNew... methods work the other way:
 * they close any screen that is still valid and build a fresh one on every call. showPanel then
 * selects one of the stacked panels and adjusts the banner or toolbar for the device.
 */
package DORVEVIK.Common.VInit;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.panel.Panel;

/**
	This class is used to initialize virtual objects & it use composition of
	objects like SplashScreen,StartScreen
*/
public class VInit_ extends com.telrebex.application.toolkit.bl.VirtualObject {
	/**
	 * Only the base constructor runs here. _DORVEVIK and the string fields stay null until
	 * _VInit_() is called, so every getter needs _VInit_() to have run first.
	 */
	public VInit_(com.telrebex.application.toolkit.ui.UIApplication paramApplication, String paramName) {
		super(paramApplication, paramName);
	}

	/**
	 * Owning application, set only by _VInit_(); the created screens and panels live in its
	 * fields, not in this object.
	 */
	public DORVEVIK.DORVEVIK_ _DORVEVIK;
	/**
	 * Holds an empty string once _VInit_() has run; nothing in this class reads it afterwards.
	 */
	public String VRPCAuthenticatePin;

	// VRPCRetrieveAggregatedAccountSummaryCalledScreen will contain the name of
	// the screen from which client initiates RetrieveAggregatedAccountSummary
	// web service call.
	public String VRPCRetrieveAggregatedAccountSummaryCalledScreen;

	/**
		Runs _D_VInit_ and then the base class cleanup.
	*/
	@Override
	public void destroy() {
		try {

			// _D_VInit_ only returns this, so destroy in effect runs only the base cleanup; any
			// failure from either call is rethrown as a VScriptRuntimeException tagged "destroy".
			_D_VInit_();
			super.destroy();

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("destroy", t);
		}
	}

	/**
	 * Returns this so it can be chained onto the constructor, in the same way this class builds
	 * every panel and screen with new X_(app, "")._X_().
	 */
	public VInit_ _VInit_() {
		try {

			// This cast fails if the owning application is not an DORVEVIK_. The failure comes
			// out as a VScriptRuntimeException tagged "_VInit_". It must come first, because every
			// other method reads _DORVEVIK.
			_DORVEVIK = (DORVEVIK.DORVEVIK_) getApplication();
			// The pin field starts empty, not null, so a caller reading it right after init gets
			// "" and no null.
			VRPCAuthenticatePin = "";
			// VRPCRetrieveAggregatedAccountSummaryCalledScreen string object is
			// used as a flag to differentiate from which screen RAAS web service
			// call is intiated. Default value for it is "PASSWORD_SCREEN".
			VRPCRetrieveAggregatedAccountSummaryCalledScreen = "PASSWORD_SCREEN";

			// Runs the base virtual-object initialisation only after both fields hold their
			// defaults.
			_I_VirtualObject();
			return this;
		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_VInit_", t);
		}
	}

	/**
	 * Lazy singleton: on the first call the panel is built and added to the start screen's stack
	 * panel, and later calls return the cached field without adding it again, so it stays in the
	 * stack only once.
	 */
	public DORVEVIK.OurApps.OurAppsTablePanel.OurAppsTablePanel_ getOurAppsPanel() {
		try {

			if (_DORVEVIK.tblPnlOurApps == null) {
				_DORVEVIK.tblPnlOurApps = new DORVEVIK.OurApps.OurAppsTablePanel.OurAppsTablePanel_(getApplication(), "")
						._OurAppsTablePanel_();
				// This line needs scrStart to be set; if the start screen has not been created
				// yet, it throws and the failure comes out tagged "getOurAppsPanel".
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlOurApps);
			}
			return _DORVEVIK.tblPnlOurApps;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getOurAppsPanel", t);
		}
	}

	/**
	 * Templates are built once and then init() is called on them, but they are never added to the
	 * start screen's stack, unlike the table panels.
	 */
	public DORVEVIK.Common.Templates.VerifyPanelTemplate.VerifyPanelTemplate_ getVerifyTemplate() {
		try {

			if (_DORVEVIK.verifyPnlTemplate == null) {
				_DORVEVIK.verifyPnlTemplate = new DORVEVIK.Common.Templates.VerifyPanelTemplate.VerifyPanelTemplate_(
						getApplication(), "")._VerifyPanelTemplate_();
				// init() runs only in the creation branch, so a cached template is returned as it
				// is, with no new initialisation.
				_DORVEVIK.verifyPnlTemplate.init();
			}
			return _DORVEVIK.verifyPnlTemplate;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getVerifyTemplate", t);
		}
	}

	public DORVEVIK.Common.Templates.PaymentDoneTemplate.PaymentDoneTemplate_ getPaymentDoneTemplate() {
		try {

			if (_DORVEVIK.paymentDoneTemplate == null) {
				_DORVEVIK.paymentDoneTemplate = new DORVEVIK.Common.Templates.PaymentDoneTemplate.PaymentDoneTemplate_(
						getApplication(), "")._PaymentDoneTemplate_();
				_DORVEVIK.paymentDoneTemplate.init();
			}
			return _DORVEVIK.paymentDoneTemplate;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getPaymentDoneTemplate", t);
		}
	}

	/**
	 * Built once and cached; it gets neither an init() call nor a place in the stack panel.
	 */
	public DORVEVIK.Common.CustomMsgBox.CustomMsgBox_ getCustomMsgBox() {
		try {

			if (_DORVEVIK.customMsgBox == null) {
				_DORVEVIK.customMsgBox = new DORVEVIK.Common.CustomMsgBox.CustomMsgBox_(getApplication(), "")
						._CustomMsgBox_();
			}
			return _DORVEVIK.customMsgBox;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getCustomMsgBox", t);
		}
	}

	public DORVEVIK.Common.Templates.FormPanelTemplate.FormPanelTemplate_ getFormTemplate() {
		try {

			if (_DORVEVIK.formPnlTemplate == null) {
				_DORVEVIK.formPnlTemplate = new DORVEVIK.Common.Templates.FormPanelTemplate.FormPanelTemplate_(
						getApplication(), "")._FormPanelTemplate_();
				_DORVEVIK.formPnlTemplate.init();
			}
			return _DORVEVIK.formPnlTemplate;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getFormTemplate", t);
		}
	}

	public DORVEVIK.Common.PaymentDoneTablePanel.PaymentDoneTablePanel_ getPaymentDonePanel() {
		try {

			if (_DORVEVIK.tblPnlPaymentDone == null) {
				_DORVEVIK.tblPnlPaymentDone = new DORVEVIK.Common.PaymentDoneTablePanel.PaymentDoneTablePanel_(
						getApplication(), "")._PaymentDoneTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlPaymentDone);
			}
			// Runs on every call, not only at creation, so fetching this panel also marks it as
			// the start screen's selected panel.
			_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlPaymentDone;
			return _DORVEVIK.tblPnlPaymentDone;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getPaymentDonePanel", t);
		}
	}

	/**
	 * Same lazy create-and-stack pattern, with no selection change.
	 */
	public DORVEVIK.Common.MarketingMsgPanel.MarketingMsgPanel_ getMarketingMessagePanel() {
		try {

			if (_DORVEVIK.pnlMrktMsg == null) {
				_DORVEVIK.pnlMrktMsg = new DORVEVIK.Common.MarketingMsgPanel.MarketingMsgPanel_(getApplication(), "")
						._MarketingMsgPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlMrktMsg);
			}
			return _DORVEVIK.pnlMrktMsg;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getMarketingMessagePanel", t);
		}
	}

	public DORVEVIK.Accounts.AccountDetailsTablePanel.AccountDetailsTablePanel_ getAccountDetailsPanel() {
		try {

			if (_DORVEVIK.tblPnlAccountDetails == null) {
				_DORVEVIK.tblPnlAccountDetails = new DORVEVIK.Accounts.AccountDetailsTablePanel.AccountDetailsTablePanel_(
						getApplication(), "")._AccountDetailsTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlAccountDetails);
			}
			// Like getPaymentDonePanel, each call also makes this panel the selected one, even
			// when it was cached.
			_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlAccountDetails;
			return _DORVEVIK.tblPnlAccountDetails;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getAccountDetailsPanel", t);
		}
	}

	/**
	 * Created and stacked once; later calls return the cached panel and leave the selection as it
	 * is.
	 */
	public DORVEVIK.ReferAFriend.ReferAFriendTablePanel.ReferAFriendTablePanel_ getReferAFriendPanel() {
		try {

			if (_DORVEVIK.tblPnlReferAFriend == null) {
				_DORVEVIK.tblPnlReferAFriend = new DORVEVIK.ReferAFriend.ReferAFriendTablePanel.ReferAFriendTablePanel_(
						getApplication(), "")._ReferAFriendTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlReferAFriend);
			}
			return _DORVEVIK.tblPnlReferAFriend;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getReferAFriendPanel", t);
		}
	}

	public DORVEVIK.ReferAFriend.FriendInfoTablePanel.FriendInfoTablePanel_ getFriendInfoPanel() {
		try {

			if (_DORVEVIK.tblPnlFriendInfo == null) {
				_DORVEVIK.tblPnlFriendInfo = new DORVEVIK.ReferAFriend.FriendInfoTablePanel.FriendInfoTablePanel_(
						getApplication(), "")._FriendInfoTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlFriendInfo);
			}
			return _DORVEVIK.tblPnlFriendInfo;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getFriendInfoPanel", t);
		}
	}

	public DORVEVIK.Transfer.TransferTablePanel.TransferTablePanel_ getTransferPanel() {
		try {

			if (_DORVEVIK.tblPnlTransfer == null) {
				_DORVEVIK.tblPnlTransfer = new DORVEVIK.Transfer.TransferTablePanel.TransferTablePanel_(getApplication(),
						"")._TransferTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlTransfer);
			}
			return _DORVEVIK.tblPnlTransfer;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getTransferPanel", t);
		}
	}

	public DORVEVIK.ReferAFriend.VerifyInfoTablePanel.VerifyInfoTablePanel_ getRAFVerifyPanel() {
		try {

			if (_DORVEVIK.tblPnlVerifyInfo == null) {
				_DORVEVIK.tblPnlVerifyInfo = new DORVEVIK.ReferAFriend.VerifyInfoTablePanel.VerifyInfoTablePanel_(
						getApplication(), "")._VerifyInfoTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlVerifyInfo);
			}
			return _DORVEVIK.tblPnlVerifyInfo;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRAFVerifyPanel", t);
		}
	}

	public DORVEVIK.Transfer.VerifyTablePanel.VerifyTablePanel_ getTransferVerifyPanel() {
		try {

			if (_DORVEVIK.tblPnlVerify == null) {
				_DORVEVIK.tblPnlVerify = new DORVEVIK.Transfer.VerifyTablePanel.VerifyTablePanel_(getApplication(), "")
						._VerifyTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlVerify);
			}
			return _DORVEVIK.tblPnlVerify;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getTransferVerifyPanel", t);
		}
	}

	public DORVEVIK.OptionsTablePanel.OptionsTablePanel_ getOptionsPanel() {
		try {

			if (_DORVEVIK.tblPnlOptions == null) {
				_DORVEVIK.tblPnlOptions = new DORVEVIK.OptionsTablePanel.OptionsTablePanel_(getApplication(), "")
						._OptionsTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlOptions);
			}
			return _DORVEVIK.tblPnlOptions;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getOptionsPanel", t);
		}
	}

	public DORVEVIK.ContactUs.ContactUsTablePanel.ContactUsTablePanel_ getContactUsPanel() {
		try {

			if (_DORVEVIK.tblPnlContactUs == null) {
				_DORVEVIK.tblPnlContactUs = new DORVEVIK.ContactUs.ContactUsTablePanel.ContactUsTablePanel_(
						getApplication(), "")._ContactUsTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlContactUs);
			}
			return _DORVEVIK.tblPnlContactUs;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getContactUsPanel", t);
		}
	}

	/**
	 * Apart from the one-time creation, every call also resets the P2P radio group, the keyboard
	 * orientation, the panel's hidden parts and the selection.
	 */
	public DORVEVIK.P2P.BumpSendReceiveChoicePanel.BumpSendReceiveChoicePanel_ getBumpSendReceiveChoicePanel() {
		try {

			if (_DORVEVIK.tblPnlBumpSendReceive == null) {
				_DORVEVIK.tblPnlBumpSendReceive = new DORVEVIK.P2P.BumpSendReceiveChoicePanel.BumpSendReceiveChoicePanel_(
						getApplication(), "")._BumpSendReceiveChoicePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlBumpSendReceive);
			}
			// Sets the start screen's radio group to its P2P_INDEX entry on every call.
			_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.P2P_INDEX);
			_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.tblPnlBumpSendReceive);
			// Passes 1 to the panel's hideUnhidePanel on every fetch, so a cached panel goes back
			// to that state each time it is requested.
			_DORVEVIK.tblPnlBumpSendReceive.hideUnhidePanel(1);
			// Selection is set last, after orientation and hiding have been applied to this panel.
			_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlBumpSendReceive;
			return _DORVEVIK.tblPnlBumpSendReceive;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getBumpSendReceiveChoicePanel", t);
		}
	}

	public DORVEVIK.BillPay.BillPayVerifyPanel.BillPayVerifyPanel_ getBillPayVerifyPanel() {
		try {

			if (_DORVEVIK.pnlBP_Verify == null) {
				_DORVEVIK.pnlBP_Verify = new DORVEVIK.BillPay.BillPayVerifyPanel.BillPayVerifyPanel_(getApplication(), "")
						._BillPayVerifyPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlBP_Verify);
			}
			return _DORVEVIK.pnlBP_Verify;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getBillPayVerifyPanel", t);
		}
	}

	/**
	 * Same per-call steps as getBumpSendReceiveChoicePanel, but without the hideUnhidePanel call.
	 */
	public DORVEVIK.P2P.P2PBumpChooser.P2PBumpChooser_ getP2PBumpChooser() {
		try {

			if (_DORVEVIK.tblPnlP2PBumpChooser == null) {
				_DORVEVIK.tblPnlP2PBumpChooser = new DORVEVIK.P2P.P2PBumpChooser.P2PBumpChooser_(getApplication(), "")
						._P2PBumpChooser_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlP2PBumpChooser);
			}
			_DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.P2P_INDEX);
			_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.tblPnlP2PBumpChooser);
			_DORVEVIK.scrStart.pnlSelected = _DORVEVIK.tblPnlP2PBumpChooser;
			return _DORVEVIK.tblPnlP2PBumpChooser;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getP2PBumpChooser", t);
		}
	}

	public DORVEVIK.P2P.PaymentVerifyPanel.PaymentVerifyPanel_ getP2PVerifyPanel() {
		try {

			if (_DORVEVIK.pnlP2P_Verify == null) {
				_DORVEVIK.pnlP2P_Verify = new DORVEVIK.P2P.PaymentVerifyPanel.PaymentVerifyPanel_(getApplication(), "")
						._PaymentVerifyPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlP2P_Verify);
			}
			return _DORVEVIK.pnlP2P_Verify;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getP2PVerifyPanel", t);
		}
	}

	/**
	 * Screen getters always build a new instance: an old screen that is still valid is closed
	 * first, and the field is then overwritten.
	 */
	public DORVEVIK.PasswordScreen.PasswordScreen_ getNewPasswordScreen() {
		try {

			// The null check comes before isValid(), so on the first call, when no screen exists
			// yet, isValid() is never called.
			if (_DORVEVIK.scrPassword != null && _DORVEVIK.scrPassword.isValid()) {
				_DORVEVIK.scrPassword.close();
			}
			// The field is replaced whether or not the old screen was closed, so one that is no
			// longer valid is just dropped from the field.
			_DORVEVIK.scrPassword = new DORVEVIK.PasswordScreen.PasswordScreen_(getApplication(), "")
					._PasswordScreen_();
			return _DORVEVIK.scrPassword;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewPasswordScreen", t);
		}
	}

	public DORVEVIK.SecurityQuestionScreen.SecurityQuestionScreen_ getNewSecurityQuestionScreen() {
		try {

			if (_DORVEVIK.scrSecurityQuestion != null && _DORVEVIK.scrSecurityQuestion.isValid()) {
				_DORVEVIK.scrSecurityQuestion.close();
			}
			_DORVEVIK.scrSecurityQuestion = new DORVEVIK.SecurityQuestionScreen.SecurityQuestionScreen_(
					getApplication(), "")._SecurityQuestionScreen_();
			return _DORVEVIK.scrSecurityQuestion;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewSecurityQuestionScreen", t);
		}
	}

	public DORVEVIK.ShadowScreen.ShadowScreen_ getNewShadowScreen() {
		try {

			if (_DORVEVIK.scrShadow != null && _DORVEVIK.scrShadow.isValid()) {
				_DORVEVIK.scrShadow.close();
			}
			_DORVEVIK.scrShadow = new DORVEVIK.ShadowScreen.ShadowScreen_(getApplication(), "")._ShadowScreen_();
			return _DORVEVIK.scrShadow;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewShadowScreen", t);
		}
	}

	public DORVEVIK.SplashScreen.SplashScreen_ getNewSplashScreen() {
		try {

			if (_DORVEVIK.scrSplash != null && _DORVEVIK.scrSplash.isValid()) {
				_DORVEVIK.scrSplash.close();
			}
			_DORVEVIK.scrSplash = new DORVEVIK.SplashScreen.SplashScreen_(getApplication(), "")._SplashScreen_();
			return _DORVEVIK.scrSplash;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewSplashScreen", t);
		}
	}

	/**
	 * Same close-and-replace pattern as the other screen getters, with log markers 1 to 4 at level
	 * 30 around each step.
	 */
	public DORVEVIK.StartScreen.StartScreen_ getNewStartScreen() {
		try {

			// Marker 1 always logs; markers 2 and 3 appear only when a valid old start screen was
			// closed, and marker 4 only when the new screen was built.
			_DORVEVIK.logApp.log(30, "vInit.getNewStartScreen() 1");

			if (_DORVEVIK.scrStart != null && _DORVEVIK.scrStart.isValid()) {
				_DORVEVIK.logApp.log(30, "vInit.getNewStartScreen() 2");
				_DORVEVIK.scrStart.close();

				_DORVEVIK.logApp.log(30, "vInit.getNewStartScreen() 3");
			}
			// Panels cached earlier stay in their fields after this replacement; the panel getters
			// add a panel to a stack only when they create it.
			_DORVEVIK.scrStart = new DORVEVIK.StartScreen.StartScreen_(getApplication(), "")._StartScreen_();

			_DORVEVIK.logApp.log(30, "vInit.getNewStartScreen() 4");
			return _DORVEVIK.scrStart;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewStartScreen", t);
		}
	}

	public DORVEVIK.UpgradeScreen.UpgradeScreen_ getNewUpgradeScreen() {
		try {

			if (_DORVEVIK.scrUpgrade != null && _DORVEVIK.scrUpgrade.isValid()) {
				_DORVEVIK.scrUpgrade.close();
			}
			_DORVEVIK.scrUpgrade = new DORVEVIK.UpgradeScreen.UpgradeScreen_(getApplication(), "")._UpgradeScreen_();
			return _DORVEVIK.scrUpgrade;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getNewUpgradeScreen", t);
		}
	}

	/**
	 * Lazily created and stacked once; the method name is used as it stands.
	 */
	public DORVEVIK.Transactions.ScheduledTransactionViewTablePanel.ScheduledTransactionViewTablePanel_ getScheculedTransactionPanel() {
		try {

			if (_DORVEVIK.tblPnlScheduledView == null) {
				_DORVEVIK.tblPnlScheduledView = new DORVEVIK.Transactions.ScheduledTransactionViewTablePanel.ScheduledTransactionViewTablePanel_(
						getApplication(), "")._ScheduledTransactionViewTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlScheduledView);
			}
			return _DORVEVIK.tblPnlScheduledView;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getScheculedTransactionPanel", t);
		}
	}

	public DORVEVIK.Transactions.PendingTransactionViewTablePanel.PendingTransactionViewTablePanel_ getPendingTransactionsPanel() {
		try {

			if (_DORVEVIK.tblPnlPendingView == null) {
				_DORVEVIK.tblPnlPendingView = new DORVEVIK.Transactions.PendingTransactionViewTablePanel.PendingTransactionViewTablePanel_(
						getApplication(), "")._PendingTransactionViewTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlPendingView);
			}
			return _DORVEVIK.tblPnlPendingView;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getPendingTransactionsPanel", t);
		}
	}

	public DORVEVIK.Transactions.PostedTransactionViewTablePanel.PostedTransactionViewTablePanel_ getPostedTransactionsPanel() {
		try {

			if (_DORVEVIK.tblPnlPostedView == null) {
				_DORVEVIK.tblPnlPostedView = new DORVEVIK.Transactions.PostedTransactionViewTablePanel.PostedTransactionViewTablePanel_(
						getApplication(), "")._PostedTransactionViewTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlPostedView);
			}
			return _DORVEVIK.tblPnlPostedView;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getPostedTransactionsPanel", t);
		}
	}

	/**
	 * The transaction detail getters follow the same pattern: create on the first call, add to the
	 * stack once, then return the cached field.
	 */
	public DORVEVIK.Transactions.ScheduledDetailTablePanel.ScheduledDetailTablePanel_ getScheduledTransactionDetailsPanel() {
		try {

			if (_DORVEVIK.tblPnlScheduledDetail == null) {
				_DORVEVIK.tblPnlScheduledDetail = new DORVEVIK.Transactions.ScheduledDetailTablePanel.ScheduledDetailTablePanel_(
						getApplication(), "")._ScheduledDetailTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlScheduledDetail);
			}
			return _DORVEVIK.tblPnlScheduledDetail;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
					"getScheduledTransactionDetailsPanel", t);
		}
	}

	public DORVEVIK.Transactions.PostedDetailTablePanel.PostedDetailTablePanel_ getPostedTransactionDetailsPanel() {
		try {

			if (_DORVEVIK.tblPnlPostedDetail == null) {
				_DORVEVIK.tblPnlPostedDetail = new DORVEVIK.Transactions.PostedDetailTablePanel.PostedDetailTablePanel_(
						getApplication(), "")._PostedDetailTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlPostedDetail);
			}
			return _DORVEVIK.tblPnlPostedDetail;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
					"getPostedTransactionDetailsPanel", t);
		}
	}

	public DORVEVIK.Transactions.PendingDetailTablePanel.PendingDetailTablePanel_ getPendingTranssactionDetailsPanel() {
		try {

			if (_DORVEVIK.tblPnlPendingDetail == null) {
				_DORVEVIK.tblPnlPendingDetail = new DORVEVIK.Transactions.PendingDetailTablePanel.PendingDetailTablePanel_(
						getApplication(), "")._PendingDetailTablePanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.tblPnlPendingDetail);
			}
			return _DORVEVIK.tblPnlPendingDetail;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
					"getPendingTranssactionDetailsPanel", t);
		}
	}

	/**
	 * Close-and-rebuild like the other screen getters, so each call gives a fresh preview screen.
	 */
	public DORVEVIK.RDC.ImagePreviewScreen.ImagePreviewScreen_ getRdcCheckPreviewScreen() {
		try {

			if (_DORVEVIK.scrRdcCheckPreview != null && _DORVEVIK.scrRdcCheckPreview.isValid()) {
				_DORVEVIK.scrRdcCheckPreview.close();
			}
			_DORVEVIK.scrRdcCheckPreview = new DORVEVIK.RDC.ImagePreviewScreen.ImagePreviewScreen_(getApplication(), "")
					._ImagePreviewScreen_();
			return _DORVEVIK.scrRdcCheckPreview;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcCheckPreviewScreen", t);
		}
	}

	/**
	 * RDC panels register their keyboard orientation only when they are created, unlike the P2P
	 * getters, which do it on every call.
	 */
	public DORVEVIK.RDC.TipsPanel.TipsPanel_ getRdcImageTipsPanel() {
		try {

			if (_DORVEVIK.rdcImageTipsPanel == null) {
				_DORVEVIK.rdcImageTipsPanel = new DORVEVIK.RDC.TipsPanel.TipsPanel_(getApplication(), "")._TipsPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.rdcImageTipsPanel);

				// Registration follows the add, so the panel is already in the stack when its
				// orientation is set.
				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.rdcImageTipsPanel);
			}
			return _DORVEVIK.rdcImageTipsPanel;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcImageTipsPanel", t);
		}
	}

	/**
	 * A helper, not a panel: it is built once and initialised, and it is never added to the stack.
	 */
	public DORVEVIK.RDC.Util.Util_ getRdcCheckImagesUtil() {
		try {

			if (_DORVEVIK.rdcUtil == null) {
				_DORVEVIK.rdcUtil = new DORVEVIK.RDC.Util.Util_(getApplication(), "")._Util_();
				// As with the templates, init() runs only once, on the first call.
				_DORVEVIK.rdcUtil.init();
			}
			return _DORVEVIK.rdcUtil;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcCheckImagesUtil", t);
		}
	}

	/**
	 * Get Instance for RDC MarketingPanel_ object
	 *
	 * @return Instance of MarketingPanel_
	 */
	public DORVEVIK.RDC.MarketingPanel.MarketingPanel_ getRdcMarketingMessagePanel() {
		try {
			// Stack add and orientation setup run only on first creation; later calls just return
			// the field.
			if (_DORVEVIK.rdcMarketingPnl == null) {
				_DORVEVIK.rdcMarketingPnl = new DORVEVIK.RDC.MarketingPanel.MarketingPanel_(getApplication(), "")
						._MarketingPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.rdcMarketingPnl);
				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.rdcMarketingPnl);
			}

			return _DORVEVIK.rdcMarketingPnl;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcMarketingMessagePanel", t);
		}
	}

	public DORVEVIK.RDC.RdcSetupPanel.RdcSetupPanel_ getRdcSetupPanel() {
		try {

			if (_DORVEVIK.pnlRDC_Setup == null) {
				_DORVEVIK.pnlRDC_Setup = new DORVEVIK.RDC.RdcSetupPanel.RdcSetupPanel_(getApplication(), "")
						._RdcSetupPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlRDC_Setup);

				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.pnlRDC_Setup);
			}
			return _DORVEVIK.pnlRDC_Setup;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcSetupPanel", t);
		}
	}

	public DORVEVIK.RDC.RdcVerifyPanel.RdcVerifyPanel_ getRdcVerifyPanel() {
		try {

			if (_DORVEVIK.pnlRDC_Verify == null) {
				_DORVEVIK.pnlRDC_Verify = new DORVEVIK.RDC.RdcVerifyPanel.RdcVerifyPanel_(getApplication(), "")
						._RdcVerifyPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.pnlRDC_Verify);

				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.pnlRDC_Verify);
			}
			return _DORVEVIK.pnlRDC_Verify;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcVerifyPanel", t);
		}
	}

	public DORVEVIK.RDC.ConfirmationPanel.ConfirmationPanel_ getRdcConfirmationPanel() {
		try {

			if (_DORVEVIK.rdcConfirmation == null) {
				_DORVEVIK.rdcConfirmation = new DORVEVIK.RDC.ConfirmationPanel.ConfirmationPanel_(getApplication(), "")
						._ConfirmationPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.rdcConfirmation);
				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.rdcConfirmation);
			}

			return _DORVEVIK.rdcConfirmation;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcConfirmationPanel", t);
		}
	}

	public DORVEVIK.RDC.TermsConditionsPanel.TermsConditionsPanel_ getRdcTermsConditionsPanel() {
		try {

			if (_DORVEVIK.rdcTermsConditionsPanel == null) {
				_DORVEVIK.rdcTermsConditionsPanel = new DORVEVIK.RDC.TermsConditionsPanel.TermsConditionsPanel_(
						getApplication(), "")._TermsConditionsPanel_();
				_DORVEVIK.scrStart.stkPnlRoot.add(_DORVEVIK.rdcTermsConditionsPanel);

				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.rdcTermsConditionsPanel);
			}

			return _DORVEVIK.rdcTermsConditionsPanel;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("getRdcTermsConditionsPanel", t);
		}
	}

	/**
	 * Used to set the value of instance variable
	 * VRPCRetrieveAggregatedAccountSummaryCalledScreen to the string that is
	 * passed as parameter to this method.
	 * 
	 * @param strCalledScreen
	 *            String which contains the name of screen; from which
	 *            RetrieveAggregatedAccountSummary call needs to be initiated.
	 */
	public void setVRPCRetrieveAggregatedAccountSummaryCalledScreen(String strCalledScreen) {
		try {

			// Stores the value as given, with no check, so null or any other string replaces the
			// "PASSWORD_SCREEN" default set in _VInit_().
			VRPCRetrieveAggregatedAccountSummaryCalledScreen = strCalledScreen;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
					"setVRPCRetrieveAggregatedAccountSummaryCalledScreen", t);
		}
	}

	/**
	 * Used to return the value of instance variable
	 * VRPCRetrieveAggregatedAccountSummaryCalledScreen.
	 * 
	 * @return String which contains the name of screen; from which
	 *         RetrieveAggregatedAccountSummary call needs to be initiated.
	 */
	public String getVRPCRetrieveAggregatedAccountSummaryCalledScreen() {
		try {

			// Returns "PASSWORD_SCREEN" until the setter is called, and null if it was called
			// after _VInit_() was skipped.
			return VRPCRetrieveAggregatedAccountSummaryCalledScreen;

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException(
					"getVRPCRetrieveAggregatedAccountSummaryCalledScreen", t);
		}
	}

	/**
	 * Turns the start screen's banner left and right buttons and its slider radio group back on;
	 * it needs scrStart and its banner to exist.
	 */
	public void enableControls() {
		try {

			_DORVEVIK.scrStart.tblPnlBanner.btnLeft.setEnabled(true);
			_DORVEVIK.scrStart.tblPnlBanner.btnRight.setEnabled(true);
			_DORVEVIK.scrStart.rdGrpSlider.setEnabled(true);

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("enableControls", t);
		}
	}

	/**
	 * Called from destroy(); it does no cleanup and just returns this.
	 */
	public VInit_ _D_VInit_() {
		return this;
	}

	public void showPanel(Panel P_panel) {
		try {

			// The shortest overload: no left-button text, no focus button and the toolbar shown;
			// all three short forms delegate to the four-argument version.
			showPanel(P_panel, "", null, true);

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("showPanel", t);
		}
	}

	public void showPanel(Panel P_panel, String P_leftButtonText) {
		try {

			// A failure inside the delegated call is wrapped again, so it comes out as a
			// VScriptRuntimeException tagged "showPanel" whose cause is another one tagged the
			// same way.
			showPanel(P_panel, P_leftButtonText, null, true);

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("showPanel", t);
		}
	}

	public void showPanel(Panel P_panel, String P_leftButtonText, ButtonControl dummyFocusButton) {
		try {

			// Passes the focus button through and keeps the toolbar flag true.
			showPanel(P_panel, P_leftButtonText, dummyFocusButton, true);

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("showPanel", t);
		}
	}

	// The last parameter decides whether the toolbar is shown on BlackBerry;
	// the shorter overloads pass true.
	public void showPanel(Panel P_panel, String P_leftButtonText, ButtonControl dummyFocusButton, boolean bShowToolbar) {
		try {

			// A null panel is only logged, and nothing else changes: no selection, banner or
			// toolbar update.
			if (P_panel == null) {
				_DORVEVIK.logApp.log(30, "showPanel == null");
			} else {
				// Records the panel as selected before the stack switches to it, matching what
				// several getters do.
				_DORVEVIK.scrStart.pnlSelected = P_panel;
				// Selecting in the stack panel needs P_panel to have been added to stkPnlRoot,
				// which the lazy getters do when they create it.
				_DORVEVIK.scrStart.stkPnlRoot.select(P_panel);
				// Keyboard orientation is updated for the newly shown panel on every call.
				_DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(P_panel);
				// On iPhone the left button is always shown, even with "" as text, because
				// isIPhone() short-circuits the length check. On Android the button is shown when
				// the text is non-empty, for example "Back", and hidden when it is "". On Android
				// the text must not be null, since length() is called on it.
				if (ApplicationDevice.isIPhone() || (ApplicationDevice.isAndroid() && P_leftButtonText.length() != 0)) {
					_DORVEVIK.scrStart.tblPnlBanner.showLeftButton(P_leftButtonText);
				} else if (ApplicationDevice.isIPhone() || (ApplicationDevice.isAndroid()
						&& P_leftButtonText.length() == 0)) {
					// Reached only on Android with empty text, for example from the one-argument
					// overload.
					_DORVEVIK.scrStart.tblPnlBanner.hideLeftButton();
				} else {
					// Devices that are neither iPhone nor Android take this branch, which sets the
					// toolbar from bShowToolbar and ignores the left-button text.
					_DORVEVIK.scrStart.setToolbarOnBlackberry(bShowToolbar);
					// The focus button is optional; when it is null, the focus stays where it was.
					if (dummyFocusButton != null) {

						dummyFocusButton.setFocus();
					}
				}

			}

		} catch (Throwable t) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("showPanel", t);
		}
	}

}
