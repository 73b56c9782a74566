/*
 * Builds a panel that links to other apps: a title bar sits above a scrollable list of
 * image-backed buttons, and a menu holds matching actions. After construction, _OurAppsTablePanel_
 * creates every child widget and registers this object as listener on them and on the panel
 * itself. The later onCreate callback then fills and lays out the list, adding the lookout label,
 * button and menu entry only on Android. Button clicks and menu actions both lead into the three
 * open*URL methods, which choose a target by device: a direct web page on BlackBerry or Android, a
 * confirm box on iPhone whose dismissal opens the page, or a shared notice elsewhere. destroy
 * removes those listener registrations before the base teardown runs.
 */
package DORVEVIK.OurApps.OurAppsTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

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
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Acts as its own listener for four kinds of event; each interface callback compares the event
 * source by reference against the fields and forwards it to a handler named after that field.
 */
public class OurAppsTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, MessageBoxListener, ControlActionListener {

	/**
	 * Set by casting the application in _OurAppsTablePanel_; supplies the strings, images, styles,
	 * log, shared message box and goToWebPage used throughout.
	 */
	public DORVEVIK_ _DORVEVIK;
	public ApplicationAction actATMFinder;
	public ApplicationAction actLookoutMobileLableSecurity;
	public ApplicationAction actLookoutMobileSecurity;
	public ApplicationAction actShareBuilder;
	public int askResponse;
	public BackgroundButtonControl btnATMFinder;
	public BackgroundButtonControl btnLookoutMobileSecurity;
	public BackgroundButtonControl btnShareBuilder;
	public ButtonControl btnTop;
	/**
	 * Row indexes returned by startNewRow for the spacer row that each add* method opens before
	 * its content; written during onCreate.
	 */
	public int idxLookoutMobileSecurityLableSeparator;
	public int idxLookoutMobileSecuritySeparator;
	public int idxRowATMFinderSeparator;
	public int idxRowShareBuilderSeparator;
	public LabelControl lblWeAlsoRecommend;
	public Menu mnMenu;
	/**
	 * Confirm boxes shown only on iPhone; their dismissal comes back through onDismissed.
	 */
	public MessageBox msgBxGoToATMFinderAsk;
	public MessageBox msgBxGoToShareBuilderAsk;
	/**
	 * Wraps tblPnlButton so the button list can scroll under the title.
	 */
	public ScrollableTablePanel scrollTblPnlOurApps;
	public TablePanel tblPnlButton;
	public TitleTablePanel_ tblPnlTitle;
	
	/**
	 * Only passes through to the base; the child widgets are still null until _OurAppsTablePanel_
	 * runs, so that call must follow construction before the panel is created or destroyed.
	 */
	public OurAppsTablePanel_(UIApplication application, String name) {
		super(application, name);
	}
	
	@Override
	public void destroy() {
		// Listeners are removed before super.destroy so no further callback reaches this object
		// during base teardown; any failure, including null fields when _OurAppsTablePanel_ never
		// ran, is rethrown as a VScriptRuntimeException tagged destroy.
		try {
			_D_OurAppsTablePanel_();
			super.destroy();
		} catch(Throwable e){
			throw new VScriptRuntimeException("destroy", e);
		}
	}
	
	/**
	 * Undoes the registration block of _OurAppsTablePanel_, removing this object from the same
	 * nine sources, and returns this.
	 */
	public OurAppsTablePanel_ _D_OurAppsTablePanel_() {
		try {
			msgBxGoToATMFinderAsk.removeListener(this);
			removeListener(this);
			msgBxGoToShareBuilderAsk.removeListener(this);
			actShareBuilder.removeListener(this);
			actATMFinder.removeListener(this);
			btnLookoutMobileSecurity.removeListener(this);
			btnShareBuilder.removeListener(this);
			btnATMFinder.removeListener(this);
			actLookoutMobileSecurity.removeListener(this);
			return this;
		} catch(Throwable e){
			throw new VScriptRuntimeException("_D_OurAppsTablePanel_", e);
		}
	}
	
	/**
	 * Second-phase initializer that returns this, so it can be chained onto the constructor, as is
	 * done for the title panel below.
	 */
	public OurAppsTablePanel_ _OurAppsTablePanel_() {
		try {
			// The cast fails if the hosting application is not a DORVEVIK_, and that failure is
			// rethrown wrapped like any other.
			_DORVEVIK = (DORVEVIK_) getApplication();
			tblPnlTitle = (new TitleTablePanel_(getApplication(), "tblPnlTitle"))._TitleTablePanel_();
			tblPnlButton = new TablePanel(getApplication(), "tblPnlButton");
			scrollTblPnlOurApps = new ScrollableTablePanel(getApplication(), "scrollTblPnlOurApps");
			btnATMFinder = new BackgroundButtonControl(getApplication(), "btnATMFinder");
			btnShareBuilder = new BackgroundButtonControl(getApplication(), "btnShareBuilder");
			btnLookoutMobileSecurity = new BackgroundButtonControl(getApplication(), "btnLookoutMobileSecurity");
			mnMenu = new Menu(getApplication(), "mnMenu");
			actATMFinder = new ApplicationAction(getApplication(), "actATMFinder");
			actShareBuilder = new ApplicationAction(getApplication(), "actShareBuilder");
			actLookoutMobileSecurity = new ApplicationAction(getApplication(), "actLookoutMobileSecurity");
			actLookoutMobileLableSecurity = new ApplicationAction(getApplication(), "actLookoutMobileLableSecurity");
			btnTop = new ButtonControl(getApplication(), "btnTop");
			msgBxGoToShareBuilderAsk = new MessageBox(getApplication(), "msgBxGoToShareBuilderAsk");
			msgBxGoToATMFinderAsk = new MessageBox(getApplication(), "msgBxGoToATMFinderAsk");
			lblWeAlsoRecommend = new LabelControl(getApplication(), "lblWeAlsoRecommend");
			// Registers for box dismissals, this container's own lifecycle, action runs and button
			// clicks; without addListener(this) onCreate would never be called and the list would
			// stay empty.
			msgBxGoToATMFinderAsk.addListener(this);
			addListener(this);
			msgBxGoToShareBuilderAsk.addListener(this);
			actShareBuilder.addListener(this);
			actATMFinder.addListener(this);
			btnLookoutMobileSecurity.addListener(this);
			btnShareBuilder.addListener(this);
			btnATMFinder.addListener(this);
			actLookoutMobileSecurity.addListener(this);
			_I_TablePanel();
			return this;
		} catch(Throwable e){
			throw new VScriptRuntimeException("_OurAppsTablePanel_", e);
		}
	}
	
	@Override
	public void onDismissed(MessageBox messagebox, int dismissalType, int contextId, int result, String value) {
		// Only the two confirm boxes are handled; a dismissal from any other message box falls
		// through both checks and is ignored.
		if(messagebox == msgBxGoToShareBuilderAsk)
			msgBxGoToShareBuilderAsk_onDismissed(messagebox, dismissalType, contextId, result, value);
		if(messagebox == msgBxGoToATMFinderAsk)
			msgBxGoToATMFinderAsk_onDismissed(messagebox, dismissalType, contextId, result, value);
	}
	
	/**
	 * Menu path for the ATM entry; it ends in the same open method as the button click.
	 */
	public void actATMFinder_onRun(ApplicationAction application_action) {
		try {
			openINGATMFinderURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("actATMFinder_onRun", e);
		}
	}
	
	public void actLookoutMobileSecurity_onRun(ApplicationAction application_action) {
		try {
			openINGLookoutMobileSecurityURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("actLookoutMobileSecurity_onRun", e);
		}
	}
	
	public void actShareBuilder_onRun(ApplicationAction application_action) {
		try {
			openINGShareBuilderURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("actShareBuilder_onRun", e);
		}
	}
	
	@Override
	public void onRun(ApplicationAction application_action) {
		// Each registered action maps to one handler by reference identity, so an action from
		// elsewhere matches no branch.
		if(application_action == actLookoutMobileSecurity)
			actLookoutMobileSecurity_onRun(application_action);
		if(application_action == actShareBuilder)
			actShareBuilder_onRun(application_action);
		if(application_action == actATMFinder)
			actATMFinder_onRun(application_action);
	}
	
	@Override
	public void onFocusLost(Control control) {
	}
	
	@Override
	public void onFocusGained(Control control) {
	}
	
	@Override
	public void onClick(Control control) {
		// Clicks on any other control match no branch and do nothing.
		if(control == btnLookoutMobileSecurity)
			btnLookoutMobileSecurity_onClick(control);
		if(control == btnShareBuilder)
			btnShareBuilder_onClick(control);
		if(control == btnATMFinder)
			btnATMFinder_onClick(control);
	}
	
	/**
	 * Runs once per onCreate of this panel; it builds the menu and the button table first, then
	 * places the title and scroll panel into this panel.
	 */
	public void OurAppsTablePanel__onCreate(Container container) {
		try {
			_DORVEVIK.logApp.log(30, "AccountsDetailTablePanel onCreate method()");
			// Menu texts come from the Strings table, while the ATM and share-builder button
			// captions below are fixed strings with leading spaces.
			actATMFinder.setText(_DORVEVIK.Strings.MENU_ATM_FINDER.getString());
			mnMenu.add(actATMFinder);
			actShareBuilder.setText(_DORVEVIK.Strings.MENU_SHAREBUILDER.getString());
			mnMenu.add(actShareBuilder);
			btnATMFinder.setText("        " + "Free ATM Finder");
			btnShareBuilder.setText("        " + "ShareBuilder");
			// Row order in tblPnlButton follows call order: ATM spacer and button, then
			// share-builder spacer and button, then on Android a label spacer, the label, a
			// lookout spacer and its button, giving eight rows there and four elsewhere.
			addATMFinderButton(tblPnlButton);
			addShareBuilderButton(tblPnlButton);
			// The lookout label, menu entry and button are added only on Android, which matches
			// openINGLookoutMobileSecurityURL having a page only for Android.
			if (ApplicationDevice.isAndroid()) {
				addLableForLookout(tblPnlButton);
				actLookoutMobileSecurity.setText(_DORVEVIK.Strings.MENU_LOOKOUT.getString());
				mnMenu.add(actLookoutMobileSecurity);
				btnLookoutMobileSecurity.setText("        " + _DORVEVIK.Strings.MENU_LOOKOUT.getString());
				addLookoutMobileSecurity(tblPnlButton);
			}
			setMenu(mnMenu);
			tblPnlButton.setColumnWidth(0, 0, 1);
			// The whole button table occupies a single row of the scroll panel.
			int r = scrollTblPnlOurApps.startNewRow();
			scrollTblPnlOurApps.add(tblPnlButton, "hfill=fill,vfill=fill");
			scrollTblPnlOurApps.setRowHeight(r, 0, 0);
			scrollTblPnlOurApps.setHGap(10);
			scrollTblPnlOurApps.setColumnWidth(0, 0, 1);
			tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_OUR_APPS.getString(), null);
			// The title goes into this panel's current row before startNewRow, so it sits above
			// the scroll panel; only the scroll row gets row-height values 0 and 1, where the
			// other rows here use 0 and 0.
			add(tblPnlTitle, "hfill=fill,vfill=fill");
			r = startNewRow();
			add(scrollTblPnlOurApps, "hfill=fill,vfill=fill");
			setColumnWidth(0, 0, 1);
			setRowHeight(r, 0, 1);
		} catch(Throwable e){
			throw new VScriptRuntimeException("OurAppsTablePanel__onCreate", e);
		}
	}
	
	public void addATMFinderButton(TablePanel tablepanel) {
		try {
			// Spacer row first, its index kept in the field, then addBackgroundButton adds the
			// button itself in a new row.
			idxRowATMFinderSeparator = tablepanel.startNewRow();
			tablepanel.setRowHeight(idxRowATMFinderSeparator, 1, 10);
			// Unfocused and focused states use separate images, each tiled horizontally between
			// the default style's left and right cap values.
			btnATMFinder.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgATMFinder_u.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			btnATMFinder.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgATMFinder_f.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			addBackgroundButton(btnATMFinder, tablepanel);
		} catch(Throwable e){
			throw new VScriptRuntimeException("addATMFinderButton", e);
		}
	}
	
	/**
	 * Shared styling and placement, so the three buttons differ only in text and images; the
	 * horizontal spacing of 9 is set only on iPhone and Android.
	 */
	public void addBackgroundButton(BackgroundButtonControl backgroundbuttoncontrol, TablePanel tablePanel) {
		try {
		backgroundbuttoncontrol.setForeColor(Colors_.ING_NAVY);
		backgroundbuttoncontrol.setFocusedForeColor(ApplicationColors.White);
		backgroundbuttoncontrol.setSelectedForeColor(ApplicationColors.White);
		backgroundbuttoncontrol.setFont(_DORVEVIK.styDefault.fntLabel);
		backgroundbuttoncontrol.setHorizontalTextAlignment(0);
		if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid())
			backgroundbuttoncontrol.setHorizontalSpacing(9);
		// Column 0 is set again on every call with the same values, so repeated calls leave it
		// unchanged.
		tablePanel.setColumnWidth(0, 0, 1);
		int r = tablePanel.startNewRow();
		tablePanel.add(backgroundbuttoncontrol, "valign=center,hfill=fill");
		tablePanel.setRowHeight(r, 0, 0);
		} catch(Throwable e){
			throw new VScriptRuntimeException("addBackgroundButton", e);
		}
	}
	
	public void addLableForLookout(TablePanel tablepanel) {
		try {
			// Spacer before the label, taller than the button spacers (16 against 10 in the last
			// argument).
			idxLookoutMobileSecurityLableSeparator = tablepanel.startNewRow();
			tablepanel.setRowHeight(idxLookoutMobileSecurityLableSeparator, 1, 16);
			lblWeAlsoRecommend.setText(_DORVEVIK.Strings.LBL_WE_ALSO_RECOMMEND.getString());
			lblWeAlsoRecommend.setForeColor(Colors_.Color15);
			lblWeAlsoRecommend.setVerticalAlignment(2);
			lblWeAlsoRecommend.setHorizontalAlignment(1);
			tablepanel.setColumnWidth(0, 0, 1);
			int r = tablepanel.startNewRow();
			tablepanel.add(lblWeAlsoRecommend, "valign=center,hfill=fill");
			tablepanel.setRowHeight(r, 0, 0); 
		} catch(Throwable e){
			throw new VScriptRuntimeException("addLableForLookout", e);
		}
	}
	
	public void addLookoutMobileSecurity(TablePanel tablepanel) {
		try {
			// Same two-row pattern as the ATM button: a spacer row recorded in the field, then the
			// styled button row.
			idxLookoutMobileSecuritySeparator = tablepanel.startNewRow();
			tablepanel.setRowHeight(idxLookoutMobileSecuritySeparator, 1, 10);
			btnLookoutMobileSecurity.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgLookout_u.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			btnLookoutMobileSecurity.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgLookout_f.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			addBackgroundButton(btnLookoutMobileSecurity, tablepanel);
		} catch(Throwable e){
			throw new VScriptRuntimeException("addLookoutMobileSecurity", e);
		}
	}
	
	public void addShareBuilderButton(TablePanel tablepanel) {
		try {
			// Same spacer-then-button pattern, using the share-builder images.
			idxRowShareBuilderSeparator = tablepanel.startNewRow();
			tablepanel.setRowHeight(idxRowShareBuilderSeparator, 1, 10);
			btnShareBuilder.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgShareBuilder_u.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			btnShareBuilder.setFocusedBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.imgShareBuilder_f.getImage(), _DORVEVIK.styDefault.leftCapContact, _DORVEVIK.styDefault.rightCapContact));
			addBackgroundButton(btnShareBuilder, tablepanel);
		} catch(Throwable e){
			throw new VScriptRuntimeException("addShareBuilderButton", e);
		}
	}
	
	@Override
	public void applyVisualStyle(Widget widget, Stylizable stylizable) {
	}
	
	/**
	 * Button path; it matches actATMFinder_onRun, so the button and the menu behave the same.
	 */
	public void btnATMFinder_onClick(Control control) {
		try {
			openINGATMFinderURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("btnATMFinder_onClick", e);
		}
	}
	
	/**
	 * Reachable only on Android, since the button is added to the table only there.
	 */
	public void btnLookoutMobileSecurity_onClick(Control control) {
		try {
			openINGLookoutMobileSecurityURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("btnLookoutMobileSecurity_onClick", e);
		}
	}
	
	public void btnShareBuilder_onClick(Control control) {
		try {
			openINGShareBuilderURL();
		} catch(Throwable e){
			throw new VScriptRuntimeException("btnShareBuilder_onClick", e);
		}
	}
	
	/**
	 * Second half of the iPhone flow: only a result of 0 opens the page, and any other result does
	 * nothing.
	 */
	public void msgBxGoToATMFinderAsk_onDismissed(MessageBox messagebox, int dismissalType, int contextId, int result, String value) {
		if(result == 0)
		{
			try {
				// Uses the iPhone URL because this box is shown only from the iPhone branch of
				// openINGATMFinderURL.
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_ATM_FINDER_IPHONE.getString());
			} catch (Throwable e) {
				throw new VScriptRuntimeException("msgBxGoToATMFinderAsk_onDismissed", e);
			}
		}
	}
	
	/**
	 * Same rule as the ATM box: only a result of 0 navigates.
	 */
	public void msgBxGoToShareBuilderAsk_onDismissed(MessageBox messagebox, int dismissalType, int contextId, int result, String value) {
		if(result == 0)
		{
			try {
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_SHAREBUILDER_IPHONE.getString());
			} catch (Throwable e) {
				throw new VScriptRuntimeException("msgBxGoToShareBuilderAsk_onDismissed", e);
			}
		}
	}

	@Override
	public void onCreate(Container container) {
		// Lifecycle events from other containers are ignored, so only this panel's own creation
		// builds its content.
		if(container == this)
			OurAppsTablePanel__onCreate(container);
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
	
	public void openINGATMFinderURL()
	{
		// Device checks run in order, so a device reporting iPhone never reaches the BlackBerry or
		// Android branch; on iPhone this only shows the confirm box, and the page opens later in
		// onDismissed, while unmatched devices get the shared notice with arLstOk.
		try {
		
			if (ApplicationDevice.isIPhone())
				msgBxGoToATMFinderAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
			else if (ApplicationDevice.isBlackberry())
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_ATM_FINDER_BLACKBERRY.getString());
			else if (ApplicationDevice.isAndroid())
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_ATM_FINDER_ANDROID.getString());
			else
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_APP.getString(), _DORVEVIK.arLstOk, 0);
		} catch(Throwable e){
			throw new VScriptRuntimeException("openINGATMFinderURL", e);
		}
	}
	
	public void openINGLookoutMobileSecurityURL()
	{
		try {
			// Only Android gets a page; every other device, iPhone included, gets the shared
			// notice with arLstOk and no confirm step.
			if (ApplicationDevice.isAndroid())
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_LOOKOUT_ANDROID.getString());
			else
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_APP.getString(), _DORVEVIK.arLstOk, 0);
		} catch(Throwable e){
			throw new VScriptRuntimeException("openINGLookoutMobileSecurityURL", e);
		}
	}
	
	public void openINGShareBuilderURL()
	{
		try {
			// Same device order and two-step iPhone flow as openINGATMFinderURL, with the
			// share-builder URLs and box.
			if (ApplicationDevice.isIPhone())
				msgBxGoToShareBuilderAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_LEAVE_APP.getString(), _DORVEVIK.arLstYesNo, 1);
			else if (ApplicationDevice.isBlackberry())
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_SHAREBUILDER_BLACKBERRY.getString());
			else if (ApplicationDevice.isAndroid())
				_DORVEVIK.goToWebPage(_DORVEVIK.Strings.URL_SHAREBUILDER_ANDROID.getString());
			else
				_DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_NO_APP.getString(), _DORVEVIK.arLstOk, 0);
		} catch(Throwable e){
			throw new VScriptRuntimeException("openINGShareBuilderURL", e);
		}
	}
}
