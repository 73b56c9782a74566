/*
 * Shows a read-only summary of a pending transfer (amount, from and to accounts, arrival and
 * availability dates) and sends the move-money request when the user confirms. The user confirms
 * with the Send button or the Submit menu action. Setup takes two steps: the constructor only
 * calls the superclass, then _VerifyTablePanel_ builds every child and registers this panel as a
 * listener, and onCreate lays the children out. Each interface callback compares the source by
 * identity and forwards it to a named handler. All shared state lives on the application object:
 * the transfer panel's fields supply the request arguments, and scrStart switches screens. A
 * request shadows the screen when sent, and the reply removes the shadow and leads either to the
 * confirmation screen or to error handling.
 */
package DORVEVIK.Transfer.VerifyTablePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.vrpc.VRPCDataRequestListener;
import com.telrebex.application.toolkit.bl.vrpc.VRPCRequest;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.MessageBox;
import com.telrebex.application.toolkit.ui.MessageBoxListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.component.DateFormatComponent;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.component.TextComponent;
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
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.services.Service;

public class VerifyTablePanel_
  extends TablePanel
  implements VRPCDataRequestListener, ApplicationActionListener, ContainerListener, MessageBoxListener, ControlActionListener
{
  /**
   * Row index of the Available line in the summary container, as returned by addRowToSummaryPanel
   * in onCreate; it is zero until onCreate runs.
   */
  public int TransferAvailableRow;
  public int TransferLine4Row;
  /**
   * Set at the start of _VerifyTablePanel_; every handler dereferences it, so any callback
   * arriving before that call fails with a wrapped null access.
   */
  public DORVEVIK_ _DORVEVIK;
  public ApplicationAction actChange;
  public ApplicationAction actSubmit;
  public ButtonControl btnTop;
  public ButtonControl btnYes;
  public DateFormatComponent dtFrMdlArrives;
  public DateFormatComponent dtFrMdlAvailable;
  public LabelControl lblAmount;
  public LabelControl lblAmountValue;
  public LabelControl lblArrives;
  public LabelControl lblArrivesDate;
  public LabelControl lblAvailable;
  public LabelControl lblAvailableDate;
  public LabelControl lblFrom;
  public LabelControl lblFromValue;
  public LabelControl lblTo;
  public LabelControl lblToValue;
  public Menu mnMenu;
  public MessageBox msgBxCallUs;
  public NumberFormatComponent numFrMdlAmount;
  public ScrollableTablePanel scrlTblPnlVerify;
  public TablePanel tblPnlContainer;
  public TablePanel tblPnlLine;
  public TablePanel tblPnlLine2;
  public TablePanel tblPnlLine3;
  public TablePanel tblPnlLine4;
  public TitleTablePanel_ tblPnlTitle;
  public TextComponent txtFrMdlFrom;
  public TextComponent txtFrMdlTo;
  
  /**
   * Builds no children. Callers must follow with _VerifyTablePanel_, which returns this so
   * creation can be chained, as with the title panel below.
   */
  public VerifyTablePanel_(UIApplication application, String name)
  {
    super(application, name);
  }
  
  /**
   * Listeners are removed before the superclass teardown, because the request object on the
   * application would otherwise keep this panel in its listener list after the panel is gone.
   */
  @Override
  public void destroy()
  {
    try
    {
      _D_VerifyTablePanel_();
      super.destroy();
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("destroy", t);
    }
  }
  
  /**
   * Undoes each addListener made in _VerifyTablePanel_, one removal per registration. If it runs
   * before setup or after destroy, a null field throws and the error is rethrown wrapped with this
   * method's name.
   */
  public VerifyTablePanel_ _D_VerifyTablePanel_()
  {
    try
    {
      this.msgBxCallUs.removeListener(this);
      removeListener(this);
      this._DORVEVIK.vrpcAccountMoveMoney.removeListener(this);
      this.actSubmit.removeListener(this);
      this.actChange.removeListener(this);
      this.btnYes.removeListener(this);
      return this;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("_D_VerifyTablePanel_", t);
    }
  }
  
  /**
   * The message box must exist before it is registered on, so all children are created first, then
   * the six listener registrations, then the inherited initialiser.
   */
  public VerifyTablePanel_ _VerifyTablePanel_()
  {
    try
    {
      // Must come first: line 148 reads vrpcAccountMoveMoney through this field. The cast assumes
      // the running application is an DORVEVIK_. Any other application throws, wrapped as
      // VScriptRuntimeException.
      this._DORVEVIK = ((DORVEVIK_)getApplication());
      // The title panel uses the same two-step creation, so its own initialiser is chained onto
      // the constructor.
      this.tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
      this.tblPnlContainer = new TablePanel(getApplication(), "tblPnlContainer");
      this.scrlTblPnlVerify = new ScrollableTablePanel(getApplication(), "scrlTblPnlVerify");
      this.lblAmount = new LabelControl(getApplication(), "lblAmount");
      this.lblAmountValue = new LabelControl(getApplication(), "lblAmountValue");
      this.numFrMdlAmount = new NumberFormatComponent(getApplication(), "numFrMdlAmount");
      this.tblPnlLine = new TablePanel(getApplication(), "tblPnlLine");
      this.lblFrom = new LabelControl(getApplication(), "lblFrom");
      this.lblFromValue = new LabelControl(getApplication(), "lblFromValue");
      this.txtFrMdlFrom = new TextComponent(getApplication(), "txtFrMdlFrom");
      this.tblPnlLine2 = new TablePanel(getApplication(), "tblPnlLine2");
      this.lblTo = new LabelControl(getApplication(), "lblTo");
      this.lblToValue = new LabelControl(getApplication(), "lblToValue");
      this.txtFrMdlTo = new TextComponent(getApplication(), "txtFrMdlTo");
      this.tblPnlLine3 = new TablePanel(getApplication(), "tblPnlLine3");
      this.lblArrives = new LabelControl(getApplication(), "lblArrives");
      this.lblArrivesDate = new LabelControl(getApplication(), "lblArrivesDate");
      this.dtFrMdlArrives = new DateFormatComponent(getApplication(), "dtFrMdlArrives");
      this.tblPnlLine4 = new TablePanel(getApplication(), "tblPnlLine4");
      this.lblAvailable = new LabelControl(getApplication(), "lblAvailable");
      this.lblAvailableDate = new LabelControl(getApplication(), "lblAvailableDate");
      this.dtFrMdlAvailable = new DateFormatComponent(getApplication(), "dtFrMdlAvailable");
      this.btnTop = new ButtonControl(getApplication(), "btnTop");
      this.btnYes = new ButtonControl(getApplication(), "btnYes");
      this.mnMenu = new Menu(getApplication(), "mnMenu");
      this.actSubmit = new ApplicationAction(getApplication(), "actSubmit");
      this.actChange = new ApplicationAction(getApplication(), "actChange");
      this.msgBxCallUs = new MessageBox(getApplication(), "msgBxCallUs");
      // Each registration here has a matching removal in _D_VerifyTablePanel_; adding one means
      // adding the other.
      this.msgBxCallUs.addListener(this);
      addListener(this);
      this._DORVEVIK.vrpcAccountMoveMoney.addListener(this);
      this.actSubmit.addListener(this);
      this.actChange.addListener(this);
      this.btnYes.addListener(this);
      _I_TablePanel();
      return this;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("_VerifyTablePanel_", t);
    }
  }
  
  /**
   * This panel listens to a single message box, so only msgBxCallUs dismissals are forwarded and
   * any other box is ignored.
   */
  @Override
  public void onDismissed(MessageBox messageBox, int contextId, int dismissalType, int result, String value)
  {
    if (messageBox == this.msgBxCallUs) {
      msgBxCallUs_onDismissed(messageBox, contextId, dismissalType, result, value);
    }
  }
  
  /**
   * The service lifecycle and error callbacks are required by the listener interfaces, but this
   * panel takes no action on them.
   */
  @Override
  public void serviceStarted(Service service) {}
  
  @Override
  public void serviceStopped(Service service) {}
  
  @Override
  public void onError(ApplicationService applicationService, ApplicationError error) {}
  
  /**
   * The request listener interface is shared across requests, so each request callback checks
   * identity against the one request this panel registered with before forwarding.
   */
  @Override
  public void onReplyReceived(VRPCRequest request)
  {
    if (request == this._DORVEVIK.vrpcAccountMoveMoney) {
      vrpcAccountMoveMoney_onReplyReceived(request);
    }
  }
  
  @Override
  public void onRequestSent(VRPCRequest request)
  {
    if (request == this._DORVEVIK.vrpcAccountMoveMoney) {
      vrpcAccountMoveMoney_onRequestSent(request);
    }
  }
  
  @Override
  public void onReplyTimeout(VRPCRequest request)
  {
    if (request == this._DORVEVIK.vrpcAccountMoveMoney) {
      vrpcAccountMoveMoney_onReplyTimeout(request);
    }
  }
  
  @Override
  public void onRequestFailed(VRPCRequest request, String error)
  {
    if (request == this._DORVEVIK.vrpcAccountMoveMoney) {
      vrpcAccountMoveMoney_onRequestFailed(request, error);
    }
  }
  
  /**
   * Delivery needs no screen change; the shadow set when the request was sent stays until the
   * reply handler or a later submit removes it.
   */
  @Override
  public void onRequestDelivered(VRPCRequest request) {}
  
  @Override
  public void onRequestBounced(VRPCRequest request, int bounce)
  {
    if (request == this._DORVEVIK.vrpcAccountMoveMoney) {
      vrpcAccountMoveMoney_onRequestBounced(request, bounce);
    }
  }
  
  /**
   * Acts only while the verify panel is the one selected on the start screen, so a Change event
   * arriving while another panel is shown does nothing. The change flag is stored on the
   * application, so it persists after this panel is left.
   */
  public void actChange_onRun(ApplicationAction c)
  {
    try
    {
      if (this._DORVEVIK.scrStart.pnlSelected == this._DORVEVIK.tblPnlVerify)
      {
        this._DORVEVIK.bIsTransferChange = true;
        this._DORVEVIK.scrStart.setTransfer();
        this._DORVEVIK.scrStart.setToolbarOnBlackberry(true);
      }
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("actChange_onRun", t);
    }
  }
  
  /**
   * The Submit menu action and the Send button both end in submitYes, so the two paths send
   * identical requests.
   */
  public void actSubmit_onRun(ApplicationAction c)
  {
    try
    {
      submitYes();
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("actSubmit_onRun", t);
    }
  }
  
  /**
   * The dismissal type is not checked. For example, on a device that cannot call, the box shows
   * only OK; pressing it gives result 0, but the device check fails, so the user goes back to the
   * transfer panel.
   */
  public void msgBxCallUs_onDismissed(MessageBox messageBox, int ContextId, int dismissalType, int result, String value)
  {
    try
    {
      // Result 0 is the first button of the list passed to ask(); it dials only on a device that
      // can place calls. Any other case returns the user to the transfer panel.
      if (result == 0 && !ApplicationDevice.isIPodTouch())
      {
        this._DORVEVIK.logApp.log(30, "Phone Manager");
        this._DORVEVIK.call("15555550100");
      }
      else
      {
        this._DORVEVIK.scrStart.setTransfer();
      }
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("msgBxCallUs_onDismissed", t);
    }
  }
  
  /**
   * The checks are independent rather than else-if, but an action can equal at most one of the two
   * fields, so at most one handler runs.
   */
  @Override
  public void onRun(ApplicationAction action)
  {
    if (action == this.actChange) {
      actChange_onRun(action);
    }
    if (action == this.actSubmit) {
      actSubmit_onRun(action);
    }
  }
  
  @Override
  public void onFocusLost(Control control) {}
  
  @Override
  public void onFocusGained(Control control) {}
  
  /**
   * Only btnYes is registered for clicks here, so the other button on this panel never reaches
   * this handler.
   */
  @Override
  public void onClick(Control control)
  {
    if (control == this.btnYes) {
      btnYes_onClick(control);
    }
  }
  
  /**
   * Runs once from onCreate. It builds the menu, makes the three formatted components read-only,
   * binds the value labels to them, and adds the summary rows through the application's template.
   * It then places the title, top button and scroll area in three rows.
   */
  public void VerifyTablePanel__onCreate(Container c)
  {
    try
    {
      this._DORVEVIK.logApp.log(30, "Verifty TablePanel onCreate method()");
      this.tblPnlTitle.setAllTitleBar(null, this._DORVEVIK.Images.imgStep2of3.getImage());
      this.actSubmit.setText(this._DORVEVIK.Strings.MENU_SUBMIT.getString());
      this.mnMenu.add(this.actSubmit);
      this.actChange.setText(this._DORVEVIK.Strings.MENU_CHANGE.getString());
      this.mnMenu.add(this.actChange);
      setMenu(this.mnMenu);
      // With prefix "$" and precision 2, an amount of 12.5 shows with a dollar sign and two
      // decimal places.
      this.numFrMdlAmount.setEditable(false);
      this.numFrMdlAmount.setForeColor(Colors_.ING_ORANGE);
      this.numFrMdlAmount.setFont(this._DORVEVIK.styDefault.fntAccountBalanceDetails);
      this.numFrMdlAmount.setPrefix("$");
      this.numFrMdlAmount.setPrecision(2);
      this.dtFrMdlArrives.setEditable(false);
      this.dtFrMdlArrives.setStyle(DateComponentStyles.DATE_MEDIUM);
      this.dtFrMdlArrives.setForeColor(Colors_.ING_ORANGE);
      this.dtFrMdlArrives.setFont(this._DORVEVIK.styDefault.fntAccountNoDetails);
      this.dtFrMdlAvailable.setEditable(false);
      this.dtFrMdlAvailable.setStyle(DateComponentStyles.DATE_MEDIUM);
      this.dtFrMdlAvailable.setForeColor(Colors_.ING_ORANGE);
      this.dtFrMdlAvailable.setFont(this._DORVEVIK.styDefault.fntAccountNoDetails);
      // Each value label takes its text from the component it is bound to, so filling a component
      // sets what the matching label shows.
      this.lblAmountValue.setDataModel(this.numFrMdlAmount);
      this.lblArrivesDate.setDataModel(this.dtFrMdlArrives);
      this.lblAvailableDate.setDataModel(this.dtFrMdlAvailable);
      this.lblToValue.setDataModel(this.txtFrMdlTo);
      this.lblFromValue.setDataModel(this.txtFrMdlFrom);
      this.btnYes.setText(this._DORVEVIK.Strings.BUTTON_SEND_IT.getString());
      // The template is stored on the application, replacing any earlier one, and then used for
      // every summary row below.
      this._DORVEVIK.verifyPnlTemplate = this._DORVEVIK.vInit.getVerifyTemplate();
      this._DORVEVIK.verifyPnlTemplate.setSummaryPanelUI(this.tblPnlContainer);
      // addRowToSummaryPanel returns the new row's index. The Amount and Arrives indices are not
      // kept, From and To are kept for the height change below, and Available is kept in
      // TransferAvailableRow.
      this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlContainer, this._DORVEVIK.Strings.LBL_AMOUNT.getString(), this.lblAmountValue, true, true);
      int fromRow = this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlContainer, this._DORVEVIK.Strings.LBL_FROM.getString(), this.lblFromValue, false, true);
      int toRow = this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlContainer, this._DORVEVIK.Strings.LBL_TO.getString(), this.lblToValue, false, true);
      this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlContainer, this._DORVEVIK.Strings.LBL_ARRIVES.getString(), this.lblArrivesDate, false, true);
      this.TransferAvailableRow = this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlContainer, this._DORVEVIK.Strings.LBL_AVAILABLE.getString(), this.lblAvailableDate, false, false);
      // Only the From and To rows get this height override; the other rows keep the template's
      // sizing.
      this.tblPnlContainer.setRowHeight(fromRow, 2, 7);
      this.tblPnlContainer.setRowHeight(toRow, 2, 7);
      // Puts the filled summary container and the Send button inside the scrollable panel, which
      // becomes the third row of this panel.
      this._DORVEVIK.verifyPnlTemplate.setContainerPanel(this.scrlTblPnlVerify, this.tblPnlContainer, this.btnYes);
      // Row indices 0 to 2 match the three add calls below, which startNewRow separates.
      setColumnWidth(0, 0, 1);
      setRowHeight(0, 0, 0);
      setRowHeight(1, 1, 1);
      setRowHeight(2, 0, 1);
      setInsets(0, 0, 0, 0);
      add(this.tblPnlTitle, "hfill=fill, vfill=fill");
      startNewRow();
      add(this.btnTop, "hfill=fill, vfill=fill");
      startNewRow();
      add(this.scrlTblPnlVerify, "hfill=fill, vfill=fill");
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("VerifyTablePanel__onCreate", t);
    }
  }
  
  @Override
  public void applyVisualStyle(Widget widget, Stylizable stylizable) {}
  
  public void btnYes_onClick(Control c)
  {
    try
    {
      submitYes();
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("btnYes_onClick", t);
    }
  }
  
  /**
   * This panel registers itself as its own container listener, so the identity check keeps
   * onCreate logic from running for any other container.
   */
  @Override
  public void onCreate(Container container)
  {
    if (container == this) {
      VerifyTablePanel__onCreate(container);
    }
  }
  
  @Override
  public void onOpen(Container container) {}
  
  @Override
  public void onClose(Container container) {}
  
  @Override
  public void onDeactivate(Container container) {}
  
  @Override
  public void onActivate(Container container) {}
  
  /**
   * Clears any leftover shadow first. If the network check fails, no request is sent and nothing
   * else changes. A from-side external account is tested first, so if both sides are external the
   * from-external form with dtDate and strFromBankNo is used. For example, an internal source with
   * an external target takes the middle branch, which uses dtDate2 and strToBankNo. Two internal
   * accounts send neither a date nor a bank number.
   */
  public void submitYes()
  {
    try
    {
      this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
      if (this._DORVEVIK.appNetworkCheck("vrpcAccountMoveMoney")) {
        if (StringUtils.equals(this._DORVEVIK.tblPnlTransfer.strFromAccountIsExternal, "EXTERNAL"))
        {
          this._DORVEVIK.vrpcAccountMoveMoney.sendFromAccountExternalVRPC(this._DORVEVIK.tblPnlTransfer.dtDate, this._DORVEVIK.USER_CIF, this._DORVEVIK.INTERACTION_ID, this._DORVEVIK.tblPnlTransfer.strFromAccountNo, this._DORVEVIK.tblPnlTransfer.strToAccountNo, this._DORVEVIK.tblPnlTransfer.strFromBankNo, this._DORVEVIK.tblPnlTransfer.strAmountEntered);
          // Filling the request and sending it are separate steps; each branch hands the same
          // request object, under its name, to the shared sender.
          this._DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountMoveMoney", this._DORVEVIK.vrpcAccountMoveMoney);
        }
        else if (StringUtils.equals(this._DORVEVIK.tblPnlTransfer.strToAccountIsExternal, "EXTERNAL"))
        {
          this._DORVEVIK.vrpcAccountMoveMoney.sendToAccountExternalVRPC(this._DORVEVIK.tblPnlTransfer.dtDate2, this._DORVEVIK.USER_CIF, this._DORVEVIK.INTERACTION_ID, this._DORVEVIK.tblPnlTransfer.strFromAccountNo, this._DORVEVIK.tblPnlTransfer.strToAccountNo, this._DORVEVIK.tblPnlTransfer.strToBankNo, this._DORVEVIK.tblPnlTransfer.strAmountEntered);
          this._DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountMoveMoney", this._DORVEVIK.vrpcAccountMoveMoney);
        }
        else
        {
          this._DORVEVIK.vrpcAccountMoveMoney.sendVRPC(this._DORVEVIK.USER_CIF, this._DORVEVIK.INTERACTION_ID, this._DORVEVIK.tblPnlTransfer.strFromAccountNo, this._DORVEVIK.tblPnlTransfer.strToAccountNo, this._DORVEVIK.tblPnlTransfer.strAmountEntered);
          this._DORVEVIK.vPlaceVRPCRequest.sendVRPCRequest("vrpcAccountMoveMoney", this._DORVEVIK.vrpcAccountMoveMoney);
        }
      }
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("submitYes", t);
    }
  }
  
  /**
   * The shadow is removed before any outcome is shown. A non-empty error row set takes the error
   * path; otherwise the reply counts as a success only if the confirmation document carries a
   * TransactionConf value. A reply with no error row but a null confirmation still goes to the
   * generic error handler rather than to the confirmation screen.
   */
  public void vrpcAccountMoveMoney_onReplyReceived(VRPCRequest request)
  {
    try
    {
      this._DORVEVIK.logApp.log(30, "vrpcAccountMoveMoney VRPC Reply Received");
      this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
      DataRowSet dtRwSetError = this._DORVEVIK.vrpcAccountMoveMoney.VRPCError.createQuery().getRowSet();
      // Computed once here so the choice of message and button list below matches the dial check
      // in msgBxCallUs_onDismissed.
      boolean deviceCanMakePhoneCalls = ApplicationDevice.isIPodTouch() ? false : true;
      boolean thereWasAnError;
      if (dtRwSetError.first() != null) {
        thereWasAnError = true;
      } else {
        thereWasAnError = false;
      }
      if (thereWasAnError)
      {
        // indexOf greater than -1 means the code appears anywhere in the first error message, not
        // only at its start.
        if (this._DORVEVIK.vrpcAccountMoveMoney.VRPCError.Message.getStringValue(dtRwSetError.first()).indexOf("RFLG_RC_0004") > -1)
        {
          this._DORVEVIK.logApp.log(30, "You shouldn't be trying to use your oloc - not allowed!!");
          if (deviceCanMakePhoneCalls) {
            // Both branches use the same message box, so the dismissal handler receives either
            // list. With the call/cancel list, result 0 leads to dialling.
            this.msgBxCallUs.ask(0, false, null, this._DORVEVIK.Strings.MSG_INSUFFICIENT_FUNDS_OLOC_004_CALL.getString(), this._DORVEVIK.arLstCallCancel, 0);
          } else {
            this.msgBxCallUs.ask(0, false, null, this._DORVEVIK.Strings.MSG_INSUFFICIENT_FUNDS_OLOC_004.getString(), this._DORVEVIK.arLstOk, 0);
          }
        }
        else
        {
          this._DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(this._DORVEVIK.vrpcAccountMoveMoney);
        }
      }
      else
      {
        // Only the first row of the confirmation document is read; any further rows are ignored.
        DataRow dtRwTransactionConfDocument = this._DORVEVIK.vrpcAccountMoveMoney.TransactionConfDocument.qryGetAll().getRowSet().first();
        if (this._DORVEVIK.vrpcAccountMoveMoney.TransactionConfDocument.TransactionConf.getStringValue(dtRwTransactionConfDocument) == null) {
          this._DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(this._DORVEVIK.vrpcAccountMoveMoney);
        } else {
          this._DORVEVIK.scrStart.setConfirmation();
          this._DORVEVIK.scrStart.setToolbarOnBlackberry(true);
        }
      }
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vrpcAccountMoveMoney_onReplyReceived", t);
    }
  }
  
  /**
   * A timeout goes to the same generic handler that deals with an error reply.
   */
  public void vrpcAccountMoveMoney_onReplyTimeout(VRPCRequest request)
  {
    try
    {
      this._DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(this._DORVEVIK.vrpcAccountMoveMoney);
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vrpcAccountMoveMoney_onReplyTimeout", t);
    }
  }
  
  /**
   * The bounce count is not passed on; this path uses the handler's overload with an extra true
   * flag, unlike the timeout path.
   */
  public void vrpcAccountMoveMoney_onRequestBounced(VRPCRequest request, int bounce)
  {
    try
    {
      this._DORVEVIK.vVRPCErrorHandling.handleVRPCExecutecalls(this._DORVEVIK.vrpcAccountMoveMoney, true);
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vrpcAccountMoveMoney_onRequestBounced", t);
    }
  }
  
  /**
   * Passes the failure text on, so the failure handler, not this panel, decides what the user
   * sees.
   */
  public void vrpcAccountMoveMoney_onRequestFailed(VRPCRequest request, String error)
  {
    try
    {
      this._DORVEVIK.vVRPCErrorHandling.handleVRPCRequestFailed(this._DORVEVIK.vrpcAccountMoveMoney, error);
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vrpcAccountMoveMoney_onRequestFailed", t);
    }
  }
  
  /**
   * The screen stays shadowed while the request is in flight; the reply handler and the next
   * submitYes both remove the shadow.
   */
  public void vrpcAccountMoveMoney_onRequestSent(VRPCRequest request)
  {
    try
    {
      this._DORVEVIK.shadowTheScreen(this._DORVEVIK.scrStart);
      return;
    }
    catch (Throwable t)
    {
      throw new VScriptRuntimeException("vrpcAccountMoveMoney_onRequestSent", t);
    }
  }
}
