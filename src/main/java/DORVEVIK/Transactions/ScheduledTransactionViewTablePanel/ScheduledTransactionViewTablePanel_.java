/*
 * Shows a full-screen list of scheduled transactions and lets the user open one transaction's
 * details or go back to the account summary. After construction,
 * _ScheduledTransactionViewTablePanel_ must run: it creates the child widgets and registers this
 * panel as listener on the menu, table, both actions and itself. Only then do the toolkit
 * callbacks work: onCreate builds the menu, binds the row template to ScheduledTransaction fields
 * and lays out the panel, and onRun, onEnterKey and configure forward to the matching named
 * handler. Every handler works on state held by the shared _DORVEVIK application object. destroy
 * undoes the listener registrations before the base class tears down.
 */
package DORVEVIK.Transactions.ScheduledTransactionViewTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.component.DateFormatComponent;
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
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Each overridden listener method compares the event source by identity with a field and forwards
 * to a handler named after that field, so events from unrelated widgets are ignored.
 */
public class ScheduledTransactionViewTablePanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, TableControlActionListener, MenuListener
{
    /**
     * Set once, by a cast, in _ScheduledTransactionViewTablePanel_; until then every handler that
     * uses it would fail with a NullPointerException, rethrown wrapped.
     */
    public DORVEVIK_ _DORVEVIK;
    public ApplicationAction actBack;
    public ApplicationAction actDetails;
    public DateFormatComponent dtFrMdlTransDate;
    public ImageComponent imgMdlMoreArrow;
    public Menu mnMenu;
    /**
     * Data model holding the row template and the current row, while rchTblTransactions is the
     * visible control; onCreate links the two through setDataModel.
     */
    public RichTableComponent rchTblMdlTransactions;
    public RichTableControl rchTblTransactions;
    public String strWhatTransactions;
    public TitleTablePanel_ tblPnlTitle;
    public TextFormatComponent txtFrMdlAmount;
    public TextComponent txtMdlTransactionDescription;

    /**
     * Only forwards to the base class; all fields stay null until
     * _ScheduledTransactionViewTablePanel_ is called.
     */
    public ScheduledTransactionViewTablePanel_(final UIApplication application, final String simpleName) {
        super(application, simpleName);
    }

    @Override
    public void destroy() {
        // Listeners come off before super.destroy so no event reaches this panel while the base
        // class tears down; any failure, including one from super.destroy, is rethrown as
        // VScriptRuntimeException named after this method, as in every handler below.
        try {
            this._D_ScheduledTransactionViewTablePanel_();
            super.destroy();
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("destroy", vScriptException);
        }
    }

    /**
     * Mirrors the five addListener calls of the init method one for one; if that method never ran
     * the fields are null, the first removeListener throws, and super.destroy in destroy is
     * skipped.
     */
    public ScheduledTransactionViewTablePanel_ _D_ScheduledTransactionViewTablePanel_() {
        try {
            this.mnMenu.removeListener(this);
            this.rchTblTransactions.removeListener(this);
            this.actDetails.removeListener(this);
            this.removeListener(this);
            this.actBack.removeListener(this);
            return this;
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("_D_ScheduledTransactionViewTablePanel_", vScriptException);
        }
    }

    /**
     * Returns this so callers can chain it onto the constructor, as the title panel creation below
     * does with its own init method.
     */
    public ScheduledTransactionViewTablePanel_ _ScheduledTransactionViewTablePanel_() {
        try {
            // Any application other than DORVEVIK_ fails this cast. The failure surfaces wrapped
            // in a VScriptRuntimeException.
            this._DORVEVIK = (DORVEVIK_)this.getApplication();
            this.tblPnlTitle = new TitleTablePanel_(this.getApplication(), "tblPnlTitle")._TitleTablePanel_();
            this.rchTblTransactions = new RichTableControl(this.getApplication(), "rchTblTransactions");
            this.rchTblMdlTransactions = new RichTableComponent(this.getApplication(), "rchTblMdlTransactions");
            this.mnMenu = new Menu(this.getApplication(), "mnMenu");
            this.actDetails = new ApplicationAction(this.getApplication(), "actDetails");
            this.actBack = new ApplicationAction(this.getApplication(), "actBack");
            this.dtFrMdlTransDate = new DateFormatComponent(this.getApplication(), "dtFrMdlTransDate");
            this.txtFrMdlAmount = new TextFormatComponent(this.getApplication(), "txtFrMdlAmount");
            this.txtMdlTransactionDescription = new TextComponent(this.getApplication(), "txtMdlTransactionDescription");
            this.imgMdlMoreArrow = new ImageComponent(this.getApplication(), "imgMdlMoreArrow");
            // The panel registers itself everywhere, so all events arrive at the dispatch methods
            // of this class.
            this.mnMenu.addListener(this);
            this.rchTblTransactions.addListener(this);
            this.actDetails.addListener(this);
            this.addListener(this);
            this.actBack.addListener(this);
            // Runs last, once every child exists and all listeners are in place.
            this._I_TablePanel();
            return this;
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("_ScheduledTransactionViewTablePanel_", vScriptException);
        }
    }

    @Override
    public void configure(final Menu menu) {
        // Menus other than mnMenu are left as they are.
        if (menu == this.mnMenu) {
            this.mnMenu_configure(menu);
        }
    }

    public void actBack_onRun(final ApplicationAction applicationAction) {
        try {
            // Clears the drill-down flag before handing control back to the start screen.
            this._DORVEVIK.bFromAccountSummaryDrillDown = false;
            // The first row of each of the three transaction row sets (scheduled, pending, posted)
            // is passed together to the start screen's account-detail view.
            final DataRow dtRwScheduled = this._DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.getRowSet().first();
            final DataRow dtRwPending = this._DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.getRowSet().first();
            final DataRow dtRwPosted = this._DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.getRowSet().first();
            this._DORVEVIK.scrStart.setAccountDetail(dtRwScheduled, dtRwPending, dtRwPosted);
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("actBack_onRun", vScriptException);
        }
    }

    public void actDetails_onRun(final ApplicationAction applicationAction) {
        try {
            this.pushTransactionDetails();
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("actDetails_onRun", vScriptException);
        }
    }

    public void mnMenu_configure(final Menu menu) {
        try {
            // Details is shown only when the model has a current row; with zero scheduled
            // transactions hasRow is false and the item is hidden, so pushTransactionDetails is
            // not reached from the menu.
            this.actDetails.setVisible(this.rchTblMdlTransactions.hasRow());
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("mnMenu_configure", vScriptException);
        }
    }

    @Override
    public void onRun(final ApplicationAction applicationAction) {
        // Two separate ifs rather than else-if; since the two actions are distinct objects, at
        // most one handler runs per event.
        if (applicationAction == this.actBack) {
            this.actBack_onRun(applicationAction);
        }
        if (applicationAction == this.actDetails) {
            this.actDetails_onRun(applicationAction);
        }
    }

    /**
     * Focus, click, cell-info and selection events need no handling here; the empty bodies only
     * satisfy the listener interfaces.
     */
    @Override
    public void onFocusLost(final Control control) {
    }

    @Override
    public void onFocusGained(final Control control) {
    }

    @Override
    public void onClick(final Control control) {
    }

    @Override
    public void onCellInfo(final Control control, final int row, final int column, final boolean selected, final ItemInfo itemInfo) {
    }

    @Override
    public void onSelectionChanged(final Control control, final int index) {
    }

    @Override
    public void onEnterKey(final Control control, final int row) {
        // The row index is passed on but not used: pushTransactionDetails reads the model's
        // current row instead.
        if (control == this.rchTblTransactions) {
            this.rchTblTransactions_onEnterKey(control, row);
        }
    }

    public void ScheduledTransactionViewTablePanel__onCreate(final Container container) {
        try {
            this._DORVEVIK.logApp.log(30, "Scheduled trans view TablePanel onCreate method()");
            // Menu order follows the add order: Details first, then Go Back.
            this.actDetails.setText(this._DORVEVIK.Strings.MENU_DETAILS.getString());
            this.mnMenu.add(this.actDetails);
            this.actBack.setText(this._DORVEVIK.Strings.MENU_GO_BACK.getString());
            this.mnMenu.add(this.actBack);
            this.setMenu(this.mnMenu);
            this.dtFrMdlTransDate.setForeColor(Colors_.ING_NAVY);
            // Each field binding makes the component show that column of whichever
            // ScheduledTransaction row the table is drawing.
            this.dtFrMdlTransDate.addField(this._DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.TxnDate);
            this.dtFrMdlTransDate.setStyle(DateComponentStyles.DATE_SHORT);
            this.dtFrMdlTransDate.setFont(this._DORVEVIK.styDefault.fntAccountName);
            this.txtFrMdlAmount.setForeColor(Colors_.ING_ORANGE);
            this.txtFrMdlAmount.addField(this._DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.vStrAmount);
            this.txtFrMdlAmount.setFont(this._DORVEVIK.styDefault.fntTransactionAmtView);
            this.txtMdlTransactionDescription.setForeColor(Colors_.ING_NAVY);
            this.txtMdlTransactionDescription.addField(this._DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.TxnDesc);
            this.txtMdlTransactionDescription.setFont(this._DORVEVIK.styDefault.fntTransactionDescription);
            this.imgMdlMoreArrow.setImage(this._DORVEVIK.Images.imgMoreArrow.getImage());
            // Empty text cells used as spacers in the row layout
            final TextComponent txtMdlBlank1 = new TextComponent(this.getApplication(), "txtMdlBlank1");
            final TextComponent txtMdlBlank2 = new TextComponent(this.getApplication(), "txtMdlBlank2");
            final TextComponent txtMdlBlank3 = new TextComponent(this.getApplication(), "txtMdlBlank3");
            final TextComponent txtMdlBlank4 = new TextComponent(this.getApplication(), "txtMdlBlank4");
            final TextComponent txtMdlBlank5 = new TextComponent(this.getApplication(), "txtMdlBlank5");
            this.rchTblMdlTransactions.addUIRowComponent(txtMdlBlank1, "colspan=2, valign=center, halign=center");
            this.rchTblMdlTransactions.addUIRowComponent(txtMdlBlank4, "rowspan=4, valign=center, halign=center");
            this.rchTblMdlTransactions.addUIRowComponent(this.txtFrMdlAmount, "rowspan=4,valign=center,halign=right");
            this.rchTblMdlTransactions.addUIRowComponent(this.imgMdlMoreArrow, "rowspan=4,valign=center, halign=right");
            this.rchTblMdlTransactions.addUIRowComponent(txtMdlBlank2, "rowspan=4,valign=center,halign=center");
            this.rchTblMdlTransactions.startNewUIRowLine();
            this.rchTblMdlTransactions.addUIRowComponent(txtMdlBlank3, "rowspan=2, valign=center,halign=center");
            this.rchTblMdlTransactions.addUIRowComponent(this.dtFrMdlTransDate, "valign=center,halign=left");
            this.rchTblMdlTransactions.startNewUIRowLine();
            this.rchTblMdlTransactions.addUIRowComponent(this.txtMdlTransactionDescription, "valign=top, halign=left");
            this.rchTblMdlTransactions.startNewUIRowLine();
            this.rchTblMdlTransactions.addUIRowComponent(txtMdlBlank5, "colspan=2,valign=top, halign=right");
            // With that grid, columns 0 to 5 get widths 3 (left blank), 35 (date and description),
            // 6 (gap), 43 (amount), 8 (arrow) and 3 (right blank).
            this.rchTblMdlTransactions.setUIRowColumnWidth(0, 2, 3);
            this.rchTblMdlTransactions.setUIRowColumnWidth(1, 2, 35);
            this.rchTblMdlTransactions.setUIRowColumnWidth(2, 2, 6);
            this.rchTblMdlTransactions.setUIRowColumnWidth(3, 2, 43);
            this.rchTblMdlTransactions.setUIRowColumnWidth(4, 2, 8);
            this.rchTblMdlTransactions.setUIRowColumnWidth(5, 2, 3);
            // Line heights differ per device family
            if (ApplicationDevice.isBlackberry()) {
                this.rchTblMdlTransactions.setUIRowLineHeight(0, 2, 5);
                this.rchTblMdlTransactions.setUIRowLineHeight(1, 2, 7);
                this.rchTblMdlTransactions.setUIRowLineHeight(2, 2, 5);
                this.rchTblMdlTransactions.setUIRowLineHeight(3, 2, 5);
            }
            // Not an else-if; a device matching neither check gets no explicit line heights at
            // all.
            if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
                this.rchTblMdlTransactions.setUIRowLineHeight(0, 2, 4);
                this.rchTblMdlTransactions.setUIRowLineHeight(1, 2, 4);
                this.rchTblMdlTransactions.setUIRowLineHeight(2, 2, 3);
                this.rchTblMdlTransactions.setUIRowLineHeight(3, 2, 4);
            }
            // From here the control draws one template row per row of the model.
            this.rchTblTransactions.setDataModel(this.rchTblMdlTransactions);
            // The title text is passed with null as the second argument.
            this.tblPnlTitle.setAllTitleBar(this._DORVEVIK.Strings.TITLE_SCHEDULED_TRANSACTIONS.getString(), null);
            // The title takes row 0 and the table row 1; setRowHeight then targets row index 1,
            // the table's row.
            this.add(this.tblPnlTitle, "hfill=fill,vfill=fill");
            this.startNewRow();
            this.add(this.rchTblTransactions, "hfill=fill,valign=top, vfill=fill");
            this.setRowHeight(1, 0, 1);
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("ScheduledTransactionViewTablePanel__onCreate", vScriptException);
        }
    }

    @Override
    public void applyVisualStyle(final Widget widget, final Stylizable stylizable) {
    }

    @Override
    public void onCreate(final Container container) {
        // Only this panel's own creation triggers the setup, so it runs once per panel, not for
        // other containers.
        if (container == this) {
            this.ScheduledTransactionViewTablePanel__onCreate(container);
        }
    }

    /**
     * Open, close, activate and deactivate need no work; these bodies only satisfy
     * ContainerListener.
     */
    @Override
    public void onOpen(final Container container) {
    }

    @Override
    public void onClose(final Container container) {
    }

    @Override
    public void onDeactivate(final Container container) {
    }

    @Override
    public void onActivate(final Container container) {
    }

    public void pushTransactionDetails() {
        try {
            // The details come from the model's current row, not from a row index. A null row is
            // only logged, and the detail view is not shown.
            final DataRow dtRwSelected = this.rchTblMdlTransactions.getRow();
            if (dtRwSelected == null) {
                // Logs at the same level used for the onCreate message.
                this._DORVEVIK.logApp.log(30, "dtRwSelected" + Platform.toString(dtRwSelected));
                return;
            }
            // The start screen switches to the scheduled-detail view first, then the detail model
            // gets the chosen row, and layout runs last so the view is built with that row in
            // place.
            this._DORVEVIK.scrStart.setScheduledDetail();
            this._DORVEVIK.tblPnlScheduledDetail.mltMdlTransDetails.setRow(dtRwSelected);
            this._DORVEVIK.tblPnlScheduledDetail.layout();
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("pushTransactionDetails", vScriptException);
        }
    }

    /**
     * Enter on the table and the Details action share this same path, so both behave identically.
     */
    public void rchTblTransactions_onEnterKey(final Control control, final int row) {
        try {
            this.pushTransactionDetails();
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("rchTblTransactions_onEnterKey", vScriptException);
        }
    }

    /**
     * Public so other code can move focus onto the transaction list; no method in this panel calls
     * it.
     */
    public void setRichTableTransactionFocus() {
        try {
            this.rchTblTransactions.setFocus();
        }
        catch (final Throwable vScriptException) {
            throw new VScriptRuntimeException("setRichTableTransactionFocus", vScriptException);
        }
    }
}
