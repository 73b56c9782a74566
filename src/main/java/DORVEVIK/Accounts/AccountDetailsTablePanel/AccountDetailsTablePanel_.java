/*
 * Builds an account details screen: a title bar above a scrollable area that holds a bordered box
 * with balance, available balance and account number from the aggregated account summary, and
 * three buttons that open the scheduled, pending and posted transaction views. The caller
 * constructs the panel, then calls _AccountDetailsTablePanel_, which creates the child objects,
 * registers this object as listener and calls _I_TablePanel. The rows and bindings are filled in
 * later, when the panel's own create event reaches onCreate. The listener callbacks compare their
 * argument by identity and pass it to the matching handler method. The show and hide methods reuse
 * row indexes stored while the buttons were added, so they depend on onCreate having run.
 */
package DORVEVIK.Accounts.AccountDetailsTablePanel;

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
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.MultiComponent;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.menu.MenuListener;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;

public class AccountDetailsTablePanel_ extends TablePanel implements ApplicationActionListener,ContainerListener,ControlActionListener,MenuListener {

    /**
     * Only passes the arguments to the parent; no child widget exists until
     * _AccountDetailsTablePanel_ is called, so every other method here needs that call first.
     */
    public AccountDetailsTablePanel_(UIApplication application, String strName) {
        super(application, strName);
    }

    /**
     * Set from getApplication() in the declare method and used throughout for strings, logging, UI
     * helpers, bound data and the other screens, so it must be assigned before any event handler
     * runs.
     */
    public DORVEVIK_ _DORVEVIK;
    public ApplicationAction actBack;
    public ApplicationAction actHistory;
    public ApplicationAction actPending;
    public ApplicationAction actScheduled;
    public BackgroundButtonControl btnHistory;
    public BackgroundButtonControl btnPending;
    public BackgroundButtonControl btnScheduled;
    public LabelControl lblAccountNo;
    public LabelControl lblAccountNoNumber;
    public LabelControl lblAvailableBalance;
    public LabelControl lblBalance;
    public LabelControl lblBalanceAmount;
    public LabelControl lblvailableBalanceAmount;
    public MultiComponent mltMdlAccountDetails;
    public Menu mnMenu;
    public NumberFormatComponent numFrMdlAvailableBalance;
    public NumberFormatComponent numFrMdlBalance;
    public TablePanel tblPnlAccountNo;
    public TablePanel tblPnlAvailableBalance;
    public TablePanel tblPnlBalance;
    public TablePanel tblPnlButton;
    public TablePanel tblPnlContainer;
    public TablePanel tblPnlLine;
    public TablePanel tblPnlLine2;
    public TitleTablePanel_ tblPnlTitle;
    public TextFormatComponent txtFrMdlAccountNo;
    public ScrollableTablePanel scrollTblPnlDetails;
    public ButtonControl btnTop;
    /**
     * mnMenu_configure compares each of these three to "Show" and "Hide". Any other value leaves
     * the matching action's visibility as it was, and a null value makes equals throw, which is
     * then wrapped as VScriptRuntimeException. None of these strings is assigned in this class, so
     * another class must set them before the menu is configured.
     */
    public String strIsHistoryMenuVisible;
    public String strIsPendingMenuVisible;
    public String strIsScheduledMenuVisible;
    public AccountDetailsTablePanel_ _this;
    public float fBalance;
    public float fAvailableBalance;
    /**
     * Row indexes in tblPnlButton of the spacer row placed above each button. The add methods
     * record them, and the hide and show methods resize the same rows. Until then they keep Java's
     * default of 0.
     */
    public int idxRowScheduledSeparator;
    public int idxRowPendingSeparator;
    public int idxRowHistorySeparator;
    public DataRowSet dtRwSetError;

    // Declare
    public AccountDetailsTablePanel_ _AccountDetailsTablePanel_() {
        try {
            // The cast fails with ClassCastException if the application is not a DORVEVIK_, and
            // that failure reaches the caller wrapped by the catch below.
            _DORVEVIK = (DORVEVIK_) getApplication();

            // Components
            tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            // The rest are only instantiated here; their content, formatting and placement are all
            // set in AccountDetailsTablePanel__onCreate.
            scrollTblPnlDetails = new ScrollableTablePanel(getApplication(), "scrollTblPnlDetails");
            tblPnlButton = new TablePanel(getApplication(), "tblPnlButton");
            tblPnlBalance = new TablePanel(getApplication(), "tblPnlBalance");
            tblPnlLine = new TablePanel(getApplication(), "tblPnlLine");
            tblPnlAvailableBalance = new TablePanel(getApplication(), "tblPnlAvailableBalance");
            tblPnlLine2 = new TablePanel(getApplication(), "tblPnlLine2");
            tblPnlAccountNo = new TablePanel(getApplication(), "tblPnlAccountNo");
            tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
            mnMenu = new Menu(getApplication(), "mnMenu");
            actScheduled = new ApplicationAction(getApplication(), "actScheduled");
            actPending = new ApplicationAction(getApplication(), "actPending");
            actHistory = new ApplicationAction(getApplication(), "actHistory");
            actBack = new ApplicationAction(getApplication(), "actBack");
            lblBalance = new LabelControl(getApplication(), "lblBalance");
            lblBalanceAmount = new LabelControl(getApplication(), "lblBalanceAmount");
            numFrMdlBalance = new NumberFormatComponent(getApplication(), "numFrMdlBalance");
            lblAvailableBalance = new LabelControl(getApplication(), "lblAvailableBalance");
            lblvailableBalanceAmount = new LabelControl(getApplication(), "lblvailableBalanceAmount");
            numFrMdlAvailableBalance = new NumberFormatComponent(getApplication(), "numFrMdlAvailableBalance");
            lblAccountNo = new LabelControl(getApplication(), "lblAccountNo");
            lblAccountNoNumber = new LabelControl(getApplication(), "lblAccountNoNumber");
            txtFrMdlAccountNo = new TextFormatComponent(getApplication(), "txtFrMdlAccountNo");
            mltMdlAccountDetails = new MultiComponent(getApplication(), "mltMdlAccountDetails");
            btnScheduled = new BackgroundButtonControl(getApplication(), "btnScheduled");
            btnPending = new BackgroundButtonControl(getApplication(), "btnPending");
            btnHistory = new BackgroundButtonControl(getApplication(), "btnHistory");
            btnTop = new ButtonControl(getApplication(), "btnTop");

            // Listeners
            actScheduled.addListener(this);
            btnScheduled.addListener(this);
            actPending.addListener(this);
            btnPending.addListener(this);
            actHistory.addListener(this);
            btnHistory.addListener(this);
            actBack.addListener(this);
            mnMenu.addListener(this);
            // Self-registration is what makes this panel's own create event reach onCreate;
            // without it the layout in AccountDetailsTablePanel__onCreate would never be built.
            this.addListener(this);

            // Layout
            this._I_TablePanel();

            // Returning this lets construction and declaration be chained in one expression, as
            // done for tblPnlTitle above.
            return this;
        } catch(Throwable t) {
            // Any Throwable, checked or not, is rethrown as VScriptRuntimeException with the
            // method name as context; every method below follows this pattern.
            throw new VScriptRuntimeException("_AccountDetailsTablePanel_", t);            
        }
    }
    // Destroy
    @Override
    public void destroy() {
        try {
            // Listeners are detached first, while the child fields are still set, and only then
            // does the parent destroy run.
            _D_AccountDetailsTablePanel_();
            super.destroy();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("destroy", t);
        }
    }
    // Undeclare
    public AccountDetailsTablePanel_ _D_AccountDetailsTablePanel_() {
        try {
            actScheduled.removeListener(this);
            btnScheduled.removeListener(this);
            actPending.removeListener(this);
            btnPending.removeListener(this);
            actHistory.removeListener(this);
            btnHistory.removeListener(this);
            actBack.removeListener(this);
            mnMenu.removeListener(this);
            this.removeListener(this);

            return this;
        } catch(Throwable t) {
            throw new VScriptRuntimeException("_D_AccountDetailsTablePanel_", t);            
        }
    }
    // Control
    @Override
    public void configure(Menu mn) {
        // Only this panel's own menu triggers the visibility refresh; menus from other sources are
        // ignored.
        if (mn == mnMenu) {
            mnMenu_configure(mn);
        }
    }
    public void onFocusLost(Control c) {
    }
    @Override
    public void applyVisualStyle(Widget w, Stylizable s) {
    }
    // Container
    @Override
    public void onCreate(Container c) {
        // Create events from other containers are ignored; only this panel's own event builds its
        // layout.
        if (c == this) {
            AccountDetailsTablePanel__onCreate(c);
        }
    }
    @Override
    public void onOpen(Container c) {
    }
    @Override
    public void onClose(Container c) {
    }
    @Override
    public void onDeactivate(Container c) {
    }
    @Override
    public void onActivate(Container c) {
    }
    public void onFocusGained(Control c) {
    }
    @Override
    public void onClick(Control c) {
        // The checks are separate ifs rather than else-if, but the three fields hold distinct
        // objects, so a control matches at most one handler.
        if (c == btnScheduled) {
            btnScheduled_onClick(c);
        }
        if (c == btnPending) {
            btnPending_onClick(c);
        }
        if (c == btnHistory) {
            btnHistory_onClick(c);
        }
    }
    // Action
    @Override
    public void onRun(ApplicationAction act) {
        // actBack has no button counterpart; it is reached only through the menu entry added in
        // onCreate.
        if (act == actScheduled) {
            actScheduled_onRun(act);
        }
        if (act == actPending) {
            actPending_onRun(act);
        }
        if (act == actHistory) {
            actHistory_onRun(act);
        }
        if (act == actBack) {
            actBack_onRun(act);
        }
    }

    // menu
    public void mnMenu_configure(Menu mnTarget) {
        try {
            // The comparison is case-sensitive: "Show" makes the action visible, "Hide" hides it,
            // and something like "show" or "" changes nothing. Because this runs each time the
            // menu is configured, it overrides any visibility set earlier by the hide and show
            // methods whenever the string is "Show" or "Hide".
            if(strIsScheduledMenuVisible.equals("Show")  )
            {
                actScheduled.setVisible(true);  
            }
            else 
                if(strIsScheduledMenuVisible.equals("Hide")  )
            {
                actScheduled.setVisible(false);  
            }
            if(strIsPendingMenuVisible.equals("Show")  )
            {
                actPending.setVisible(true);  
            }
            else 
                if(strIsPendingMenuVisible.equals("Hide")  )
            {
                actPending.setVisible(false);  
            }
            if(strIsHistoryMenuVisible.equals("Show")  )
            {
                actHistory.setVisible(true);  
            }
            else 
                if(strIsHistoryMenuVisible.equals("Hide")  )
            {
                actHistory.setVisible(false);  
            }
        } catch(Throwable t) {
            throw new VScriptRuntimeException("mnMenu_configure", t);

        }
    }
    // AccountDetailsTablePanel
    public void AccountDetailsTablePanel__onCreate(Container c) {
        try {
            // Logs at level 30 on each creation.
            _DORVEVIK.logApp.log(30, "AccountsDetailTablePanel onCreate method()");
            
            //MENUS
            _DORVEVIK.uiUtil.addMenuAction(mnMenu,
                    actScheduled,
                    _DORVEVIK.Strings.MENU_SCHEDULED.getString());
            _DORVEVIK.uiUtil.addMenuAction(mnMenu,
                    actPending,
                    _DORVEVIK.Strings.MENU_PENDING.getString());
            _DORVEVIK.uiUtil.addMenuAction(mnMenu,
                    actHistory,
                    _DORVEVIK.Strings.MENU_HISTORY.getString());
            _DORVEVIK.uiUtil.addMenuAction(mnMenu,
                    actBack,
                    "Go Back");
            
            // Attaches the menu only after all four actions are added to it.
            this.setMenu(mnMenu);
            
            // Field - Balance label
            int iHGap = 10;
            lblBalance.setText(_DORVEVIK.Strings.LBL_BALANCE.getString());
            
            // Balance amount
            numFrMdlBalance.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailBalance);
            
            // The multi component gathers the three models of this box; no other method in this
            // class reads it.
            mltMdlAccountDetails.add(numFrMdlBalance);
            
            lblBalanceAmount.setDataModel(numFrMdlBalance);
            // Read-only, with a "$" prefix, two decimal places and negatives shown in parentheses.
            // For example, a value of 12.5 shows two decimals as 12.50 with the prefix, and a
            // negative value is wrapped in parentheses.
            numFrMdlBalance.setEditable(false);
            numFrMdlBalance.setPrefix("$");
            numFrMdlBalance.setNegativeAsParentheses(true);
            numFrMdlBalance.setPrecision(2);
            numFrMdlBalance.setForeColor(Colors_.ING_ORANGE);
            numFrMdlBalance.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
            
            lblBalance.setHorizontalAlignment(0);
            lblBalanceAmount.setHorizontalAlignment(2);
            
            tblPnlBalance.add(lblBalance, "hfill=fill,valign=middle");
            tblPnlBalance.add(lblBalanceAmount, "hfill=fill, valign=middle");
            // The same two column settings are repeated for the available balance and account
            // number panels, so the three rows line up only while they are changed together.
            tblPnlBalance.setColumnWidth(0, 0, 1);
            tblPnlBalance.setColumnWidth(1, 0, 0);
            
            //TABLE PANEL - Line
            tblPnlLine.setBackColor(Colors_.ING_LIGHTGRAY);
            
            // Height of the divider between balance and available balance.
            int accountBalanceTopLineHeight = 1;
            
            // A new separator is created on each create; it is kept only in a local variable, not
            // a field.
            SeparatorControl s1 = new SeparatorControl(getApplication(), "separator");
            s1.setHeight(accountBalanceTopLineHeight);
            tblPnlLine.add(s1, "hfill=fill,vfill=fill");
            tblPnlLine.setColumnWidth(0, 0, 1);
            
            //Available BALANCE
            lblAvailableBalance.setText(_DORVEVIK.Strings.LBL_AVAILABLE.getString());
            
            // Available balance amount
            numFrMdlAvailableBalance.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.vStrAccountDetailAvailableBalance);
            
            mltMdlAccountDetails.add(numFrMdlAvailableBalance);
            
            lblvailableBalanceAmount.setDataModel(numFrMdlAvailableBalance);
            numFrMdlAvailableBalance.setEditable(false);
            numFrMdlAvailableBalance.setPrefix("$");
            numFrMdlAvailableBalance.setNegativeAsParentheses(true);
            numFrMdlAvailableBalance.setPrecision(2);
            numFrMdlAvailableBalance.setForeColor(Colors_.ING_ORANGE);
            numFrMdlAvailableBalance.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
            
            lblAvailableBalance.setHorizontalAlignment(0);
            lblvailableBalanceAmount.setHorizontalAlignment(2);
            
            tblPnlAvailableBalance.add(lblAvailableBalance, "halign=left,valign=middle, hfill=fill");
            tblPnlAvailableBalance.add(lblvailableBalanceAmount,
                    "halign=right, valign=middle, hfill=fill");
            tblPnlAvailableBalance.setColumnWidth(0, 0, 1);
            tblPnlAvailableBalance.setColumnWidth(1, 0, 0);
            
            //TABLE PANEL - Line 2
            int accountNoTopLineHeight = 1;
            
            // Same one-unit gray divider, placed between the available balance and the account
            // number.
            tblPnlLine2.setBackColor(Colors_.ING_LIGHTGRAY);
            
            SeparatorControl s2 = new SeparatorControl(getApplication(), "");
            s2.setHeight(accountNoTopLineHeight);
            tblPnlLine2.add(s2, "hfill=fill,vfill=fill");
            tblPnlLine2.setColumnWidth(0, 0, 1);
            
            //Account No.
            lblAccountNo.setText(_DORVEVIK.Strings.LBL_ACCOUNT_NO.getString());
            
            // Account number
            txtFrMdlAccountNo.addField(_DORVEVIK.vrpcRetrieveAggregatedAccountSummary.SummaryDocument_24_Summary.AccountNo);
            
            mltMdlAccountDetails.add(txtFrMdlAccountNo);
            
            lblAccountNoNumber.setDataModel(txtFrMdlAccountNo);
            txtFrMdlAccountNo.setEditable(false);
            txtFrMdlAccountNo.setForeColor(Colors_.ING_ORANGE);
            txtFrMdlAccountNo.setFont(_DORVEVIK.styDefault.fntAccountNoDetails);
            
            lblAccountNo.setHorizontalAlignment(0);
            lblAccountNoNumber.setHorizontalAlignment(2);
            
            tblPnlAccountNo.add(lblAccountNo, "halign=left,valign=middle,hfill=fill");
            tblPnlAccountNo.add(lblAccountNoNumber, "halign=right, valign=middle,hfill=fill");
            tblPnlAccountNo.setColumnWidth(0, 0, 1);
            tblPnlAccountNo.setColumnWidth(1, 0, 0);
            
            //BUTTONS
            btnScheduled.setText(_DORVEVIK.Strings.MENU_SCHEDULED.getString());
            btnPending.setText(_DORVEVIK.Strings.LBL_PENDING_ON_HOLD.getString());
            btnHistory.setText(_DORVEVIK.Strings.MENU_HISTORY.getString());
            
            //CONTAINER
            tblPnlContainer.add(tblPnlBalance, "hfill=fill,vfill=fill");
            tblPnlContainer.startNewRow();
            tblPnlContainer.add(tblPnlLine, "hfill=fill,vfill=fill");
            tblPnlContainer.startNewRow();
            tblPnlContainer.add(tblPnlAvailableBalance, "hfill=fill,vfill=fill");
            tblPnlContainer.startNewRow();
            tblPnlContainer.add(tblPnlLine2, "hfill=fill,vfill=fill");
            tblPnlContainer.startNewRow();
            tblPnlContainer.add(tblPnlAccountNo, "hfill=fill,vfill=fill");
            // A white rounded background with a 1-unit border in the table border color.
            tblPnlContainer.setBackground(Background.createColorRoundedBackground(ApplicationColors.White,
                    Colors_.ING_TABLE_BORDER,
                    1));
            tblPnlContainer.setColumnWidth(0, 0, 1);
            tblPnlContainer.setVGap(5);
            // The extra horizontal gap applies only on BlackBerry devices.
            if (ApplicationDevice.isBlackberry()) {
                tblPnlContainer.setHGap(5);
            }
            
            // The call order sets the button order: scheduled, pending, history. Each call also
            // stores its spacer row index for the hide and show methods.
            addScheduledButton(tblPnlButton);
            addPendingButton(tblPnlButton);
            addHistoryButton(tblPnlButton);
            tblPnlButton.setColumnWidth(0, 0, 1);
            
            // Starts the first row, sizes it with the same (1, 10) arguments used for the button
            // spacers, and places btnTop in it.
            scrollTblPnlDetails.setRowHeight(scrollTblPnlDetails.startNewRow(), 1, 10);
            scrollTblPnlDetails.add(btnTop);
            // The details box and the button panel each get their own row with (0, 0) row
            // settings.
            int idxRow = scrollTblPnlDetails.startNewRow();
            scrollTblPnlDetails.add(tblPnlContainer, "hfill=fill,vfill=fill");
            scrollTblPnlDetails.setRowHeight(idxRow, 0, 0);
            idxRow = scrollTblPnlDetails.startNewRow();
            scrollTblPnlDetails.add(tblPnlButton, "hfill=fill,vfill=fill");
            scrollTblPnlDetails.setRowHeight(idxRow, 0, 0);
            scrollTblPnlDetails.setHGap(iHGap);
            
            scrollTblPnlDetails.setColumnWidth(0, 0, 1);
            
            // The title is the localized heading, a space, then the account name from the
            // application object; the second argument is passed as null.
            tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_ACCOUNT_DETAILS.getString() + " " + _DORVEVIK.strAccountName, null);
            
            // Title in the first row, scroll area in the next. Only the scroll row gets (0, 1),
            // setting it apart from the title row.
            this.add(tblPnlTitle, "hfill=fill,vfill=fill");
            idxRow = this.startNewRow();
            this.add(scrollTblPnlDetails, "hfill=fill,vfill=fill");
            this.setColumnWidth(0, 0, 1);
            this.setRowHeight(idxRow, 0, 1);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("AccountDetailsTablePanel__onCreate", t);

        }
    }
    // pendingDetail
    public void pendingDetail() {
        try {
            // Switches the screen to the pending view first, then loads every pending transaction
            // from the account details data into that view's table model. scheduledDetail and
            // HistoryDetail follow the same two steps with their own view and query.
            _DORVEVIK.scrStart.setPendingView();
            _DORVEVIK.tblPnlPendingView.rchTblMdlTransactions.setRows(_DORVEVIK.vrpcRetrieveAccountDetails.PendingTransaction.qryGetAll());
        } catch(Throwable t) {
            throw new VScriptRuntimeException("pendingDetail", t);

        }
    }
    // scheduledDetail
    public void scheduledDetail() {
        try {
            _DORVEVIK.scrStart.setScheduledView();
            _DORVEVIK.tblPnlScheduledView.rchTblMdlTransactions.setRows(_DORVEVIK.vrpcRetrieveAccountDetails.ScheduledTransaction.qryGetAll());
        } catch(Throwable t) {
            throw new VScriptRuntimeException("scheduledDetail", t);

        }
    }
    // HistoryDetail
    public void HistoryDetail() {
        // The history path fills the posted-transactions view from PostedTransaction rows.
        try {
            _DORVEVIK.scrStart.setHistoryView();
            _DORVEVIK.tblPnlPostedView.rchTblMdlTransactions.setRows(_DORVEVIK.vrpcRetrieveAccountDetails.PostedTransaction.qryGetAll());
        } catch(Throwable t) {
            throw new VScriptRuntimeException("HistoryDetail", t);

        }
    }
    // actScheduled_onRun
    public void actScheduled_onRun(ApplicationAction a) {
        try {
            // The menu action and btnScheduled_onClick both call the same method, so the two paths
            // behave the same; the pending and history pairs are built the same way.
            scheduledDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("actScheduled_onRun", t);

        }
    }
    // actPending_onRun
    public void actPending_onRun(ApplicationAction a) {
        try {
            pendingDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("actPending_onRun", t);

        }
    }
    // actHistory_onRun
    public void actHistory_onRun(ApplicationAction a) {
        try {
            HistoryDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("actHistory_onRun", t);

        }
    }
    // btnScheduled_onClick
    public void btnScheduled_onClick(Control con) {
        try {
            scheduledDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("btnScheduled_onClick", t);

        }
    }
    // btnPending_onClick
    public void btnPending_onClick(Control con) {
        try {
            pendingDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("btnPending_onClick", t);

        }
    }
    // btnHistory_onClick
    public void btnHistory_onClick(Control con) {
        try {
            HistoryDetail();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("btnHistory_onClick", t);

        }
    }
    // actBack_onRun
    public void actBack_onRun(ApplicationAction a) {
        try {
            // Returns the screen to the account view; this handler does not change any data.
            _DORVEVIK.scrStart.setAccount();
        } catch(Throwable t) {
            throw new VScriptRuntimeException("actBack_onRun", t);

        }
    }
    // addScheduledButton
    public void addScheduledButton(TablePanel tblPnl) {
        try {
            // Each button takes two rows: this spacer row, whose index is kept, and then the
            // button row that addBackgroundButton starts. The hide and show methods touch only the
            // spacer row.
            idxRowScheduledSeparator = tblPnl.startNewRow();
            tblPnl.setRowHeight(idxRowScheduledSeparator, 1, 10);
            addBackgroundButton(btnScheduled, tblPnl);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("addScheduledButton", t);
        }
    }
    // hideScheduledBackgroundButton
    public void hideScheduledBackgroundButton() {
        try {
            // Collapses the spacer to 0 and hides both the button and its menu action. If this
            // runs before onCreate, the index is still 0, so row 0 is resized instead.
            tblPnlButton.setRowHeight(idxRowScheduledSeparator, 1, 0);
            btnScheduled.setVisible(false);
            actScheduled.setVisible(false);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("hideScheduledBackgroundButton", t);
        }
    }
    // showScheduledBackgroundButton
    public void showScheduledBackgroundButton() {
        try {
            // Restores the spacer to 10, the height set in addScheduledButton, and shows the
            // button and its menu action again.
            tblPnlButton.setRowHeight(idxRowScheduledSeparator, 1, 10);
            btnScheduled.setVisible(true);
            actScheduled.setVisible(true);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("showScheduledBackgroundButton", t);
        }
    }
    // addPendingButton
    public void addPendingButton(TablePanel tblPnl) {
        try {
            // Same two-row pattern for the pending button; its spacer index goes to
            // idxRowPendingSeparator.
            idxRowPendingSeparator = tblPnl.startNewRow();
            tblPnl.setRowHeight(idxRowPendingSeparator, 1, 10);
            addBackgroundButton(btnPending, tblPnl);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("addPendingButton", t);
        }
    }
    // hidePendingBackgroundButton
    public void hidePendingBackgroundButton() {
        try {
            // Collapses the pending spacer and hides the pending button and its action;
            // showPendingBackgroundButton reverses all three steps.
            tblPnlButton.setRowHeight(idxRowPendingSeparator, 1, 0);
            btnPending.setVisible(false);
            actPending.setVisible(false);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("hidePendingBackgroundButton", t);
        }
    }
    // showPendingBackgroundButton
    public void showPendingBackgroundButton() {
        try {
            tblPnlButton.setRowHeight(idxRowPendingSeparator, 1, 10);
            btnPending.setVisible(true);
            actPending.setVisible(true);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("showPendingBackgroundButton", t);
        }
    }
    // addHistoryButton
    public void addHistoryButton(TablePanel tblPnl) {
        try {
            // Same two-row pattern for the history button; its spacer index goes to
            // idxRowHistorySeparator.
            idxRowHistorySeparator = tblPnl.startNewRow();
            tblPnl.setRowHeight(idxRowHistorySeparator, 1, 10);
            addBackgroundButton(btnHistory, tblPnl);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("addHistoryButton", t);
        }
    }
    // hidePostedBackgroundButton
    public void hidePostedBackgroundButton() {
        try {
            // Despite the Posted name, this acts on the history spacer, button and action.
            tblPnlButton.setRowHeight(idxRowHistorySeparator, 1, 0);
            btnHistory.setVisible(false);
            actHistory.setVisible(false);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("hidePostedBackgroundButton", t);
        }
    }
    // showPostedBackgroundButton
    public void showPostedBackgroundButton() {
        try {
            // Restores the history spacer to 10 and makes the history button and action visible.
            tblPnlButton.setRowHeight(idxRowHistorySeparator, 1, 10);
            btnHistory.setVisible(true);
            actHistory.setVisible(true);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("showPostedBackgroundButton", t);
        }
    }
    // addBackgroundButton
    public void addBackgroundButton(BackgroundButtonControl btn,
                                    TablePanel tblPnl) {
        try {
            // Applies the shared button styling before the button is placed in the panel.
            _DORVEVIK.uiUtil.setBackgroundButtonUI(btn);
            // Reapplied on every call; onCreate also sets the same width on tblPnlButton after all
            // three buttons are added.
            tblPnl.setColumnWidth(0, 0, 1);
            int idxRow = tblPnl.startNewRow();
            tblPnl.add(btn, "valign=center,hfill=fill");
            // The button row gets (0, 0), unlike the (1, 10) spacer row started just before it.
            tblPnl.setRowHeight(idxRow, 0, 0);
        } catch(Throwable t) {
            throw new VScriptRuntimeException("addBackgroundButton", t);
        }
    }
}
