/*
 * Shows a referral verification screen: the friend's details appear in read-only rows, and the
 * user either submits them or goes back to change them. After construction, _VerifyInfoTablePanel_
 * builds the widgets and registers this object as listener on its two actions, the Yes button,
 * itself and the application's shared vrpcAddReferrals request. The shared onXxx callbacks compare
 * the source by reference and forward to named handlers. Submitting sends the add-referrals
 * request. Its sent, reply, timeout, bounce and failure events return through the same listener,
 * and the panel shares the start screen, shadow and change flag with the application object.
 * destroy undoes the registrations.
 */
package DORVEVIK.ReferAFriend.VerifyInfoTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.TextFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

public class VerifyInfoTablePanel_ extends TablePanel implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, ControlActionListener {
    /**
     * The application object, set by the cast in _VerifyInfoTablePanel_ and null until then, so
     * every handler that reads it must only run after initialization.
     */
    public DORVEVIK_ _DORVEVIK;
    public VerifyInfoTablePanel_ _this;

    public VerifyInfoTablePanel_(UIApplication uiapplication, String name) {
        super(uiapplication, name);
    }

    /**
     * Listeners are removed before the superclass teardown. If unregistering throws, super.destroy
     * is skipped and the error leaves wrapped as a VScriptRuntimeException tagged "destroy".
     */
    public void destroy() {
        try {
            _D_VerifyInfoTablePanel_();
            super.destroy();
            return;
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("destroy", throwable);
        }
    }

    /**
     * Mirrors the registrations in _VerifyInfoTablePanel_. If that initializer never ran,
     * _DORVEVIK is null and the failure is wrapped like any other.
     */
    public VerifyInfoTablePanel_ _D_VerifyInfoTablePanel_() {
        try {
            actChange.removeListener(this);
            btnYes.removeListener(this);
            actSubmit.removeListener(this);
            removeListener(this);
            // Because this removal comes last, a null _DORVEVIK fails only after the four local
            // listeners have already been removed.
            _DORVEVIK.vrpcAddReferrals.removeListener(this);
            return this;
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("_D_VerifyInfoTablePanel_", throwable);
        }
    }

    /**
     * Must be called once, after the constructor and before the panel is shown. getApplication()
     * has to be an DORVEVIK_, or the cast fails and is rethrown as a VScriptRuntimeException.
     * Each listener added here is removed in _D_VerifyInfoTablePanel_, so the two lists must stay
     * in step.
     */
    public VerifyInfoTablePanel_ _VerifyInfoTablePanel_() {
        try {
            _DORVEVIK = (DORVEVIK_)getApplication();
            // The title panel has its own chained initializer, and the instance it returns is the
            // one stored and later laid out.
            tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
            scrlTblPnlVerify = new ScrollableTablePanel(getApplication(), "scrlTblPnlVerify");
            lblFirstName = new LabelControl(getApplication(), "lblFirstName");
            lblFirstNameValue = new LabelControl(getApplication(), "lblFirstNameValue");
            txtFrMdlFirstName = new TextFormatComponent(getApplication(), "txtFrMdlFirstName");
            tblPnlLine = new TablePanel(getApplication(), "tblPnlLine");
            lblLastName = new LabelControl(getApplication(), "lblLastName");
            lblLastNameValue = new LabelControl(getApplication(), "lblLastNameValue");
            txtFrMdlLastName = new TextFormatComponent(getApplication(), "txtFrMdlLastName");
            tblPnlLine2 = new TablePanel(getApplication(), "tblPnlLine2");
            lblEmail = new LabelControl(getApplication(), "lblEmail");
            lblEmailValue = new LabelControl(getApplication(), "lblEmailValue");
            tblPnlLine3 = new TablePanel(getApplication(), "tblPnlLine3");
            lblDepositedAcct = new LabelControl(getApplication(), "lblDepositedAcct");
            lblDepositedAcctValue = new LabelControl(getApplication(), "lblDepositedAcctValue");
            txtFrMdlDepositedAcct = new TextFormatComponent(getApplication(), "txtFrMdlDepositedAcct");
            tblPnlLine4 = new TablePanel(getApplication(), "tblPnlLine4");
            lblReferringProduct = new LabelControl(getApplication(), "lblReferringProduct");
            lblReferringProductValue = new LabelControl(getApplication(), "lblReferringProductValue");
            txtFrMdlReferringProduct = new TextFormatComponent(getApplication(), "txtFrMdlReferringProduct");
            btnTop = new ButtonControl(getApplication(), "btnTop");
            btnYes = new ButtonControl(getApplication(), "btnYes");
            mnMenu = new Menu(getApplication(), "mnMenu");
            actSubmit = new ApplicationAction(getApplication(), "actSubmit");
            actChange = new ApplicationAction(getApplication(), "actChange");
            // Registering here is what routes actions, button clicks, this panel's own container
            // events and vrpcAddReferrals events into the dispatch methods below.
            actChange.addListener(this);
            btnYes.addListener(this);
            actSubmit.addListener(this);
            addListener(this);
            // The request object belongs to the application, so the VRPC callbacks check identity
            // before acting.
            _DORVEVIK.vrpcAddReferrals.addListener(this);
            _I_TablePanel();
            return this;
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("_VerifyInfoTablePanel_", throwable);
        }
    }

    /**
     * Sets the shared change flag, which submitYes resets to false once a request is sent, and
     * then returns the start screen to the friend-info entry form with its toolbar.
     */
    public void actChange_onRun(ApplicationAction c) {
        try {
            _DORVEVIK.bIsRAFInfoChange = true;
            _DORVEVIK.scrStart.setFriendInfo();
            _DORVEVIK.scrStart.setToolbarOnBlackberry(true);
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("actChange_onRun", throwable);
        }
    }

    /**
     * The menu Submit action and the Yes button both end in submitYes, so the two paths behave
     * identically.
     */
    public void actSubmit_onRun(ApplicationAction c) {
        try {
            submitYes();
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("actSubmit_onRun", throwable);
        }
    }

    /**
     * The two checks are independent ifs, but the actions are distinct objects, so at most one
     * handler runs, and an unknown action does nothing.
     */
    public void onRun(ApplicationAction applicationaction) {
        if (applicationaction == actChange)
            actChange_onRun(applicationaction);
        if (applicationaction == actSubmit)
            actSubmit_onRun(applicationaction);
    }

    public void btnYes_onClick(Control c) {
        try {
            submitYes();
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("btnYes_onClick", throwable);
        }
    }

    /**
     * Interface callbacks this panel does not need are left empty to satisfy the listener
     * contracts.
     */
    public void onFocusLost(Control control) {
    }

    public void onFocusGained(Control control) {
    }

    public void onClick(Control control) {
        if (control == btnYes)
            btnYes_onClick(control);
    }

    public void serviceStarted(Service service) {
    }

    public void serviceStopped(Service service) {
    }

    public void onError(ApplicationService applicationservice, ApplicationError applicationerror) {
    }

    /**
     * Only events for vrpcAddReferrals are forwarded, and any other request reaching this listener
     * is ignored.
     */
    public void onReplyReceived(VRPCRequest vrpcrequest) {
        if (vrpcrequest == _DORVEVIK.vrpcAddReferrals)
            vrpcAddReferrals_onReplyReceived(vrpcrequest);
    }

    public void onRequestSent(VRPCRequest vrpcrequest) {
        if (vrpcrequest == _DORVEVIK.vrpcAddReferrals)
            vrpcAddReferrals_onRequestSent(vrpcrequest);
    }

    public void onReplyTimeout(VRPCRequest vrpcrequest) {
        if (vrpcrequest == _DORVEVIK.vrpcAddReferrals)
            vrpcAddReferrals_onReplyTimeout(vrpcrequest);
    }

    public void onRequestFailed(VRPCRequest vrpcrequest, String error) {
        if (vrpcrequest == _DORVEVIK.vrpcAddReferrals)
            vrpcAddReferrals_onRequestFailed(vrpcrequest, error);
    }

    /**
     * Delivery notifications get no handling, unlike the other five request events.
     */
    public void onRequestDelivered(VRPCRequest vrpcrequest) {
    }

    public void onRequestBounced(VRPCRequest vrpcrequest, int bounce) {
        if (vrpcrequest == _DORVEVIK.vrpcAddReferrals)
            vrpcAddReferrals_onRequestBounced(vrpcrequest, bounce);
    }

    /**
     * Runs once, when this panel's onCreate fires for itself. It fills the menu, binds value
     * labels to their text models, builds the summary rows through the application's template and
     * then lays out three stacked rows.
     */
    public void VerifyInfoTablePanel__onCreate(Container c) {
        try {
            // The title bar gets no text, only the step image.
            tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep3of4.getImage());
            actSubmit.setText("Submit");
            mnMenu.add(actSubmit);
            actChange.setText("Change");
            mnMenu.add(actChange);
            setMenu(mnMenu);
            // Each bound label displays the text of its TextFormatComponent, which submitYes reads
            // for the friend's names. lblEmailValue gets no model here, and its own text is read
            // directly at submit time.
            lblFirstNameValue.setDataModel(txtFrMdlFirstName);
            lblLastNameValue.setDataModel(txtFrMdlLastName);
            lblDepositedAcctValue.setDataModel(txtFrMdlDepositedAcct);
            lblReferringProductValue.setDataModel(txtFrMdlReferringProduct);
            btnYes.setText(_DORVEVIK.Strings.BUTTON_LET_RIP.getString());
            // The template is stored on the application, so later code reading verifyPnlTemplate
            // sees the one built for this panel.
            _DORVEVIK.verifyPnlTemplate = _DORVEVIK.vInit.getVerifyTemplate();
            _DORVEVIK.verifyPnlTemplate.setSummaryPanelUI(tblPnlContainer);
            // The five rows appear in call order. The last two arguments differ only for the
            // bonus-account and product rows.
            _DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(tblPnlContainer, _DORVEVIK.Strings.LBL_FIRST_NAME.getString(), lblFirstNameValue, true, true);
            _DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(tblPnlContainer, _DORVEVIK.Strings.LBL_LAST_NAME.getString(), lblLastNameValue, true, true);
            _DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(tblPnlContainer, _DORVEVIK.Strings.LBL_EMAIL.getString(), lblEmailValue, true, true);
            _DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(tblPnlContainer, _DORVEVIK.Strings.LBL_BONUS_ACCT.getString(), lblDepositedAcctValue, false, true);
            _DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(tblPnlContainer, _DORVEVIK.Strings.LBL_PRODUCT.getString(), lblReferringProductValue, false, false);
            // Puts the filled container and the Yes button inside the scrollable panel that is
            // added as the third row below.
            _DORVEVIK.verifyPnlTemplate.setContainerPanel(scrlTblPnlVerify, tblPnlContainer, btnYes);
            setColumnWidth(0, 0, 1);
            setRowHeight(0, 0, 0);
            setRowHeight(1, 1, 1);
            setRowHeight(2, 0, 1);
            setInsets(0, 0, 0, 0);
            // Row order is title, then btnTop, then the scroll area, and each startNewRow call
            // closes the previous row.
            add(tblPnlTitle, "hfill=fill, vfill=fill");
            startNewRow();
            add(btnTop, "hfill=fill, vfill=fill");
            startNewRow();
            add(scrlTblPnlVerify, "hfill=fill, vfill=fill");
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("VerifyInfoTablePanel__onCreate", throwable);
        }
    }

    public void applyVisualStyle(Widget widget, Stylizable stylizable) {
    }

    public void onCreate(Container container) {
        if (container == this)
            VerifyInfoTablePanel__onCreate(container);
    }

    public void onOpen(Container container) {
    }

    public void onClose(Container container) {
    }

    public void onDeactivate(Container container) {
    }

    public void onActivate(Container container) {
    }

    /**
     * Clears the shadow first, then sends the request only if the network check for
     * "vrpcAddReferrals" passes. clearFriendInfo runs in both cases, so entered friend data is
     * dropped even when nothing was sent.
     */
    public void submitYes() {
        try {
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            if (_DORVEVIK.appNetworkCheck("vrpcAddReferrals")) {
                // Arguments are positional: USER_CIF, the deposited account from tblPnlFriendInfo,
                // USER_EMAIL_ADDRESS, CUST_FIRST_NAME, CUST_LAST_NAME, then the friend's first
                // name, last name and email from this panel, and finally the referring product
                // from tblPnlFriendInfo.
                _DORVEVIK.vPlaceVRPCRequest.addReferrals(_DORVEVIK.USER_CIF, _DORVEVIK.tblPnlFriendInfo.strDepositedAccountNo, _DORVEVIK.USER_EMAIL_ADDRESS, _DORVEVIK.CUST_FIRST_NAME, _DORVEVIK.CUST_LAST_NAME, txtFrMdlFirstName.getText(), txtFrMdlLastName.getText(), lblEmailValue.getText(), _DORVEVIK.tblPnlFriendInfo.strReferringProduct);
                // The change flag is reset only when a request actually went out, so a failed
                // network check leaves it as actChange set it.
                _DORVEVIK.bIsRAFInfoChange = false;
                _DORVEVIK.logApp.log(30, "vrpcAddReferrals VRPC Send");
            }
            _DORVEVIK.scrStart.clearFriendInfo();
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("submitYes", throwable);
        }
    }

    /**
     * Removes the shadow that vrpcAddReferrals_onRequestSent placed on the start screen, then
     * reads the error and count tables from the reply.
     */
    public void vrpcAddReferrals_onReplyReceived(VRPCRequest request) {
        try {
            _DORVEVIK.logApp.log(30, "vrpcAddReferrals VRPC Reply Received");
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            DataRowSet dtRwSetError = _DORVEVIK.vrpcAddReferrals.VRPCError.createQuery().getRowSet();
            // Only the first counts row is used, and it is null when the reply carries no counts.
            DataRow dtRwSubmitReferralCounts = _DORVEVIK.vrpcAddReferrals.SubmitReferralCounts.createQuery().getRowSet().first();
            // Any error row takes precedence: the service-failure message is shown and the counts
            // are not examined.
            if (dtRwSetError.first() != null) {
                _DORVEVIK.logApp.log(30, "Error");
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
            } else if (dtRwSubmitReferralCounts != null) {
                String strSubmittedCount = _DORVEVIK.vrpcAddReferrals.SubmitReferralCounts.SubmittedCount.getStringValue(dtRwSubmitReferralCounts);
                String strReferredCount = _DORVEVIK.vrpcAddReferrals.SubmitReferralCounts.ReferredCount.getStringValue(dtRwSubmitReferralCounts);
                String strOptedOutCount = _DORVEVIK.vrpcAddReferrals.SubmitReferralCounts.OptedOutCount.getStringValue(dtRwSubmitReferralCounts);
                // Counts arrive as strings and are parsed here. Any exception from reading or
                // parsing is wrapped by the catch below.
                int intSubmittedCount = Platform.parseInt(strSubmittedCount);
                int intReferredCount = Platform.parseInt(strReferredCount);
                int intOptedOutCount = Platform.parseInt(strOptedOutCount);
                // Opted-out friends are reported to the user; otherwise confirm once every submission was referred
                if (intOptedOutCount > 0) {
                    // Example: submitted 3, referred 2, opted out 1 shows the opt-out message and
                    // returns to the referral screen. Submitted 3, referred 3, opted out 0 shows
                    // the confirmation. Submitted 3, referred 2, opted out 0 matches neither
                    // branch, so nothing is shown.
                    _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_REFERRAL_OPT_OUT.getString(), _DORVEVIK.arLstOk, 0);
                    _DORVEVIK.scrStart.setRAFFromMenuOrSlider();
                } else if (intSubmittedCount == intReferredCount)
                    _DORVEVIK.scrStart.setConfirmationRAF();
            }
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("vrpcAddReferrals_onReplyReceived", throwable);
        }
    }

    /**
     * Timeout handling is delegated to the application's shared VRPC error handler. The
     * application's request object is passed, which is the same object as the parameter after the
     * dispatch check.
     */
    public void vrpcAddReferrals_onReplyTimeout(VRPCRequest request) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAddReferrals);
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("vrpcAddReferrals_onReplyTimeout", throwable);
        }
    }

    /**
     * The bounce code is passed through unchanged to the shared handler.
     */
    public void vrpcAddReferrals_onRequestBounced(VRPCRequest request, int bounce) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAddReferrals, bounce);
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("vrpcAddReferrals_onRequestBounced", throwable);
        }
    }

    /**
     * The error text from the failure callback is forwarded unchanged.
     */
    public void vrpcAddReferrals_onRequestFailed(VRPCRequest request, String error) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcAddReferrals, error);
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("vrpcAddReferrals_onRequestFailed", throwable);
        }
    }

    /**
     * Shadows the start screen while the request is in flight. vrpcAddReferrals_onReplyReceived
     * removes it when a reply arrives.
     */
    public void vrpcAddReferrals_onRequestSent(VRPCRequest request) {
        try {
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        } catch (Throwable throwable) {
            throw new VScriptRuntimeException("vrpcAddReferrals_onRequestSent", throwable);
        }
    }

    /**
     * Widget fields are assigned in _VerifyInfoTablePanel_ and remain null before it runs, so
     * onCreate and the handlers depend on that call having completed.
     */
    public TitleTablePanel_ tblPnlTitle;
    public TablePanel tblPnlContainer;
    public ScrollableTablePanel scrlTblPnlVerify;
    public LabelControl lblFirstName;
    public LabelControl lblFirstNameValue;
    public TextFormatComponent txtFrMdlFirstName;
    public TablePanel tblPnlLine;
    public LabelControl lblLastName;
    public LabelControl lblLastNameValue;
    public TextFormatComponent txtFrMdlLastName;
    public TablePanel tblPnlLine2;
    public LabelControl lblEmail;
    public LabelControl lblEmailValue;
    public TablePanel tblPnlLine3;
    public LabelControl lblDepositedAcct;
    public LabelControl lblDepositedAcctValue;
    public TextFormatComponent txtFrMdlDepositedAcct;
    public TablePanel tblPnlLine4;
    public LabelControl lblReferringProduct;
    public LabelControl lblReferringProductValue;
    public TextFormatComponent txtFrMdlReferringProduct;
    /**
     * btnTop occupies the middle layout row between the title and the scroll area.
     */
    public ButtonControl btnTop;
    /**
     * btnYes is placed inside the scroll panel by the template, and its clicks reach submitYes
     * through onClick.
     */
    public ButtonControl btnYes;
    public Menu mnMenu;
    public ApplicationAction actSubmit;
    public ApplicationAction actChange;
}
