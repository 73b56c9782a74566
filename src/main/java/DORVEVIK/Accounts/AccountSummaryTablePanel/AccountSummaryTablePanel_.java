/*
 * Shows the customer's aggregated account summaries in a table and reacts when a row is chosen, by
 * the Enter key or the Details menu action. For Investment or Brokerage accounts it asks whether
 * to download a separate app; for other accounts it sends the shared account-details remote
 * request for that row's account number. The application object _DORVEVIK supplies the shared
 * state: both remote requests, strings, styles, logging, and the start and details screens. The
 * steps must run in order: _AccountSummaryTablePanel_ builds the widgets and registers listeners,
 * onCreate builds the row template, and destroy unregisters the listeners. A successful details
 * reply reaches pushAccountDetails, which fills the details panel and the start screen.
 */
package DORVEVIK.Accounts.AccountSummaryTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.component.ImageComponent;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.application.toolkit.ui.component.RichTableComponent;
import com.telrebex.application.toolkit.ui.component.TextComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.RichTableControl;
import com.telrebex.application.toolkit.ui.control.TableControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.menu.MenuListener;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.services.Service;

/**
 * Account summary list panel
 */
public class AccountSummaryTablePanel_ extends TablePanel implements
		VRPCDataRequestListener, ApplicationActionListener, ContainerListener,
		MessageBoxListener, TableControlActionListener, MenuListener,
		ApplicationServiceListener {

	/**
	 * Title bar panel, placed in the first row of this panel by onCreate.
	 */
	public TitleTablePanel_ tblPnlTitle;
	/**
	 * Visible table control; onCreate sets its data model to rchTblMdlAccounts, and its Enter key
	 * starts the details flow.
	 */
	public RichTableControl rchTblAccounts;
	/**
	 * Panel menu; its only entry, actDetails, is added in onCreate and shown or hidden in
	 * mnMenu_configure.
	 */
	public Menu mnMenu;
	public ApplicationAction actDetails;
	/**
	 * Prompt shown for Investment and Brokerage accounts; its choices come from aryLstSB.
	 */
	public MessageBox msgBxSBDownloadAsk;
	/**
	 * Application object cast from getApplication(); it stays null until
	 * _AccountSummaryTablePanel_ runs, so every handler depends on that initializer.
	 */
	public DORVEVIK_ _DORVEVIK;
	/**
	 * Set by pushAccountDetails when a transaction source row with Source "1" has a Result other
	 * than "0"; reset to false at the start of each push.
	 */
	public boolean bIsCheckFreeDown;
	/**
	 * Prompt choices built in onCreate, with the get-it choice first and cancel second; the
	 * dismissal handler acts only on result 0.
	 */
	public MutableList aryLstSB;

	/**
	 * Row template and data model for rchTblAccounts; getRow() supplies the row read by the
	 * details flow.
	 */
	public RichTableComponent rchTblMdlAccounts;
	public TextComponent txtMdlAccount;
	public TextComponent txtMdlAvailable;
	public TextComponent txtMdlBlankLeft;
	public TextComponent txtMdlBlankRight;
	public TextFormatComponent txtFmtMdlBalance;
	public ImageComponent imgMdlMoreArrow;

	/**
	 * Only calls the superclass constructor; callers must then call _AccountSummaryTablePanel_, or
	 * every widget field stays null.
	 */
	public AccountSummaryTablePanel_(UIApplication application,
			String identification) {
		super(application, identification);
	}

	/**
	 * Unregisters listeners before the superclass teardown; any failure is rethrown as a
	 * VScriptRuntimeException that names this method.
	 */
	public void destroy() {
		try {
			_D_AccountSummaryTablePanel_();

			super.destroy();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("destroy", t);
		}
	}

	/**
	 * Undoes each registration made in _AccountSummaryTablePanel_. Removing this panel from the
	 * application-wide details request matters most, because that request outlives the panel and
	 * would keep calling a destroyed panel. Returns this for chaining.
	 */
	public AccountSummaryTablePanel_ _D_AccountSummaryTablePanel_() {
		try {
			mnMenu.removeListener(this);
			msgBxSBDownloadAsk.removeListener(this);
			actDetails.removeListener(this);
			rchTblAccounts.removeListener(this);
			_DORVEVIK.vrpcRetrieveAccountDetails.removeListener(this);
			this.removeListener(this);
			return this;
		} catch (Throwable t) {
			throw new VScriptRuntimeException("_D_AccountSummaryTablePanel_", t);
		}
	}

	/**
	 * Acts as the real initializer: it creates every widget, resets the flag and registers this
	 * panel as listener. It returns this so it can be chained after new, as done here for the
	 * title panel.
	 */
	public AccountSummaryTablePanel_ _AccountSummaryTablePanel_() {
		try{
		// Must run first, because the listener registration below reads the details request from
		// the application object.
		_DORVEVIK = (DORVEVIK_) this.getApplication();
		tblPnlTitle = new TitleTablePanel_(this
				.getApplication(), "tblPnlTitle")._TitleTablePanel_();
		rchTblAccounts = new RichTableControl(this.getApplication(), "rchTblAccounts");
		rchTblMdlAccounts = new RichTableComponent(this.getApplication(),
				"rchTblMdlAccounts");
		mnMenu = new Menu(this.getApplication(), "mnMenu");
		actDetails = new ApplicationAction(this.getApplication(), "actDetails");
		msgBxSBDownloadAsk = new MessageBox(this.getApplication(),
				"msgBxSBDownloadAsk");
		txtMdlBlankLeft = new TextComponent(this.getApplication(),
				"txtMdlBlankLeft");
		txtMdlAccount = new TextComponent(this.getApplication(),
				"txtMdlAccount");
		txtMdlAvailable = new TextComponent(this.getApplication(),
				"txtMdlAvailable");
		txtFmtMdlBalance = new TextFormatComponent(this.getApplication(),
				"txtFmtMdlBalance");
		imgMdlMoreArrow = new ImageComponent(this.getApplication(),
				"imgMdlMoreArrow");
		txtMdlBlankRight = new TextComponent(this.getApplication(),
				"txtMdlBlankRight");

		bIsCheckFreeDown = false;
		mnMenu.addListener(this);
		msgBxSBDownloadAsk.addListener(this);
		actDetails.addListener(this);
		rchTblAccounts.addListener(this);
		// Registers on a request object shared across the application, so each VRPC and service
		// callback below checks the source by identity before acting.
		_DORVEVIK.vrpcRetrieveAccountDetails.addListener(this);
		addListener(this);
		this._I_TablePanel();
		return this;
	} catch (Throwable t) {
		throw new VScriptRuntimeException("_AccountSummaryTablePanel_", t);
	}
	}

	/**
	 * Message Sent
	 */
	public void onRequestSent(VRPCRequest request) {
		// Each VRPC callback forwards only events of the details request to its named handler;
		// events of other requests are ignored.
		if (request == _DORVEVIK.vrpcRetrieveAccountDetails) {
			this.vrpcRetrieveAccountDetails_onRequestSent(request);
		}
	}

	public void onReplyReceived(VRPCRequest request) {
		if (request == _DORVEVIK.vrpcRetrieveAccountDetails) {
			this.vrpcRetrieveAccountDetails_onReplyReceived(request);
		}
	}

	public void onReplyTimeout(VRPCRequest request) {
		if (request == _DORVEVIK.vrpcRetrieveAccountDetails) {
			this.vrpcRetrieveAccountDetails_onReplyTimeout(request);
		}
	}

	public void onRequestBounced(VRPCRequest request, int bounce) {
		if (request == _DORVEVIK.vrpcRetrieveAccountDetails) {
			this.vrpcRetrieveAccountDetails_onRequestBounced(request, bounce);
		}
	}

	public void onRequestFailed(VRPCRequest request, String error) {
		if (request == _DORVEVIK.vrpcRetrieveAccountDetails) {
			this.vrpcRetrieveAccountDetails_onRequestFailed(request, error);
		}
	}

	/**
	 * Delivery events are not handled; the shadow is placed on send and removed on reply or error.
	 */
	public void onRequestDelivered(VRPCRequest request) {

	}

	/**
	 * Forwards errors of the account details request
	 */
	public void onError(ApplicationService source, ApplicationError error) {
		// Service errors from other sources are ignored; only the details request reaches the
		// error handler.
		if (source == _DORVEVIK.vrpcRetrieveAccountDetails) {

			this.vrpcRetrieveAccountDetails_onError(source, error);
		}
	}

	public void serviceStarted(Service source) {

	}

	public void serviceStopped(Service source) {

	}

	/**
	 * Forwards the dismissal of the download prompt
	 */
	public void onDismissed(MessageBox messageBox, int ContextId,
			int dismissalType, int result, String value) {
		// Only this panel's download prompt is handled; dismissals of other message boxes are
		// ignored.
		if (messageBox == msgBxSBDownloadAsk) {
			this.msgBxSBDownloadAsk_onDismissed(messageBox, ContextId,
					dismissalType, result, value);
		}
	}

	public void actDetails_onRun(ApplicationAction action) {
		try {

			callAccountDetailOnEnterKey();

		} catch (Throwable t) {
			throw new VScriptRuntimeException("actDetails_onRun", t);
		}

	}

	/**
	 * Shared by the Enter key and the Details action. It reads the selected row's account Type and
	 * branches. Example: Type "Brokerage" shows the download prompt and sends nothing. Type
	 * "Checking" removes the start-screen shadow and, if the network check for "AccountDetail"
	 * passes, sends the details request for that row's account number. The reply arrives later
	 * through the VRPC callbacks.
	 */
	public void callAccountDetailOnEnterKey() {
		try {

			DataRow dtRwSelected = rchTblMdlAccounts.getRow();
			String strAccountType = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type
					.getStringValue(dtRwSelected);
			// Exact, case-sensitive match; any other type, including "investment" in lower case,
			// takes the details branch.
			if (strAccountType.equals("Investment")
					|| strAccountType.equals("Brokerage")) {
				msgBxSBDownloadAsk.ask(0, false, null,
						_DORVEVIK.Strings.MSG_DOWNLOAD_SB.getString(),
						aryLstSB, 0);

			} else {
				_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
				// When the network check fails, no request is sent and nothing is logged here.
				if (_DORVEVIK.appNetworkCheck("AccountDetail")) {
					String strAccountNo = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.AccountNo
							.getStringValue(dtRwSelected);
					_DORVEVIK.vPlaceVRPCRequest.retrieveAccountDetails(strAccountNo);
					_DORVEVIK.logApp.log(30,
							"vrpcRetrieveAccountDetails VRPC Send:"
									+ strAccountNo);

				}
			}

		} catch (Throwable t) {
			throw new VScriptRuntimeException("callAccountDetailOnEnterKey", t);
		}

	}

	/**
	 * Checks for the Click on the DETAILS option and inturn invokes the call
	 * for the Account Details
	 */
	public void onRun(ApplicationAction action) {
		// Actions other than actDetails are ignored.
		if (action == actDetails) {
			this.actDetails_onRun(action);
		}
	}

	public void onFocusLost(Control control) {
		

	}

	public void onFocusGained(Control control) {
		

	}

	public void onClick(Control control) {
		

	}

	/**
	 * Cell, focus, click and selection callbacks are not handled; only the Enter key starts the
	 * details flow.
	 */
	public void onCellInfo(Control control, int row, int column,
			boolean selected, ItemInfo info) {
		

	}

	public void onSelectionChanged(Control control, int row) {
		

	}

	/**
	 * Checks for the Click on the Enter key on the selected item of the account
	 * list and calls the Account Details
	 */
	public void onEnterKey(Control control, int row) {
		// Only the accounts table triggers details; Enter on other controls is ignored.
		if (control == rchTblAccounts) {
			this.rchTblAccounts_onEnterKey(control, row);
		}
	}

	/**
	 * Forwards the menu configuration
	 */
	public void configure(Menu menu) {
		if (menu == mnMenu) {
			this.mnMenu_configure(menu);
		}
	}

	public void applyVisualStyle(Widget source, Stylizable target) {
		

	}

	/**
	 * Shows the Details option only when a row is selected
	 */
	public void mnMenu_configure(Menu menu) {
		try {

			// Hides Details whenever the model reports no current row, so the menu path does not
			// reach callAccountDetailOnEnterKey without a selection.
			actDetails.setVisible(rchTblMdlAccounts.hasRow());

		} catch (Throwable t) {
			throw new VScriptRuntimeException("mnMenu_configure", t);
		}
	}

	/**
	 * Opens the download page for the device if the user accepts
	 */
	public void msgBxSBDownloadAsk_onDismissed(MessageBox messageBox,
			int ContextId, int dismissalType, int result, String value) {
		try {
			// Result 0 opens a download page chosen by device type. Any other result, or a device
			// that is none of the three checked types, does nothing.
			if (result == 0) {
				if (ApplicationDevice.isBlackberry())
					_DORVEVIK.goToWebPage("http://www.trading-app.example/blackberry");
				else if (ApplicationDevice.isIPhone())
					_DORVEVIK.goToWebPage("http://www.trading-app.example/iphone");
				else if (ApplicationDevice.isAndroid())
					_DORVEVIK
							.goToWebPage("http://market.android.com/details?id=TradingMobile.android");

			}
		} catch (Throwable t) {
			throw new VScriptRuntimeException("msgBxSBDownloadAsk_onDismissed",
					t);
		}
	}

	/**
	 * Adds menu for the acount list and add Field for Rows and tabels
	 */
	public void onCreate(Container parent) {	
		
		// Creation events of child containers are ignored; only this panel's own creation builds
		// the layout.
		if (parent == this) {
			this.AccountSummaryTablePanel__onCreate(parent);
		}
	}

	public void AccountSummaryTablePanel__onCreate(Container parent) {
		try {
		_DORVEVIK.logApp.log(30,
				"AccountsTablePanel onCreate method()");

		// Built here and not in the initializer, so the download prompt has its choices only after
		// onCreate has run.
		aryLstSB = new MutableList();

		aryLstSB.addItem(_DORVEVIK.Strings.CHOICE_GET_IT.getString());
		aryLstSB.addItem(_DORVEVIK.Strings.CHOICE_CANCEL.getString());

		_DORVEVIK.uiUtil.addMenuAction(mnMenu, actDetails,
				_DORVEVIK.Strings.MENU_DETAILS.getString());
		this.setMenu(mnMenu);

		txtMdlAccount.setForeColor(ApplicationColors.Navy);
		// Each template component is bound to a field of the summary request, so every table row
		// shows that account's name, formatted balance and available amount.
		txtMdlAccount
				.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName);
		txtMdlAccount.setFont(_DORVEVIK.styDefault.fntAccountName);

		txtFmtMdlBalance.setForeColor(Colors_.ING_ORANGE);
		txtFmtMdlBalance
				.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountSummaryBalanceFormatted);
		txtFmtMdlBalance.setFont(_DORVEVIK.styDefault.fntAccountBalance);

		txtMdlAvailable.setForeColor(Colors_.ING_DARKGRAY);
		txtMdlAvailable
				.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAvailable);
		txtMdlAvailable.setFont(_DORVEVIK.styDefault.fntAccountAvailable);

		imgMdlMoreArrow.setImage(_DORVEVIK.Images.imgMoreArrow.getImage());

		// Spacer cells kept only in the template, not in fields.
		TextComponent txtMdlBlankRowTop = new TextComponent(this
				.getApplication(), "txtMdlBlankRowTop");
		TextComponent txtMdlBlankRow3Top = new TextComponent(this
				.getApplication(), "txtMdlBlankRow3Top");
		TextComponent txtMdlBlankRow3Bottom = new TextComponent(this
				.getApplication(), "txtMdlBlankRow3Bottom");

		rchTblMdlAccounts.addUIRowComponent(txtMdlBlankRowTop,
				"colspan=5, valign=center, halign=center");

		rchTblMdlAccounts.startNewUIRowLine();

		rchTblMdlAccounts.addUIRowComponent(txtMdlBlankLeft,
				"valign=center,halign=center");

		rchTblMdlAccounts.addUIRowComponent(txtMdlAccount,
				"valign=center,halign=left");

		rchTblMdlAccounts.addUIRowComponent(txtFmtMdlBalance,
				"valign=center,halign=right");

		rchTblMdlAccounts.addUIRowComponent(imgMdlMoreArrow,
				"valign=center, halign=right");

		rchTblMdlAccounts.addUIRowComponent(txtMdlBlankRight,
				"valign=center,halign=center");

		rchTblMdlAccounts.startNewUIRowLine();

		rchTblMdlAccounts.addUIRowComponent(txtMdlBlankRow3Top,
				"colspan=2, valign=top, halign=right");

		rchTblMdlAccounts.addUIRowComponent(txtMdlAvailable,
				"valign=top, halign=right");

		rchTblMdlAccounts.addUIRowComponent(txtMdlBlankRow3Bottom,
				"colspan=2, valign=top, halign=right");

		// Column widths are percentages of the screen width: 3 + 45 + 41 + 8 + 3 = 100, so the row
		// spans the full width.
		rchTblMdlAccounts.setUIRowColumnWidth(0, 1, _DORVEVIK.uiUtil
				.percentToWidthPixels(3));
		rchTblMdlAccounts.setUIRowColumnWidth(1, 1, _DORVEVIK.uiUtil
				.percentToWidthPixels(45));
		rchTblMdlAccounts.setUIRowColumnWidth(2, 1, _DORVEVIK.uiUtil
				.percentToWidthPixels(41));
		rchTblMdlAccounts.setUIRowColumnWidth(3, 1, _DORVEVIK.uiUtil
				.percentToWidthPixels(8));
		rchTblMdlAccounts.setUIRowColumnWidth(4, 1, _DORVEVIK.uiUtil
				.percentToWidthPixels(3));

		// One device type gets fixed line heights, and the other two get heights as percentages of
		// screen height (4, 6 and 4). Any other device keeps the default heights.
		if (ApplicationDevice.isBlackberry()) {
			rchTblMdlAccounts.setUIRowLineHeight(0, 2, 6);
			rchTblMdlAccounts.setUIRowLineHeight(1, 2, 9);
			rchTblMdlAccounts.setUIRowLineHeight(2, 2, 6);
		} else if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
			rchTblMdlAccounts.setUIRowLineHeight(0, 1, _DORVEVIK.uiUtil
					.percentToHeightPixels(4));
			rchTblMdlAccounts.setUIRowLineHeight(1, 1, _DORVEVIK.uiUtil
					.percentToHeightPixels(6));
			rchTblMdlAccounts.setUIRowLineHeight(2, 1, _DORVEVIK.uiUtil
					.percentToHeightPixels(4));
		}

		rchTblAccounts.setGridLineColor(Colors_.ING_GRAY);
		rchTblAccounts.setDataModel(rchTblMdlAccounts);

		// Title reads the accounts title, a space, the customer's first name, then "? ".
		tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_ACCOUNTS
				.getString()
				+ " " + _DORVEVIK.CUST_FIRST_NAME + "? ", null);

		// Title occupies panel row 0 and the table row 1, both filling the available space.
		this.add(tblPnlTitle, "hfill=fill,vfill=fill");
		this.startNewRow();
		this.add(rchTblAccounts, "hfill=fill,valign=top, vfill=fill");
		this.setRowHeight(1, 0, 1);
		this.setColumnWidth(0, 0, 0);
		} catch (Throwable t) {
			throw new VScriptRuntimeException("AccountSummaryTablePanel__onCreate", t);
		}

	}

	public void onActivate(Container container) {
		

	}

	public void onDeactivate(Container container) {
		

	}

	public void onOpen(Container container) {
		

	}

	public void onClose(Container container) {
		

	}

	/**
	 * Fills the account detail screen from the selected account and the
	 * received details
	 */
	public void pushAccountDetails() {
		try {
			_DORVEVIK.logApp.log(30,
					"pushAccountDetails()");

			// Raised before the screens are filled, so they can tell that this view came from the
			// account summary.
			_DORVEVIK.bFromAccountSummaryDrillDown = true;
			DataRow dataRowAccount = rchTblMdlAccounts.getRow();
			_DORVEVIK.strAccountName = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountName
					.getStringValue(dataRowAccount);
			String strAccountType = _DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.Type
					.getStringValue(dataRowAccount);
			// Only the first row of each transaction set (scheduled, pending, posted) is passed to
			// the start screen; first() may return null for an empty set.
			DataRow dtRwScheduled = _DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction
					.getRowSet().first();
			DataRow dtRwPending = _DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction
					.getRowSet().first();
			DataRow dtRwPosted = _DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction
					.getRowSet().first();
			DataRowSet dtRwSetCheckfree = _DORVEVIK.vrpcRetrieveAccountDetails.TransactionSource
					.qryGetTransactionSource().getRowSet();
			DataRow dtRwCheckfree = dtRwSetCheckfree.first();
			bIsCheckFreeDown = false;
			// Scans every transaction source row. Example: rows (Source "1", Result "0"), (Source
			// "1", Result "2") and (Source "2", Result "5") set the flag, because of the second
			// row; the third row is skipped for its Source.
			for (; dtRwCheckfree != null; dtRwCheckfree = dtRwSetCheckfree
					.next()) {
				if (StringUtils
						.equals(
								_DORVEVIK.vrpcRetrieveAccountDetails.TransactionSource.Source
										.getStringValue(dtRwCheckfree),
								"1")) {
					String strTransactionResult = _DORVEVIK.vrpcRetrieveAccountDetails.TransactionSource.Result
							.getStringValue(dtRwCheckfree);
					_DORVEVIK.logApp.log(30,
							"strTransactionResult"
									+ strTransactionResult);
					if (!StringUtils.equals(strTransactionResult, "0"))
						bIsCheckFreeDown = true;
				}
			}
			_DORVEVIK.scrStart.tblPnlBanner.setBackgroundNoBall();
			// The account type is stored on the start screen before setAccountDetail, which can
			// then read it.
			_DORVEVIK.scrStart.strAccountType = strAccountType;
			_DORVEVIK.scrStart.setAccountDetail(dtRwScheduled, dtRwPending,
					dtRwPosted);
			// The details panel shows the summary row of the chosen account and then lays itself
			// out again.
			_DORVEVIK.tblPnlAccountDetails.mltMdlAccountDetails
					.setRow(dataRowAccount);
			_DORVEVIK.tblPnlAccountDetails.layout();
			_DORVEVIK.scrStart.tblPnlBanner
					.showRightButton(_DORVEVIK.Strings.MENU_SIGN_OUT
							.getString());
			_DORVEVIK.scrStart.showAuthenticatedToolBarButton();
			_DORVEVIK.scrStart.hideSignInToolBarButton();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("pushAccountDetails", t);
		}
	}

	/**
	 * Enter key on the table runs the same branch as the Details action.
	 */
	public void rchTblAccounts_onEnterKey(Control control, int row) {
		try {

			callAccountDetailOnEnterKey();

		} catch (Throwable t) {
			throw new VScriptRuntimeException("rchTblAccounts_onEnterKey", t);
		}
	}

	/**
	 * Functions the SetFocus on the table
	 */
	public void setRichTableAccountsFocus() {
		try {
			rchTblAccounts.setFocus();
		} catch (Throwable t) {
			throw new VScriptRuntimeException("setRichTableAccountsFocus", t);
		}
	}

	/**
	 * retrive Account details VRPC on Error
	 */
	public void vrpcRetrieveAccountDetails_onError(
			ApplicationService source, ApplicationError error) {
		try {

			// Clears the waiting shadow placed when the request was sent, then shows the
			// service-failure screen.
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);
			_DORVEVIK.logApp.log(30, "vrpcRetrieveAccountDetails error: "
					+ source.getErrorMessage());
			_DORVEVIK
					.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE
							.getString());

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onError", t);
		}
	}

	/**
	 * retrive Account details VRPC on reply received
	 */
	public void vrpcRetrieveAccountDetails_onReplyReceived(
			VRPCRequest request) {
		try {

			_DORVEVIK.logApp.log(30,
					"vrpcRetrieveAccountDetails VRPC REPLY RECEIVED");
			_DORVEVIK.removeShadow(_DORVEVIK.scrStart);

			// A reply can carry an error block. If it has any rows, the service-failure screen is
			// shown and the first error's message and stack trace are logged; otherwise the
			// details are pushed to the screens.
			DataRowSet dtRwSetError = _DORVEVIK.vrpcRetrieveAccountDetails.VRPCError
					.createQuery().getRowSet();
			if (dtRwSetError.first() != null) {

				_DORVEVIK
						.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE
								.getString());
				_DORVEVIK.logApp
						.log(
								30,
								_DORVEVIK.vrpcRetrieveAccountDetails.VRPCError.Message
										.getStringValue(dtRwSetError.first()));
				_DORVEVIK.logApp
						.log(
								30,
								_DORVEVIK.vrpcRetrieveAccountDetails.VRPCError.StackTrace
										.getStringValue(dtRwSetError.first()));

			} else {
				// Runs only for replies with no error rows, so pushAccountDetails can assume the
				// transaction sets are present.
				pushAccountDetails();
			}

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onReplyReceived", t);
		}

	}

	/**
	 * retrive Account details VRPC on reply timeout
	 */
	public void vrpcRetrieveAccountDetails_onReplyTimeout(
			VRPCRequest request) {
		try {

			// Timeouts, bounces and failures go to the application's shared handler, with the
			// details request as their source; no shadow is removed here.
			_DORVEVIK.vVRPCErrorHandling
					.handleVRPCReplyTimeout(_DORVEVIK.vrpcRetrieveAccountDetails);

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onReplyTimeout", t);
		}
	}

	/**
	 * retrive Account details VRPC on request bounced
	 */
	public void vrpcRetrieveAccountDetails_onRequestBounced(
			VRPCRequest request, int bounce) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(
					_DORVEVIK.vrpcRetrieveAccountDetails, bounce);

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onRequestBounced", t);
		}
	}

	/**
	 * retrive Account details VRPC on request failed
	 */
	public void vrpcRetrieveAccountDetails_onRequestFailed(
			VRPCRequest request, String error_p) {
		try {
			_DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(
					_DORVEVIK.vrpcRetrieveAccountDetails, error_p);

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onRequestFailed", t);
		}
	}

	/**
	 * retrive Account details VRPC on REQUEST SENT
	 */
	public void vrpcRetrieveAccountDetails_onRequestSent(VRPCRequest request) {
		try {

			// Shadows the start screen while the reply is pending; the reply and error handlers
			// remove it.
			_DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);

		} catch (Throwable t) {
			throw new VScriptRuntimeException(
					"vrpcRetrieveAccountDetails_onRequestSent", t);
		}

	}

}
