/*
 * Builds a contact screen with a title bar above a scrollable panel of image-backed buttons, and
 * wires four ways of reaching the bank (call, email, Facebook, Twitter) to both buttons and menu
 * actions. The owner must call the constructor and then _ContactUsTablePanel_, which creates every
 * child and registers this object as the listener for all of them. The onCreate callback then lays
 * everything out, and destroy undoes the registrations. Clicks and menu runs funnel into the same
 * four helpers. Those helpers either act at once or open a yes/no message box, whose dismissal
 * callback performs the action.
 */
package DORVEVIK.ContactUs.ContactUsTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.email.ApplicationEmailManager;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.email.IEmail;
import com.telrebex.application.toolkit.ui.platform.email.IRecipientList;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ContactUsTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, MessageBoxListener, ControlActionListener {
	/**
	 * Application object cast from getApplication(); every string, image, style, logger and
	 * navigation helper below is reached through it, so it must be set before any other method
	 * runs.
	 */
	public DORVEVIK_ _DORVEVIK;
	public ApplicationAction actCall;
	public ApplicationAction actEmail;
	public ApplicationAction actFacebook;
	public ApplicationAction actTweet;
	public int askResponse;
	public BackgroundButtonControl btnCall;
	public BackgroundButtonControl btnEmail;
	public BackgroundButtonControl btnFacebook;
	public ButtonControl btnTop;
	public BackgroundButtonControl btnTweet;
	/**
	 * Row indexes of the spacer rows placed before each button in tblPnlButton; they are assigned
	 * when the buttons are added.
	 */
	public int idxRowCallSeparator;
	public int idxRowEmailSeparator;
	public int idxRowFacebookSeparator;
	public int idxRowTweetSeparator;
	public Menu mnMenu;
	public MessageBox msgBxCallINGAsk;
	public MessageBox msgBxGoToFacebookAsk;
	public MessageBox msgBxGoToTwitterAsk;
	public ScrollableTablePanel scrollTblPnlContactUs;
	public TablePanel tblPnlButton;
	public TitleTablePanel_ tblPnlTitle;
	
	public ContactUsTablePanel_(UIApplication application, String name) {
		super(application, name);
	}
	
	@Override
	public void destroy() {
		// Listeners are detached before the superclass tears the panel down, so no callback
		// reaches this object after its widgets are gone.
		try {
			this._D_ContactUsTablePanel_();
			super.destroy();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("destroy", e);
		}
	}
	
	/**
	 * Mirrors the addListener calls in _ContactUsTablePanel_ one for one; btnTop and mnMenu were
	 * never registered, so they are not touched. If _ContactUsTablePanel_ never ran, the fields
	 * are null and the resulting exception is rethrown wrapped in VScriptRuntimeException.
	 */
	public ContactUsTablePanel_ _D_ContactUsTablePanel_() {
		try {
			this.btnTweet.removeListener(this);
			this.actTweet.removeListener(this);
			this.btnEmail.removeListener(this);
			this.actEmail.removeListener(this);
			this.msgBxCallINGAsk.removeListener(this);
			this.actCall.removeListener(this);
			this.removeListener(this);
			this.msgBxGoToTwitterAsk.removeListener(this);
			this.msgBxGoToFacebookAsk.removeListener(this);
			this.btnFacebook.removeListener(this);
			this.btnCall.removeListener(this);
			this.actFacebook.removeListener(this);
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_D_ContactUsTablePanel_", e);
		}
	}
	
	/**
	 * Second-stage initializer that must follow the constructor. Every child widget, action and
	 * message box is created before any listener is attached, because addListener dereferences
	 * those fields.
	 */
	public ContactUsTablePanel_ _ContactUsTablePanel_() {
		try {
			this._DORVEVIK = (DORVEVIK_) this.getApplication();
			this.tblPnlTitle = new TitleTablePanel_(this.getApplication(), "tblPnlTitle")._TitleTablePanel_();
			this.tblPnlButton = new TablePanel(this.getApplication(), "tblPnlButton");
			this.scrollTblPnlContactUs = new ScrollableTablePanel(this.getApplication(), "scrollTblPnlContactUs");
			this.btnCall = new BackgroundButtonControl(this.getApplication(), "btnCall");
			this.btnEmail = new BackgroundButtonControl(this.getApplication(), "btnEmail");
			this.btnFacebook = new BackgroundButtonControl(this.getApplication(), "btnFacebook");
			this.btnTweet = new BackgroundButtonControl(this.getApplication(), "btnTweet");
			this.mnMenu = new Menu(this.getApplication(), "mnMenu");
			this.actCall = new ApplicationAction(this.getApplication(), "actCall");
			this.actEmail = new ApplicationAction(this.getApplication(), "actEmail");
			this.actFacebook = new ApplicationAction(this.getApplication(), "actFacebook");
			this.actTweet = new ApplicationAction(this.getApplication(), "actTweet");
			this.btnTop = new ButtonControl(this.getApplication(), "btnTop");
			this.msgBxCallINGAsk = new MessageBox(this.getApplication(), "msgBxCallINGAsk");
			this.msgBxGoToTwitterAsk = new MessageBox(this.getApplication(), "msgBxGoToTwitterAsk");
			this.msgBxGoToFacebookAsk = new MessageBox(this.getApplication(), "msgBxGoToFacebookAsk");
			this.btnTweet.addListener(this);
			this.actTweet.addListener(this);
			this.btnEmail.addListener(this);
			this.actEmail.addListener(this);
			this.msgBxCallINGAsk.addListener(this);
			this.actCall.addListener(this);
			this.addListener(this);
			this.msgBxGoToTwitterAsk.addListener(this);
			this.msgBxGoToFacebookAsk.addListener(this);
			this.btnFacebook.addListener(this);
			this.btnCall.addListener(this);
			this.actFacebook.addListener(this);
			// Runs only after every listener, including this panel's own container listener, is in
			// place, so any callbacks it triggers find them attached.
			this._I_TablePanel();
			return this;
		} catch (Throwable e) {
			throw new VScriptRuntimeException("_ContactUsTablePanel_", e);
		}
	}
	
	/**
	 * Routes a dismissal to the handler for the matching box by reference identity; a box not
	 * owned by this panel falls through all three checks and is ignored.
	 */
	@Override
	public void onDismissed(MessageBox messageBox, int contextId, int dismissalType, int result, String value) {
		if(messageBox == this.msgBxGoToTwitterAsk) {
			this.msgBxGoToTwitterAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
		}
		if(messageBox == this.msgBxGoToFacebookAsk) {
			this.msgBxGoToFacebookAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
		}
		if(messageBox == this.msgBxCallINGAsk) {
			this.msgBxCallINGAsk_onDismissed(messageBox, contextId, dismissalType, result, value);
		}
	}
	
	/**
	 * Menu actions map to the same helpers as the buttons, so the call, email and web behaviour is
	 * identical whichever way the user triggers it.
	 */
	@Override
	public void onRun(ApplicationAction action) {
		if(action == this.actTweet) {
			this.actTweet_onRun(action);
		}
		if(action == this.actFacebook) {
			this.actFacebook_onRun(action);
		}
		if(action == this.actEmail) {
			this.actEmail_onRun(action);
		}
		if(action == this.actCall) {
			this.actCall_onRun(action);
		}
	}
	
	@Override
	public void onFocusLost(Control control) {
	}
	
	@Override
	public void onFocusGained(Control control) {
	}
	
	/**
	 * Dispatch by reference identity; btnTop is not registered as a source here, and any other
	 * control is ignored.
	 */
	@Override
	public void onClick(Control control) {
		if(control == this.btnTweet) {
			this.btnTweet_onClick(control);
		}
		if(control == this.btnFacebook) {
			this.btnFacebook_onClick(control);
		}
		if(control == this.btnEmail) {
			this.btnEmail_onClick(control);
		}
		if(control == this.btnCall) {
			this.btnCall_onClick(control);
		}
	}
	
	/**
	 * Layout happens here rather than in _ContactUsTablePanel_, so it runs only once the container
	 * reports creation. It needs _DORVEVIK and all child fields to be set already.
	 */
	public void ContactUsTablePanel__onCreate(Container container) {
		try {
			this._DORVEVIK.logApp.log(30, "AccountsDetailTablePanel onCreate method()");
			// Each action is added to the menu with a localized label; the same action objects
			// also receive onRun callbacks, so menu choices reach actCall_onRun and the others.
			this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actCall, this._DORVEVIK.Strings.MENU_CALL.getString());
			this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actEmail, this._DORVEVIK.Strings.MENU_EMAIL.getString());
			this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actFacebook, this._DORVEVIK.Strings.MENU_FACEBOOK.getString());
			this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actTweet, this._DORVEVIK.Strings.MENU_TWEET.getString());
			this.setMenu(this.mnMenu);
			this.btnCall.setText("        Call");
			this.btnEmail.setText("        Email");
			this.btnFacebook.setText("        Facebook");
			this.btnTweet.setText("        Twitter");
			// Button order is Email, Call, Facebook, Twitter; on an iPod touch the call button is
			// never added, so that device shows three buttons.
			this.addEmailButton(this.tblPnlButton);
			if(!ApplicationDevice.isIPodTouch()) {
				this.addCallButton(this.tblPnlButton);
			}
			this.addFacebookButton(this.tblPnlButton);
			this.addTweetButton(this.tblPnlButton);
			// The button panel goes inside the scrollable panel, which in turn goes in the second
			// row of this panel beneath the title, so a long button list scrolls while the title
			// stays fixed.
			this.tblPnlButton.setColumnWidth(0, 0, 1);
			int r = this.scrollTblPnlContactUs.startNewRow();
			this.scrollTblPnlContactUs.add(this.tblPnlButton, "hfill=fill,vfill=fill");
			this.scrollTblPnlContactUs.setRowHeight(r, 0, 0);
			this.scrollTblPnlContactUs.setHGap(10);
			this.scrollTblPnlContactUs.setColumnWidth(0, 0, 1);
			this.tblPnlTitle.setAllTitleBar(this._DORVEVIK.Strings.TITLE_CONTACT_US.getString(), null);
			this.add(this.tblPnlTitle, "hfill=fill,vfill=fill");
			// The title sits in the current row, and a fresh row is started for the scroll panel;
			// its row index r is the one given a last setRowHeight argument of 1, unlike the 0
			// used for the button rows.
			r = this.startNewRow();
			this.add(this.scrollTblPnlContactUs, "hfill=fill,vfill=fill");
			this.setColumnWidth(0, 0, 1);
			this.setRowHeight(r, 0, 1);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("ContactUsTablePanel__onCreate", e);
		}
	}
	
	public void actCall_onRun(ApplicationAction action) {
		try {
			this.callING();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("actCall_onRun", e);
		}
	}
	
	public void actEmail_onRun(ApplicationAction action) {
		try {
			this.emailING();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("actEmail_onRun", e);
		}
	}
	
	public void actFacebook_onRun(ApplicationAction action) {
		try {
			this.openINGFacebookURL();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("actFacebook_onRun", e);
		}
	}
	
	public void actTweet_onRun(ApplicationAction action) {
		try {
			this.openINGTweet();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("actTweet_onRun", e);
		}
	}
	
	/**
	 * Shared styling and placement for every contact button: navy text that turns white when
	 * focused or selected, the default label font and extra horizontal spacing on iPhone and
	 * Android only. Each call starts a new row in the panel and puts the button in it, centred
	 * vertically and filling horizontally.
	 */
	public void addBackgroundButton(BackgroundButtonControl button, TablePanel panel) {
		try {
			button.setForeColor(Colors_.ING_NAVY);
			button.setFocusedForeColor(ApplicationColors.White);
			button.setSelectedForeColor(ApplicationColors.White);
			button.setFont(this._DORVEVIK.styDefault.fntLabel);
			button.setHorizontalTextAlignment(0);
			if(ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
				button.setHorizontalSpacing(9);
			}
			panel.setColumnWidth(0, 0, 1);
			int r = panel.startNewRow();
			panel.add(button, "valign=center,hfill=fill");
			panel.setRowHeight(r, 0, 0);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("addBackgroundButton", e);
		}
	}
	
	/**
	 * Adds a spacer row (setRowHeight with 1 and 10) and then the button row, so each button is
	 * preceded by its own spacer. With all four buttons the panel takes two startNewRow calls per
	 * button: eight rows in total, alternating spacer and button.
	 */
	public void addCallButton(TablePanel tablePanel) {
		try {
			this.idxRowCallSeparator = tablePanel.startNewRow();
			tablePanel.setRowHeight(this.idxRowCallSeparator, 1, 10);
			// Unfocused and focused backgrounds use the _u and _f images, tiled horizontally
			// between the same left and right caps from the default style, so only the image
			// differs between states.
			this.btnCall.setBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgCall_u.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.btnCall.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgCall_f.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.addBackgroundButton(this.btnCall, tablePanel);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("addCallButton", e);
		}
	}
	
	/**
	 * Same spacer-plus-button pattern as addCallButton, using the email images; the spacer index
	 * is kept in idxRowEmailSeparator.
	 */
	public void addEmailButton(TablePanel tablePanel) {
		try {
			this.idxRowEmailSeparator = tablePanel.startNewRow();
			tablePanel.setRowHeight(this.idxRowEmailSeparator, 1, 10);
			this.btnEmail.setBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgEmail_u.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.btnEmail.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgEmail_f.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.addBackgroundButton(this.btnEmail, tablePanel);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("addEmailButton", e);
		}
	}
	
	/**
	 * Same spacer-plus-button pattern as addCallButton, using the Facebook images.
	 */
	public void addFacebookButton(TablePanel tablePanel) {
		try {
			this.idxRowFacebookSeparator = tablePanel.startNewRow();
			tablePanel.setRowHeight(this.idxRowFacebookSeparator, 1, 10);
			this.btnFacebook.setBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgFacebook_u.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.btnFacebook.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgFacebook_f.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.addBackgroundButton(this.btnFacebook, tablePanel);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("addFacebookButton", e);
		}
	}
	
	/**
	 * Same spacer-plus-button pattern as addCallButton, using the Twitter images.
	 */
	public void addTweetButton(TablePanel tablePanel) {
		try {
			this.idxRowTweetSeparator = tablePanel.startNewRow();
			tablePanel.setRowHeight(this.idxRowTweetSeparator, 1, 10);
			this.btnTweet.setBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgTwitter_u.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.btnTweet.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(this._DORVEVIK.Images.imgTwitter_f.getImage(), this._DORVEVIK.styDefault.leftCapContact, this._DORVEVIK.styDefault.rightCapContact));
			this.addBackgroundButton(this.btnTweet, tablePanel);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("addTweetButton", e);
		}
	}
	
	@Override
	public void applyVisualStyle(Widget widget, Stylizable stylizable) {
	}
	
	public void btnCall_onClick(Control control) {
		try {
			this.callING();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnCall_onClick", e);
		}
	}
	
	public void btnEmail_onClick(Control control) {
		try {
			this.emailING();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnEmail_onClick", e);
		}
	}
	
	public void btnFacebook_onClick(Control control) {
		try {
			this.openINGFacebookURL();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnFacebook_onClick", e);
		}
	}
	
	public void btnTweet_onClick(Control control) {
		try {
			this.openINGTweet();
		} catch (Throwable e) {
			throw new VScriptRuntimeException("btnTweet_onClick", e);
		}
	}
	
	/**
	 * Dialling never happens here directly: it only opens the yes/no box, and
	 * msgBxCallINGAsk_onDismissed dials once the user answers.
	 */
	public void callING() {
		try {
			this.msgBxCallINGAsk.ask(0, false, null, this._DORVEVIK.Strings.MSG_CALL_ING.getString(), this._DORVEVIK.arLstYesNo, 1);
		} catch (Throwable e) {
			throw new VScriptRuntimeException("callING", e);
		}
	}
	
	/**
	 * Opens the device email composer with a fixed recipient and a prepared body, or shows a
	 * message when no email account is available.
	 */
	public void emailING() {
		try {
			// The email manager is created lazily and stored on the application object, so later
			// calls, from this panel or elsewhere, reuse the same instance.
			if(this._DORVEVIK.messagingManager == null) {
				this._DORVEVIK.messagingManager = new ApplicationEmailManager(this.getApplication(), "");
			}
			IEmail email = this._DORVEVIK.messagingManager.createEmail();
			// A null email from createEmail is treated as no configured account; the application's
			// shared msgBxAsk shows the notice with a single OK choice, and no composer opens.
			if(email == null) {
				this._DORVEVIK.msgBxAsk.ask(0, false, null, this._DORVEVIK.Strings.MSG_NO_DEVICE_EMAIL_CONFIGURED.getString(), this._DORVEVIK.arLstOk, 0);
			} else {
				IRecipientList l_EmailTo = email.getTo();
				// The To list is cleared before the address is added, so the draft has exactly one
				// recipient even if createEmail returned one already filled in.
				l_EmailTo.clear();
				l_EmailTo.addAddress("sales@bank.example");
				this.setupEmail(email);
				this._DORVEVIK.messagingManager.showMessage(email);
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("emailING", e);
		}
	}
	
	/**
	 * Logs first, then dials only when the dismissal result is 0; any other result leaves the
	 * phone untouched.
	 */
	public void msgBxCallINGAsk_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value) {
		try {
			this._DORVEVIK.logApp.log(30, "Phone Manager");
			if(result == 0) {
				this._DORVEVIK.call("18005550100");
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("msgBxCallINGAsk_onDismissed", e);
		}
	}
	
	/**
	 * Reached only from the iPhone path of openINGFacebookURL; the address here must stay the same
	 * as in the direct branch there.
	 */
	public void msgBxGoToFacebookAsk_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value) {
		if(result == 0) {
			try {
				this._DORVEVIK.goToWebPage("http://www.facebook.com/examplebank");
			} catch (Throwable e) {
				throw new VScriptRuntimeException("msgBxGoToFacebookAsk_onDismissed", e);
			}
		}
	}
	
	/**
	 * Reached only from the iPhone path of openINGTweet; the address here must stay the same as in
	 * the direct branch there.
	 */
	public void msgBxGoToTwitterAsk_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value) {
		if(result == 0) {
			try {
				this._DORVEVIK.goToWebPage("http://www.twitter.com/examplebank");
			} catch (Throwable e) {
				throw new VScriptRuntimeException("msgBxGoToTwitterAsk_onDismissed", e);
			}
		}
	}
	
	@Override
	public void onCreate(Container container) {
		// Container callbacks for other containers can arrive here too, so layout runs only when
		// this panel itself is created.
		if(container == this) {
			this.ContactUsTablePanel__onCreate(container);
		}
	}
	
	@Override
	public void onOpen(Container container) {
	}
	
	@Override
	public void onClose(Container container) {
	}
	
	@Override
	public void onDeactivate(Container container) {
	}
	
	@Override
	public void onActivate(Container container) {
	}
	
	/**
	 * On iPhone the user is first asked to confirm leaving the app, and the page opens from
	 * msgBxGoToFacebookAsk_onDismissed. On every other device it opens at once.
	 */
	public void openINGFacebookURL() {
		try {
			if(ApplicationDevice.isIPhone()) {
				this.msgBxGoToFacebookAsk.ask(0, false, null, this._DORVEVIK.Strings.MSG_LEAVE_APP.getString(), this._DORVEVIK.arLstYesNo, 1);
			} else {
				this._DORVEVIK.goToWebPage("http://www.facebook.com/examplebank");
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("openINGFacebookURL", e);
		}
	}
	
	/**
	 * Same confirm-on-iPhone rule as openINGFacebookURL, using the Twitter message box and
	 * address.
	 */
	public void openINGTweet() {
		try {
			if(ApplicationDevice.isIPhone()) {
				this.msgBxGoToTwitterAsk.ask(0, false, null, this._DORVEVIK.Strings.MSG_LEAVE_APP.getString(), this._DORVEVIK.arLstYesNo, 1);
			} else {
				this._DORVEVIK.goToWebPage("http://www.twitter.com/examplebank");
			}
		} catch (Throwable e) {
			throw new VScriptRuntimeException("openINGTweet", e);
		}
	}
	
	/**
	 * The body is five newlines, then the localized contact text, then one newline. For a text
	 * "Hi", the result is "\n\n\n\n\nHi\n": five blank lines sit above the prepared text.
	 */
	public void setupEmail(IEmail email) {
		try {
			email.setBody((("\n\n\n\n\n" + this._DORVEVIK.Strings.MSG_CONTACT_US_EMAIL.getString()) + "\n"));
		} catch (Throwable e) {
			throw new VScriptRuntimeException("setupEmail", e);
		}
	}
}
