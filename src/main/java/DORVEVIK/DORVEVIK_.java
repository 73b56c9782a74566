/*
 * Holds the application-wide state that every screen and panel reads, and turns the framework's
 * lifecycle, login, message-service and message-box callbacks into the prefixed handler methods
 * below. _DORVEVIK_, run from initialize(), creates the string and image resources, the request
 * factory dp and all request objects, and the helpers, then registers the listeners. onStart
 * configures images, choice lists and the wait cursor, starts the message service, shows the
 * splash and logs in. Later callbacks such as onServerRequestGranted and onLoginFailed read shared
 * flags (bLoginFromLoginPanel, isVRPCCalled, failedVRPCRequest) to decide which screen to rebuild
 * or which request to resend. The wait cursor is counted across calls in noOfWaitCursors.
 */
package DORVEVIK;

import DORVEVIK.Accounts.AccountDetailsTablePanel.AccountDetailsTablePanel_;
import DORVEVIK.Accounts.AccountSummaryTablePanel.AccountSummaryTablePanel_;
import DORVEVIK.BillPay.BillPaySetupPanel.BillPaySetupPanel_;
import DORVEVIK.BillPay.BillPayVerifyPanel.BillPayVerifyPanel_;
import DORVEVIK.Common.CustomMsgBox.CustomMsgBox_;
import DORVEVIK.Common.MarketingMsgPanel.MarketingMsgPanel_;
import DORVEVIK.Common.PaymentDoneTablePanel.PaymentDoneTablePanel_;
import DORVEVIK.Common.Templates.FormPanelTemplate.FormPanelTemplate_;
import DORVEVIK.Common.Templates.PaymentDoneTemplate.PaymentDoneTemplate_;
import DORVEVIK.Common.Templates.VerifyPanelTemplate.VerifyPanelTemplate_;
import DORVEVIK.Common.Utils.DataUtil.DataUtil_;
import DORVEVIK.Common.Utils.UiUtil.UiUtil_;
import DORVEVIK.Common.VInit.VInit_;
import DORVEVIK.Common.VPlaceVRPCRequest.VPlaceVRPCRequest_;
import DORVEVIK.Common.VVRPCCallbacks.VVRPCCallbacks_;
import DORVEVIK.Common.VVRPCErrorHandling.VVRPCErrorHandling_;
import DORVEVIK.ContactUs.ContactUsTablePanel.ContactUsTablePanel_;
import DORVEVIK.Images.Images_;
import DORVEVIK.LoginTablePanel.LoginTablePanel_;
import DORVEVIK.MobileSavers.MobileSaversScreen.MobileSaversScreen_;
import DORVEVIK.OptionsTablePanel.OptionsTablePanel_;
import DORVEVIK.OurApps.OurAppsTablePanel.OurAppsTablePanel_;
import DORVEVIK.P2P.BumpSendReceiveChoicePanel.BumpSendReceiveChoicePanel_;
import DORVEVIK.P2P.P2PBumpChooser.P2PBumpChooser_;
import DORVEVIK.P2P.PaymentSetupTablePanel.PaymentSetupTablePanel_;
import DORVEVIK.P2P.PaymentVerifyPanel.PaymentVerifyPanel_;
import DORVEVIK.PasswordScreen.PasswordScreen_;
import DORVEVIK.RDC.AgreementPanel.AgreementPanel_;
import DORVEVIK.RDC.ConfirmationPanel.ConfirmationPanel_;
import DORVEVIK.RDC.ImagePreviewScreen.ImagePreviewScreen_;
import DORVEVIK.RDC.MarketingPanel.MarketingPanel_;
import DORVEVIK.RDC.RdcSetupPanel.RdcSetupPanel_;
import DORVEVIK.RDC.RdcVerifyPanel.RdcVerifyPanel_;
import DORVEVIK.RDC.TermsConditionsPanel.TermsConditionsPanel_;
import DORVEVIK.RDC.TipsPanel.TipsPanel_;
import DORVEVIK.RDC.Util.Util_;
import DORVEVIK.ReferAFriend.FriendInfoTablePanel.FriendInfoTablePanel_;
import DORVEVIK.ReferAFriend.ReferAFriendTablePanel.ReferAFriendTablePanel_;
import DORVEVIK.ReferAFriend.VerifyInfoTablePanel.VerifyInfoTablePanel_;
import DORVEVIK.SecurityQuestionScreen.SecurityQuestionScreen_;
import DORVEVIK.ShadowScreen.ShadowScreen_;
import DORVEVIK.SoundEffects.SoundEffects_;
import DORVEVIK.SplashScreen.SplashScreen_;
import DORVEVIK.StartScreen.StartScreen_;
import DORVEVIK.Strings.Strings_;
import DORVEVIK.Styles.DefaultStyle.DefaultStyle_;
import DORVEVIK.Transactions.PendingDetailTablePanel.PendingDetailTablePanel_;
import DORVEVIK.Transactions.PendingTransactionViewTablePanel.PendingTransactionViewTablePanel_;
import DORVEVIK.Transactions.PostedDetailTablePanel.PostedDetailTablePanel_;
import DORVEVIK.Transactions.PostedTransactionViewTablePanel.PostedTransactionViewTablePanel_;
import DORVEVIK.Transactions.ScheduledDetailTablePanel.ScheduledDetailTablePanel_;
import DORVEVIK.Transactions.ScheduledTransactionViewTablePanel.ScheduledTransactionViewTablePanel_;
import DORVEVIK.Transfer.TransferTablePanel.TransferTablePanel_;
import DORVEVIK.Transfer.VerifyTablePanel.VerifyTablePanel_;
import DORVEVIK.UpgradeScreen.UpgradeScreen_;

import FENMEBEX.VRPC.AcceptServiceTermsAndConditions.AcceptServiceTermsAndConditions_;
import FENMEBEX.VRPC.AccountGetMoveMoneyList.AccountGetMoveMoneyList_;
import FENMEBEX.VRPC.AccountMoveMoney.AccountMoveMoney_;
import FENMEBEX.VRPC.AccountQueryMoveMoneyWithDates.AccountQueryMoveMoneyWithDates_;
import FENMEBEX.VRPC.AddReferrals.AddReferrals_;
import FENMEBEX.VRPC.AuthenticateId.AuthenticateId_;
import FENMEBEX.VRPC.AuthenticateMFAQuestions.AuthenticateMFAQuestions_;
import FENMEBEX.VRPC.AuthenticatePin.AuthenticatePin_;
import FENMEBEX.VRPC.BillPayAddPayments.BillPayAddPayments_;
import FENMEBEX.VRPC.BillPayRetrievePayeeListDetails.BillPayRetrievePayeeListDetails_;
import FENMEBEX.VRPC.BillPayValidate.BillPayValidate_;
import FENMEBEX.VRPC.BrokerageAccountsValues.BrokerageAccountsValues_;
import FENMEBEX.VRPC.BumpPaymentValidateTransaction.BumpPaymentValidateTransaction_;
import FENMEBEX.VRPC.CheckDepositEligibility.CheckDepositEligibility_;
import FENMEBEX.VRPC.CheckDepositVerify.CheckDepositVerify_;
import FENMEBEX.VRPC.ElectricCheckGetSetupData.ElectricCheckGetSetupData_;
import FENMEBEX.VRPC.ElectricCheckPayment.ElectricCheckPayment_;
import FENMEBEX.VRPC.ElectricCheckValidateTransaction.ElectricCheckValidateTransaction_;
import FENMEBEX.VRPC.GetBusinessDays.GetBusinessDays_;
import FENMEBEX.VRPC.GetReferralCounts.GetReferralCounts_;
import FENMEBEX.VRPC.InitiateCheckDeposit.InitiateCheckDeposit_;
import FENMEBEX.VRPC.InstantP2PPayment.InstantP2PPayment_;
import FENMEBEX.VRPC.RetrieveAccountDetails.RetrieveAccountDetails_;
import FENMEBEX.VRPC.RetrieveAggregatedAccountSummary.RetrieveAggregatedAccountSummary_;
import FENMEBEX.VRPC.UploadFile.UploadFile_;
import FENMEBEX.VRPC.VRPC_;
import FENMEBEX.VRPC.v_vms_getRSSConstants.v_vms_getRSSConstants_;
import FENMEBEX.VRPC.v_vms_getRSSEntries.v_vms_getRSSEntries_;
import FENMEBEX.VRPC.v_vms_getRSSEntryContent.v_vms_getRSSEntryContent_;
import FENMEBEX.VRPC.v_vms_getRSSImageContent.v_vms_getRSSImageContent_;
import FENMEBEX.VRPC.v_vms_validateEmailAddress.v_vms_validateEmailAddress_;

import com.talvavan.amp.extensions.bump.Bump;
import com.telrebex.application.toolkit.bl.email.ApplicationEmailManager;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.services.messages.ApplicationMessageService;
import com.telrebex.application.toolkit.services.messages.MessageServiceListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationListener;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.WaitCursor;
import com.telrebex.application.toolkit.ui.collections.MutableImageList;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Application object that holds the state shared by all screens and panels. It handles its own
 * lifecycle events, message service events and dismissals of msgBxAsk and msgBxBackToAcctSummAsk.
 * Registrations are made in _DORVEVIK_ and removed in _D_DORVEVIK_.
 */
public class DORVEVIK_ extends UIApplication implements MessageServiceListener, ApplicationListener, MessageBoxListener {

    /**
     * Source of every localized message and choice label, read through getString(); it is created
     * first in _DORVEVIK_ because most later steps read it.
     */
    public Strings_ Strings;
    public Images_ Images;
    public SoundEffects_ SoundEffects;
    public int USER_INACTIVITY_TIMEOUT_MINUTES;
    /**
     * When true, a failed login skips every other branch of DORVEVIK__onLoginFailed and goes
     * straight to showMeTheCifPage; _DORVEVIK_ sets it to false.
     */
    public boolean SHOW_CHANGE_IP_OPTION;
    /**
     * Passed as the second argument of setReplyTimeout by setVRPCTimeOutMins; _DORVEVIK_ sets it
     * to 30.
     */
    public int REPLY_TIMEOUT;
    /**
     * Request factory built from the client; each vrpc field below is obtained from it, and
     * DORVEVIK__onLoggedIn opens it once login succeeds.
     */
    public VRPC_ dp;
    public AuthenticateId_ vrpcAuthenticateId;
    public AuthenticateMFAQuestions_ vrpcAuthenticateMFAQuestions;
    public AuthenticatePin_ vrpcAuthenticatePin;
    public RetrieveAggregatedAccountSummary_ vrpcRetrieveAggregatedAccountSummary;
    public BrokerageAccountsValues_ vrpcBrokerageAccountsValues;
    public RetrieveAccountDetails_ vrpcRetrieveAccountDetails;
    public AccountGetMoveMoneyList_ vrpcAccountGetMoveMoneyList;
    /**
     * Filled by its own dp.AccountGetMoveMoneyList() call, separate from the one that fills
     * vrpcAccountGetMoveMoneyList.
     */
    public AccountGetMoveMoneyList_ vrpcAccountGetMoveMoneyListRAF;
    public GetBusinessDays_ vrpcGetBusinessDays;
    /**
     * Filled by its own dp.GetBusinessDays() call, separate from the one that fills
     * vrpcGetBusinessDays.
     */
    public GetBusinessDays_ vrpcGetBusinessDays2;
    public AccountQueryMoveMoneyWithDates_ vrpcAccountQueryMoveMoneyWithDates;
    public AccountMoveMoney_ vrpcAccountMoveMoney;
    public GetReferralCounts_ vrpcGetReferralsCounts;
    public v_vms_validateEmailAddress_ vrpc_v_vms_validateEmailAddress;
    public AddReferrals_ vrpcAddReferrals;

    // BillPay
    public ElectricCheckGetSetupData_ vrpcElectricCheckGetSetupData;
    public ElectricCheckValidateTransaction_ vrpcElectricCheckValidateTransaction;
    public ElectricCheckPayment_ vrpcElectricCheckPayment;
    public BillPayRetrievePayeeListDetails_ vrpcBillPayRetrievePayeeListDetails;
    public BillPayValidate_ vrpcBillPayValidate;
    public BillPayAddPayments_ vrpcBillPayAddPayments;

    // P2P
    public BumpPaymentValidateTransaction_ vrpcBumpPaymentValidateTransaction;
    public InstantP2PPayment_ vrpcInstantP2PPayment;

    // RSS feed
    public v_vms_getRSSEntries_ vrpc_v_vms_getRSSEntries;
    public v_vms_getRSSConstants_ vrpc_v_vms_getRSSConstants;
    public v_vms_getRSSEntryContent_ vrpc_v_vms_getRSSEntryContent;
    public v_vms_getRSSImageContent_ vrpc_v_vms_getRSSImageContent;

    // RDC - Remote Deposit Capture
    public AcceptServiceTermsAndConditions_ vrpcRdcTermsAndConditions;
    public CheckDepositEligibility_ vrpcCheckDepositEligibility;
    public CheckDepositVerify_ vrpcCheckDepositVerify;
    public InitiateCheckDeposit_ vrpcInitiateCheckDeposit;
    public UploadFile_ vrpcFrontCheckUpload;
    /**
     * Like vrpcFrontCheckUpload, filled by its own dp.UploadFile() call in _DORVEVIK_.
     */
    public UploadFile_ vrpcBackCheckUpload;

    public DataUtil_ dataUtil;
    public UiUtil_ uiUtil;
    public DefaultStyle_ styDefault;

    /**
     * Starts at -1 in _DORVEVIK_.
     */
    public int theMobileSaversState;
    public int AUTH_SERVER_PORT;
    public String SERVER_ADDRESS;
    // Reusable panels
    public MarketingMsgPanel_ pnlMrktMsg;
    /**
     * Left null by _DORVEVIK_ like the other reusable panels, so code that reads these fields must
     * cope with a panel that has not been created yet.
     */
    public PaymentDoneTablePanel_ tblPnlPaymentDone;
    /**
     * Left null by _DORVEVIK_. msgBxAsk_onDismissed checks it for null before comparing its
     * CONTEXT_RDC_* constants, while context 8 calls executeMessageBox on it directly.
     */
    public CustomMsgBox_ customMsgBox;
    /**
     * Its EXECUTE_CALL_BOUNCE flag is read by messageService_onServerRequestGranted, which takes
     * the bounce branch and then clears the flag.
     */
    public VVRPCErrorHandling_ vVRPCErrorHandling;
    public VVRPCCallbacks_ vVRPCCallbacks;
    public VPlaceVRPCRequest_ vPlaceVRPCRequest;
    public VInit_ vInit;
    public VerifyPanelTemplate_ verifyPnlTemplate;
    public FormPanelTemplate_ formPnlTemplate;
    public PaymentDoneTemplate_ paymentDoneTemplate;

    // Refer a friend
    public FriendInfoTablePanel_ tblPnlFriendInfo;
    public VerifyInfoTablePanel_ tblPnlVerifyInfo;
    // RDC
    public RdcSetupPanel_ pnlRDC_Setup;
    public RdcVerifyPanel_ pnlRDC_Verify;
    public ConfirmationPanel_ rdcConfirmation;
    public AgreementPanel_ tblPnlAgreement;
    public ImagePreviewScreen_ scrRdcCheckPreview;
    public TermsConditionsPanel_ rdcTermsConditionsPanel;
    public TipsPanel_ rdcImageTipsPanel;
    public MarketingPanel_ rdcMarketingPnl;
    /**
     * Null from _DORVEVIK_; DORVEVIK__onUserInactivity tests it before closing the camera, while
     * the RDC branches of the dismissal handler and server-grant handler call it directly.
     */
    public Util_ rdcUtil;
    // BillPay
    public BillPaySetupPanel_ pnlBP_Setup;
    public BillPayVerifyPanel_ pnlBP_Verify;
    // P2P
    public PaymentSetupTablePanel_ pnlP2P_Setup;
    public PaymentVerifyPanel_ pnlP2P_Verify;
    // ShareBuilder
    public MobileSaversScreen_ scrMobileSavers;
    /**
     * The one wait cursor the application shares; onStart styles it and shadowTheScreen attaches
     * it to a screen.
     */
    public WaitCursor waitCursor;
    /**
     * General prompt whose contextId tells msgBxAsk_onDismissed what to do once the user answers.
     */
    public MessageBox msgBxAsk;
    /**
     * Used by sendUserBackToAccountSummaryAfterMessage; context 0 leads back to the account
     * summary and context 1 starts a login.
     */
    public MessageBox msgBxBackToAcctSummAsk;
    /**
     * onDismissed has no branch for this box and _DORVEVIK_ adds no listener to it.
     */
    public MessageBox msgBxSelectAcctAsk;
    /**
     * Shows the message of setSignInMobileAppDown; no listener is added to it here, so its
     * dismissal does not go through the isInactive gate of msgBxAsk_onDismissed.
     */
    public MessageBox msgBxInactivity;
    /**
     * Null from _DORVEVIK_; the retry prompt in DORVEVIK__onLoginFailed passes it together with
     * explicit Retry and Cancel labels.
     */
    public MutableList arrEmptyList;
    /**
     * These choice lists stay null until initMessageBoxArrays runs in onStart, so any ask() that
     * passes one must come after onStart.
     */
    public MutableList arLstOk;
    public MutableList arLstYesNo;
    public MutableList arLstCallCancel;
    public MutableList arLstGoToMyAccounts;
    public MutableList arButtonLabels;
    public MutableList arTargets;
    public MutableList arLstRetryCancel;
    /**
     * Last code received by messageService_onServerUnavailable.
     */
    public int SERVER_UNAVAILABLE;
    public String strIPAddress;
    public String strDeviceInfo;
    public String strDeviceToken;
    public String strContinuationKey;
    public String USER_EMAIL_ADDRESS;
    public String EO_ACCOUNT_NO;
    // INTERACTION_ID is used in AuthenticatePin when the user is already logged in.
    public String INTERACTION_ID;
    public String CUST_FIRST_NAME, CUST_LAST_NAME, USER_CIF;
    public String savedUsername;
    public ProjectLog logApp;
    public ApplicationMessageService messageService;
    public ApplicationEmailManager messagingManager;
    /**
     * gbIsServerAvailable becomes true on server available, request granted and logged in, and
     * false on server unavailable and logged out.
     */
    public boolean gbIsMobileSaverShown, gbIsServerAvailable;
    public boolean gbTempIsRememberMe;
    /**
     * Set to true by shadowTheScreen and to false by removeShadow each time one of them changes
     * the wait cursor count.
     */
    public boolean gbIsVRPCInProgress;
    public boolean bCancelSet;
    public boolean bIsTransferChange;
    public boolean bIsRAFChange;
    public boolean bIsRAFInfoChange;
    /**
     * Selects the login-panel branch in messageService_onServerRequestGranted and
     * DORVEVIK__onLoginFailed; DORVEVIK__onLoggedIn turns it on after an auto logout.
     */
    public boolean bLoginFromLoginPanel;
    public boolean bFromAccountSummaryDrillDown;
    /**
     * Read once in DORVEVIK__onLoggedIn, which clears it and sets bLoginFromLoginPanel in its
     * place.
     */
    public boolean bIsAuthAutoLogoutCalled;
    public boolean isLoginRetry;
    /**
     * Set by DORVEVIK__onUserInactivity; while it is true msgBxAsk_onDismissed ignores every
     * context.
     */
    public boolean isInactive;
    public boolean gbIsINGLoggedIn;
    public boolean gbIsCIFCorrect;
    // Whether the mobile savers setup panel needs to be shown
    public boolean shouldShowMobileSavers;
    public boolean isShareBuilderActive;
    /**
     * In DORVEVIK__onLoginFailed it chooses between the retry prompt and the sign-in reset; in
     * messageService_onServerRequestGranted it must be true for failedVRPCRequest to be resent.
     */
    public boolean isVRPCCalled;
    public IDate dtSignOutClicked;
    public IDate dtSliderClicked;
    /**
     * Set by DORVEVIK__onUserInactivity and reported at most once by
     * informIfAutoLogoutOccurredWhileInbackground, which clears it.
     */
    public boolean bIsAutoLoggedOutWhileInBackground;
    public boolean bIsDeselected;
    // P2P
    public String BUMP_KEY;
    public P2PBumpChooser_ tblPnlP2PBumpChooser;
    public BumpSendReceiveChoicePanel_ tblPnlBumpSendReceive;
    public Bump bump;
    /**
     * Request waiting to be resent. messageService_onServerRequestGranted and context 5 of
     * msgBxAsk send it and then set it to null; setUnsetWaitCursor compares it by identity with
     * the request fields to pick a screen.
     */
    public VRPCRequest failedVRPCRequest;
    /**
     * Reference point for debugTime; -1 until resetTime or debugTime stores a real time.
     */
    public long lastSystemTime;
    public boolean bumpTab;
    public boolean emailTab;
    public DataRow theRowWTS_Selected;
    // For YouTube videos
    public MutableImageList arrYouTubeThumbImages;
    public String strExecVideoUrl;
    public String strSavedSaverID, strAccountName, strReturn, strDataFromWhere, strCustomerIDInputted, strBonusAmt;
    /**
     * Number of wait cursors currently counted, kept between 0 and 2 by shadowTheScreen and
     * removeShadow.
     */
    public int noOfWaitCursors;
    public ButtonControl btnFocusEater;
    public ShadowScreen_ scrShadow;
    // Only tracks the screen that should get or lose the wait cursor.
    public Screen scrTemp;
    public DORVEVIK_ _this;

    public AccountSummaryTablePanel_ tblPnlAccountSummary;
    public AccountDetailsTablePanel_ tblPnlAccountDetails;
    public TransferTablePanel_ tblPnlTransfer;
    public LoginTablePanel_ tblPnlLogin;
    public OptionsTablePanel_ tblPnlOptions;
    public ReferAFriendTablePanel_ tblPnlReferAFriend;
    public OurAppsTablePanel_ tblPnlOurApps;
    public ContactUsTablePanel_ tblPnlContactUs;

    public PostedTransactionViewTablePanel_ tblPnlPostedView;
    public PendingTransactionViewTablePanel_ tblPnlPendingView;
    public ScheduledTransactionViewTablePanel_ tblPnlScheduledView;
    public PostedDetailTablePanel_ tblPnlPostedDetail;
    public PendingDetailTablePanel_ tblPnlPendingDetail;
    public ScheduledDetailTablePanel_ tblPnlScheduledDetail;
    public VerifyTablePanel_ tblPnlVerify;

    public StartScreen_ scrStart;
    public SplashScreen_ scrSplash;
    public PasswordScreen_ scrPassword;
    public SecurityQuestionScreen_ scrSecurityQuestion;
    public UpgradeScreen_ scrUpgrade;

    /**
     * Only passes identifiers to the base class. The real setup happens in _DORVEVIK_, which
     * initialize() runs.
     */
    public DORVEVIK_() {
        super("YOUR_APP_ID", 1321279369032L);
    }

    /**
     * Wraps _DORVEVIK_ so that any failure during setup comes out as a VScriptRuntimeException
     * labelled "initialize".
     */
    @Override
    public void initialize() {
        try {
            _DORVEVIK_();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("initialize", t);
        }
    }

    /**
     * Wraps _D_DORVEVIK_ so that a failure during teardown comes out as a VScriptRuntimeException
     * labelled "destroy".
     */
    @Override
    public void destroy() {
        try {
            _D_DORVEVIK_();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("destroy", t);
        }
    }

    /**
     * Runs the base setup first and then fills every field in dependency order: strings, images
     * and sounds, then dp and the request objects it creates, then the helpers. Listeners are
     * added last, followed by _I_UIApplication. Returns this so the caller can chain; any failure
     * is rethrown as a VScriptRuntimeException.
     */
    public DORVEVIK_ _DORVEVIK_() {
        _UIApplication();
        try {
            Strings = new Strings_(this, "Strings")._Strings_();

            Images = new Images_()._Images_();

            SoundEffects = new SoundEffects_(this, "SoundEffects")._SoundEffects_();

            USER_INACTIVITY_TIMEOUT_MINUTES = 5;
            SHOW_CHANGE_IP_OPTION = false;
            REPLY_TIMEOUT = 30;

            // dp has to exist before the request fields below, because each of them is obtained
            // from it.
            dp = new VRPC_(this.getClient(), this)._VRPC_();

            vrpcAuthenticateId = dp.AuthenticateId();
            vrpcAuthenticateMFAQuestions = dp.AuthenticateMFAQuestions();
            vrpcAuthenticatePin = dp.AuthenticatePin();
            vrpcRetrieveAggregatedAccountSummary = dp.RetrieveAggregatedAccountSummary();
            vrpcBrokerageAccountsValues = dp.BrokerageAccountsValues();
            vrpcRetrieveAccountDetails = dp.RetrieveAccountDetails();
            vrpcAccountGetMoveMoneyList = dp.AccountGetMoveMoneyList();
            vrpcAccountGetMoveMoneyListRAF = dp.AccountGetMoveMoneyList();
            vrpcGetBusinessDays = dp.GetBusinessDays();
            vrpcGetBusinessDays2 = dp.GetBusinessDays();
            vrpcAccountQueryMoveMoneyWithDates = dp.AccountQueryMoveMoneyWithDates();
            vrpcAccountMoveMoney = dp.AccountMoveMoney();
            vrpcGetReferralsCounts = dp.GetReferralCounts();
            vrpc_v_vms_validateEmailAddress = dp.v_vms_validateEmailAddress();
            vrpcAddReferrals = dp.AddReferrals();

            vrpcElectricCheckGetSetupData = dp.ElectricCheckGetSetupData();
            vrpcElectricCheckValidateTransaction = dp.ElectricCheckValidateTransaction();
            vrpcElectricCheckPayment = dp.ElectricCheckPayment();
            vrpcBillPayRetrievePayeeListDetails = dp.BillPayRetrievePayeeListDetails();
            vrpcBillPayValidate = dp.BillPayValidate();
            vrpcBillPayAddPayments = dp.BillPayAddPayments();

            vrpcBumpPaymentValidateTransaction = dp.BumpPaymentValidateTransaction();
            vrpcInstantP2PPayment = dp.InstantP2PPayment();

            vrpc_v_vms_getRSSEntries = dp.v_vms_getRSSEntries();
            vrpc_v_vms_getRSSConstants = dp.v_vms_getRSSConstants();
            vrpc_v_vms_getRSSEntryContent = dp.v_vms_getRSSEntryContent();
            vrpc_v_vms_getRSSImageContent = dp.v_vms_getRSSImageContent();

            vrpcRdcTermsAndConditions = dp.AcceptServiceTermsAndConditions();
            vrpcCheckDepositEligibility = dp.CheckDepositEligibility();
            vrpcCheckDepositVerify = dp.CheckDepositVerify();
            vrpcInitiateCheckDeposit = dp.InitiateCheckDeposit();

            vrpcFrontCheckUpload = dp.UploadFile();
            vrpcBackCheckUpload = dp.UploadFile();
            // Style applied to every stylizable element by DORVEVIK__onApplicationStyleSetup.
            styDefault = new DefaultStyle_(this, "styDefault")._DefaultStyle_();

            // These panels, templates and screens are not built during setup; their fields stay
            // null here.
            pnlMrktMsg = null;
            tblPnlPaymentDone = null;
            customMsgBox = null;

            // Each helper is given this application and a name, and finishes its own setup through
            // its underscore method.
            vVRPCErrorHandling = new VVRPCErrorHandling_(this, "VVRPCErrorHandling")._VVRPCErrorHandling_();

            vVRPCCallbacks = new VVRPCCallbacks_(this, "VVRPCCallbacks")._VVRPCCallbacks_();

            vPlaceVRPCRequest = new VPlaceVRPCRequest_(this, "VPlaceVRPCRequest")._VPlaceVRPCRequest_();

            vInit = new VInit_(this, "VInit")._VInit_();

            uiUtil = new UiUtil_(this, "uiUtil")._UiUtil_();

            dataUtil = new DataUtil_(this, "dataUtil")._DataUtil_();

            verifyPnlTemplate = null;
            formPnlTemplate = null;
            paymentDoneTemplate = null;

            pnlRDC_Setup = null;
            pnlRDC_Verify = null;
            rdcUtil = null;
            scrRdcCheckPreview = null;
            rdcMarketingPnl = null;
            rdcTermsConditionsPanel = null;
            rdcImageTipsPanel = null;
            rdcConfirmation = null;
            tblPnlAgreement = null;
            pnlBP_Setup = null;
            pnlBP_Verify = null;
            scrMobileSavers = null;
            // Only created here; onStart sets its alignment, colours, size, text and blocking
            // mode.
            waitCursor = new WaitCursor();
            // Only msgBxAsk and msgBxBackToAcctSummAsk get this object as a listener further down.
            msgBxAsk = new MessageBox(this, "msgBxAsk");
            msgBxBackToAcctSummAsk = new MessageBox(this, "msgBxBackToAcctSummAsk");
            msgBxSelectAcctAsk = new MessageBox(this, "msgBxSelectAcctAsk");
            msgBxInactivity = new MessageBox(this, "msgBxInactivity");
            arrEmptyList = null;
            arLstOk = null;
            arLstYesNo = null;
            arLstCallCancel = null;
            arLstGoToMyAccounts = null;
            arButtonLabels = null;
            arTargets = null;
            arLstRetryCancel = null;

            // The log object used by every handler below, so it is set before any of them can run.
            logApp = this.getLog();

            messageService = this.getMessageService();

            messagingManager = null;

            strDeviceInfo = "";
            strDeviceToken = "";

            EO_ACCOUNT_NO = "";

            SERVER_ADDRESS = "mobileapp.bank.example";
            AUTH_SERVER_PORT = 11011;

            gbIsVRPCInProgress = false;
            bCancelSet = false;
            bIsTransferChange = false;
            bIsRAFChange = false;
            bIsRAFInfoChange = false;
            bLoginFromLoginPanel = false;
            // Unlike the other flags around it, this one starts as true.
            bFromAccountSummaryDrillDown = true;
            bIsAuthAutoLogoutCalled = false;
            isLoginRetry = false;
            isInactive = false;
            gbIsINGLoggedIn = false;
            gbIsCIFCorrect = false;
            shouldShowMobileSavers = false;
            isShareBuilderActive = true;
            isVRPCCalled = false;
            dtSignOutClicked = Platform.createDate();
            dtSliderClicked = Platform.createDate();
            // -1 marks that no time has been recorded yet; see debugTime.
            lastSystemTime = -1;
            bumpTab = false;
            emailTab = true;
            theMobileSaversState = -1;
            theRowWTS_Selected = null;
            // For YouTube Videos
            arrYouTubeThumbImages = null;
            strExecVideoUrl = null;

            noOfWaitCursors = 0;

            scrShadow = null;

            // The four registrations match the four removals in _D_DORVEVIK_; they come after
            // every field is set.
            messageService.addListener(this);
            this.addListener(this);
            msgBxBackToAcctSummAsk.addListener(this);
            msgBxAsk.addListener(this);

            // Runs after the listeners are registered and before this object is returned.
            _I_UIApplication();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_DORVEVIK_", t);
        }
    }

    /**
     * Returns true only when the network is up and the session is already logged in. With no
     * network it removes one wait cursor from the start screen, shows why in msgBxAsk and logs the
     * source. When not logged in it starts login() and returns false, so in either case the caller
     * must not send its request now.
     */
    public boolean appNetworkCheck(String source) {
        try {
            if (!UIApplication.isNetworkAvailable()) {
                removeShadow(scrStart);
                String errMsg;
                // A suspended network gives the out-of-data message; any other loss of network
                // gives the out-of-coverage message.
                if (UIApplication.isNetworkSuspended()) {
                    errMsg = Strings.MSG_OUT_OF_DATA_SIGNAL.getString();
                } else {
                    errMsg = Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
                }
                // Context 0 matches no case of the switch in msgBxAsk_onDismissed, so dismissing
                // this message leads to no action from that switch.
                msgBxAsk.ask(0, false, null, errMsg, arLstOk, 0);
                logApp.log(30, "Network Unavailable -  " + source + " : " + errMsg);
                return false;
            }
            if (!isLoggedIn()) {
                this.login();
                return false;
            }
            return true;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("appNetworkCheck", t);
        }
    }

    /**
     * Routes each dismissal by object identity to the handler of that box; dismissals of
     * msgBxSelectAcctAsk and msgBxInactivity match neither test.
     */
    @Override
    public void onDismissed(MessageBox messageBox, int contextId, int dismissalType, int result, String value) {
        if (messageBox == msgBxBackToAcctSummAsk) {
            msgBxBackToAcctSummAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
        }
        if (messageBox == msgBxAsk) {
            msgBxAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
        }

    }

    /**
     * Attempts, recovery, starting, push registration and pushed data are received here with no
     * reaction.
     */
    @Override
    public void onServerRequestAttempted() {
    }

    @Override
    public void onServerRequestDenied(ApplicationPermission applicationPermission) {
        messageService_onServerRequestDenied(applicationPermission);
    }

    @Override
    public void onServerRecovering() {
    }

    @Override
    public void onServerUnavailable(int code) {
        messageService_onServerUnavailable(code);
    }

    @Override
    public void onPushNotificationRegistrationFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onPushNotificationRegistrationSucceeded() {
    }

    @Override
    public void onServerRequestGranted(ApplicationPermission applicationPermission) {
        messageService_onServerRequestGranted(applicationPermission);
    }

    @Override
    public void onServerRequestFailed(int failureCode) {
        messageService_onServerRequestFailed(failureCode);
    }

    @Override
    public void onServerStarting() {
    }

    @Override
    public void onPushNotificationRegistrationCancelled() {
    }

    @Override
    public void onPushedDataReceived(PushedData pushedData, int appNumber) {
    }

    @Override
    public void onServerAvailable() {
        messageService_onServerAvailable();
    }

    /**
     * Builds the shared choice lists from Strings; the first label of each list is at index 0,
     * which the dismissal handlers test as result == 0. Must run before any ask() that passes one
     * of these lists.
     */
    public void initMessageBoxArrays() {
        try {
            arLstOk = new MutableList();
            arLstOk.addItem(Strings.CHOICE_OK.getString());
            arLstYesNo = new MutableList();
            arLstYesNo.addItem(Strings.CHOICE_YES.getString());
            arLstYesNo.addItem(Strings.CHOICE_NO.getString());
            arLstCallCancel = new MutableList();
            arLstCallCancel.addItem(Strings.CHOICE_CALL.getString());
            arLstCallCancel.addItem(Strings.CHOICE_CANCEL.getString());
            arLstGoToMyAccounts = new MutableList();
            // This label is a literal rather than an entry in Strings.
            arLstGoToMyAccounts.addItem("Go To My Accounts");
            arLstRetryCancel = new MutableList();
            arLstRetryCancel.addItem(Strings.MSG_RETRY.getString());
            arLstRetryCancel.addItem(Strings.MSG_CANCEL.getString());
        } catch (Throwable t) {
            throw new VScriptRuntimeException("initMessageBoxArrays", t);
        }
    }

    /**
     * Only marks the server as available and logs whether dp is started and available; no request
     * is resent here.
     */
    public void messageService_onServerAvailable() {
        try {
            gbIsServerAvailable = true;
            logApp.log(30, "onServerAvailable callback: message service is now available");

            if (dp.isStarted()) {
                logApp.log(30, "dp is opened");
            } else {
                logApp.log(30, "dp is not opened");
            }
            if (dp.isAvailable()) {
                logApp.log(30, "dp is available");
            } else {
                logApp.log(30, "dp is not available");
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("messageService_onServerAvailable", t);
        }
    }

    /**
     * Status 3 pushes a new upgrade screen. Whatever the status, the splash is closed if it is
     * still valid, so the user is not left on it.
     */
    public void messageService_onServerRequestDenied(ApplicationPermission applicationPermission) {
        try {
            // Status 3: an upgrade of the application is required
            if (applicationPermission.getStatus() == 3) {
                scrUpgrade = vInit.getNewUpgradeScreen();
                scrUpgrade.push(1, false);
            }

            if (scrSplash != null && scrSplash.isValid()) {
                scrSplash.close();
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("messageService_onServerRequestDenied", t);
        }
    }

    public void messageService_onServerRequestFailed(int failureCode) {
        try {
            logApp.log(30, "UIProject:onServerRequestFailed: " + failureCode);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("messageService_onServerRequestFailed", t);
        }
    }

    /**
     * Decides what to resume once the server grants access, testing in order: an open mobile
     * savers screen, the login panel, a stored failed request, the RDC slider position, a bounced
     * call, and otherwise a fresh start screen. Only the first matching branch runs. The splash is
     * closed at the end in every case.
     */
    public void messageService_onServerRequestGranted(ApplicationPermission applicationPermission) {
        try {
            gbIsServerAvailable = true;
            logApp.log(30, "onServerRequestGranted, bLoginFromLoginPanel = " + bLoginFromLoginPanel);
            if (scrMobileSavers != null && scrMobileSavers.isValid()) {
                logApp.log(30, "SK: mobile saver");
                scrMobileSavers.resendCurrentRequest();
            } else if (bLoginFromLoginPanel) { // The user is not logged in and the sign in panel is shown.
                logApp.log(30, "SK: Login Panel");
                // If the session is not logged in, appNetworkCheck calls login() and returns
                // false, so authenticateId is not sent on this pass.
                if (appNetworkCheck("vrpcAuthenticateId")) {
                    vPlaceVRPCRequest.authenticateId(strDeviceInfo, strIPAddress); // retrying login
                    logApp.log(30, "vrpcAuthenticateId VRPC Send");
                }
            } else if (failedVRPCRequest != null && isVRPCCalled) {
                logApp.log(30, "Re-trying the last failed VRPC");
                // The request is sent before the field is cleared, and clearing it keeps the next
                // grant from sending it a second time.
                failedVRPCRequest.send();
                failedVRPCRequest = null;
            } else if (scrStart != null && (scrStart.rdGrpSlider.getSelectedIndex() == scrStart.RDC_INDEX) && !vVRPCErrorHandling.EXECUTE_CALL_BOUNCE) {
                logApp.log(30, "Re-trying the last failed VRPC for RDC");
                rdcUtil.resendFailedCheckImageRequests();
            } else if (vVRPCErrorHandling.EXECUTE_CALL_BOUNCE) {
                scrStart.setAccount();
                scrStart.setAccountFromMenuOrSlider();
                scrStart.pnlSelected = tblPnlAccountSummary;
                // Cleared so that the next grant does not repeat the bounce handling.
                vVRPCErrorHandling.EXECUTE_CALL_BOUNCE = false;
            } else {
                // No earlier branch applied, so a new start screen is built in sign-in state.
                // setSignInRadioGroup and hideAuthenticatedToolBarButton come after push, as they
                // do in DORVEVIK__onLoginFailed and showMeTheCifPage.
                scrStart = vInit.getNewStartScreen();
                scrStart.setSignIn();
                scrStart.setRememberMe();
                scrStart.push(1, false);
                scrStart.setSignInRadioGroup();
                scrStart.hideAuthenticatedToolBarButton();
            }

            if (scrSplash != null && scrSplash.isValid()) {
                scrSplash.close();
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("messageService_onServerRequestGranted", t);
        }
    }

    public void messageService_onServerUnavailable(int serverUnavailableCode) {
        try {
            gbIsServerAvailable = false;
            logApp.log(30, "messageService onServerUnavailable");
            logApp.log(30, "code " + serverUnavailableCode);
            // Only recorded and logged; the user is not told here.
            SERVER_UNAVAILABLE = serverUnavailableCode;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("messageService_onServerUnavailable", t);
        }
    }

    /**
     * Handles dismissals of msgBxAsk. Each contextId is a number chosen by the caller of ask().
     * Nothing runs while isInactive is true. The fixed cases 1 to 8 are matched first. After that,
     * the RDC contexts of customMsgBox are tested separately, so a context that equals both a case
     * number and an RDC constant would trigger both reactions.
     */
    public void msgBxAsk_onDismissed(MessageBox messageBox,
            int contextId,
            int dismissalType,
            int result,
            String value) {
        try {
            logApp.log(30, "context id " + contextId);
            if (!isInactive) { // If user is logged out, then all other popups should not display.
                switch (contextId) {
                    // Context 1 is used by DORVEVIK__onLoginFailed when there is no start screen,
                    // and by onStart when the network is missing; dismissal shuts the application
                    // down.
                    case 1:
                        logApp.log(30, "UIProject.onLoginFailed: shutting down");
                        shutdown();
                        break;
                    case 2:
                        // Context 2 is the Retry/Cancel prompt of DORVEVIK__onLoginFailed: result
                        // 0 (Retry) shadows the screen and logs in again, and any other result
                        // removes one wait cursor.
                        if (result == 0) {
                            setUnsetWaitCursor(true);
                            login();
                        } else {
                            removeShadow(scrStart);
                        }
                        break;
                    case 3:
                        setUnsetWaitCursor(true);
                        scrStart.setAccountFromMenuOrSlider();
                        break;

                    // P2P
                    case 4: // To connect to Bump in background
                        tblPnlBumpSendReceive.connect2BumpWhenNetworkAvailable();
                        break;
                    // Result 0 resends the stored request and clears it; any other result only
                    // removes one wait cursor from the start screen.
                    case 5: // To retry vrpc call
                        if (result == 0) {
                            failedVRPCRequest.send();
                            failedVRPCRequest = null;
                        } else {
                            logApp.log(30, "CAncel");
                            removeShadow(scrStart);
                        }
                        break;
                    case 6:
                        tblPnlBumpSendReceive.hideUnhidePanel(1);
                        removeShadow(scrStart);
                        break;
                    case 7:
                        shutdown();
                        break;

                    // Context 8 hands the chosen index to customMsgBox so it can run its own
                    // action.
                    case 8:
                        customMsgBox.executeMessageBox(result);
                        break;
                    default:
                        break;
                }

                // Custom message box contexts for RDC.
                if (customMsgBox != null) {
                    if (contextId == customMsgBox.CONTEXT_RDC_RETRY_CHECKDEPOSIT) {
                        if (result == 0) {
                            rdcUtil.retryCheckDeposit(); // -- Retry checkDeposit VRPC call
                        } else {
                            // -- Initiate new checkDeposit - Start from initial Step.
                            vInit.showPanel(vInit.getRdcMarketingMessagePanel());
                            rdcUtil.resetFileUploadVariables(true, true);
                            rdcUtil.readyToInitiateDeposit = false;
                        }
                    } else if (contextId == customMsgBox.CONTEXT_RDC_REQUEST_BOUNCED) {
                        // A bounced request always resets the upload state, and only logs in again
                        // when result is 0.
                        rdcUtil.resetFileUploadVariables(true, true);
                        rdcUtil.readyToInitiateDeposit = false;
                        if (result == 0) {
                            login();
                        }
                    } else if (contextId == customMsgBox.CONTEXT_RDC_REQUEST_TIMEOUT) {
                        if (result == 0) {
                            rdcUtil.resendFailedCheckImageRequests();
                            // After a resend the start screen treats the RDC marketing panel as
                            // its selected panel.
                            scrStart.pnlSelected = rdcMarketingPnl;
                        } else {
                            rdcUtil.resetFileUploadVariables(true, true); // Reset all global variables.
                            rdcUtil.readyToInitiateDeposit = false; // Do not initiate the deposit
                            vInit.showPanel(vInit.getRdcMarketingMessagePanel());
                        }
                    } else if (contextId == customMsgBox.CONTEXT_RDC_RESTART) {
                        // Show the marketing panel
                        vInit.showPanel(vInit.getRdcMarketingMessagePanel());
                    } else if (contextId == customMsgBox.CONTEXT_RDC_CDE002) {
                        if (result == 0) {
                            goToWebPage(Strings.SECURE_DORVEVIK_URL.getString());
                        } else {
                            rdcUtil.resetFileUploadVariables(true, true);
                            rdcUtil.readyToInitiateDeposit = false;
                        }
                    } else if (contextId == customMsgBox.CONTEXT_RDC_RESEND_REQUEST) {
                        if (result == 0) {
                            rdcUtil.resendFailedCheckImageRequests(); // Resend the failed request
                        } else {
                            rdcUtil.resetFileUploadVariables(true, true);
                            rdcUtil.readyToInitiateDeposit = false;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("msgBxAsk_onDismissed", t);
        }
    }

    /**
     * The context comes from sendUserBackToAccountSummaryAfterMessage: 0 returns to the account
     * summary with it as the selected panel, and 1 logs in again. The result is ignored because
     * the box offers only one choice, and other contexts do nothing.
     */
    public void msgBxBackToAcctSummAsk_onDismissed(MessageBox messageBox,
            int contextId,
            int dismissalType,
            int result,
            String value) {
        try {
            switch (contextId) {
                case 0:
                    scrStart.setAccount();
                    scrStart.setAccountFromMenuOrSlider();
                    scrStart.pnlSelected = tblPnlAccountSummary;
                    logApp.log(30, "on dismissed 0");
                    break;

                case 1:
                    login();
                    break;
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("msgBxBackToAcctSummAsk_onDismissed", t);
        }
    }

    /**
     * Applies styDefault to each element the framework passes through onApplicationStyleSetup.
     */
    public void DORVEVIK__onApplicationStyleSetup(Stylizable styleReceptor) {
        try {
            styleReceptor.applyVisualStyle(styDefault);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onApplicationStyleSetup", t);
        }
    }

    @Override
    public void onError(ApplicationService service, ApplicationError error) {
    }

    @Override
    public void onApplicationStyleSetup(Stylizable elem) {
        DORVEVIK__onApplicationStyleSetup(elem);
    }

    public void DORVEVIK__onDeselect() {
        try {
            logApp.log(30, "Deselect Project Level");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onDeselect", t);
        }
    }

    @Override
    public void onDeselect() {
        DORVEVIK__onDeselect();
    }

    @Override
    public void onLoggedIn() {
        DORVEVIK__onLoggedIn();
    }

    /**
     * Marks the server as available and opens dp, which the request objects depend on. If an auto
     * logout set bIsAuthAutoLogoutCalled, that flag is consumed and bLoginFromLoginPanel is set,
     * so the next server grant takes the login-panel branch.
     */
    public void DORVEVIK__onLoggedIn() {
        try {
            gbIsServerAvailable = true;
            this.open(dp);
            logApp.log(30, "onLoggedIn callback: login successful - open(dp)");
            if (bIsAuthAutoLogoutCalled) {
                logApp.log(30, "bIsbIsAuthAutoLogoutCalled was set to true, and user was logged in; now login to ACME");
                bIsAuthAutoLogoutCalled = false;
                bLoginFromLoginPanel = true;
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onLoggedIn", t);
        }
    }

    @Override
    public void onLoginCompleted(String user) {
    }

    @Override
    public void onLoginFailed(int reason, String strReason) {
        DORVEVIK__onLoginFailed(reason, strReason);
    }

    /**
     * Removes one wait cursor from the start screen and then picks exactly one reaction in order:
     * the CIF page option, the login panel, a missing start screen, an invalid start screen, or a
     * valid start screen with or without a request already made (isVRPCCalled).
     */
    public void DORVEVIK__onLoginFailed(int ReasonCode, String Reason) {
        try {
            logApp.log(30, "onLoginFailed code: " + Platform.toString(ReasonCode) + " message: " + Reason);
            removeShadow(scrStart);
            if (SHOW_CHANGE_IP_OPTION) {
                showMeTheCifPage();
            } else if (bLoginFromLoginPanel) { // The user is not logged in and the sign in panel is shown.
                logApp.log(30, "UIProject.onLoginFailed: bLoginFromLoginPanel TRUE");

                scrStart.pnlSelected = tblPnlLogin;
                setSignInMobileAppDown(Strings.MSG_SERVICE_FAILURE.getString());
            } else if (scrStart == null) {
                logApp.log(30, "UIProject.onLoginFailed: start screen is null");
                // Context 1 shuts the application down when dismissed.
                msgBxAsk.ask(1, false, null, Strings.MSG_SERVICE_FAILURE.getString(), arLstOk, 0);
            } else if (!scrStart.isValid()) {
                logApp.log(30, "UIProject.onLoginFailed: start screen is invalid");
                scrStart = vInit.getNewStartScreen();
                scrStart.setSignIn();
                scrStart.setRememberMe();
                scrStart.push(1, false);
                scrStart.setSignInRadioGroup();
                scrStart.hideAuthenticatedToolBarButton();
                scrStart.pnlSelected = tblPnlLogin;
                appNetworkCheck("LoginToAuthServerFailed");
            } else if (scrStart.isValid() && !isVRPCCalled) {
                logApp.log(30, "UIProject.onLoginFailed: start screen is valid");
                setSignInMobileAppDown(Strings.MSG_SERVICE_FAILURE.getString());
            } else if (scrStart.isValid() && isVRPCCalled) {
                logApp.log(30, "re-try");
                setUnsetWaitCursor(false);
                // Context 2 retries the login or removes the shadow.
                msgBxAsk.ask(2,
                        false,
                        null,
                        Strings.MSG_R_VRPCError.getString(),
                        arrEmptyList,
                        0,
                        Strings.MSG_RETRY.getString(),
                        Strings.MSG_CANCEL.getString());
            } else if (scrStart != null && scrSplash != null) {
                if (scrSplash.isValid()) {
                    scrSplash.close();
                }
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onLoginFailed", t);
        }
    }

    @Override
    public void onLoginStarting() {
        DORVEVIK__onLoginStarting();
    }

    /**
     * Shadows the start screen while login runs; DORVEVIK__onLoginFailed removes that shadow
     * through removeShadow.
     */
    public void DORVEVIK__onLoginStarting() {
        try {
            shadowTheScreen(scrStart);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onLoginStarting", t);
        }
    }

    @Override
    public void onLoggedOut(int reason) {
        DORVEVIK__onLoggedOut(reason);
    }

    /**
     * Marks the server as unavailable for every reason. Only reason 1 also resets the start screen
     * to sign-in with a service failure message; reasons 0 and 2 are only logged, and any other
     * code gets no further action.
     */
    public void DORVEVIK__onLoggedOut(int ReasonCode) {
        try {
            gbIsServerAvailable = false;

            if (ReasonCode == 0) {
                logApp.log(30, "LOGGED_OUT");
            } else if (ReasonCode == 1) {
                logApp.log(30, "LOGGED_OUT_BY_SERVER");
                setSignInMobileAppDown(Strings.MSG_SERVICE_FAILURE.getString());
            } else if (ReasonCode == 2) {
                logApp.log(30, "LOGGED_OUT_SESSION_EXPIRED: VAS/VMS Server Down - Session Expired");
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onLoggedOut", t);
        }
    }

    @Override
    public void onSelect() {
        DORVEVIK__onSelect();
    }

    public void DORVEVIK__onSelect() {
        try {
            logApp.log(30, "Onselect Project Level");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onSelect", t);
        }
    }

    @Override
    public void onUserChanged() {
    }

    @Override
    public void onUserInactivity() {
        DORVEVIK__onUserInactivity();
    }

    @Override
    public void onBarCodeScanned(String barCode) {
    }

    @Override
    public void onDayChanged() {
    }

    @Override
    public void onStart(PushedData pushedData) {
        DORVEVIK__onStart(pushedData);
    }

    /**
     * Startup order matters: device orientation and images first, then the choice lists that later
     * ask() calls need, then the wait cursor style, then the message service. The user name is set
     * next, then the splash is shown, and only then does login start. With no network, context 1
     * makes dismissing the message shut the application down.
     */
    public void DORVEVIK__onStart(PushedData pushedData) {
        try {
            logApp.log(30, "onStart() called");

            // Landscape orientation is turned off only on BlackBerry devices.
            if (ApplicationDevice.isBlackberry()) {
                disableLandscapeScreenOrientation();
            }
            setImageBundle();

            // The message box choice lists have to exist before any ask() call.
            initMessageBoxArrays();

            logApp.log(30, "onStart() 1");

            waitCursor.setVerticalAlignment(1);
            waitCursor.setHorizontalAlignment(1);
            waitCursor.setBackground(Background.createColorRoundedBackground(ApplicationColors.Navy, ApplicationColors.White, 1));
            waitCursor.setForeColor(ApplicationColors.White);
            waitCursor.setHeight(2, 30);
            waitCursor.setWidth(2, 80);
            waitCursor.setText(Strings.MSG_WAITCURSOR.getString());
            waitCursor.setBlocking(true);

            // The message service is started before login so its callbacks can report server
            // availability and grants.
            messageService.start(true);

            // Each device logs in under a user name built from its device ID.
            this.setUser("ACME-Mobile-User-" + this.getDeviceID());

            // The splash stays up until a grant, denial or login failure handler closes it.
            scrSplash = vInit.getNewSplashScreen();
            scrSplash.push(1, false);
            logApp.log(30, "Before Login gbIsServerAvailable = " + gbIsServerAvailable + ", isNetworkAvailable() = " + UIApplication.isNetworkAvailable() + ", getMessageStatus() = " + Platform.toString(messageService.getMessageServiceStatus()));
            if (!isLoggedIn()) {
                if (UIApplication.isNetworkAvailable()) {
                    this.login();
                } else {
                    String errMsg;
                    if (UIApplication.isNetworkSuspended()) {
                        errMsg = Strings.MSG_OUT_OF_DATA_SIGNAL.getString();
                    } else {
                        errMsg = Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
                    }

                    logApp.log(30, "UIProject.onStart - " + errMsg);
                    msgBxAsk.ask(1, false, null, errMsg, arLstOk, 0);
                }
            }

            logApp.log(30, "After Login gbIsServerAvailable = " + gbIsServerAvailable + ", isNetworkAvailable() = " + UIApplication.isNetworkAvailable() + ", getMessageStatus() = " + Platform.toString(messageService.getMessageServiceStatus()));
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onStart", t);
        }
    }

    @Override
    public void onStop() {
    }

    /**
     * Sets the inactivity flags, removes one wait cursor and clears the fields of the current
     * sign-in step. The CIF field is cleared only when no username is remembered. It then closes
     * an open camera, signs the start screen out, clears sensitive data and disconnects an open
     * connection. Last it dismisses msgBxAsk, sets the inactivity timeout to 0 and shows the
     * logout message.
     */
    public void DORVEVIK__onUserInactivity() {
        try {
            logApp.log(30, "onUserInactivity() Logout");
            isInactive = true;
            logApp.log(30, "bIsDeselected is true");
            bIsAutoLoggedOutWhileInBackground = true;
            removeShadow(scrStart);
            savedUsername = getProperties().getString("RememberMeProperty", null);
            if (scrStart.pnlSelected == tblPnlLogin) { // Clear the CIF in sign in panel.
                logApp.log(30, "Project Level - scrStart.pnlSelected == tblPnlLogin");
                if (savedUsername == null) {
                    tblPnlLogin.txtFldCIF.setText("");
                }
            } else if (scrStart.pnlSelected == scrSecurityQuestion) {
                logApp.log(30, "Project Level - scrStart.pnlSelected == scrSecurityQuestion");
                scrSecurityQuestion.txtFldQuestion1.setText("");
                scrSecurityQuestion.txtFldQuestion2.setText("");
                scrSecurityQuestion.close();
            } else if (scrStart.pnlSelected == scrPassword) {
                logApp.log(30, "Project Level - scrStart.pnlSelected == scrPassword");
                scrPassword.pinFldEnterPIN.setText("");
                scrPassword.close();
            }

            // Close the camera of an open RDC screen on auto logout
            if (rdcUtil != null) {
                rdcUtil.closeCameraIfOpen();
            }
            scrStart.setSignInPageAfterLogOut();
            scrStart.signOut();
            scrStart.refresh();
            dataUtil.clearSensitiveData();
            logApp.log(30, "bIsDeselected is false");
            if (bump != null) {
                if (bump.isConnected()) {
                    bump.disconnect();
                }
            }
            // isInactive is already true at this point, so if this dismissal reaches
            // msgBxAsk_onDismissed, its context is ignored.
            msgBxAsk.dismiss();
            setUserInactivityTimeout(0);
            // setSignInMobileAppDown repeats the sign-in reset and shows the message through
            // msgBxInactivity, which the isInactive gate does not affect.
            setSignInMobileAppDown(Strings.MSG_INACTIVITY_LOGOUT.getString());
        } catch (Throwable t) {
            throw new VScriptRuntimeException("DORVEVIK__onUserInactivity", t);
        }
    }

    /**
     * Logs the time since the previous debugTime or resetTime and stores the current time for the
     * next call. For example, with lastSystemTime 1000 and current time 1250 it logs 250 and
     * stores 1250. Before any call, the stored -1 makes the first value the current time plus 1.
     */
    public void debugTime(String strComment) {
        try {
            long newtm = Platform.getCurrentTime();
            logApp.log(30, strComment + " - elapsed:" + (newtm - lastSystemTime));
            lastSystemTime = newtm;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("debugTime", t);
        }
    }

    /**
     * Shows the inactivity logout message once and clears the flag first, so later calls show
     * nothing until the next auto logout; context 0 means its dismissal triggers no action.
     */
    public void informIfAutoLogoutOccurredWhileInbackground() {
        try {
            logApp.log(30, "informIfAutoLogoutOccurredWhileInbackground");
            if (bIsAutoLoggedOutWhileInBackground) {
                logApp.log(30, "informIfAutoLogoutOccurredWhileInbackground TRUE");
                bIsAutoLoggedOutWhileInBackground = false;

                msgBxAsk.ask(0, false, null, Strings.MSG_INACTIVITY_LOGOUT.getString(), arLstOk, 0);
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("informIfAutoLogoutOccurredWhileInbackground", t);
        }
    }

    /**
     * Calls logout() only when a session is logged in, so calling it when already logged out does
     * nothing.
     */
    public void performLogout() {
        try {
            logApp.log(30, "PerformLogout");

            if (this.isLoggedIn()) {
                logApp.log(30, "LoggedIn = true");
                logApp.log(30, "LoggedIn = true");
                this.logout();
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("performLogout", t);
        }
    }

    /**
     * Logs out first so that the session ends before shutdown.
     */
    public void performShutdown() {
        try {
            performLogout();
            shutdown();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("performShutdown", t);
        }
    }

    /**
     * Lowers the count and detaches the wait cursor only when a screen is given and the count is
     * above zero. For example, a count of 2 becomes 1 and the cursor is removed from that screen;
     * a count of 0 is left unchanged.
     */
    public void removeShadow(Screen currentScreen) {
        try {
            logApp.log(30, "ACME Project Level Screen - removeShadow");

            if (currentScreen != null && noOfWaitCursors > 0) {
                noOfWaitCursors--;
                logApp.log(30, "gbIsVRPCInProgress is set to false in remove shadow screen");
                gbIsVRPCInProgress = false;
                currentScreen.setWaitCursor(null);
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("removeShadow", t);
        }
    }

    /**
     * Starts a new measuring interval for debugTime without logging an elapsed time.
     */
    public void resetTime(String strComment) {
        try {
            lastSystemTime = Platform.getCurrentTime();
            logApp.log(30, strComment + " - reset.");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("resetTime", t);
        }
    }

    /**
     * Displays a message with an option to go back to My Accounts. On a
     * bounce, dismissing the message logs in again; otherwise the account
     * summary is shown.
     */
    public void sendUserBackToAccountSummaryAfterMessage(String strMessage, boolean isBounce) {
        // A bounce uses context 1, which logs in again on dismissal; otherwise context 0 returns
        // to the account summary.
        int iCount;
        if (isBounce) {
            iCount = 1;
        } else {
            iCount = 0;
        }

        try {
            logApp.log(30, "Context Id:" + iCount);
            msgBxBackToAcctSummAsk.ask(iCount, false, null, strMessage, arLstGoToMyAccounts, 0);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("sendUserBackToAccountSummaryAfterMessage", t);
        }
    }

    /**
     * Picks the image bundle for the device. On BlackBerry, a touch screen decides first and then
     * the screen dimension checks are tried in order, with BB as the fallback. Other platforms are
     * tested in order, and the first match wins. Desktop builds use the IPHONE bundle. A device
     * that matches no test keeps the current default.
     */
    public void setImageBundle() {
        try {
            ApplicationDevice.getScreenOrientation();
            if (ApplicationDevice.isBlackberry()) {
                // Touch Screen Devices
                if (ApplicationDevice.hasTouchScreen()) {
                    logApp.log(30, "IMages:" + "Storm");
                    Images.setDefault(Images.STORM);
                }
                // Displays
                if (!ApplicationDevice.hasTouchScreen()) {
                    // The dimension checks are tried from top to bottom, so a screen that matches
                    // more than one check gets the bundle of the first.
                    if (uiUtil.isCurveDimensions()) {
                        logApp.log(30, "uiUtil.isCurveDimensions");
                        Images.setDefault(Images.BB);
                    } else if (uiUtil.isBoldDimensions()) {
                        logApp.log(30, "uiUtil.isBoldDimensions");
                        Images.setDefault(Images.BOLD);
                    } else if (uiUtil.isJavelinDimensions()) {
                        logApp.log(30, "uiUtil.isJavelinDimensions");
                        Images.setDefault(Images.BOLD); // uses same image as bold
                    } else if (uiUtil.isKickStartDimensions()) {
                        logApp.log(30, "uiUtil.isKickStartDimensions");
                        Images.setDefault(Images.BB);
                    } else if (uiUtil.isPearlDimensions()) {
                        logApp.log(30, "uiUtil.isPearlDimensions");
                        Images.setDefault(Images.BB);
                    } else if (uiUtil.isPearlDimensions2()) {
                        logApp.log(30, "uiUtil.uiUtil.isPearlDimensions2");
                        Images.setDefault(Images.BOLD);
                    } else { // Default image bundle
                        logApp.log(30, "Images.BB");
                        Images.setDefault(Images.BB);
                    }
                }
            } else if (ApplicationDevice.isWindowsMobile()) {
                Images.setDefault(Images.BB);
            } else if (ApplicationDevice.isIPhone()) {
                logApp.log(30, "Images.IPHONE");
                Images.setDefault(Images.IPHONE);
            } else if (ApplicationDevice.isAndroid() && uiUtil.isQHDDimensions()) {
                Images.setDefault(Images.ANDROID_L);
            } else if (ApplicationDevice.isAndroid()) {
                logApp.log(30, "Images.ANDROID");
                Images.setDefault(Images.ANDROID);
            } else if (ApplicationDevice.isJavaDesktop() || ApplicationDevice.isNetDesktop()) {
                logApp.log(30, "Images.isJavaDesktop/isNetDesktop");
                Images.setDefault(Images.IPHONE);
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("setImageBundle", t);
        }
    }

    /**
     * Resets the start screen to a signed-out sign-in state and shows strMessage in
     * msgBxInactivity. It removes one wait cursor, clears the fields of the current sign-in step,
     * and clears the login and CIF flags. Then it makes tblPnlLogin the selected panel with the
     * banner buttons hidden. scrStart must be non-null.
     */
    public void setSignInMobileAppDown(String strMessage) {
        try {
            logApp.log(30, "setSignInMobileAppDown:" + strMessage);
            removeShadow(scrStart);
            savedUsername = getProperties().getString("RememberMeProperty", null);
            // The CIF field is cleared only when no username is saved under RememberMeProperty, so
            // a remembered username stays filled in.
            if (scrStart.pnlSelected == tblPnlLogin) { // Clear the CIF in sign in panel.
                logApp.log(30, "Project Level - scrStart.pnlSelected == tblPnlLogin");
                if (savedUsername == null) {
                    tblPnlLogin.txtFldCIF.setText("");
                }
            } else if (scrStart.pnlSelected == scrSecurityQuestion && scrStart.pnlSelected != null) {
                logApp.log(30, "Project Level - scrStart.pnlSelected == scrSecurityQuestion");
                scrSecurityQuestion.txtFldQuestion1.setText("");
                scrSecurityQuestion.txtFldQuestion2.setText("");
                scrSecurityQuestion.close();
            } else if (scrStart.pnlSelected == scrPassword && scrStart.pnlSelected != null) {
                logApp.log(30, "Project Level - scrStart.pnlSelected == scrPassword");
                scrPassword.pinFldEnterPIN.setText("");
                scrPassword.close();
            }
            gbIsINGLoggedIn = false;
            gbIsCIFCorrect = false;
            // Resets the toolbar and the sign-in panel; table focus is set only on BlackBerry.
            scrStart.setToolbarOnBlackberry(true);
            scrStart.showSignInToolBarButton();
            scrStart.setSignIn();
            if (ApplicationDevice.isBlackberry()) {
                scrStart.setSignInTableFocus();
            }

            scrStart.setRememberMe();
            scrStart.setSignInRadioGroup();
            scrStart.hideAuthenticatedToolBarButton();
            scrStart.tblPnlBanner.setBackgroundBall();
            scrStart.pnlSelected = tblPnlLogin;
            scrStart.tblPnlBanner.hideRightButton();
            scrStart.tblPnlBanner.hideLeftButton();
            scrStart.refresh();
            logApp.log(30, "ask");
            msgBxInactivity.ask(0, false, null, strMessage, arLstOk, 0);

            logApp.log(30, "ask Ended");
        } catch (Throwable t) {
            throw new VScriptRuntimeException("setSignInMobileAppDown", t);
        }
    }

    /**
     * Chooses the screen to shadow from the request that failed, in priority order: the password
     * screen for the PIN request when the summary was called from "PASSWORD_SCREEN", the security
     * question screen for the MFA request, mobile savers for the three RSS requests, otherwise the
     * start screen. If nothing matches and scrStart is null, scrTemp keeps its previous value.
     * Then it adds or removes one wait cursor on that screen.
     */
    public void setUnsetWaitCursor(boolean bSet) {
        try {
            if (failedVRPCRequest == vrpcAuthenticatePin && scrPassword != null && StringUtils.equals(vInit.getVRPCRetrieveAggregatedAccountSummaryCalledScreen(), "PASSWORD_SCREEN")) {
                scrTemp = scrPassword;
            } else if (failedVRPCRequest == vrpcAuthenticateMFAQuestions && scrSecurityQuestion != null) {
                scrTemp = scrSecurityQuestion;
            } else if (failedVRPCRequest == vrpc_v_vms_getRSSEntries || failedVRPCRequest == vrpc_v_vms_getRSSConstants || failedVRPCRequest == vrpc_v_vms_getRSSEntryContent) {
                scrTemp = scrMobileSavers;
            } else if (scrStart != null) {
                scrTemp = scrStart;
            }
            if (bSet) {
                shadowTheScreen(scrTemp);
            } else {
                removeShadow(scrTemp);
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("setUnsetWaitCursor", t);
        }
    }

    /**
     * Gives the passed request the shared REPLY_TIMEOUT so that all requests wait the same time
     * for a reply.
     */
    public void setVRPCTimeOutMins(VRPCRequest vrpcRequest) {
        try {
            vrpcRequest.setReplyTimeout(0, REPLY_TIMEOUT);
        } catch (Throwable t) {
            throw new VScriptRuntimeException("setVRPCTimeOutMins", t);
        }
    }

    /**
     * Attaches the shared wait cursor and raises the count only when a screen is given and fewer
     * than 2 cursors are counted. For example, at count 2 a further call does nothing, and the
     * cursor is not attached to the new screen.
     */
    public void shadowTheScreen(Screen currentScreen) {
        try {
            logApp.log(30, "ACME Project Level Screen - shadow WaitCursor");

            if (currentScreen != null && noOfWaitCursors < 2) {
                noOfWaitCursors++;
                logApp.log(30, "gbIsVRPCInProgress is set to true in shadow screen");
                gbIsVRPCInProgress = true;
                currentScreen.setWaitCursor(waitCursor);
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("shadowTheScreen", t);
        }
    }

    /**
     * Builds a new start screen on the sign-in panel and runs appNetworkCheck, which either
     * reports a missing network or starts login. Then it closes the splash if it is still valid.
     */
    public void showMeTheCifPage() {
        try {
            scrStart = vInit.getNewStartScreen();
            scrStart.setSignIn();
            scrStart.setRememberMe();
            scrStart.push(1, false);
            scrStart.setSignInRadioGroup();
            scrStart.hideAuthenticatedToolBarButton();
            scrStart.pnlSelected = tblPnlLogin;
            appNetworkCheck("LoginToAuthServerFailed");
            if (scrStart != null && scrSplash != null) {
                if (scrSplash.isValid()) {
                    scrSplash.close();
                }
            }
        } catch (Throwable t) {
            throw new VScriptRuntimeException("showMeTheCifPage", t);
        }
    }

    /**
     * The base teardown runs first. Then the four listener registrations made in _DORVEVIK_ are
     * removed.
     */
    public DORVEVIK_ _D_DORVEVIK_() {
        _D_UIApplication();
        try {
            messageService.removeListener(this);
            this.removeListener(this);
            msgBxBackToAcctSummAsk.removeListener(this);
            msgBxAsk.removeListener(this);
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_D_DORVEVIK_", t);
        }
    }
}
