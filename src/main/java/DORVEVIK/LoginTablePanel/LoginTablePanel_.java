/*
 * Shows the sign-in panel where a user types a customer ID, checks that ID locally and starts
 * authentication through the application object's `vrpcAuthenticateId` request.
 * `_LoginTablePanel_` must run after the constructor: it builds every child control and registers
 * this panel as listener on them and on the shared request. Each framework callback compares its
 * source by identity and forwards to a `<name>_<event>` handler. Continue runs
 * `continueBtnClicked`, which validates and calls `LoginUser`; the request's reply, timeout,
 * bounce or failure handlers then remove the screen shadow and either report an error or push the
 * next sign-in screen. State shared with other screens goes through fields of `_DORVEVIK` and its
 * stored properties.
 */
package DORVEVIK.LoginTablePanel;

import DORVEVIK.DORVEVIK_;

public class LoginTablePanel_ extends com.telrebex.application.toolkit.ui.panel.TablePanel implements 

 com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener, com.telrebex.application.toolkit.ui.ApplicationActionListener, com.telrebex.application.toolkit.ui.ContainerListener, com.telrebex.application.toolkit.ui.MessageBoxListener, com.telrebex.application.toolkit.ui.control.ValueControlActionListener




{

    /**
     * Length of the trimmed ID from the last Continue; 0 when that ID was empty. Used for the
     * range checks that choose between sign-in and an error box.
     */
    public int CIFLength;
    /**
     * Application object, cast from `getApplication()` in `_LoginTablePanel_`; every handler reads
     * and writes shared sign-in state through it, so it must be set before any event arrives.
     */
    public DORVEVIK_ _DORVEVIK;
    public DORVEVIK.LoginTablePanel.LoginTablePanel_ _this;
    public com.telrebex.application.toolkit.ui.ApplicationAction actContinue;
    public int askResponse;
    /**
     * True once the ID scan meets a character other than a letter, digit, '@', '-', '_' or '.';
     * dismissing the invalid-character box resets it to false.
     */
    public boolean bContainInvalidChar;
    /**
     * Set when the user edits the ID field or unticks remember-me; tells `continueBtnClicked` to
     * use the typed text rather than the remembered ID, and is cleared again by that method.
     */
    public boolean bIsValueChanged;
    public com.telrebex.application.toolkit.ui.control.ButtonControl btnContinue;
    public com.telrebex.application.toolkit.ui.control.CheckboxControl chkBxRememberMe;
    /**
     * Number of '@' characters in the last checked ID; more than one rejects an ID that contains
     * letters.
     */
    public int iCount;
    /**
     * Gap used between form rows; stays at the int default of 0 on devices that are neither
     * BlackBerry, Android nor iPhone.
     */
    public int intMarginBetweenRows;
    public com.telrebex.application.toolkit.ui.control.LabelControl lblBlank;
    public com.telrebex.application.toolkit.ui.control.LabelControl lblBlankFlip;
    public com.telrebex.application.toolkit.ui.control.LabelControl lblBlankShadow;
    public com.telrebex.application.toolkit.ui.control.LabelControl lblCIF;
    public com.telrebex.application.toolkit.ui.control.LabelControl lblRememberMe;
    public com.telrebex.application.toolkit.ui.menu.Menu mnMenu;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxNotContinueAsk;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxSpeedBumpAsk;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxWrongCIFInvalidCharAsk;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxWrongCIFMoreThan1Ask;
    public com.telrebex.application.toolkit.ui.MessageBox msgBxWrongCIFSetCIFFocus;
    public com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel scrollTblPnlContainer;
    /**
     * Holds the field text whenever it reaches exactly 25 characters; `continueBtnClicked` resets
     * it to null.
     */
    public java.lang.String strCurrentValue;
    /**
     * Pin map from the last authentication reply; together with `strQuestion` it picks between the
     * speed-bump box and the next sign-in screen, and both are blanked after each reply.
     */
    public java.lang.String strPinMp;
    public java.lang.String strQuestion;
    public com.telrebex.application.toolkit.ui.panel.TablePanel tblPnlBackground;
    public com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel tblPnlLoginPanel;
    public com.telrebex.application.toolkit.ui.panel.TablePanel tblPnlRememberMe;
    public com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel tblPnlShadow;
    public DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_ tblPnlTitle;
    public com.telrebex.application.toolkit.ui.control.EditControl txtFldCIF;


/**
 * Only hands the application and name to the superclass; child controls and listeners do not exist
 * until `_LoginTablePanel_` is called.
 */
public LoginTablePanel_(com.telrebex.application.toolkit.ui.UIApplication application, java.lang.String name) {
	super(application, name);
}


/**
 * Removes this panel's listener registrations before the superclass tears the panel down, so the
 * shared authentication request stops calling back into a destroyed panel.
 */
@Override
public void destroy() {
	try {
		this._D_LoginTablePanel_();
		super.destroy();
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("destroy", e);
	}
}


/**
 * Undoes, object by object, the eleven registrations made in `_LoginTablePanel_`. The request
 * belongs to the application and outlives this panel, so its removal is what matters most; a
 * control left out here would keep a reference to this panel. Returns `this` like the builder.
 */
public DORVEVIK.LoginTablePanel.LoginTablePanel_ _D_LoginTablePanel_() {
	try {
		this.btnContinue.removeListener(this);
		this._DORVEVIK.vrpcAuthenticateId.removeListener(this);
		this.msgBxNotContinueAsk.removeListener(this);
		this.msgBxWrongCIFMoreThan1Ask.removeListener(this);
		this.msgBxSpeedBumpAsk.removeListener(this);
		this.msgBxWrongCIFSetCIFFocus.removeListener(this);
		this.actContinue.removeListener(this);
		this.removeListener(this);
		this.chkBxRememberMe.removeListener(this);
		this.msgBxWrongCIFInvalidCharAsk.removeListener(this);
		this.txtFldCIF.removeListener(this);
		return this;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_D_LoginTablePanel_", e);
	}
}


/**
 * Builds the panel after construction and returns `this`, so callers can write `new
 * LoginTablePanel_(app, name)._LoginTablePanel_()`, as done here for the title panel. Controls are
 * created before any listener is added, and the panel registers on itself so that `onCreate`
 * reaches `LoginTablePanel__onCreate`. Any failure is rethrown as a runtime exception tagged with
 * the method name.
 */
public DORVEVIK.LoginTablePanel.LoginTablePanel_ _LoginTablePanel_() {
	try {
		this._DORVEVIK = (DORVEVIK_)this.getApplication();
		this.tblPnlTitle = (new DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_(this.getApplication(), "tblPnlTitle"))._TitleTablePanel_();
		this.tblPnlBackground = new com.telrebex.application.toolkit.ui.panel.TablePanel(this.getApplication(), "tblPnlBackground");
		this.tblPnlLoginPanel = new com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel(this.getApplication(), "tblPnlLoginPanel");
		this.tblPnlRememberMe = new com.telrebex.application.toolkit.ui.panel.TablePanel(this.getApplication(), "tblPnlRememberMe");
		this.tblPnlShadow = new com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel(this.getApplication(), "tblPnlShadow");
		this.scrollTblPnlContainer = new com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel(this.getApplication(), "scrollTblPnlContainer");
		this.lblBlankShadow = new com.telrebex.application.toolkit.ui.control.LabelControl(this.getApplication(), "lblBlankShadow");
		this.lblBlankFlip = new com.telrebex.application.toolkit.ui.control.LabelControl(this.getApplication(), "lblBlankFlip");
		this.lblCIF = new com.telrebex.application.toolkit.ui.control.LabelControl(this.getApplication(), "lblCIF");
		this.txtFldCIF = new com.telrebex.application.toolkit.ui.control.EditControl(this.getApplication(), "txtFldCIF");
		this.lblRememberMe = new com.telrebex.application.toolkit.ui.control.LabelControl(this.getApplication(), "lblRememberMe");
		this.chkBxRememberMe = new com.telrebex.application.toolkit.ui.control.CheckboxControl(this.getApplication(), "chkBxRememberMe");
		this.btnContinue = new com.telrebex.application.toolkit.ui.control.ButtonControl(this.getApplication(), "btnContinue");
		this.lblBlank = new com.telrebex.application.toolkit.ui.control.LabelControl(this.getApplication(), "lblBlank");
		this.mnMenu = new com.telrebex.application.toolkit.ui.menu.Menu(this.getApplication(), "mnMenu");
		this.actContinue = new com.telrebex.application.toolkit.ui.ApplicationAction(this.getApplication(), "actContinue");
		this.msgBxWrongCIFSetCIFFocus = new com.telrebex.application.toolkit.ui.MessageBox(this.getApplication(), "msgBxWrongCIFSetCIFFocus");
		this.msgBxWrongCIFInvalidCharAsk = new com.telrebex.application.toolkit.ui.MessageBox(this.getApplication(), "msgBxWrongCIFInvalidCharAsk");
		this.msgBxWrongCIFMoreThan1Ask = new com.telrebex.application.toolkit.ui.MessageBox(this.getApplication(), "msgBxWrongCIFMoreThan1Ask");
		this.msgBxNotContinueAsk = new com.telrebex.application.toolkit.ui.MessageBox(this.getApplication(), "msgBxNotContinueAsk");
		this.msgBxSpeedBumpAsk = new com.telrebex.application.toolkit.ui.MessageBox(this.getApplication(), "msgBxSpeedBumpAsk");
		this.btnContinue.addListener(this);
		this._DORVEVIK.vrpcAuthenticateId.addListener(this);
		this.msgBxNotContinueAsk.addListener(this);
		this.msgBxWrongCIFMoreThan1Ask.addListener(this);
		this.msgBxSpeedBumpAsk.addListener(this);
		this.msgBxWrongCIFSetCIFFocus.addListener(this);
		this.actContinue.addListener(this);
		this.addListener(this);
		this.chkBxRememberMe.addListener(this);
		this.msgBxWrongCIFInvalidCharAsk.addListener(this);
		this.txtFldCIF.addListener(this);
		this._I_TablePanel();
		return this;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("_LoginTablePanel_", e);
	}
}


@Override
public void serviceStarted(com.telrebex.common.toolkit.services.Service service) {
}


@Override
public void serviceStopped(com.telrebex.common.toolkit.services.Service service) {
}


@Override
public void onError(com.telrebex.clientvdsc.application.services.ApplicationService service, com.telrebex.clientvdsc.application.error.ApplicationError error) {
}


/**
 * Only the authentication request is handled; replies for any other request this panel is
 * registered with are ignored.
 */
@Override
public void onReplyReceived(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	if (request == this._DORVEVIK.vrpcAuthenticateId) {
		this.vrpcAuthenticateId_onReplyReceived(request);
	}
}


/**
 * The sent, timeout, failed and bounced callbacks all filter on the same request by identity;
 * delivery notices are ignored.
 */
@Override
public void onRequestSent(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	if (request == this._DORVEVIK.vrpcAuthenticateId) {
		this.vrpcAuthenticateId_onRequestSent(request);
	}
}


@Override
public void onReplyTimeout(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	if (request == this._DORVEVIK.vrpcAuthenticateId) {
		this.vrpcAuthenticateId_onReplyTimeout(request);
	}
}


@Override
public void onRequestFailed(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request, java.lang.String error) {
	if (request == this._DORVEVIK.vrpcAuthenticateId) {
		this.vrpcAuthenticateId_onRequestFailed(request, error);
	}
}


@Override
public void onRequestDelivered(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
}


@Override
public void onRequestBounced(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request, int bounce) {
	if (request == this._DORVEVIK.vrpcAuthenticateId) {
		this.vrpcAuthenticateId_onRequestBounced(request, bounce);
	}
}


@Override
public void onRun(com.telrebex.application.toolkit.ui.ApplicationAction action) {
	if (action == this.actContinue) {
		this.actContinue_onRun(action);
	}
}


/**
 * Each box is tested separately rather than with else-if; since a box matches only itself, at most
 * one handler runs per dismissal.
 */
@Override
public void onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (messageBox == this.msgBxSpeedBumpAsk) {
		this.msgBxSpeedBumpAsk_onDismissed(messageBox, dismissalType, contextId, result, value);
	}
	if (messageBox == this.msgBxNotContinueAsk) {
		this.msgBxNotContinueAsk_onDismissed(messageBox, dismissalType, contextId, result, value);
	}
	if (messageBox == this.msgBxWrongCIFMoreThan1Ask) {
		this.msgBxWrongCIFMoreThan1Ask_onDismissed(messageBox, dismissalType, contextId, result, value);
	}
	if (messageBox == this.msgBxWrongCIFInvalidCharAsk) {
		this.msgBxWrongCIFInvalidCharAsk_onDismissed(messageBox, dismissalType, contextId, result, value);
	}
	if (messageBox == this.msgBxWrongCIFSetCIFFocus) {
		this.msgBxWrongCIFSetCIFFocus_onDismissed(messageBox, dismissalType, contextId, result, value);
	}
}


/**
 * Prepares device information and starts the application's login when a network is available,
 * otherwise tells the user why it cannot. Device information is built only when a token (the
 * stored `TokenProperty`, falling back to `strDeviceToken`) and an IP address are both non-empty.
 * When neither is available it becomes "" rather than null.
 */
public void LoginUser() {
	try {
		this._DORVEVIK.logApp.log(30, "LoginTablePanel.LoginUser()");
		this._DORVEVIK.strIPAddress = "10.152.15.16";
		// `TokenProperty` is written by `vrpcAuthenticateId_onReplyReceived`, so the token from a
		// previous successful reply is reused here on the next attempt.
		java.lang.String tempDT = this._DORVEVIK.getProperties().getString("TokenProperty", this._DORVEVIK.strDeviceToken);
		if ((((tempDT != null && !com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(tempDT, "")) && this._DORVEVIK.strIPAddress != null) && !com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this._DORVEVIK.strIPAddress, ""))) {
			this._DORVEVIK.strDeviceInfo = (((("pm_fpua=&amp;cookieToken=&amp;pm_fpsc=&amp;pm_fpsw=&amp;fsoToken=" + tempDT) + "&amp;ipAddress=") + this._DORVEVIK.strIPAddress) + "&amp;browserString=");
		}
		if (this._DORVEVIK.strDeviceInfo == null) {
			this._DORVEVIK.strDeviceInfo = "";
		}
		this._DORVEVIK.logApp.log(30, (("LoginTablePanel.LoginUser: isNetworkAvailable() = " + com.telrebex.application.toolkit.ui.UIApplication.isNetworkAvailable())));
		if (com.telrebex.application.toolkit.ui.UIApplication.isNetworkAvailable()) {
			this._DORVEVIK.logApp.log(30, ((("LoginTablePanel.LoginUser: isLoggedIn = " + this._DORVEVIK.isLoggedIn()) + ", bLoginFromLoginPanel = ") + this._DORVEVIK.bLoginFromLoginPanel));
			this._DORVEVIK.logApp.log(30, (", gbIsServerAvailable = " + this._DORVEVIK.gbIsServerAvailable + ", msg service status = " + com.telrebex.common.toolkit.platform.Platform.toString(this._DORVEVIK.messageService.getMessageServiceStatus())));
			// Marks the login as started from this panel; the reply handler clears this flag again
			// once it has processed a reply without an error.
			this._DORVEVIK.bLoginFromLoginPanel = true;
			// An existing session is ended first so the new ID authenticates cleanly, except on
			// Android, where `login()` is called without a logout.
			if (this._DORVEVIK.isLoggedIn() && !com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()) {
				this._DORVEVIK.logout();
			}
			this._DORVEVIK.login();
		} else {
			java.lang.String string;
			// A suspended network (for example, no data signal) and no network coverage get
			// different messages; both are shown in the shared single-button Ok box and logged.
			if (com.telrebex.application.toolkit.ui.UIApplication.isNetworkSuspended()) {
				string = this._DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString();
			} else {
				string = this._DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString();
			}
			this._DORVEVIK.logApp.log(30, (string + " - Authenticated ID"));
			this._DORVEVIK.msgBxAsk.ask(0, false, null, string, this._DORVEVIK.arLstOk, 0);
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("LoginUser", e);
	}
}


/**
 * The menu action and the Continue button both lead to `continueBtnClicked`, so the two entry
 * points behave the same.
 */
public void actContinue_onRun(com.telrebex.application.toolkit.ui.ApplicationAction c) {
	try {
		this.continueBtnClicked();
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("actContinue_onRun", e);
	}
}


public void btnContinue_onClick(com.telrebex.application.toolkit.ui.control.Control c) {
	try {
		this.continueBtnClicked();
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("btnContinue_onClick", e);
	}
}


/**
 * Result 0 is the first choice in the box. The typed ID is cleared only when no remembered
 * username exists, remember-me is unticked and focus returns to the ID field.
 */
public void msgBxNotContinueAsk_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (result == 0) {
		try {
			if (this._DORVEVIK.savedUsername == null) {
				this.txtFldCIF.setText("");
			}
			this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
			this.txtFldCIF.setFocus();
		} catch (java.lang.Throwable e) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("msgBxNotContinueAsk_onDismissed", e);
		}
	}
}


/**
 * Same reset as the not-continue box, and also blanks the pin map and question held from the last
 * reply so they cannot steer the next attempt.
 */
public void msgBxSpeedBumpAsk_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (result == 0) {
		try {
			if (this._DORVEVIK.savedUsername == null) {
				this.txtFldCIF.setText("");
			}
			this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
			this.txtFldCIF.setFocus();
			this.strPinMp = "";
			this.strQuestion = "";
		} catch (java.lang.Throwable e) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("msgBxSpeedBumpAsk_onDismissed", e);
		}
	}
}


/**
 * Clearing `bContainInvalidChar` on dismissal is harmless for the next check, because
 * `continueBtnClicked` recomputes it from the new text.
 */
public void msgBxWrongCIFInvalidCharAsk_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (result == 0) {
		try {
			this.txtFldCIF.setFocus();
			this.bContainInvalidChar = false;
		} catch (java.lang.Throwable e) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("msgBxWrongCIFInvalidCharAsk_onDismissed", e);
		}
	}
}


/**
 * Resets the '@' count along with returning focus; `continueBtnClicked` also zeroes it before each
 * check.
 */
public void msgBxWrongCIFMoreThan1Ask_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (result == 0) {
		try {
			this.txtFldCIF.setFocus();
			this.iCount = 0;
		} catch (java.lang.Throwable e) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("msgBxWrongCIFMoreThan1Ask_onDismissed", e);
		}
	}
}


public void msgBxWrongCIFSetCIFFocus_onDismissed(com.telrebex.application.toolkit.ui.MessageBox messageBox, int dismissalType, int contextId, int result, java.lang.String value) {
	if (result == 0) {
		try {
			this.txtFldCIF.setFocus();
		} catch (java.lang.Throwable e) {
			throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("msgBxWrongCIFSetCIFFocus_onDismissed", e);
		}
	}
}


@Override
public void onFocusLost(com.telrebex.application.toolkit.ui.control.Control control) {
}


@Override
public void onFocusGained(com.telrebex.application.toolkit.ui.control.Control control) {
}


@Override
public void onClick(com.telrebex.application.toolkit.ui.control.Control control) {
	if (control == this.btnContinue) {
		this.btnContinue_onClick(control);
	}
}


@Override
public void onValueChange(com.telrebex.application.toolkit.ui.control.Control control) {
	if (control == this.chkBxRememberMe) {
		this.chkBxRememberMe_onValueChange(control);
	}
	if (control == this.txtFldCIF) {
		this.txtFldCIF_onValueChange(control);
	}
}


@Override
public void onCreate(com.telrebex.application.toolkit.ui.Container container) {
	if (container == this) {
		this.LoginTablePanel__onCreate(container);
	}
}


@Override
public void applyVisualStyle(com.telrebex.application.toolkit.ui.Widget widget, com.telrebex.application.toolkit.ui.styles.Stylizable stylizable) {
}


/**
 * Lays out the panel once when it is created: menu, title bar, then a scrollable container holding
 * the white login form and a shadow strip below it. Form rows alternate between spacer rows sized
 * by `setRowHeight` and rows holding the label, the ID field, the remember-me line and the
 * Continue button. Sizes vary by device type.
 */
public void LoginTablePanel__onCreate(com.telrebex.application.toolkit.ui.Container container) {
	try {
		this._DORVEVIK.logApp.log(30, "Login TablePanel on Create");
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry() || com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()) {
			this.intMarginBetweenRows = 10;
		} else {
			if ((com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone())) {
				this.intMarginBetweenRows = 15;
			}
		}
		int intMarginIntraRows = 5;
		this.actContinue.setText(this._DORVEVIK.Strings.LBL_CONTINUE.getString());
		this.mnMenu.add(this.actContinue);
		this.setMenu(this.mnMenu);
		// `startNewRow()` returns the new row index, which is passed straight to `setRowHeight`,
		// so each spacer row is sized as it is opened.
		this.tblPnlLoginPanel.setRowHeight(this.tblPnlLoginPanel.startNewRow(), 1, intMarginBetweenRows);
		this.tblPnlLoginPanel.startNewRow();
		this.lblCIF.setText((this._DORVEVIK.Strings.LBL_CIF.getString()));
		this.lblCIF.setFont(this._DORVEVIK.styDefault.fntBold);
		this.tblPnlLoginPanel.add(lblCIF, "halign=left,hfill=fill");
		this.tblPnlLoginPanel.setRowHeight(this.tblPnlLoginPanel.startNewRow(), 1, intMarginIntraRows);
		this.tblPnlLoginPanel.startNewRow();
		this.tblPnlLoginPanel.add(txtFldCIF, "halign=left,valign=center, hfill=fill, vfill=fill");
		this.tblPnlLoginPanel.setRowHeight(this.tblPnlLoginPanel.startNewRow(), 1, intMarginBetweenRows);
		this.tblPnlLoginPanel.startNewRow();
		this.lblRememberMe.setText(this._DORVEVIK.Strings.LBL_REMEMBER_ME.getString());
		this.lblRememberMe.setFont(this._DORVEVIK.styDefault.fntBold);
		// The remember-me row holds a label, a 10-wide separator and the checkbox, in that order.
		// Column 0 is given a width setting of 1 while columns 1 and 2 get 0, so the three columns
		// are not sized alike.
		this.tblPnlRememberMe.add(lblRememberMe, "halign=right");
		com.telrebex.application.toolkit.ui.control.SeparatorControl sp2 = new com.telrebex.application.toolkit.ui.control.SeparatorControl(this.getApplication(), "sp2");
		sp2.setWidth(10);
		this.tblPnlRememberMe.add(sp2);
		// The checkbox font is enlarged to size 15 only on touch-screen BlackBerry devices.
		if ((com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry() && com.telrebex.application.toolkit.ui.ApplicationDevice.hasTouchScreen())) {
			com.telrebex.application.toolkit.ui.ApplicationFont fchkbx = new com.telrebex.application.toolkit.ui.ApplicationFont();
			fchkbx.setSize(15);
			this.chkBxRememberMe.setFont(fchkbx);
		}
		this.tblPnlRememberMe.add(chkBxRememberMe, "halign=right");
		this.tblPnlRememberMe.setColumnWidth(0, 0, 1);
		this.tblPnlRememberMe.setColumnWidth(1, 0, 0);
		this.tblPnlRememberMe.setColumnWidth(2, 0, 0);
		this.tblPnlLoginPanel.add(tblPnlRememberMe, "hfill=fill");
		int spacerPctHeight;
		// The spacer row above the button uses 10 on iPhone, 8 on BlackBerry or high-resolution
		// devices, and 4 otherwise; unlike the margin rows, it is sized with setting 2.
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone()) {
			spacerPctHeight = 10;
		} else if (com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry() || this._DORVEVIK.uiUtil.isHighResDevice()) {
			spacerPctHeight = 8;
		} else {
			spacerPctHeight = 4;
		}
		this.tblPnlLoginPanel.setRowHeight(this.tblPnlLoginPanel.startNewRow(), 2, spacerPctHeight);
		int buttonPctHeight;
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isBlackberry()) {
			buttonPctHeight = 8;
		} else {
			buttonPctHeight = 10;
		}
		// The button row height scales with the screen's largest dimension using integer
		// arithmetic; for example, 800 × 10 / 100 gives 80, and on BlackBerry 800 × 8 / 100 gives
		// 64.
		int buttonHeight = (this._DORVEVIK.uiUtil.getLargestDimension() * buttonPctHeight / 100);
		this.tblPnlLoginPanel.setRowHeight(this.tblPnlLoginPanel.startNewRow(), 1, buttonHeight);
		this.btnContinue.setText(this._DORVEVIK.Strings.LBL_CONTINUE.getString());
		this.tblPnlLoginPanel.add(btnContinue, "hfill=fill,vfill=fill");
		this.tblPnlLoginPanel.startNewRow();
		com.telrebex.application.toolkit.ui.control.SeparatorControl spH1 = new com.telrebex.application.toolkit.ui.control.SeparatorControl(this.getApplication(), "spH1");
		spH1.setHeight(15);
		this.tblPnlLoginPanel.add(spH1, "hfill=fill, vfill=fill");
		this.tblPnlShadow.setRowHeight(0, 1, 5);
		// iPhone and Android get a gradient background on the shadow strip; other devices get one
		// flat colour.
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone() || com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()) {
			this.tblPnlShadow.setBackground(com.telrebex.application.toolkit.ui.Background.createVerticalGradientRectangleBackground(com.telrebex.application.toolkit.ui.ApplicationColor.create(128, 0, 0, 0), com.telrebex.application.toolkit.ui.ApplicationColor.create(0, 0, 0, 0)));
		} else {
			this.tblPnlShadow.setBackColor(com.telrebex.application.toolkit.ui.ApplicationColor.create(38, 0, 0, 0));
		}
		this.tblPnlShadow.add(lblBlankShadow, "hfill=fill,vfill=fill");
		this.tblPnlLoginPanel.setColumnWidth(0, 0, 1);
		this.tblPnlLoginPanel.setHGap(15);
		this.tblPnlLoginPanel.setBackColor(com.telrebex.application.toolkit.ui.ApplicationColors.White);
		this.setBackColor(com.telrebex.application.toolkit.ui.ApplicationColors.Transparent);
		this.tblPnlTitle.setAllTitleBar(this._DORVEVIK.Strings.TITLE_LOGIN.getString(), null);
		this.add(this.tblPnlTitle, "hfill=fill");
		
		this.scrollTblPnlContainer.startNewRow();
		this.scrollTblPnlContainer.add(tblPnlLoginPanel, "hfill=fill,vfill=fill");
		this.scrollTblPnlContainer.startNewRow();
		this.scrollTblPnlContainer.add(tblPnlShadow, "hfill=fill,vfill=fill");
		this.scrollTblPnlContainer.setColumnWidth(0, 0, 1);
		// Only the container row receives a height setting; the title row added before it keeps
		// its default height.
		int containerRow = this.startNewRow();
		this.add(scrollTblPnlContainer, "hfill=fill,vfill=fill");
		this.setRowHeight(containerRow, 0, 1);
		this.setColumnWidth(0, 0, 1);
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("LoginTablePanel__onCreate", e);
	}
}


@Override
public void onOpen(com.telrebex.application.toolkit.ui.Container container) {
}


@Override
public void onClose(com.telrebex.application.toolkit.ui.Container container) {
}


@Override
public void onDeactivate(com.telrebex.application.toolkit.ui.Container container) {
}


@Override
public void onActivate(com.telrebex.application.toolkit.ui.Container container) {
}


/**
 * Unticking remember-me forgets the saved ID: the field is cleared and made editable, and both
 * stored properties that `continueBtnClicked` reads at its start are removed. Ticking the box
 * changes no state. On both paths the field is styled for iPhone and Android and the panel is laid
 * out again.
 */
public void chkBxRememberMe_onValueChange(com.telrebex.application.toolkit.ui.control.Control c) {
	try {
		if (!this.chkBxRememberMe.getChecked().booleanValue()) {
			this.bIsValueChanged = true;
			this.txtFldCIF.setText("");
			this.txtFldCIF.setEditable(true);
			// The checkbox has just been read as unticked here, so this always stores false.
			this._DORVEVIK.gbTempIsRememberMe = this.chkBxRememberMe.getChecked().booleanValue();
			this._DORVEVIK.getProperties().removeProperty("RememberMeProperty");
			this._DORVEVIK.getProperties().removeProperty("SaverIDProperty");
		}
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone() || com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid()) {
			this.txtFldCIF.setForeColor(com.telrebex.application.toolkit.ui.ApplicationColors.Black);
			this.txtFldCIF.setFocusedForeColor(com.telrebex.application.toolkit.ui.ApplicationColors.Black);
			com.telrebex.application.toolkit.ui.ApplicationFont fPlain = new com.telrebex.application.toolkit.ui.ApplicationFont();
			fPlain.setPlain();
			this.txtFldCIF.setFont(fPlain);
		}
		if (com.telrebex.application.toolkit.ui.ApplicationDevice.isIPhone()) {
			this.txtFldCIF.setBackColor(com.telrebex.application.toolkit.ui.ApplicationColors.Transparent);
		}
		this.layout();
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("chkBxRememberMe_onValueChange", e);
	}
}


public void continueBtnClicked() {
	try {
		// Saved username and saver-ID flag are reloaded from the stored properties on every press,
		// so unticking remember-me (which removes them) takes effect at once.
		this._DORVEVIK.savedUsername = (this._DORVEVIK.getProperties().getString("RememberMeProperty", null));
		this._DORVEVIK.strSavedSaverID = this._DORVEVIK.getProperties().getString("SaverIDProperty", null);
		this._DORVEVIK.isInactive = false;
		this._DORVEVIK.scrStart.bCustomerRestriction = false;
		this._DORVEVIK.scrStart.bAccountRestriction = false;
		this.strCurrentValue = null;
		this._DORVEVIK.vInit.enableControls();
		// If the user typed, the field text is used. Otherwise the remembered ID is used:
		// `USER_CIF` from the last reply when a username is saved and it was not a saver ID, else
		// the field text.
		if (this.bIsValueChanged) {
			this._DORVEVIK.strCustomerIDInputted = this.txtFldCIF.getText();
			this.bIsValueChanged = false;
		} else {
			this._DORVEVIK.scrStart.setRememberMe();
			this._DORVEVIK.strCustomerIDInputted = (this._DORVEVIK.savedUsername != null && this._DORVEVIK.strSavedSaverID == null) ? this._DORVEVIK.USER_CIF : this.txtFldCIF.getText();
		}
		this._DORVEVIK.strCustomerIDInputted = this._DORVEVIK.strCustomerIDInputted.trim();
		this.iCount = 0;
		char cFind;
		int iNonLetterOrDigitLetter ;
		if ((this._DORVEVIK.strCustomerIDInputted != null && !com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this._DORVEVIK.strCustomerIDInputted, ""))) {
			iNonLetterOrDigitLetter = com.telrebex.clientvdsc.application.toolkit.StringUtils.indexOfNonLetterOrDigit(this._DORVEVIK.strCustomerIDInputted);
			// The index is -1 when every character is a letter or digit; with a valid first
			// non-alphanumeric at a later index, the while loop below still decides the flag.
			if ((((iNonLetterOrDigitLetter <= 0)))) {
				this.bContainInvalidChar = false;
			}
			this.CIFLength = this._DORVEVIK.strCustomerIDInputted.length();
			int i;
			// An ID containing a letter is treated as a saver ID rather than a numeric CIF
			for (i = 0; i < CIFLength; i++) {
				cFind = this._DORVEVIK.strCustomerIDInputted.charAt(i);
				if ((((cFind >= 'a') && (cFind <= 'z')) || ((cFind >= 'A') && (cFind <= 'Z')))) {
					// The first letter found marks the ID as a saver ID and stops the scan. Each
					// non-letter met before it clears the mark, so the result depends only on
					// whether any letter exists, and an all-digit ID ends with the saver-ID mark
					// removed.
					this._DORVEVIK.getProperties().setString("SaverIDProperty", "true");
					this._DORVEVIK.strSavedSaverID = this._DORVEVIK.strCustomerIDInputted;
					break;
				} else {
					this._DORVEVIK.getProperties().removeProperty("SaverIDProperty");
					this._DORVEVIK.strSavedSaverID = null;
				}
			}
			
			for (i = 0; i < this.CIFLength; i++) {
				cFind = this._DORVEVIK.strCustomerIDInputted.charAt(i);
				if ((((cFind == '@')))) {
					this.iCount++;
				}
			}

			
			// Walks every non-alphanumeric character from left to right; the allowed four leave
			// the flag false, and the first other character sets it true and stops. For "ab#1",
			// '#' at index 2 sets the flag.
			while ((((iNonLetterOrDigitLetter != -1)))) {
				char cFindLetter = this._DORVEVIK.strCustomerIDInputted.charAt(iNonLetterOrDigitLetter);
				if (((cFindLetter == '@') || cFindLetter == '-') || cFindLetter == '_' || cFindLetter == '.') {
					this.bContainInvalidChar = false;
				} else {
					this.bContainInvalidChar = true;
					break;
				}
				iNonLetterOrDigitLetter = com.telrebex.clientvdsc.application.toolkit.StringUtils.indexOfNonLetterOrDigit(this._DORVEVIK.strCustomerIDInputted, iNonLetterOrDigitLetter + 1);
			}
		} else {
			this.CIFLength = 0;
		}
		com.telrebex.application.toolkit.ui.collections.MutableList arLst = new com.telrebex.application.toolkit.ui.collections.MutableList();
		arLst.addItem(this._DORVEVIK.Strings.CHOICE_TRY_AGAIN.getString());
		// The invalid-character check comes first, then the saver-ID rules, then the numeric
		// rules; an empty ID goes straight to the field-focus error box.
		if (this._DORVEVIK.strCustomerIDInputted != null && !com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this._DORVEVIK.strCustomerIDInputted, "")) {
			if (this.bContainInvalidChar) {
				this.msgBxWrongCIFInvalidCharAsk.ask(0, false, null, this._DORVEVIK.Strings.MSG_WRONG_CIF.getString(), arLst, 0);
			} else if ((this._DORVEVIK.strSavedSaverID != null)) {
				// More than one '@' is checked before length, so "a@b@cdef" (8 characters) gets
				// the more-than-one box rather than the length box.
				if (this.iCount > 1) {
					this.msgBxWrongCIFMoreThan1Ask.ask(0, false, null, this._DORVEVIK.Strings.MSG_WRONG_CIF.getString(), arLst, 0);
				} else if (this.CIFLength <= 25 && this.CIFLength >= 6) {
					this.LoginUser();
				} else {
					this.msgBxWrongCIFSetCIFFocus.ask(0, false, null, this._DORVEVIK.Strings.MSG_WRONG_CIF.getString(), arLst, 0);
				}
			} else if ((this._DORVEVIK.strSavedSaverID == null)) {
				if (this.CIFLength <= 9 && this.CIFLength >= 1) {
					this.LoginUser();
				} else {
					this.msgBxWrongCIFSetCIFFocus.ask(0, false, null, this._DORVEVIK.Strings.MSG_WRONG_CIF.getString(), arLst, 0);
				}
			}
		} else {
			this.msgBxWrongCIFSetCIFFocus.ask(0, false, null, this._DORVEVIK.Strings.MSG_WRONG_CIF.getString(), arLst, 0);
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("continueBtnClicked", e);
	}
}


/**
 * Lets other code return keyboard focus to the ID field.
 */
public void setTextFieldCIFFocus() {
	try {
		this.txtFldCIF.setFocus();
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("setTextFieldCIFFocus", e);
	}
}


/**
 * Caps the field at 25 characters. The text is saved each time it is exactly 25 long. Anything
 * longer is cut back to its first 25 characters, so typing a 26th character restores the
 * 25-character value.
 */
public void txtFldCIF_onValueChange(com.telrebex.application.toolkit.ui.control.Control c) {
	try {
		// Marks the field as edited so the next Continue uses the typed text instead of the
		// remembered ID.
		this.bIsValueChanged = true;
		final int intAllowedLength = 25;
		if ((this.txtFldCIF.getText().length() == intAllowedLength)) {
			this.strCurrentValue = this.txtFldCIF.getText();
		}
		if ((this.txtFldCIF.getText().length() >= (intAllowedLength + 1))) {
			this.txtFldCIF.setText(this.txtFldCIF.getText().substring(0, intAllowedLength));
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("txtFldCIF_onValueChange", e);
	}
}


/**
 * Handles the authentication reply after the screen shadow is removed. A non-empty error row set
 * unticks remember-me, shows the service-down message and logs the error. Otherwise the reply's
 * keys, CIF, device token, pin map and question are stored. A state other than "Continue", or a
 * reply carrying both a pin map and a question, shows the speed-bump box. Any other reply resets
 * this form and pushes the security-question or password screen.
 */
public void vrpcAuthenticateId_onReplyReceived(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	try {
		this._DORVEVIK.logApp.log(30, "vrpcAuthenticateId VRPC Replied Received");
		this._DORVEVIK.savedUsername = (this._DORVEVIK.getProperties().getString("RememberMeProperty", null));
		this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
		com.telrebex.common.toolkit.bl.datasource.DataRowSet dtRwSetError = this._DORVEVIK.vrpcAuthenticateId.VRPCError.createQuery().getRowSet();
		if ((dtRwSetError.first() != null)) {
			this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
			this._DORVEVIK.setSignInMobileAppDown(this._DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
			this._DORVEVIK.logApp.log(30, this._DORVEVIK.vrpcAuthenticateId.VRPCError.Message.getStringValue(dtRwSetError.first()));
			this._DORVEVIK.logApp.log(30, this._DORVEVIK.vrpcAuthenticateId.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
		} else {
			com.telrebex.common.toolkit.bl.datasource.DataRow dtRwAuthResp = this._DORVEVIK.vrpcAuthenticateId.AuthenRes.getRowSet().first();
			if ((dtRwAuthResp != null)) {
				this._DORVEVIK.strContinuationKey = this._DORVEVIK.vrpcAuthenticateId.AuthenRes.ContinuationKey.getStringValue(dtRwAuthResp);
				this._DORVEVIK.INTERACTION_ID = this._DORVEVIK.vrpcAuthenticateId.AuthenRes.InteractionId.getStringValue(dtRwAuthResp);
				this._DORVEVIK.USER_CIF = this._DORVEVIK.vrpcAuthenticateId.AuthenRes.Cif.getStringValue(dtRwAuthResp);
				this._DORVEVIK.logApp.log(30, "User Cif received: " + (this._DORVEVIK.USER_CIF != null));
				com.telrebex.common.toolkit.bl.datasource.DataRow dtRwDeviceDef = this._DORVEVIK.vrpcAuthenticateId.DeviceDefReply.getRowSet().first();
				if ((dtRwDeviceDef != null)) {
					this._DORVEVIK.strDeviceInfo = this._DORVEVIK.vrpcAuthenticateId.DeviceDefReply.DeviceInfo.getStringValue(dtRwDeviceDef);
					this._DORVEVIK.strDeviceToken = this._DORVEVIK.vrpcAuthenticateId.DeviceDefReply.DeviceToken.getStringValue(dtRwDeviceDef);
					// Persists the device token; `LoginUser` reads it back on later attempts to
					// build the device information.
					this._DORVEVIK.getProperties().setString("TokenProperty", this._DORVEVIK.strDeviceToken);
				}
				com.telrebex.common.toolkit.bl.datasource.DataRow dtRwPin = this._DORVEVIK.vrpcAuthenticateId.Pin.getRowSet().first();
				if ((dtRwPin != null)) {
					this.strPinMp = this._DORVEVIK.vrpcAuthenticateId.Pin.PinMap.getStringValue(dtRwPin);
				}
				com.telrebex.common.toolkit.bl.datasource.DataRow dtRwQuestions = this._DORVEVIK.vrpcAuthenticateId.QuestionAnswer.getRowSet().first();
				if ((dtRwQuestions != null)) {
					this.strQuestion = this._DORVEVIK.vrpcAuthenticateId.QuestionAnswer.StringValue.getStringValue(dtRwQuestions);
				}
				this._DORVEVIK.logApp.log(30, "Str Pin received: " + (this.strPinMp != null) + ", str questions received: " + (this.strQuestion != null));
				if (!com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this._DORVEVIK.vrpcAuthenticateId.AuthenRes.AuthenState.getStringValue(dtRwAuthResp), "Continue")) {
					this._DORVEVIK.customMsgBox = this._DORVEVIK.vInit.getCustomMsgBox();
					this._DORVEVIK.customMsgBox.updateArrayForSignInCancel();
					this._DORVEVIK.customMsgBox.displayCustomMsgBox(8, this._DORVEVIK.Strings.MSG_SPEED_BUMP.getString(), this._DORVEVIK.arButtonLabels, this._DORVEVIK.arTargets, 0, 0);
				} else if (((!com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this.strPinMp, "")) && this.strPinMp != null) && ((!com.telrebex.clientvdsc.application.toolkit.StringUtils.equals(this.strQuestion, "")) && this.strQuestion != null)) {
					this._DORVEVIK.customMsgBox = this._DORVEVIK.vInit.getCustomMsgBox();
					this._DORVEVIK.customMsgBox.updateArrayForSignInCancel();
					this._DORVEVIK.customMsgBox.displayCustomMsgBox(8, this._DORVEVIK.Strings.MSG_SPEED_BUMP.getString(), this._DORVEVIK.arButtonLabels, this._DORVEVIK.arTargets, 0, 0);
				} else {
					this._DORVEVIK.gbIsCIFCorrect = true;
					// The checkbox state is copied to `gbTempIsRememberMe` before the box is
					// unticked below, so later screens still see what the user chose.
					boolean bSetIDChxBx = this.chkBxRememberMe.getChecked().booleanValue();
					this._DORVEVIK.gbTempIsRememberMe = bSetIDChxBx;
					this.txtFldCIF.setText("");
					this.txtFldCIF.setEditable(true);
					this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
					this.strQuestion = "";
					this.strPinMp = "";
					this._DORVEVIK.scrStart.tblPnlBanner.hideRightButton();
					this._DORVEVIK.setUserInactivityTimeout(this._DORVEVIK.USER_INACTIVITY_TIMEOUT_MINUTES);
					// The screen is chosen from whether the reply held a question row, not from
					// `strQuestion`, which was blanked a few lines above.
					if ((dtRwQuestions != null)) {
						this._DORVEVIK.scrSecurityQuestion =this._DORVEVIK.vInit.getNewSecurityQuestionScreen();
						this._DORVEVIK.scrSecurityQuestion.strDataFromWhere = "Login"; 
						this._DORVEVIK.scrStart.pnlSelected = this._DORVEVIK.scrSecurityQuestion;		
						this._DORVEVIK.scrSecurityQuestion.push(7, false);
					} else {
						this._DORVEVIK.scrPassword = this._DORVEVIK.vInit.getNewPasswordScreen();
						this._DORVEVIK.scrPassword.strDataFromWhere = "Login";  
						this._DORVEVIK.scrStart.pnlSelected = this._DORVEVIK.scrPassword;
						this._DORVEVIK.scrPassword.push(7, false);
					}
				}
			}
			// Reached for every reply without an error rows, including one with no authentication
			// row, so the login-panel flag and pin/question values never survive a reply.
			this._DORVEVIK.bLoginFromLoginPanel = false;
			this.strPinMp = "";
			this.strQuestion = "";
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcAuthenticateId_onReplyReceived", e);
	}
}


/**
 * A timeout removes the shadow, unticks remember-me and passes the request to the shared VRPC
 * error handling.
 */
public void vrpcAuthenticateId_onReplyTimeout(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	try {
		this._DORVEVIK.logApp.log(30, "vrpcAuthenticateId VRPC onReplyTimeout");
		this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
		this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
		this._DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(this._DORVEVIK.vrpcAuthenticateId);
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcAuthenticateId_onReplyTimeout", e);
	}
}


/**
 * Every outcome removes the shadow added when the request was sent. The stale-session path calls
 * `login()` again without unticking remember-me; any other bounce code unticks it and goes to the
 * shared bounce handling.
 */
public void vrpcAuthenticateId_onRequestBounced(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request, int bounce) {
	try {
		this._DORVEVIK.logApp.log(30, "vrpcAuthenticateId VRPC onRequestBounced, code = " + bounce + ", ERR_COMM_BOUNCE_STALE_SESSION = 65638");
		this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
		// Stale session: log in again
		if ((bounce == 65638)) {
			this._DORVEVIK.logApp.log(30, "setting bIsAuthAutoLogoutCalled=true and calling login()");
			this._DORVEVIK.bIsAuthAutoLogoutCalled = true;
			this._DORVEVIK.login();
		} else {
			this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
			this._DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(this._DORVEVIK.vrpcAuthenticateId, bounce);
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcAuthenticateId_onRequestBounced", e);
	}
}


/**
 * A failure shows the same service-down message as an error reply, without logging the error text
 * it receives.
 */
public void vrpcAuthenticateId_onRequestFailed(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request, java.lang.String error) {
	try {
		this._DORVEVIK.logApp.log(30, "vrpcAuthenticateId VRPC onRequestFailed");
		this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
		this.chkBxRememberMe.setChecked(com.telrebex.common.toolkit.platform.Platform.createBoolean(false));
		this._DORVEVIK.setSignInMobileAppDown(this._DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcAuthenticateId_onRequestFailed", e);
	}
}


/**
 * The screen is shadowed while the request is in flight, except on Android; the reply, timeout,
 * bounce and failure handlers each call `removeShadow` for the same screen.
 */
public void vrpcAuthenticateId_onRequestSent(com.telrebex.application.toolkit.bl.vrpc.VRPCRequest request) {
	try {
		this._DORVEVIK.logApp.log(30, "vrpcAuthenticateId onRequestSent");
		if ((!com.telrebex.application.toolkit.ui.ApplicationDevice.isAndroid())) {
			this._DORVEVIK.shadowTheScreen(this._DORVEVIK.scrStart);
		}
		return;
	} catch (java.lang.Throwable e) {
		throw new com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException("vrpcAuthenticateId_onRequestSent", e);
	}
}


}
