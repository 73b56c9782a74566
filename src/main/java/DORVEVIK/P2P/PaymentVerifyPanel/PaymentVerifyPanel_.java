/*
 * Shows the payment-verification step of a person-to-person transfer and sends the payment
 * request. After the panel is built, `_PaymentVerifyPanel_` must run to create the child widgets
 * and register listeners. `onCreate` then lays them out, and `initializeData` copies the payee,
 * amount and comment from the setup panel and shows this panel. `submitPayment`, reached from the
 * button or the submit menu action, fills the shared payment request row from the setup panel, the
 * application fields and the displayed email, then sends it. The request's listener callbacks come
 * back here and lead to the done panel, the setup panel, an error state or the accounts tab.
 */
package DORVEVIK.P2P.PaymentVerifyPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

/**
 * Listener callbacks are routed by comparing the event source with this panel's own fields or with
 * the application's payment request object. All widget fields stay null until
 * `_PaymentVerifyPanel_` runs.
 */
public class PaymentVerifyPanel_ extends TablePanel implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, ControlActionListener {
    public TitleTablePanel_ tblPnlTitle;
    public LabelControl lAmnt;
    public LabelControl lName;
    public LabelControl lEmail;
    public LabelControl lAmntVal;
    public LabelControl lNameVal;
    /**
     * The text of `lEmailVal` is displayed and is also read back by `submitPayment` as the
     * recipient address, so the email shown is exactly the one that is sent.
     */
    public LabelControl lEmailVal;
    public LabelControl lComment;
    public TablePanel frmTop;
    public TablePanel tpComment;
    public ScrollableTablePanel tpBack;
    public ButtonControl btnDoIt;
    /**
     * It is only placed in the first row of `tpBack`; `onClick` dispatches nothing for it because
     * it checks only `btnDoIt`.
     */
    public ButtonControl btnFocusEater;
    public Menu mnMenu;
    public ApplicationAction actSubmit;
    public ApplicationAction actChange;
    /**
     * This only passes the arguments up; the fields are filled later by `_PaymentVerifyPanel_`.
     */
    public PaymentVerifyPanel_(UIApplication _app, String _name) {
        super(_app, _name);
    }
    /**
     * The layout has two rows: row 0 holds the title and row 1 holds the scrollable `tpBack`,
     * which holds everything else. In the size calls, mode 1 is paired with pixel gaps and mode 0
     * with the weight 1 of the part that stretches.
     */
    public void PaymentVerifyPanel__onCreate(Container _o) {
        try {
            _DORVEVIK.logApp.log(30, "P2P DoPay TablePanel onCreate method()");

            actSubmit.setText(_DORVEVIK.Strings.MENU_SUBMIT.getString());
            mnMenu.add(actSubmit);

            actChange.setText(_DORVEVIK.Strings.MENU_CHANGE.getString());
            mnMenu.add(actChange);
            setMenu(mnMenu);

            int iHGap = 10;

            // The first argument is passed as null, and the step image is the only content given
            // to the title bar.
            tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep2of3.getImage());
            add(tblPnlTitle, "hfill=fill");

            startNewRow();
            setColumnWidth(0, 0, 1);

            lAmnt.setText(_DORVEVIK.Strings.LBL_AMOUNT.getString());
            lName.setText(_DORVEVIK.Strings.LBL_NAME.getString());
            lEmail.setText(_DORVEVIK.Strings.LBL_EMAIL.getString());
            lAmntVal.setFont(_DORVEVIK.styDefault.fntAccountBalanceDetails);
            lAmntVal.setForeColor(Colors_.ING_ORANGE);
            lNameVal.setForeColor(Colors_.ING_ORANGE);
            lEmailVal.setForeColor(Colors_.ING_ORANGE);
            lNameVal.setFont(_DORVEVIK.styDefault.fntAccountNoDetails);
            lEmailVal.setFont(_DORVEVIK.styDefault.fntTransactionDescription);

            frmTop.setVGap(5);
            // The gap scales with the screen width using integer division. For example, a
            // 320-pixel-wide screen gives 320 / 75 = 4.
            frmTop.setHGap(ApplicationDevice.getScreenWidth() / 75);
            // Column 1 holds the values and takes weight 1, so it absorbs the spare width while
            // the captions in column 0 keep their natural size.
            frmTop.setColumnWidth(1, 0, 1);
            frmTop.startNewRow();
            lAmnt.setHorizontalAlignment(0);
            lAmntVal.setHorizontalAlignment(2);
            frmTop.add(lAmnt);
            frmTop.add(lAmntVal, "halign=right");

            frmTop.startNewRow();
            // Each divider is a light-grey panel wrapping a 1-high separator. It spans both
            // columns so the line runs under the caption and the value.
            TablePanel tblPnlLine1 = new TablePanel(getApplication(), "tblPnlLine1");
            tblPnlLine1.setBackColor(Colors_.ING_LIGHTGRAY);
            SeparatorControl separator = new SeparatorControl(getApplication(), "separator");
            separator.setHeight(1);
            tblPnlLine1.add(separator, "hfill=fill,vfill=fill");
            tblPnlLine1.setColumnWidth(0, 0, 1);
            frmTop.add(tblPnlLine1, "colspan=2,hfill=fill,vfill=fill");

            frmTop.startNewRow();
            lName.setHorizontalAlignment(0);
            lNameVal.setHorizontalAlignment(2);
            frmTop.add(lName);
            frmTop.add(lNameVal, "halign=right");

            frmTop.startNewRow();
            TablePanel tblPnlLine2 = new TablePanel(getApplication(), "tblPnlLine2");
            tblPnlLine2.setBackColor(Colors_.ING_LIGHTGRAY);
            SeparatorControl separator2 = new SeparatorControl(getApplication(), "separator2");
            separator2.setHeight(1);
            tblPnlLine2.add(separator2, "hfill=fill,vfill=fill");
            tblPnlLine2.setColumnWidth(0, 0, 1);
            frmTop.add(tblPnlLine2, "colspan=2,hfill=fill,vfill=fill");

            frmTop.startNewRow();
            lEmail.setHorizontalAlignment(0);
            lEmailVal.setHorizontalAlignment(2);
            frmTop.add(lEmail);
            frmTop.add(lEmailVal, "halign=right");

            frmTop.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));

            // The first row of `tpBack` is a fixed 10-high spacer that holds the focus-eater
            // button.
            int nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 1, iHGap);
            tpBack.add(btnFocusEater);

            // `tpBack` has five columns: fixed margins of 10 and 5, a stretching middle column,
            // then 5 and 10. Content that spans columns 1 to 3 is therefore inset by 10 on each
            // side.
            tpBack.setColumnWidth(0, 1, 10);
            tpBack.setColumnWidth(1, 1, 5);
            tpBack.setColumnWidth(2, 0, 1);
            tpBack.setColumnWidth(3, 1, 5);
            tpBack.setColumnWidth(4, 1, 10);

            tpBack.startNewRow();
            // The separator fills column 0, so `frmTop` with colspan 3 lands in columns 1 to 3 and
            // the trailing separator fills column 4.
            tpBack.add(new SeparatorControl(getApplication(), ""));
            tpBack.add(frmTop, "hfill=fill,colspan=3");
            tpBack.add(new SeparatorControl(getApplication(), ""));

            nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 1, iHGap);

            lComment.setFont(lComment.getFont().setPlain());

            lComment.setTruncationDrawingStyle(2);
            lComment.setHorizontalAlignment(1);

            tpComment.add(lComment, "hfill=fill,valign=top");
            tpComment.setColumnWidth(0, 0, 1);
            tpComment.setBackground(Background.createColorRoundedBackground(ApplicationColors.White, Colors_.ING_TABLE_BORDER, 1));

            nRow = tpBack.startNewRow();
            // The index of this row is saved so `initializeData` can later collapse or restore the
            // comment box. Until this line runs, the index stays -1.
            nCommentRow = nRow;

            tpBack.add(new SeparatorControl(getApplication(), ""));
            tpBack.add(tpComment, "hfill=fill,vfill=fill,colspan=3");

            nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 1, 15);

            nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 0, 1);
            btnDoIt.setText(_DORVEVIK.Strings.BUTTON_SHIP_IT.getString());

            // The button height is a percentage of the device's largest dimension. With a largest
            // dimension of 480, it is 480 * 10 / 100 = 48, or 480 * 8 / 100 = 38 on BlackBerry
            // because of integer division.
            int i = ApplicationDevice.isBlackberry() ? 8 : 10;
            int buttonHeight = _DORVEVIK.uiUtil.getLargestDimension() * i / 100;

            nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 1, buttonHeight);

            // The separator spans columns 0 and 1, so `btnDoIt` falls into column 2, the
            // stretching column, and gets the full middle width.
            tpBack.add(new SeparatorControl(getApplication(), ""), "colspan=2");
            tpBack.add(btnDoIt, "hfill=fill,vfill=fill");

            nRow = tpBack.startNewRow();
            tpBack.setRowHeight(nRow, 1, 15);

            tpBack.add(new SeparatorControl(getApplication(), ""));

            add(tpBack, "hfill=fill,vfill=fill");
            // Row 1, which holds `tpBack`, gets weight 1 so it takes all the height left under the
            // title.
            setRowHeight(1, 0, 1);

        }
        catch (Throwable _e) {
            // Every method wraps any `Throwable` in a `VScriptRuntimeException` tagged with its
            // own name, so a failure deep in a layout or data call is reported by handler name.
            throw new VScriptRuntimeException("PaymentVerifyPanel__onCreate", _e);
        }
    }
    /**
     * Goes back to the setup panel, where the inputs are held; nothing is sent.
     */
    public void actChange_onRun(ApplicationAction _o) {
        try {
            _DORVEVIK.vInit.showPanel(_DORVEVIK.pnlP2P_Setup);
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("actChange_onRun", _e);
        }
    }
    /**
     * The menu action and `btnDoIt` both lead to `submitPayment`, so there is a single path that
     * builds the request.
     */
    public void actSubmit_onRun(ApplicationAction _o) {
        try {
            submitPayment();
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("actSubmit_onRun", _e);
        }
    }
    public void applyVisualStyle(Widget _c, Stylizable _s) {
    }
    public void btnDoIt_onClick(Control _ctrl) {
        try {
            submitPayment();
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("btnDoIt_onClick", _e);
        }
    }
    /**
     * All values come from the setup panel's fields, so that panel must have its payee row, money
     * text and comment set before this runs.
     */
    public void initializeData() {
        try {
            lEmailVal.setText(_DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.EmailAddress.getStringValue(_DORVEVIK.pnlP2P_Setup.rPayee));
            // The name shown comes from the payee's display-name field, while `submitPayment`
            // sends the `PayeeName` field, so these two can differ.
            lNameVal.setText(_DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.v_DisplayName.getStringValue(_DORVEVIK.pnlP2P_Setup.rPayee));
            lComment.setText(_DORVEVIK.pnlP2P_Setup.sComment);
            // The money text is parsed to a double and pushed through the setup panel's shared
            // formatter, and the label shows the formatter's text. `submitPayment` still sends the
            // raw `sMoney` string, not this formatted text. A string that cannot be parsed ends
            // here with a wrapped exception.
            _DORVEVIK.pnlP2P_Setup.nfm.setValue(Platform.parseDouble(_DORVEVIK.pnlP2P_Setup.sMoney));
            lAmntVal.setText(_DORVEVIK.pnlP2P_Setup.nfm.getText());
            // This lays `frmTop` out again so the newly set label texts are measured before the
            // panel is shown.
            frmTop.layout();
            _DORVEVIK.vInit.showPanel(_DORVEVIK.pnlP2P_Verify, _DORVEVIK.Strings.MENU_CHANGE.getString());
            // This is skipped while `nCommentRow` is still -1, which is the case when `onCreate`
            // has not built the comment row.
            if (nCommentRow >= 0) {
                String s = _DORVEVIK.pnlP2P_Setup.sComment.trim();
                // A non-blank comment puts the row in mode 0 with 0. A blank or whitespace-only
                // comment gives it a fixed height of 0, which collapses the comment box.
                if(s.length()>0){
                    tpBack.setRowHeight(nCommentRow,0,0);
                }
                else{
                    tpBack.setRowHeight(nCommentRow,1,0);
                }
                tpBack.layout();

            }
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("initializeData", _e);
        }
    }
    /**
     * Builds the payment request in the row returned by `prepareVRPC()`, commits it with
     * `applyUpdates`, and sends it only if the network check passes. The recipient email is read
     * from `lEmailVal`, so `initializeData` must have run first.
     */
    public void submitPayment() {
        try {
            String s;
            DataRow rPayee = _DORVEVIK.pnlP2P_Setup.rPayee;
            DataRow rOut = _DORVEVIK.vrpcElectricCheckPayment.prepareVRPC();
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.CustomerNumber.setStringValue(_DORVEVIK.USER_CIF, rOut);
            // The amount is sent as the setup panel's raw text, not as the formatted label text.
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.TransactionAmount.setStringValue(_DORVEVIK.pnlP2P_Setup.sMoney, rOut);
            s = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.ConsumerPayeeId.getStringValue(rPayee);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.ConsumerPayeeId.setStringValue(s, rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.FromAccountNumber.setStringValue(_DORVEVIK.EO_ACCOUNT_NO, rOut);
            s = _DORVEVIK.pnlP2P_Setup.sComment;
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.Comments.setStringValue(s, rOut);
            // The effective date is the date returned by `Platform.createDate()` at submit time.
            // Together with the two "NOW" fields, this marks the payment for immediate execution.
            IDate d = Platform.createDate();
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.EffectiveDate.setTimestampValue(d, rOut);
            s = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.PayeeName.getStringValue(rPayee);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.PayeeName.setStringValue(s, rOut);
            s = _DORVEVIK.vrpcElectricCheckGetSetupData.ElectricCheckPayee.ABA.getStringValue(rPayee);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.AbaNumber.setStringValue(s, rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.Frequency.setStringValue("NOW", rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.TransactionExecutionTiming.setStringValue("NOW", rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.SenderEmailAddress.setStringValue(_DORVEVIK.USER_EMAIL_ADDRESS, rOut);
            s = lEmailVal.getText();
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.RecipientEmailAddress.setStringValue(s, rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.InteractionId.setStringValue(_DORVEVIK.INTERACTION_ID,rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.SenderFirstName.setStringValue(_DORVEVIK.CUST_FIRST_NAME,rOut);
            _DORVEVIK.vrpcElectricCheckPayment.ElectricCheckPaymentRequest.SenderLastName.setStringValue(_DORVEVIK.CUST_LAST_NAME,rOut);

            // Without this call the field values set above are not committed to the request row.
            rOut.applyUpdates();
            // Any earlier shading is cleared before the network check, so the screen is not left
            // shaded if the check fails.
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            // If the check returns false, the row has been filled but nothing is sent and nothing
            // is logged.
            if(_DORVEVIK.appNetworkCheck("AccountDetail")){
                // The done panel is recorded as the selected panel before sending. The reply
                // handler later replaces `tblPnlPaymentDone` with the panel from
                // `getPaymentDonePanel()`.
                _DORVEVIK.scrStart.pnlSelected =  _DORVEVIK.tblPnlPaymentDone;
                if (ApplicationDevice.isIPhone()) {
                      _DORVEVIK.scrStart.tblPnlBanner.hideLeftButton();
                }
                _DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcElectricCheckPayment",_DORVEVIK.vrpcElectricCheckPayment);
                _DORVEVIK.logApp.log(30, "vrpcElectricCheckPayment VRPC Send");}
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("submitPayment", _e);
        }
    }

    public void serviceStarted(Service _service) {
    }
    public void serviceStopped(Service _service) {
    }
    public void onError(ApplicationService _service, ApplicationError _error) {
    }
    /**
     * Each of these `VRPCDataRequestListener` callbacks forwards only when the request is the
     * application's payment request object (an identity check), and ignores all others.
     */
    public void onReplyReceived(VRPCRequest _r) {
        if (_r == _DORVEVIK.vrpcElectricCheckPayment) {
            vrpcElectricCheckPayment_onReplyReceived(_r);
        }
    }
    public void onRequestSent(VRPCRequest _r) {
        if (_r == _DORVEVIK.vrpcElectricCheckPayment) {
            vrpcElectricCheckPayment_onRequestSent(_r);
        }
    }
    public void onReplyTimeout(VRPCRequest _r) {
        if (_r == _DORVEVIK.vrpcElectricCheckPayment) {
            vrpcElectricCheckPayment_onReplyTimeout(_r);
        }
    }
    public void onRequestFailed(VRPCRequest _r, String _error) {
        if (_r == _DORVEVIK.vrpcElectricCheckPayment) {
            vrpcElectricCheckPayment_onRequestFailed(_r, _error);
        }
    }
    /**
     * Delivery notices are ignored; only sent, reply, timeout, bounce and failure are handled.
     */
    public void onRequestDelivered(VRPCRequest _r) {
    }
    public void onRequestBounced(VRPCRequest _r, int _t) {
        if (_r == _DORVEVIK.vrpcElectricCheckPayment) {
            vrpcElectricCheckPayment_onRequestBounced(_r, _t);
        }
    }
    /**
     * First it clears the shading set in `onRequestSent` and turns on the BlackBerry toolbar. Then
     * it checks three outcomes in order: a transport or service error row, then the first response
     * message, then no message at all.
     */
    public void vrpcElectricCheckPayment_onReplyReceived(VRPCRequest _r) {
        try {
            _DORVEVIK.logApp.log(30, "vrpcAccountGetMoveMoneyList VRPC Reply Received");
            _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
            _DORVEVIK.scrStart.setToolbarOnBlackberry(true);
            //Error happened
            DataRowSet dtRwSetError = _DORVEVIK.vrpcElectricCheckPayment.VRPCError.createQuery().getRowSet();
            // Any row in the error set takes priority. The response messages are not examined, and
            // the app is put into its service-failure state with the stack trace logged.
            if (dtRwSetError.first() != null) {

                _DORVEVIK.logApp.log(30,"Error");
                 _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcElectricCheckPayment.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
            }
            //Service does not respond with an error
            else {
                DataRowSet rs1 = _DORVEVIK.vrpcElectricCheckPayment.MoveMoneyResponseMessages.createQuery().getRowSet();
                // Only the first response message decides the outcome; any further rows are not
                // read.
                DataRow rMsg = rs1.first();

                if (rMsg != null) {
                    // If error code is non-zero
                    if (!(StringUtils.equals(_DORVEVIK.vrpcElectricCheckPayment.MoveMoneyResponseMessages.MessageId.getStringValue(rMsg), "0"))) {
                        _DORVEVIK.vInit.showPanel(_DORVEVIK.pnlP2P_Setup);
                        _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.vrpcElectricCheckPayment.MoveMoneyResponseMessages.MessageText.getStringValue(rMsg), _DORVEVIK.arLstOk, 0);
                    }
                    // if no error
                    else {
                        // The done panel is fetched again, filled with the paid message, and
                        // selected in the root stack. Focus goes to that panel's focus-eater
                        // button on every device except iPhone.
                        _DORVEVIK.tblPnlPaymentDone =_DORVEVIK.vInit.getPaymentDonePanel();
                        _DORVEVIK.tblPnlPaymentDone.setP2P(_DORVEVIK.Strings.MSG_P2P_PAID_MSG2.getString());
                        _DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.tblPnlPaymentDone);
                        _DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(_DORVEVIK.tblPnlPaymentDone);
                        if(!ApplicationDevice.isIPhone()){
                         _DORVEVIK.tblPnlPaymentDone.btnFocusEater.setFocus();
                        }
                    }
                }
                else {
                    // No response message: go back to the accounts tab
                    _DORVEVIK.scrStart.setRadioGroup(_DORVEVIK.scrStart.ACCOUNTS_INDEX);
                }


            }
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("vrpcElectricCheckPayment_onReplyReceived", _e);
        }
    }
    /**
     * The screen shading added here is undone by `removeShadow` in the reply handler.
     */
    public void vrpcElectricCheckPayment_onRequestSent(VRPCRequest _r) {
        try {
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("vrpcElectricCheckPayment_onRequestSent", _e);
        }
    }
    /**
     * A timeout and a bounce both go to `handleVRPCExecutecalls`. The bounce passes an extra
     * `true`, and the bounce code `_t` is not forwarded.
     */
    public void vrpcElectricCheckPayment_onReplyTimeout(VRPCRequest _r) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcElectricCheckPayment);
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("vrpcElectricCheckPayment_onReplyTimeout", _e);
        }
    }
      public void vrpcElectricCheckPayment_onRequestBounced(VRPCRequest _r, int _t) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(_DORVEVIK.vrpcElectricCheckPayment, true);
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("vrpcElectricCheckPayment_onRequestBounced", _e);
        }
    }
    /**
     * The error text from the failure callback is passed on unchanged.
     */
    public void vrpcElectricCheckPayment_onRequestFailed(VRPCRequest _r, String _error) {
        try {
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(_DORVEVIK.vrpcElectricCheckPayment, _error);
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("vrpcElectricCheckPayment_onRequestFailed", _e);
        }
    }
    /**
     * Listeners are removed before the base class is destroyed. The payment request is held by the
     * application object, so without this it would keep a reference to this panel and keep routing
     * replies to it.
     */
    public void destroy() {
        try {
            _D_PaymentVerifyPanel_();
            super.destroy();
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("destroy", _e);
        }
    }
    /**
     * This reverses the five `addListener` calls in `_PaymentVerifyPanel_` and returns this panel
     * for chaining.
     */
    public PaymentVerifyPanel_ _D_PaymentVerifyPanel_() {
        try {
            btnDoIt.removeListener((ControlActionListener)this);
            _DORVEVIK.vrpcElectricCheckPayment.removeListener((VRPCDataRequestListener)this);
            actSubmit.removeListener((ApplicationActionListener)this);
            actChange.removeListener((ApplicationActionListener)this);
            removeListener((ContainerListener)this);
            return this;
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("_D_PaymentVerifyPanel_", _e);
        }
    }
    /**
     * This is the application object, cast once in `_PaymentVerifyPanel_`. Its fields carry the
     * setup panel, the payment request, the screens and the user data shared across panels.
     */
    public DORVEVIK_ _DORVEVIK;
    public PaymentVerifyPanel_ _this;
    /**
     * The value -1 means the comment row has not been created; `onCreate` replaces it with the
     * real row index.
     */
    public int nCommentRow;
    /**
     * This must be called right after the constructor, and it returns this panel for chaining.
     * `_DORVEVIK` is set first because the listener registration below goes through it, and
     * `nCommentRow` starts at -1 before any layout exists.
     */
    public PaymentVerifyPanel_ _PaymentVerifyPanel_() {
        try {
            _DORVEVIK = (DORVEVIK_)getApplication();
            tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            lAmnt = new LabelControl(getApplication(), "lAmnt");
            lName = new LabelControl(getApplication(), "lName");
            lEmail = new LabelControl(getApplication(), "lEmail");
            lAmntVal = new LabelControl(getApplication(), "lAmntVal");
            lNameVal = new LabelControl(getApplication(), "lNameVal");
            lEmailVal = new LabelControl(getApplication(), "lEmailVal");
            lComment = new LabelControl(getApplication(), "lComment");
            frmTop = new TablePanel(getApplication(), "frmTop");
            tpComment = new TablePanel(getApplication(), "tpComment");
            tpBack = new ScrollableTablePanel(getApplication(), "tpBack");
            btnDoIt = new ButtonControl(getApplication(), "btnDoIt");
            btnFocusEater = new ButtonControl(getApplication(), "btnFocusEater");
            mnMenu = new Menu(getApplication(), "mnMenu");
            actSubmit = new ApplicationAction(getApplication(), "actSubmit");
            actChange = new ApplicationAction(getApplication(), "actChange");
            nCommentRow =  -1;
            btnDoIt.addListener((ControlActionListener)this);
            _DORVEVIK.vrpcElectricCheckPayment.addListener((VRPCDataRequestListener)this);
            actSubmit.addListener((ApplicationActionListener)this);
            actChange.addListener((ApplicationActionListener)this);
            addListener((ContainerListener)this);
            _I_TablePanel();
            return this;
        }
        catch (Throwable _e) {
            throw new VScriptRuntimeException("_PaymentVerifyPanel_", _e);
        }
    }
    public void onFocusLost(Control _c) {
    }
    /**
     * Only `btnDoIt` clicks are handled; clicks from other controls are ignored.
     */
    public void onClick(Control _ctrl) {
        if (_ctrl == btnDoIt) {
            btnDoIt_onClick(_ctrl);
        }
    }
    public void onFocusGained(Control _c) {
    }
    /**
     * The source is compared with each action separately, so exactly one handler runs for either
     * action.
     */
    public void onRun(ApplicationAction _a) {
        if (_a == actSubmit) {
            actSubmit_onRun(_a);
        }
        if (_a == actChange) {
            actChange_onRun(_a);
        }
    }
    /**
     * The identity check limits layout building to this panel's own create event.
     */
    public void onCreate(Container _o) {
        if (_o == this) {
            PaymentVerifyPanel__onCreate(_o);
        }
    }
    public void onClose(Container _o) {
    }
    public void onDeactivate(Container _f) {
    }
    public void onOpen(Container _o) {
    }
    public void onActivate(Container _f) {
    }
}
