/*
 * Shows two security questions with answer fields, a remember-device checkbox and a continue
 * button, then sends the answers in the vrpcAuthenticateMFAQuestions request held by the
 * application object. After construction, _SecurityQuestionScreen_ must run to build the widgets
 * and register this screen as listener on them and on that shared request. Each callback then
 * arrives at a generic interface method, which compares the source by reference and forwards it to
 * a named handler. strDataFromWhere chooses where question ids come from: "Login" reads them from
 * vrpcAuthenticateId rows, while "Security" uses the id and id2 fields filled when the server
 * hands out replacement questions. The reply handler reports a failure, asks for a retry, offers
 * new questions, or, on an identity phrase, stores the device token, pushes the password screen
 * and closes this one.
 */
package DORVEVIK.SecurityQuestionScreen;

import DORVEVIK.Banner.BannerTablePanel.BannerTablePanel_;
import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.ScreenListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.CheckboxControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.EditControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.error.ApplicationError;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;

public class SecurityQuestionScreen_ extends Screen
        implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, MessageBoxListener, ScreenListener, ValueControlActionListener {
    /**
     * Application object, cast and stored by _SecurityQuestionScreen_. Every handler reaches the
     * shared requests, strings, logger and other screens through it, so it is null until that
     * second step has run.
     */
    public DORVEVIK_ _DORVEVIK;

    /**
     * actContinue and actCancel go into the question panel's menu, while actLine and actShutdown
     * go into the screen menu; onCreate sets their texts and menu placement.
     */
    public ApplicationAction actCancel;
    public ApplicationAction actContinue;
    public ApplicationAction actLine;
    public ApplicationAction actShutdown;
    /**
     * mnMenu is attached to the screen itself; mnMenuTblPnlSQMenu is attached to tblPnlSQ only.
     */
    public Menu mnMenu;
    public Menu mnMenuTblPnlSQMenu;
    public BannerTablePanel_ tblPnlBanner;
    public TitleTablePanel_ tblPnlTitle;
    /**
     * Scrollable panel holding every question row, built in onCreate on a four-column grid: an
     * edge spacer column on each side and two content columns.
     */
    public ScrollableTablePanel tblPnlSQ;
    public LabelControl lblQuestion1;
    public LabelControl lblQuestion2;
    public EditControl txtFldQuestion1;
    public EditControl txtFldQuestion2;
    public LabelControl lblRememberThisDevice;
    public CheckboxControl chkBxRememberThisDevice;
    public ButtonControl btnContinue;
    /**
     * Each of the five boxes reports its dismissal to onDismissed, which picks the handler by
     * reference. Every handler acts only when answer is 0, the first choice in the list passed to
     * ask.
     */
    public MessageBox msgBxWrongAnswerAsk;
    public MessageBox msgBxWrongAnswerLengthAsk;
    public MessageBox msgBxWrongAnswerSetBlankAsk;
    public MessageBox msgBxWrongAnswerNotContinueAsk;
    public MessageBox msgBxIncorrectAnswerNewQuestionAsk;
    /**
     * Rebuilt on each continue with a single "try again" entry, so that entry always has index 0.
     */
    public MutableList arLstTryAgain;
    /**
     * Lengths taken from the last continue, 0 when the text is null or empty. The length message
     * box handler reads them to decide which field gets focus.
     */
    public int LengthQ1;
    public int LengthQ2;
    /**
     * Answer texts captured by continueBtnClicked and written into the request. onClose overwrites
     * them with filler text.
     */
    public String strQ1;
    public String strQ2;
    /**
     * Read by onCreate and callVrpcAuthenticateQuestions. "Login" takes question rows from
     * vrpcAuthenticateId, "Security" takes them from id and id2. It must be set before onCreate
     * for the labels to be filled. The new-question dismissal switches it to "Security".
     */
    public String strDataFromWhere;
    public String strCurrentQ1Value;
    public String strCurrentQ2Value;
    public String strCurrentValue;
    /**
     * Horizontal gap in pixels kept on each side of the question labels; iPadding is derived from
     * it in onCreate.
     */
    public int iHGap;
    /**
     * Vertical spacer height between row groups, chosen per platform in onCreate.
     */
    public int intMarginBetweenRows;
    public int iPadding;
    /**
     * Question ids copied from the first two QuestionAnswerReply rows when replacement questions
     * are accepted. They are sent back only in the "Security" branch of
     * callVrpcAuthenticateQuestions.
     */
    public String id;
    public String id2;
    /**
     * Written in the "Security" branch of callVrpcAuthenticateQuestions. The "Login" loop declares
     * a local text that shadows this field instead.
     */
    public String text;
    public String text2;
    public int askResponseVRPCError;

    public SecurityQuestionScreen_(final UIApplication app, final String strName) {
        super(app, strName);
    }

    /**
     * Detaches listeners before the base class tears down. Any Throwable is rethrown wrapped in a
     * VScriptRuntimeException that names the method, and every handler below follows the same
     * pattern.
     */
    @Override
    public void destroy() {
        try {
            _D_SecurityQuestionScreen_();
            super.destroy();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("destroy", e);
        }
    }

    /**
     * Undoes the registrations made in _SecurityQuestionScreen_, one removal for each add.
     * _D_Screen runs before the try, so a failure there propagates unwrapped.
     */
    public SecurityQuestionScreen_ _D_SecurityQuestionScreen_() {
        _D_Screen();
        try {
            msgBxWrongAnswerNotContinueAsk.removeListener(this);
            txtFldQuestion1.removeListener(this);
            txtFldQuestion2.removeListener(this);
            msgBxWrongAnswerSetBlankAsk.removeListener(this);
            actContinue.removeListener(this);
            this.removeListener(this);
            this.removeListener(this);
            msgBxWrongAnswerAsk.removeListener(this);
            actShutdown.removeListener(this);
            // The request belongs to the application and outlives this screen. Without this
            // removal it would keep calling back into a destroyed screen, so _DORVEVIK must still
            // be set when teardown runs.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.removeListener(this);
            btnContinue.removeListener(this);
            msgBxIncorrectAnswerNewQuestionAsk.removeListener(this);
            msgBxWrongAnswerLengthAsk.removeListener(this);
            actCancel.removeListener(this);
            return this;
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("_D_SecurityQuestionScreen_", e);
        }
    }

    /**
     * Second construction step, required before the screen is used. The constructor only calls
     * super. _DORVEVIK must be set first because the VRPC listener registration below reads it.
     * _I_Screen runs last, after every listener is in place.
     */
    public SecurityQuestionScreen_ _SecurityQuestionScreen_() {
        try {
            // getApplication must return a DORVEVIK_. Otherwise the cast fails and the error
            // surfaces wrapped under "_SecurityQuestionScreen_".
            _DORVEVIK = (DORVEVIK_) getApplication();
            // Banner and title panels run their own second construction step inline, so they are
            // usable as soon as they are assigned.
            tblPnlBanner = new BannerTablePanel_(getApplication(), "tblPnlBanner")._BannerTablePanel_();
            tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
            tblPnlSQ = new ScrollableTablePanel(getApplication(), "tblPnlSQ");
            mnMenuTblPnlSQMenu = new Menu(getApplication(), "mnMenuTblPnlSQMenu");
            actContinue = new ApplicationAction(getApplication(), "actContinue");
            actCancel = new ApplicationAction(getApplication(), "actCancel");
            mnMenu = new Menu(getApplication(), "mnMenu");
            actLine = new ApplicationAction(getApplication(), "actLine");
            actShutdown = new ApplicationAction(getApplication(), "actShutdown");
            lblQuestion1 = new LabelControl(getApplication(), "lblQuestion1");
            txtFldQuestion1 = new EditControl(getApplication(), "txtFldQuestion1");
            lblQuestion2 = new LabelControl(getApplication(), "lblQuestion2");
            txtFldQuestion2 = new EditControl(getApplication(), "txtFldQuestion2");
            lblRememberThisDevice = new LabelControl(getApplication(), "lblRememberThisDevice");
            chkBxRememberThisDevice = new CheckboxControl(getApplication(), "chkBxRememberThisDevice");
            btnContinue = new ButtonControl(getApplication(), "btnContinue");
            msgBxWrongAnswerAsk = new MessageBox(getApplication(), "msgBxWrongAnswerAsk");
            msgBxWrongAnswerLengthAsk = new MessageBox(getApplication(), "msgBxWrongAnswerLengthAsk");
            msgBxWrongAnswerSetBlankAsk = new MessageBox(getApplication(), "msgBxWrongAnswerSetBlankAsk");
            msgBxWrongAnswerNotContinueAsk = new MessageBox(getApplication(), "msgBxWrongAnswerNotContinueAsk");
            msgBxIncorrectAnswerNewQuestionAsk = new MessageBox(getApplication(), "msgBxIncorrectAnswerNewQuestionAsk");
            // These registrations mirror the removals in _D_SecurityQuestionScreen_. A source
            // added here needs a matching removal there.
            msgBxWrongAnswerNotContinueAsk.addListener(this);
            txtFldQuestion1.addListener(this);
            txtFldQuestion2.addListener(this);
            msgBxWrongAnswerSetBlankAsk.addListener(this);
            actContinue.addListener(this);
            this.addListener(this);
            this.addListener(this);
            msgBxWrongAnswerAsk.addListener(this);
            actShutdown.addListener(this);
            // While registered, this screen hears every callback of the shared request; the VRPC
            // dispatch methods below filter on it by reference.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.addListener(this);
            btnContinue.addListener(this);
            msgBxIncorrectAnswerNewQuestionAsk.addListener(this);
            msgBxWrongAnswerLengthAsk.addListener(this);
            actCancel.addListener(this);
            _I_Screen();
            return this;
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("_SecurityQuestionScreen_", e);
        }
    }


    /**
     * EVENT HANDLER : SecurityQuestionScreen::onActivate(Container)
     */
    public void SecurityQuestionScreen__onActivate(final Container cntObject) {
        try {
            // Only BlackBerry devices get the first answer field focused on activation. Other
            // platforms keep their default focus.
            if (ApplicationDevice.isBlackberry()) {
                txtFldQuestion1.setFocus();
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("SecurityQuestionScreen__onActivate", e);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Service callbacks (not handled).
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void serviceStarted(final Service service) {
    }

    @Override
    public void serviceStopped(final Service service) {
    }

    @Override
    public void onError(final ApplicationService applicationService, final ApplicationError error) {
    }

    ////////////////////////////////////////////////////////////////////////////////
    // VRPC request callbacks, forwarded to the handlers below.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onReplyReceived(final VRPCRequest request) {
        // Callbacks from any request this screen listens to arrive here. Only the one request
        // registered in _SecurityQuestionScreen_ is forwarded, and the same reference test guards
        // the other VRPC callbacks.
        if (request == _DORVEVIK.vrpcAuthenticateMFAQuestions) {
            vrpcAuthenticateMFAQuestions_onReplyReceived(request);
        }
    }

    @Override
    public void onRequestSent(final VRPCRequest request) {
        if (request == _DORVEVIK.vrpcAuthenticateMFAQuestions) {
            vrpcAuthenticateMFAQuestions_onRequestSent(request);
        }
    }

    @Override
    public void onReplyTimeout(final VRPCRequest request) {
        if (request == _DORVEVIK.vrpcAuthenticateMFAQuestions) {
            vrpcAuthenticateMFAQuestions_onReplyTimeout(request);
        }
    }

    @Override
    public void onRequestFailed(final VRPCRequest request, final String errorApp) {
        if (request == _DORVEVIK.vrpcAuthenticateMFAQuestions) {
            vrpcAuthenticateMFAQuestions_onRequestFailed(request, errorApp);
        }
    }

    @Override
    public void onRequestDelivered(final VRPCRequest request) {
    }

    @Override
    public void onRequestBounced(final VRPCRequest request, final int bounceDelayMs) {
        if (request == _DORVEVIK.vrpcAuthenticateMFAQuestions) {
            vrpcAuthenticateMFAQuestions_onRequestBounced(request, bounceDelayMs);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Message box callbacks, forwarded to the handlers below.
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDismissed(final MessageBox mbeObject, final int dismissedBy, final int type, final int answer, final String answerText) {
        // The tests are separate ifs rather than else-ifs. A box equals at most one of these
        // references, so at most one handler runs per dismissal.
        if (mbeObject == msgBxIncorrectAnswerNewQuestionAsk) {
            msgBxIncorrectAnswerNewQuestionAsk_onDismissed(mbeObject, dismissedBy, type, answer, answerText);
        }
        if (mbeObject == msgBxWrongAnswerNotContinueAsk) {
            msgBxWrongAnswerNotContinueAsk_onDismissed(mbeObject, dismissedBy, type, answer, answerText);
        }
        if (mbeObject == msgBxWrongAnswerSetBlankAsk) {
            msgBxWrongAnswerSetBlankAsk_onDismissed(mbeObject, dismissedBy, type, answer, answerText);
        }
        if (mbeObject == msgBxWrongAnswerLengthAsk) {
            msgBxWrongAnswerLengthAsk_onDismissed(mbeObject, dismissedBy, type, answer, answerText);
        }
        if (mbeObject == msgBxWrongAnswerAsk) {
            msgBxWrongAnswerAsk_onDismissed(mbeObject, dismissedBy, type, answer, answerText);
        }
    }

    /**
     * FUNCTION : NameExceed20Chars
     */
    public void NameExceed20Chars(final EditControl strField) {
        // Shared 20-character cap for both answer fields. At exactly 20 characters the text is
        // saved in strCurrentValue. At 21 or more the field is cut back to its first 20
        // characters. For example, typing a 21st character restores the 20 that were there.
        // strCurrentValue is one field shared by both EditControls.
        try {
            String strValue = strField.getText();
            final int intLength = strValue.length();
            // Lengths below 20 change nothing, so strCurrentValue keeps the last 20-character text
            // seen in either field.
            if (intLength == 20) {
                strCurrentValue = strField.getText();
            }
            if (intLength >= 21) {
                strField.setText(strValue.substring(0, 20));
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("NameExceed20Chars", e);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Control callbacks, forwarded to the handlers below.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onFocusLost(final Control cnlControl) {
    }

    @Override
    public void onFocusGained(final Control cnlControl) {
    }

    @Override
    public void onClick(final Control cnlControl) {
        // Clicking the button and running actContinue both end in continueBtnClicked, so both
        // paths share the same validation.
        if (cnlControl == btnContinue) {
            btnContinue_onClick(cnlControl);
        }
    }

    @Override
    public void onValueChange(final Control cnlControl) {
        // Both answer fields pass through the same 20-character cap on every change.
        if (cnlControl == txtFldQuestion2) {
            txtFldQuestion2_onValueChange(cnlControl);
        }
        if (cnlControl == txtFldQuestion1) {
            txtFldQuestion1_onValueChange(cnlControl);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Action callbacks, forwarded to the handlers below.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onRun(final ApplicationAction actAction) {
        // All three actions are checked independently. Only the one matching by reference runs.
        if (actAction == actContinue) {
            actContinue_onRun(actAction);
        }
        if (actAction == actCancel) {
            actCancel_onRun(actAction);
        }
        if (actAction == actShutdown) {
            actShutdown_onRun(actAction);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Screen callbacks, forwarded to the handlers below.
    ////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onStartOrientationChange(final Screen scrObject, final int orientationStart) {
    }

    @Override
    public void onOrientationLayoutChange(final Screen scrObject, final int orientation) {
    }

    @Override
    public void onEndChangeToFullScreen(final Screen scrObject, final Container cntEmbeddedScreen) {
    }

    @Override
    public void onInputEvent(final Screen scrObject, final InputEvent ipeEvent) {
    }

    @Override
    public void onScreenKeyboardVisibilityChange(final Screen scrObject, final boolean blVisible) {
    }

    @Override
    public void onScreenOrientationChange(final Screen scrObject, final int orientationNew) {
    }

    @Override
    public void onScreenOrientationChange(final Screen scrObject, final int orientationNew, final int ptOffset) {
        // Only this three-argument orientation callback is forwarded, and its handler is empty.
        if (scrObject == this) {
            SecurityQuestionScreen__onScreenOrientationChange(scrObject, orientationNew, ptOffset);
        }
    }

    @Override
    public void onMenuDisplay(final Screen scrObject) {
    }

    @Override
    public void onEndChangeFromFullScreen(final Screen scrObject, final Container cntEmbeddedScreen) {
    }

    @Override
    public void onEndOrientationChange(final Screen scrObject, final int orientationStart) {
    }

    @Override
    public void onBeginChangeToFullScreen(final Screen scrObject, final Container cntEmbeddedScreen) {
    }

    @Override
    public void onBeginChangeFromFullScreen(final Screen scrObject, final Container cntEmbeddedScreen) {
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Container callbacks, forwarded to the handlers below.
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(final Container cntObject) {
        // Layout, menus and question texts are built here, when this screen reports its own
        // creation.
        if (cntObject == this) {
            SecurityQuestionScreen__onCreate(cntObject);
        }
    }

    @Override
    public void onOpen(final Container cntObject) {
    }

    @Override
    public void onClose(final Container cntObject) {
        if (cntObject == this) {
            SecurityQuestionScreen__onClose(cntObject);
        }
    }

    @Override
    public void onDeactivate(final Container cntObject) {
    }

    @Override
    public void onActivate(final Container cntObject) {
        if (cntObject == this) {
            SecurityQuestionScreen__onActivate(cntObject);
        }
    }

    /**
     * EVENT HANDLER : SecurityQuestionScreen::onClose(Container)
     */
    public void SecurityQuestionScreen__onClose(final Container cntObject) {
        try {
            // Closing overwrites both answer fields and the captured answers with the same filler
            // text, so the typed answers do not remain on the screen object.
            txtFldQuestion1.setText("#####");
            txtFldQuestion2.setText("#####");
            strQ1 = "#####";
            strQ2 = "#####";
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("SecurityQuestionScreen__onClose", e);
        }
    }

    /**
     * EVENT HANDLER : SecurityQuestionScreen::onCreate(Container)
     */
    public void SecurityQuestionScreen__onCreate(final Container cntObject) {
        try {
            _DORVEVIK.logApp.log(30, "Security Question Screen onCreate method()");
            actContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
            // Continue and Cancel go into the panel menu; a separator-style action and Exit go
            // into the screen menu.
            mnMenuTblPnlSQMenu.add(actContinue);
            actCancel.setText(_DORVEVIK.Strings.LBL_CANCEL.getString());
            mnMenuTblPnlSQMenu.add(actCancel);
            tblPnlSQ.setMenu(mnMenuTblPnlSQMenu);
            mnMenu.add(actLine);
            actShutdown.setText(_DORVEVIK.Strings.MENU_EXIT.getString());
            mnMenu.add(actShutdown);
            this.setMenu(mnMenu);
            // actCancel becomes the screen's close action, the same action as the Cancel menu
            // item, which signs out and closes.
            this.setCloseAction(actCancel);
            this.setSupportedScreenOrientations(2, ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL);
            this.setSupportedScreenOrientations(1, 1);
            iHGap = 15;
            // On a platform that is neither BlackBerry, iPhone nor Android, intMarginBetweenRows
            // keeps whatever value it already held, which is 0 for a fresh field.
            if (ApplicationDevice.isBlackberry()) {
                intMarginBetweenRows = 10;
            }
            else if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
                intMarginBetweenRows = 15;
            }
            final int intMarginIntraRows = 5;
            // Word-wrap width for the question labels. For example, a 320-pixel-wide screen gives
            // 320 - 15*2 = 290.
            iPadding = ApplicationDevice.getScreenWidth() - (iHGap * 2);
            // startNewRow returns the new row's index, which setRowHeight then sizes. These empty
            // rows act as vertical spacers before the first question.
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginBetweenRows);
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 0, 0);
            // Only the "Login" source fills the labels here. The cursor walks the rows in order:
            // first() for i = 0, then next(). Only rows 0 and 1 set a label, so with three rows
            // the third is visited but ignored.
            if (StringUtils.equals(strDataFromWhere, "Login")) {
                final DataRowSet dtRwSetQuestion = _DORVEVIK.vrpcAuthenticateId.QuestionAnswer.getRowSet();
                final int iCount = dtRwSetQuestion.getSize();
                for (int i = 0; i < iCount; i++) {
                    if (i == 0) {
                        DataRow row = dtRwSetQuestion.first();
                        lblQuestion1.setText(_DORVEVIK.vrpcAuthenticateId.QuestionAnswer.StringValue.getStringValue(row));
                    }
                    else {
                        DataRow row = dtRwSetQuestion.next();
                        if (i == 1) {
                            lblQuestion2.setText(_DORVEVIK.vrpcAuthenticateId.QuestionAnswer.StringValue.getStringValue(row));
                        }
                    }
                }
            }
            // Question labels are bold, read-only and wrapped at iPadding, so a long question
            // wraps inside the side gaps.
            lblQuestion1.setFont(_DORVEVIK.styDefault.fntBold);
            lblQuestion1.setEditable(false);
            lblQuestion1.setWordWrapWidth(1, iPadding);
            // Each content row is a spacer cell, a widget spanning the two middle columns and
            // another spacer cell, which fills all four columns.
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(lblQuestion1, "colspan=2, halign=left, hfill=fill");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginIntraRows);
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 0, 0);
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(txtFldQuestion1, "colspan=2,halign=left,valign=center, hfill=fill, vfill=fill");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginBetweenRows);
            tblPnlSQ.startNewRow();
            lblQuestion2.setFont(_DORVEVIK.styDefault.fntBold);
            lblQuestion2.setEditable(false);
            lblQuestion2.setWordWrapWidth(1, iPadding);
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(lblQuestion2, "colspan=2, halign=left, hfill=fill");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginIntraRows);
            tblPnlSQ.startNewRow();
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(txtFldQuestion2, "colspan=2,halign=left,valign=center, hfill=fill, vfill=fill");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginBetweenRows);
            tblPnlSQ.startNewRow();
            // The remember row puts the label and the checkbox into the two middle columns
            // separately, both right-aligned.
            lblRememberThisDevice.setText("Remember Device     ");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(lblRememberThisDevice, "halign=right");
            // Only touch-screen BlackBerry devices get a checkbox font of size 15.
            if (ApplicationDevice.isBlackberry() && ApplicationDevice.hasTouchScreen()) {
                ApplicationFont fchkbx = new ApplicationFont();
                fchkbx.setSize(15);
                chkBxRememberThisDevice.setFont(fchkbx);
            }
            tblPnlSQ.add(chkBxRememberThisDevice, "halign=right");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginBetweenRows);
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 0, 1);
            // The button row height is a percentage of the device's largest dimension, with
            // integer division. For example, 800 gives 10*800/100 = 80 pixels, or 8*800/100 = 64
            // on BlackBerry.
            int i;
            if (ApplicationDevice.isBlackberry()) {
                i = 8;
            }
            else {
                i = 10;
            }
            final int buttonHeight = (i * _DORVEVIK.uiUtil.getLargestDimension()) / 100;
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, buttonHeight);
            btnContinue.setText(_DORVEVIK.Strings.LBL_CONTINUE.getString());
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.add(btnContinue, "colspan=2, halign=center, hfill=fill, vfill=fill");
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            tblPnlSQ.setRowHeight(tblPnlSQ.startNewRow(), 1, intMarginBetweenRows);
            tblPnlSQ.add(new SeparatorControl(getApplication(), ""));
            // Columns 0 and 3 are the edge spacers and columns 1 and 2 hold the content, matching
            // the four cells added per row.
            tblPnlSQ.setColumnWidth(0, 1, 15);
            tblPnlSQ.setColumnWidth(1, 0, 1);
            tblPnlSQ.setColumnWidth(2, 0, 0);
            tblPnlSQ.setColumnWidth(3, 1, 15);
            // The banner shows only its right button, labelled Cancel, and gets strCancel set to
            // the value below.
            tblPnlBanner.hideLeftButton();
            tblPnlBanner.showRightButton("Cancel");
            tblPnlBanner.strCancel = "QuestionCancel";
            this.add(tblPnlBanner, "hfill=fill");
            // The title reads "<TITLE_QUESTIONS text>, <first name>", using the first CustName row
            // of vrpcAuthenticateId.
            final DataRow dtRwCustName = _DORVEVIK.vrpcAuthenticateId.CustName.getRowSet().first();
            final String strFirstName = _DORVEVIK.vrpcAuthenticateId.CustName.FirstName.getStringValue(dtRwCustName);
            tblPnlTitle.setAllTitleBar((_DORVEVIK.Strings.TITLE_QUESTIONS.getString()) + ", " + strFirstName, null);
            this.add(tblPnlTitle, "hfill=fill");
            // Added after the banner and title, so the question panel sits below them. The
            // returned row index is used to size that row.
            final int defaultRow = this.add(tblPnlSQ, "hfill=fill, vfill=fill");
            this.setRowHeight(defaultRow, 0, 1);
            this.setBackColor(ApplicationColors.White);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("SecurityQuestionScreen__onCreate", e);
        }
    }

    /**
     * EVENT HANDLER : actCancel::onRun(ApplicationAction)
     */
    public void actCancel_onRun(final ApplicationAction actObject) {
        try {
            // Cancel signs out through the start screen before closing this screen. The same path
            // runs for the menu item and the close action.
            _DORVEVIK.scrStart.signOut();
            close();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("actCancel_onRun", e);
        }
    }

    /**
     * EVENT HANDLER : actContinue::onRun(ApplicationAction)
     */
    public void actContinue_onRun(final ApplicationAction actObject) {
        try {
            continueBtnClicked();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("actContinue_onRun", e);
        }
    }

    /**
     * EVENT HANDLER : actShutdown::onRun(ApplicationAction)
     */
    public void actShutdown_onRun(final ApplicationAction actObject) {
        try {
            // Exit hands shutdown to the application object; this screen does no cleanup of its
            // own here.
            _DORVEVIK.performShutdown();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("actShutdown_onRun", e);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Style callback (not handled).
    ///////////////////////////////////////////////////////////////////////////////
    @Override
    public void applyVisualStyle(final Widget wdtWidget, final Stylizable stzStyle) {
    }

    /**
     * EVENT HANDLER : btnContinue::onClick(Control)
     */
    public void btnContinue_onClick(final Control cnlControl) {
        try {
            continueBtnClicked();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("btnContinue_onClick", e);
        }
    }

    /**
     * FUNCTION : callVrpcAuthenticateQuestions
     */
    public void callVrpcAuthenticateQuestions() {
        try {
            // Clears data left from a previous send before any new rows are added, so retries do
            // not pile up question rows.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.reset();
            // Every row is created first, filled field by field, and committed with applyUpdates
            // further down.
            final DataRow dtRwHeader = _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.getNewRow();
            final DataRow dtRwHeader2 = _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.getNewRow();
            final DataRow dtRwMobileAuthenReqDoc = _DORVEVIK.vrpcAuthenticateMFAQuestions.MobileAuthenReqDocument.getNewRow();
            final DataRow dtRwMobileAuthenReq = _DORVEVIK.vrpcAuthenticateMFAQuestions.MobileAuthenReq.getNewRow();
            final DataRow dtRwAuthenReq = _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.getNewRow();
            final DataRow dtRwDeviceDef = _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDef.getNewRow();
            // Two header rows, each a namespace, name and value triple: one names the requesting
            // application, the other the service to call.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Name.setStringValue("Requester_Application", dtRwHeader);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Value.setStringValue("Mobile", dtRwHeader);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Namespace.setStringValue("urn:gw-headers-100", dtRwHeader2);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Name.setStringValue("Service", dtRwHeader2);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCHeader.Value.setStringValue("mobile.signon.AuthenticateMFAQuestions", dtRwHeader2);
            // The container fields get the literal "_", while DeviceDef and QuestionAnswer carry
            // their data in rows of their own.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.MobileAuthenReqDocument.MobileAuthenReq.setStringValue("_", dtRwMobileAuthenReqDoc);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.MobileAuthenReq.AuthenReq.setStringValue("_", dtRwMobileAuthenReq);
            // AuthenReq carries USER_CIF, the continuation key kept by the application (replaced
            // on every reply that has AuthenRes), the IP address and QuestionReset = false.
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.AuthenType.setStringValue("Primary", dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.UserId.setStringValue(_DORVEVIK.USER_CIF, dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.QuestionReset.setBooleanValue(Platform.createBoolean(false), dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.ContinuationKey.setStringValue(_DORVEVIK.strContinuationKey, dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.IpAddress.setStringValue(_DORVEVIK.strIPAddress, dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.DeviceDef.setStringValue("_", dtRwAuthenReq);
            _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenReq.AnswerArray.setStringValue("_", dtRwAuthenReq);
            // The checkbox state travels as DeviceDef.Bind. The failure handlers clear the box, so
            // a later retry sends false unless the user ticks it again.
            final IBoolean bRememberThisDeviceChxBx = chkBxRememberThisDevice.getChecked();
            _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDef.Bind.setBooleanValue(bRememberThisDeviceChxBx, dtRwDeviceDef);
            // The saved property wins. _DORVEVIK.strDeviceToken is only the fallback when
            // "TokenProperty" has never been stored.
            String tempDT = _DORVEVIK.getProperties().getString("TokenProperty", _DORVEVIK.strDeviceToken);
            // Device info is rebuilt only when both the token and the IP address are non-null and
            // non-empty. For example, token T and address A give
            // "...fsoToken=T&amp;ipAddress=A&amp;browserString=". Otherwise the previous
            // strDeviceInfo is kept.
            if (tempDT != null && !StringUtils.equals(tempDT, "") && _DORVEVIK.strIPAddress != null && !StringUtils.equals(_DORVEVIK.strIPAddress, "")) {
                _DORVEVIK.strDeviceInfo = ("pm_fpua=&amp;cookieToken=&amp;pm_fpsc=&amp;pm_fpsw=&amp;fsoToken=" + tempDT) + "&amp;ipAddress=" + _DORVEVIK.strIPAddress + "&amp;browserString=";
            }
            // When device info was never built, it becomes "", so DeviceInfo always receives a
            // non-null string.
            if (_DORVEVIK.strDeviceInfo == null) {
                _DORVEVIK.strDeviceInfo = "";
            }
            _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDef.DeviceInfo.setStringValue(_DORVEVIK.strDeviceInfo, dtRwDeviceDef);
            _DORVEVIK.logApp.log(30, "strDataFromWhere" + strDataFromWhere);
            // One answer row per vrpcAuthenticateId question row. Row 0 gets strQ1, row 1 gets
            // strQ2 and any later row a null answer, each carrying the id of its question.
            if (StringUtils.equals(strDataFromWhere, "Login")) {
                final DataRowSet dtRwSetQuestion = _DORVEVIK.vrpcAuthenticateId.QuestionAnswer.getRowSet();
                final int size = dtRwSetQuestion.getSize();
                _DORVEVIK.logApp.log(30, "dtRwSetQuestion size - Login:" + size);
                final int iCount = dtRwSetQuestion.getSize();
                for (int i = 0; i < iCount; i++) {
                    _DORVEVIK.logApp.log(30, "dtRwSetQuestion for loop - Login");
                    DataRow dtRow;
                    String text;
                    if (i == 0) {
                        dtRow = dtRwSetQuestion.first();
                        text = strQ1;
                    }
                    else {
                        dtRow = dtRwSetQuestion.next();
                        if (i == 1) {
                            text = strQ2;
                        }
                        else {
                            text = null;
                        }
                    }
                    final String id = _DORVEVIK.vrpcAuthenticateId.QuestionAnswer.Id.getStringValue(dtRow);
                    final DataRow dtRwQuestion = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.getNewRow();
                    _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.Id.setStringValue(id, dtRwQuestion);
                    _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.StringValue.setStringValue(text, dtRwQuestion);
                    // Each answer row is committed inside the loop, right after its two fields are
                    // set.
                    dtRwQuestion.applyUpdates();
                }
            }
            else if (StringUtils.equals(strDataFromWhere, "Security")) {
                _DORVEVIK.logApp.log(30, "dtRwSetQuestion Security");
                final DataRow dtRwNQuestion = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.getNewRow();
                final DataRow dtRwNQuestion2 = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.getNewRow();
                text = strQ1;
                text2 = strQ2;
                _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.Id.setStringValue(id, dtRwNQuestion);
                _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.StringValue.setStringValue(text, dtRwNQuestion);
                _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.Id.setStringValue(id2, dtRwNQuestion2);
                _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswer.StringValue.setStringValue(text2, dtRwNQuestion2);
                dtRwNQuestion.applyUpdates();
                dtRwNQuestion2.applyUpdates();
            }
            // The remaining rows are committed only after all their fields are set, and before the
            // network checks and send.
            dtRwHeader.applyUpdates();
            dtRwHeader2.applyUpdates();
            dtRwMobileAuthenReqDoc.applyUpdates();
            dtRwMobileAuthenReq.applyUpdates();
            dtRwAuthenReq.applyUpdates();
            dtRwDeviceDef.applyUpdates();
            // The request goes out only with a network and the application's server-available flag
            // set. The timeout is applied to the request just before send.
            if (UIApplication.isNetworkAvailable()) {
                if (_DORVEVIK.gbIsServerAvailable) {
                    _DORVEVIK.setVRPCTimeOutMins(_DORVEVIK.vrpcAuthenticateMFAQuestions);
                    _DORVEVIK.vrpcAuthenticateMFAQuestions.send();
                    _DORVEVIK.logApp.log(30, "vrpcAuthenticateMFAQuestions VRPC Send");
                }
                else {
                    // Server unavailable: the checkbox is cleared, the sign-in-down state is set
                    // with the service failure text, and the screen closes without sending.
                    chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
                    _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
                    close();
                }
            }
            else {
                _DORVEVIK.logApp.log(30, "Network Unavailable - vrpcAuthenticateQuestions");
                // No network: the shadow is removed and the message uses the application's
                // msgBxAsk, which is not one of the boxes onDismissed dispatches on.
                _DORVEVIK.removeShadow(_DORVEVIK.scrSecurityQuestion);
                if (UIApplication.isNetworkSuspended()) {
                    _DORVEVIK.logApp.log(30, "isNetworkSuspended - vrpcAuthenticateQuestions");
                    _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString(), _DORVEVIK.arLstOk, 0);
                }
                else {
                    _DORVEVIK.logApp.log(30, "isNetworkSuspended False - vrpcAuthenticateQuestions");
                    _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
                }
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("callVrpcAuthenticateQuestions", e);
        }
    }

    /**
     * FUNCTION : continueBtnClicked
     */
    public void continueBtnClicked() {
        try {
            // Both answers are read at once. LengthQ1 and LengthQ2 become 0 for null or empty text
            // so the length test below never calls length on null.
            strQ1 = txtFldQuestion1.getText();
            strQ2 = txtFldQuestion2.getText();
            if ((strQ1 != null) && !StringUtils.equals(strQ1, "")) {
                LengthQ1 = strQ1.length();
            }
            else {
                LengthQ1 = 0;
            }
            if ((strQ2 != null) && !StringUtils.equals(strQ2, "")) {
                LengthQ2 = strQ2.length();
            }
            else {
                LengthQ2 = 0;
            }
            arLstTryAgain = new MutableList();
            arLstTryAgain.addItem(_DORVEVIK.Strings.CHOICE_TRY_AGAIN.getString());
            // Both answers must be non-empty. Otherwise msgBxWrongAnswerAsk appears, and its
            // dismissal focuses the first empty field; for example, "abc" and "" moves focus to
            // the second field.
            if (((strQ1 != null) && !StringUtils.equals(strQ1, "")) && ((strQ2 != null) && !StringUtils.equals(strQ2, ""))) {
                // Either answer longer than 20 blocks the send. For example, lengths 21 and 5 show
                // the message, and dismissing it focuses the first field.
                if ((LengthQ1 > 20) || (LengthQ2 > 20)) {
                    msgBxWrongAnswerLengthAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_WRONG_SECURITY_QUESTION_ANSWER.getString(), arLstTryAgain, 0);
                }
                else {
                    if (UIApplication.isNetworkAvailable()) {
                        // The application's IP address is set to a fixed value right before the
                        // request is built, so the device info string carries that value.
                        _DORVEVIK.strIPAddress = "10.152.15.16";
                        callVrpcAuthenticateQuestions();
                    }
                    else {
                        _DORVEVIK.logApp.log(30, "Network Unavailable - Authenticated Question");
                        _DORVEVIK.removeShadow(_DORVEVIK.scrSecurityQuestion);
                        if (UIApplication.isNetworkSuspended()) {
                            _DORVEVIK.logApp.log(30, "isNetworkSuspended - Authenticated Question");
                            msgBxWrongAnswerSetBlankAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_DATA_SIGNAL.getString(), _DORVEVIK.arLstOk, 0);
                        }
                        else {
                            _DORVEVIK.logApp.log(30, "isNetworkSuspended False - Authenticated Question");
                            msgBxWrongAnswerSetBlankAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
                        }
                    }
                }
            }
            else {
                msgBxWrongAnswerAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_WRONG_SECURITY_QUESTION_ANSWER.getString(), arLstTryAgain, 0);
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("continueBtnClicked", e);
        }
    }

    /**
     * EVENT HANDLER : msgBxIncorrectAnswerNewQuestionAsk::onDismissed
     */
    public void msgBxIncorrectAnswerNewQuestionAsk_onDismissed(final MessageBox messageBox, final int dismissalType, final int iContext, final int answer, final String answerText) {
        try {
            // Accepting replacement questions switches the source to "Security", clears answers
            // and checkbox, and copies ids and texts from the first two reply rows into id, id2
            // and the labels. It then lays out again because the label texts changed.
            if (answer == 0) {
                strDataFromWhere = "Security";
                txtFldQuestion1.setText("");
                txtFldQuestion2.setText("");
                chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
                txtFldQuestion1.setFocus();
                final DataRowSet dtRwSetNewQuestion = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswerReply.getRowSet();
                final int iCount = dtRwSetNewQuestion.getSize();
                DataRow rowNew;
                for (int i = 0; i < iCount; i++) {
                    if (i == 0) {
                        rowNew = dtRwSetNewQuestion.first();
                        id = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswerReply.Id.getStringValue(rowNew);
                        lblQuestion1.setText(_DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswerReply.StringValue.getStringValue(rowNew));
                    }
                    else {
                        rowNew = dtRwSetNewQuestion.next();
                        if (i == 1) {
                            id2 = _DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswerReply.Id.getStringValue(rowNew);
                            lblQuestion2.setText(_DORVEVIK.vrpcAuthenticateMFAQuestions.QuestionAnswerReply.StringValue.getStringValue(rowNew));
                        }
                    }
                }
                this.layout();
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("msgBxIncorrectAnswerNewQuestionAsk_onDismissed", e);
        }
    }

    /**
     * EVENT HANDLER : msgBxWrongAnswerAsk::onDismissed
     */
    public void msgBxWrongAnswerAsk_onDismissed(final MessageBox messageBox, final int dismissalType, final int iContext, final int answer, final String answerText) {
        try {
            // Focus goes to the second field only when the first is filled and the second is
            // empty, and to the first field whenever it is empty. With both filled, focus is left
            // as it is.
            if (answer == 0) {
                if ((strQ1 != null) && !StringUtils.equals(strQ1, "")) {
                    if ((strQ2 == null) || StringUtils.equals(strQ2, "")) {
                        txtFldQuestion2.setFocus();
                    }
                }
                else {
                    txtFldQuestion1.setFocus();
                }
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("msgBxWrongAnswerAsk_onDismissed", e);
        }
    }

    /**
     * EVENT HANDLER : msgBxWrongAnswerLengthAsk::onDismissed
     */
    public void msgBxWrongAnswerLengthAsk_onDismissed(final MessageBox messageBox, final int dismissalType, final int iContext, final int answer, final String answerText) {
        try {
            if (answer == 0) {
                // When both answers are too long, the first field wins, since the else branch is
                // not reached.
                if (LengthQ1 > 20) {
                    txtFldQuestion1.setFocus();
                }
                else if (LengthQ2 > 20) {
                    txtFldQuestion2.setFocus();
                }
            }
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("msgBxWrongAnswerLengthAsk_onDismissed", e);
        }
    }

    /**
     * EVENT HANDLER : msgBxWrongAnswerNotContinueAsk::onDismissed
     */
    public void msgBxWrongAnswerNotContinueAsk_onDismissed(final MessageBox messageBox, final int dismissalType, final int iContext, final int answer, final String answerText) {
        // After a rejected answer, both fields and the checkbox are cleared and focus returns to
        // the first field. Here the try sits inside the answer test.
        if (answer == 0) {
            try {
                txtFldQuestion1.setText("");
                txtFldQuestion2.setText("");
                chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
                txtFldQuestion1.setFocus();
            } catch (final Throwable e) {
                throw new VScriptRuntimeException("msgBxWrongAnswerNotContinueAsk_onDismissed", e);
            }
        }
    }

    /**
     * EVENT HANDLER : msgBxWrongAnswerSetBlankAsk::onDismissed
     */
    public void msgBxWrongAnswerSetBlankAsk_onDismissed(final MessageBox messageBox, final int dismissalType, final int iContext, final int answer, final String answerText) {
        // Clears only the answer text, leaving the checkbox and focus unchanged.
        if (answer == 0) {
            try {
                txtFldQuestion1.setText("");
                txtFldQuestion2.setText("");
            } catch (final Throwable e) {
                throw new VScriptRuntimeException("msgBxWrongAnswerSetBlankAsk_onDismissed", e);
            }
        }
    }

    /**
     * EVENT HANDLER : SecurityQuestionScreen::onScreenOrientationChange(Screen, int, int)
     */
    public void SecurityQuestionScreen__onScreenOrientationChange(final Screen scrObject, final int orientationNew, final int ptOffset) {
    }

    /**
     * EVENT HANDLER : txtFldQuestion1::onValueChange(Control)
     */
    public void txtFldQuestion1_onValueChange(final Control cnlControl) {
        try {
            // The first field shares the 20-character cap with the second field's handler.
            NameExceed20Chars(txtFldQuestion1);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("txtFldQuestion1_onValueChange", e);
        }
    }

    /**
     * EVENT HANDLER : txtFldQuestion2::onValueChange(Control)
     */
    public void txtFldQuestion2_onValueChange(final Control cnlControl) {
        try {
            NameExceed20Chars(txtFldQuestion2);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("txtFldQuestion2_onValueChange", e);
        }
    }

    /**
     * EVENT HANDLER : vrpcAuthenticateMFAQuestions::onReplyReceived(VRPCRequest)
     */
    public void vrpcAuthenticateMFAQuestions_onReplyReceived(final VRPCRequest request) {
        try {
            _DORVEVIK.logApp.log(30, "vrpcAuthenticateMFAQuestions VRPC Reply Received");
            // The shadow laid on by onRequestSent is removed before any result is examined.
            _DORVEVIK.removeShadow(_DORVEVIK.scrSecurityQuestion);
            DataRowSet dtRwSetError = _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCError.createQuery().getRowSet();
            // An error row means service failure: the checkbox is cleared, the sign-in-down state
            // is set and the screen closes, then the error message and stack trace are logged.
            if (dtRwSetError.first() != null) {
                chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
                _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
                close();
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCError.Message.getStringValue(dtRwSetError.first()));
                _DORVEVIK.logApp.log(30, _DORVEVIK.vrpcAuthenticateMFAQuestions.VRPCError.StackTrace.getStringValue(dtRwSetError.first()));
            }
            else {
                // Without an AuthenRes row, nothing but the final layout happens.
                DataRow dtRwAuthResp = _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenRes.getRowSet().first();
                if (dtRwAuthResp != null) {
                    // The new continuation key and interaction id are stored on the application,
                    // so the next call sends this key.
                    _DORVEVIK.strContinuationKey = _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenRes.ContinuationKey.getStringValue(dtRwAuthResp);
                    _DORVEVIK.INTERACTION_ID = _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenRes.InteractionId.getStringValue(dtRwAuthResp);
                    final String strAuthState = _DORVEVIK.vrpcAuthenticateMFAQuestions.AuthenRes.AuthenState.getStringValue(dtRwAuthResp);
                    // Any state other than "Continue" shows the incorrect-answer box, whose
                    // dismissal clears the form for another attempt.
                    if (!StringUtils.equals(strAuthState, "Continue")) {
                        msgBxWrongAnswerNotContinueAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INCORRECT_ANSWER.getString(), _DORVEVIK.arLstOk, 0);
                    }
                    else {
                        // In the "Continue" state, StateInfo and IdentityMark are checked
                        // independently. InfoType "ERR" offers new questions, and a non-empty
                        // IdentPhrase completes the step; both can happen on one reply.
                        final DataRow dtRwStateInfo = _DORVEVIK.vrpcAuthenticateMFAQuestions.StateInfo.getRowSet().first();
                        final DataRowSet dtRwSetIdentMark = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentityMark.getRowSet();
                        final DataRow dtRwIdentMark = dtRwSetIdentMark.first();
                        if (dtRwStateInfo != null) {
                            final String strInfoType = _DORVEVIK.vrpcAuthenticateMFAQuestions.StateInfo.InfoType.getStringValue(dtRwStateInfo);
                            if (StringUtils.equals(strInfoType, "ERR")) {
                                msgBxIncorrectAnswerNewQuestionAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_INCORRECT_ANSWER.getString(), _DORVEVIK.arLstOk, 0);
                            }
                            this.layout();
                        }
                        if (dtRwIdentMark != null) {
                            final String strPhrase = _DORVEVIK.vrpcAuthenticateMFAQuestions.IdentityMark.IdentPhrase.getStringValue(dtRwIdentMark);
                            if ((strPhrase != null) && !StringUtils.equals(strPhrase, "")) {
                                // The reply's device row is optional. When present, its token is
                                // persisted under "TokenProperty", which
                                // callVrpcAuthenticateQuestions prefers over strDeviceToken next
                                // time.
                                final DataRow dtRwDeviceDefReply = _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDefReply.getRowSet().first();
                                if (dtRwDeviceDefReply != null) {
                                    _DORVEVIK.strDeviceInfo = _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDefReply.DeviceInfo.getStringValue(dtRwDeviceDefReply);
                                    _DORVEVIK.strDeviceToken = _DORVEVIK.vrpcAuthenticateMFAQuestions.DeviceDefReply.DeviceToken.getStringValue(dtRwDeviceDefReply);
                                    _DORVEVIK.getProperties().setString("TokenProperty", _DORVEVIK.strDeviceToken);
                                }
                                // On success, a fresh password screen is marked as coming from
                                // "Question", recorded as the start screen's selected panel and
                                // pushed. The start banner's right button is hidden and this
                                // screen closes.
                                _DORVEVIK.scrPassword = _DORVEVIK.vInit.getNewPasswordScreen();
                                _DORVEVIK.scrPassword.strDataFromWhere = "Question";
                                _DORVEVIK.scrStart.pnlSelected = _DORVEVIK.scrPassword;
                                _DORVEVIK.scrPassword.push(7, false);
                                _DORVEVIK.scrStart.tblPnlBanner.hideRightButton();
                                close();
                            }
                        }
                    }
                }
            }
            this.layout();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("vrpcAuthenticateMFAQuestions_onReplyReceived", e);
        }
    }

    /**
     * EVENT HANDLER : vrpcAuthenticateMFAQuestions::onReplyTimeout(VRPCRequest)
     */
    public void vrpcAuthenticateMFAQuestions_onReplyTimeout(final VRPCRequest request) {
        try {
            // On timeout, the shadow is removed and the checkbox cleared, then handling passes to
            // the application's shared error handler.
            _DORVEVIK.logApp.log(30, "vrpcAuthenticateMFAQuestions VRPC onReplyTimeout");
            _DORVEVIK.removeShadow(_DORVEVIK.scrSecurityQuestion);
            chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
            _DORVEVIK.vVRPCErrorHandling.handleVRPCReplyTimeout(_DORVEVIK.vrpcAuthenticateMFAQuestions);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("vrpcAuthenticateMFAQuestions_onReplyTimeout", e);
        }
    }

    /**
     * EVENT HANDLER : vrpcAuthenticateMFAQuestions::onRequestBounced(VRPCRequest, int)
     */
    public void vrpcAuthenticateMFAQuestions_onRequestBounced(final VRPCRequest request, final int iReason) {
        try {
            // The bounce delay arrives as iReason and is passed unchanged to the shared handler.
            // This path clears the checkbox but does not remove the shadow itself.
            chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
            _DORVEVIK.vVRPCErrorHandling.handleVRPCRequestBounced(_DORVEVIK.vrpcAuthenticateMFAQuestions, iReason);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("vrpcAuthenticateMFAQuestions_onRequestBounced", e);
        }
    }

    /**
     * EVENT HANDLER : vrpcAuthenticateMFAQuestions::onRequestFailed(VRPCRequest, String)
     */
    public void vrpcAuthenticateMFAQuestions_onRequestFailed(final VRPCRequest request, final String errappMessage) {
        try {
            // A failed request takes the same path as an error reply: the shadow is removed, the
            // checkbox cleared, the sign-in-down state set and the screen closed.
            _DORVEVIK.logApp.log(30, "vrpcAuthenticateMFAQuestions VRPC onRequestFailed");
            _DORVEVIK.removeShadow(_DORVEVIK.scrSecurityQuestion);
            chkBxRememberThisDevice.setChecked(Platform.createBoolean(false));
            _DORVEVIK.setSignInMobileAppDown(_DORVEVIK.Strings.MSG_SERVICE_FAILURE.getString());
            close();
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("vrpcAuthenticateMFAQuestions_onRequestFailed", e);
        }
    }

    /**
     * EVENT HANDLER : vrpcAuthenticateMFAQuestions::onRequestSent(VRPCRequest)
     */
    public void vrpcAuthenticateMFAQuestions_onRequestSent(final VRPCRequest request) {
        try {
            // The screen is shadowed while the request is in flight. The reply, timeout and
            // failure handlers each remove the shadow.
            _DORVEVIK.shadowTheScreen(_DORVEVIK.scrSecurityQuestion);
        } catch (final Throwable e) {
            throw new VScriptRuntimeException("vrpcAuthenticateMFAQuestions_onRequestSent", e);
        }
    }
}
