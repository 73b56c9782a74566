/*
 * Screen panel where a user chooses to send or receive money over a bump peer connection, then
 * carries the exchange until a done panel is shown. _BumpSendReceiveChoicePanel_ must run first:
 * it builds the child widgets and registers this panel as listener on the amount field, both role
 * buttons, the application's bump object and itself, and onCreate then lays them out. A role
 * button sets USER_ROLE. Sending validates the amount and places a validate request, while
 * receiving checks the network and connects. Bump callbacks then trade BumpData messages whose
 * BUMP_CUST_ROLE and SENT_MONEY values ("0" details, "1" success, "2" failure) pick the next step.
 * Shared state (USER_ROLE, TRANSFER_AMOUNT, bumpData and the peer names) lives in public fields,
 * and hideUnhidePanel swaps between the chooser (step 1) and the waiting view (step 2).
 */
package DORVEVIK.P2P.BumpSendReceiveChoicePanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.talvavan.amp.extensions.bump.BumpData;
import com.talvavan.amp.extensions.bump.BumpListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.NumericEditControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import com.telrebex.application.toolkit.ui.control.VirtualTableControl;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.toolkit.StringUtils;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Single object serving as bump listener, container listener and control listener. Each interface
 * callback only forwards to a handler method named after its source, so behaviour changes belong
 * in those handlers.
 */
public class BumpSendReceiveChoicePanel_ extends TablePanel
implements
BumpListener,
ContainerListener,
ValueControlActionListener
{
  /**
   * Application cast once in _BumpSendReceiveChoicePanel_. Every handler reaches logging, dialogs,
   * the bump object and request helpers through it, so it is null until that initializer has run.
   */
  public DORVEVIK_ _DORVEVIK;

  public TitleTablePanel_ tblPnlTitle;
  public TablePanel tblPnlSending;
  public TablePanel tblPnlSendingEdit;
  public TablePanel tblPnlButton;
  public ScrollableTablePanel tblPnlHolder;
  public NumericEditControl nmFldAmount;
  public NumberFormatComponent nmFmtMdlAmount;
  public ImageControl picBoxSend;
  public BackgroundButtonControl bgBtnImSending;
  public SeparatorControl sepGap1;
  public SeparatorControl sepGap2;
  public TablePanel tblPnlBuffer;
  public TablePanel tblPnlReceiving;
  public BackgroundButtonControl bgBtnImReceiving;
  public ImageControl picBoxReceive;
  public SeparatorControl sepGapReceiver;
  public String strBumpedAmount;
  public String strBumpClientName;
  /**
   * SENDER and RECEIVER are the two role tags. Whichever one USER_ROLE holds is sent to the peer
   * as BUMP_CUST_ROLE and compared with the peer's value using equals, so both devices must use
   * the same strings.
   */
  public String SENDER;
  public String RECEIVER;
  public String USER_ROLE;
  public boolean txtFieldChange;
  /**
   * Holds the amount being sent. The send click sets it to the scrubbed field text, and it is
   * later sent as TRANSACTION_AMOUNT and shown in the sender's done message.
   */
  public String TRANSFER_AMOUNT;
  public LabelControl lblDollar;
  public String transactionAmount;
  /**
   * Outgoing message to the peer. connect2Bump and sendResponse2Receiver each replace it with a
   * fresh instance, and bump_onConnectionSucceeded adds parameters to whatever instance
   * connect2Bump created.
   */
  public BumpData bumpData;
  /**
   * Stays null until setAvailableAmountHint finds a setup row, and keeps its previous value when a
   * later lookup returns no row.
   */
  public String strAvailableAmt;
  /**
   * senderName and transactionAmt are filled on the receiving device from the peer's success
   * message, while receiverName is filled on the sending device from the receiver's details
   * message.
   */
  public String senderName;
  public String receiverName;
  public String transactionAmt;
  public VirtualTableControl tblRecieving;

  /**
   * Only passes through to the superclass. Widgets, defaults and listener registration happen in
   * _BumpSendReceiveChoicePanel_, which callers must invoke before the panel is used.
   */
  public BumpSendReceiveChoicePanel_(UIApplication uiapplication, String name)
  {
    super(uiapplication, name);
  }

  /**
   * Any Throwable is rethrown wrapped with the method name, the same pattern every handler below
   * uses.
   */
  public void destroy()
  {
    try
    {
      // Listeners are detached before the superclass tears the panel down, so no bump or control
      // event reaches a half-destroyed panel.
      _D_BumpSendReceiveChoicePanel_();
      super.destroy();
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("destroy", ex);
    }
  }

  /**
   * Undoes, one for one, the five listener registrations made in _BumpSendReceiveChoicePanel_. The
   * bump registration is held by the application's bump object rather than by this panel, so it
   * must be removed here explicitly. Returns this for chaining.
   */
  public BumpSendReceiveChoicePanel_ _D_BumpSendReceiveChoicePanel_()
  {
    try
    {
      nmFldAmount.removeListener(this);
      bgBtnImReceiving.removeListener(this);
      _DORVEVIK.bump.removeListener(this);
      bgBtnImSending.removeListener(this);
      removeListener(this);
      return this;
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("_D_BumpSendReceiveChoicePanel_", ex);
    }
  }

  /**
   * Initializer, called after the constructor, that creates every child widget, sets field
   * defaults and only then registers listeners. Control events therefore always find their target
   * fields already built. Returns this so creation and initialization can be chained.
   */
  public BumpSendReceiveChoicePanel_ _BumpSendReceiveChoicePanel_()
  {
    try
    {
      _DORVEVIK = ((DORVEVIK_) getApplication());

      // The title panel has its own initializer, chained the same way this panel's is.
      tblPnlTitle = new TitleTablePanel_(getApplication(), "tblPnlTitle")._TitleTablePanel_();
      tblPnlSending = new TablePanel(getApplication(), "tblPnlSending");
      tblPnlSendingEdit = new TablePanel(getApplication(), "tblPnlSendingEdit");
      tblPnlButton = new TablePanel(getApplication(), "tblPnlButton");
      tblPnlHolder = new ScrollableTablePanel(getApplication(), "tblPnlHolder");
      nmFldAmount = new NumericEditControl(getApplication(), "nmFldAmount");
      nmFmtMdlAmount = new NumberFormatComponent(getApplication(), "nmFmtMdlAmount");
      picBoxSend = new ImageControl(getApplication(), "picBoxSend");
      bgBtnImSending = new BackgroundButtonControl(getApplication(), "bgBtnImSending");
      sepGap1 = new SeparatorControl(getApplication(), "sepGap1");
      sepGap2 = new SeparatorControl(getApplication(), "sepGap2");
      tblPnlBuffer = new TablePanel(getApplication(), "tblPnlBuffer");
      tblPnlReceiving = new TablePanel(getApplication(), "tblPnlReceiving");
      bgBtnImReceiving = new BackgroundButtonControl(getApplication(), "bgBtnImReceiving");
      picBoxReceive = new ImageControl(getApplication(), "picBoxReceive");
      sepGapReceiver = new SeparatorControl(getApplication(), "sepGapReceiver");
      strBumpedAmount = "";
      strBumpClientName = "";
      SENDER = "SENDER";
      RECEIVER = "RECEIVER";
      // Role defaults to SENDER until one of the buttons is clicked.
      USER_ROLE = SENDER;
      txtFieldChange = false;
      TRANSFER_AMOUNT = "";
      lblDollar = new LabelControl(getApplication(), "lblDollar");
      strAvailableAmt = null;
      tblRecieving = new VirtualTableControl(getApplication(), "tblRecieving");

      // Registers for value changes on the amount field, clicks on both role buttons, bump
      // connection events, and container events on this panel itself; the last one is what drives
      // onCreate.
      nmFldAmount.addListener(this);
      bgBtnImReceiving.addListener(this);
      _DORVEVIK.bump.addListener(this);
      bgBtnImSending.addListener(this);
      addListener(this);
      _I_TablePanel();
      return this;
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("_BumpSendReceiveChoicePanel_", ex);
    }
  }

  /**
   * Gives a role button its label, the same image for normal and focused states, and a rounded
   * navy background that turns orange on focus, with no side spacing. Callers set the image
   * alignment on the button themselves afterwards.
   */
  public void addBackgroundButton(BackgroundButtonControl bgBtn, IImage img, String strRole, int iHorizontalImageAlignment)
  {
    try
    {
      bgBtn.setText(strRole);
      bgBtn.setFont(_DORVEVIK.styDefault.fntAccountName);
      bgBtn.setImage(img);
      bgBtn.setFocusedImage(img);
      bgBtn.setBackground(Background.createColorRoundedBackground(Colors_.ING_NAVY));
      bgBtn.setFocusedBackground(Background.createColorRoundedBackground(Colors_.ING_ORANGE));
      bgBtn.setRightSpacing(0);
      bgBtn.setLeftSpacing(0);
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("addBackgroundButton", ex);
    }
  }

  public void onConnectionFailed(int i)
  {
    bump_onConnectionFailed(i);
  }

  public void onConnectionDisconnected(int i)
  {
    bump_onConnectionDisconnected(i);
  }

  public void onConnectionSucceeded()
  {
    bump_onConnectionSucceeded();
  }

  public void onDataReceived(BumpData bumpdata)
  {
    bump_onDataReceived(bumpdata);
  }

  public void onFocusLost(Control control)
  {
  }

  public void onFocusGained(Control control)
  {
  }

  /**
   * Matches the clicked control by identity against the two role buttons. Clicks on any other
   * control are ignored.
   */
  public void onClick(Control control)
  {
    if (control == bgBtnImReceiving)
    {
      bgBtnImReceiving_onClick(control);
    }
    if (control == bgBtnImSending)
    {
      bgBtnImSending_onClick(control);
    }
  }

  /**
   * Only the amount field's value changes are handled.
   */
  public void onValueChange(Control control)
  {
    if (control == nmFldAmount)
    {
      nmFldAmount_onValueChange(control);
    }
  }

  /**
   * Builds the panel on creation. The title sits in the first row, and the scrollable holder sits
   * in the next row. The holder stacks top padding, the sending editor, centre padding and the
   * receiving buffer. Only the holder is hidden by hideUnhidePanel, so the title stays visible in
   * both states.
   */
  public void BumpSendReceiveChoicePanel__onCreate(Container container)
  {
    try
    {
      setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
            setColumnWidth(0, 2, 100);
            tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of3.getImage());
            add(tblPnlTitle, "hfill=fill, vfill=fill");
            // Both child panels are filled before they are placed in the holder.
            composeSendingPanel();
            composeReceivingPanel();
            tblPnlHolder.setColumnWidth(0, 2, 95);
            tblPnlHolder.setColumnWidth(1, 2, 5);
            SeparatorControl sepTopPadding = new SeparatorControl(getApplication(), "sepTopPadding");
            tblPnlHolder.setRowHeight(0, 2, 5);
            tblPnlHolder.add(sepTopPadding, "hfill=fill, vfill=fill");
            // startNewRow returns the index of the row it opens, and that index is fed straight to
            // setRowHeight to size that row.
            tblPnlHolder.setRowHeight(tblPnlHolder.startNewRow(), 0, 0);
            tblPnlHolder.add(tblPnlSendingEdit, "hfill=fill, vfill=fill");
            SeparatorControl sepCenterPadding = new SeparatorControl(getApplication(), "sepCenterPadding");
            tblPnlHolder.setRowHeight(tblPnlHolder.startNewRow(), 2, 5);
            tblPnlHolder.add(sepCenterPadding, "hfill=fill, vfill=fill");
            tblPnlHolder.setRowHeight(tblPnlHolder.startNewRow(), 0, 0);
            // The buffer spans both holder columns because it carries its own two-column
            // gap-and-button grid.
            tblPnlHolder.add(tblPnlBuffer, "hfill=fill, vfill=fill, colspan=2");
      startNewRow();
      add(tblPnlHolder, "hfill=fill, vfill=fill");
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("BumpSendReceiveChoicePanel__onCreate", ex);
    }
  }

  public void applyVisualStyle(Widget widget, Stylizable stylizable)
  {
  }

  /**
   * Switches to the receiving role and clears any sender details left from an earlier exchange. It
   * then hides the chooser and connects, but only if the network check passes.
   */
  public void bgBtnImReceiving_onClick(Control control)
  {
    try
    {
      USER_ROLE = RECEIVER;
      transactionAmt = null;
      senderName = null;
      hideUnhidePanel(0);
      connect2BumpWhenNetworkAvailable();
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bgBtnImReceiving_onClick", ex);
    }
  }

  /**
   * Switches to the sending role and cleans the entered amount. The amount is accepted only
   * between 0.01 and 5000.00, with the over-limit message passed to the check, and a rejected
   * amount just empties the field. A valid amount hides the chooser and places a validate request
   * for the user's account and CIF. If that call reports false, the chooser is shown again. This
   * handler does not open the bump connection itself.
   */
  public void bgBtnImSending_onClick(Control control)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "onClick");
      USER_ROLE = SENDER;
      TRANSFER_AMOUNT = _DORVEVIK.dataUtil.scrubMoneyString(nmFldAmount.getText());
      _DORVEVIK.logApp.log(30, "TRANSFER_AMOUNT:" + TRANSFER_AMOUNT);
      boolean isAmountValid = _DORVEVIK.dataUtil.isAmountValid(TRANSFER_AMOUNT, 0.01,
          5000.00, _DORVEVIK.Strings.MSG_P2P_OVER_THE_LIMIT.getString());
      if (!isAmountValid)
      {
        nmFldAmount.setText("");
      }
      else
      {
              _DORVEVIK.logApp.log(30, "txt field changed");
                      hideUnhidePanel(0);
                      boolean isSuccessful = _DORVEVIK.vPlaceVRPCRequest.sendBumpValidateRequest(_DORVEVIK.EO_ACCOUNT_NO, _DORVEVIK.USER_CIF, TRANSFER_AMOUNT);
                      if (!isSuccessful)
                      {
                              hideUnhidePanel(1);
                      }
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bgBtnImSending_onClick", ex);
    }
  }

  /**
   * Locks the start screen during a connection attempt by disabling its slider and both banner
   * arrows, resizing the wait cursor and shadowing the screen. removeBlockingWaitCursor reverses
   * these steps. It always acts on scrStart rather than on the screen argument.
   */
  public void blockingWaitCursor(Screen screen)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "set blacking wait cursor");
      _DORVEVIK.scrStart.rdGrpSlider.setEnabled(false);
      _DORVEVIK.scrStart.tblPnlBanner.btnLeft.setEnabled(false);
      _DORVEVIK.scrStart.tblPnlBanner.btnRight.setEnabled(false);
      _DORVEVIK.waitCursor.setWidth(2, 73);
      _DORVEVIK.waitCursor.setBlocking(false);
      _DORVEVIK.shadowTheScreen(_DORVEVIK.scrStart);
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("blockingWaitCursor", ex);
    }
  }

  /**
   * Only logs the error code. The wait cursor is cleared only when the application is inactive, so
   * an active user's view is left as it is.
   */
  public void bump_onConnectionDisconnected(int i)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "onConnectionDisconnected:" + USER_ROLE);
      _DORVEVIK.logApp.log(30, "Connection disconnected with error code:" + i);
      if (_DORVEVIK.isInactive)
      {
        removeBlockingWaitCursor(_DORVEVIK.scrStart);
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bump_onConnectionDisconnected", ex);
    }
  }

  /**
   * When the application is inactive, this only clears the wait cursor. Otherwise it restores the
   * chooser, clears the cursor and disconnects. A dialog is shown only for error code 2, and other
   * codes fail silently back to the chooser.
   */
  public void bump_onConnectionFailed(int i)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "In onConnectionFailed:" + USER_ROLE);
      if (_DORVEVIK.isInactive)
      {
        removeBlockingWaitCursor(_DORVEVIK.scrStart);
      }
      else
      {
              hideUnhidePanel(1);
              removeBlockingWaitCursor(_DORVEVIK.scrStart);

              if (i == 2)
              {
                      _DORVEVIK.msgBxAsk.ask(0, false, null, "Oops, there was a problem connecting to Bump.", _DORVEVIK.arLstOk, 0);
              }
              _DORVEVIK.bump.disconnect();
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bump_onConnectionFailed", ex);
    }
  }

  /**
   * Sends this side's introduction, but only while connected and the application is active. A
   * sender sends just its role. A receiver also sends its CIF, account number, names and
   * SENT_MONEY "0", which is the value the sender's branch in bump_onDataReceived waits for.
   * Relies on bumpData having been created by connect2Bump.
   */
  public void bump_onConnectionSucceeded()
  {
    try
    {
      _DORVEVIK.logApp.log(30, "In onConnectionSucceeded:" + USER_ROLE);
      if (_DORVEVIK.bump.isConnected() && !(_DORVEVIK.isInactive))
      {
        _DORVEVIK.logApp.log(30, "Bump is connected");
        if (USER_ROLE.equals(SENDER))
        {
          _DORVEVIK.logApp.log(30, "Bump is connected");
          bumpData.addParameter("BUMP_CUST_ROLE", USER_ROLE);
        }
        else
        {
          bumpData.addParameter("BUMP_CIF", _DORVEVIK.USER_CIF);
          bumpData.addParameter("BUMP_EO_ACCT_NO", _DORVEVIK.EO_ACCOUNT_NO);
          bumpData.addParameter("BUMP_FIRST_NAME", _DORVEVIK.CUST_FIRST_NAME);
          bumpData.addParameter("LAST_NAME", _DORVEVIK.CUST_LAST_NAME);
          bumpData.addParameter("BUMP_CUST_ROLE", USER_ROLE);
          bumpData.addParameter("SENT_MONEY", "0");
        }
        _DORVEVIK.bump.sendData(bumpData);
      }
      else
      {
        _DORVEVIK.logApp.log(30, "Bump is not connected / user is inactive.");
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bump_onConnectionSucceeded", ex);
    }
  }

  /**
   * Handles a peer message in three cases. If both roles are equal, both users pressed the same
   * button: the chooser returns and a role-specific dialog is shown. A receiver acts on SENT_MONEY
   * "1" (success) or "2" (failure) and ignores other values. A sender acts only on "0". For
   * example, a sender getting {BUMP_CUST_ROLE=RECEIVER, SENT_MONEY=0, ...} falls to the third case
   * and pays that receiver.
   */
  public void bump_onDataReceived(BumpData bumpData)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "In onDataReceived:" + USER_ROLE);
      // Logs every parameter value of the incoming message before it is interpreted.
      for (int i = 0; i < bumpData.getParameterCount(); i++)
      {
        _DORVEVIK.logApp.log(30, "BUMP data:" + bumpData.getParameter(i).getValue());
      }
      if (USER_ROLE.equals(bumpData.getParameter("BUMP_CUST_ROLE").getValue()))
      {
        _DORVEVIK.logApp.log(30, "on same send/recieve");
        removeBlockingWaitCursor(_DORVEVIK.scrStart);
        hideUnhidePanel(1);
        if (USER_ROLE.equals(SENDER))
        {
          _DORVEVIK.msgBxAsk.ask(0, false, null, "Oops, you both hit \"I'm Sending.\"", _DORVEVIK.arLstOk, 0);
        }
        else
        {
          _DORVEVIK.msgBxAsk.ask(0, false, null, "Oops, you both hit \"I'm Receiving.\"", _DORVEVIK.arLstOk, 0);
        }
      }
      else if (USER_ROLE.equals(RECEIVER))
      {
        _DORVEVIK.logApp.log(30, "Receiever after data received");
        if (StringUtils.equals(bumpData.getParameter("SENT_MONEY").getValue(), "1")) //Transaction Response Success
        {
          // Copies the amount and first name the sender put in its success message (see
          // sendResponse2Receiver) for the receiver's done text.
          transactionAmt = bumpData.getParameter("TRANSACTION_AMOUNT").getValue();
          senderName = bumpData.getParameter("BUMP_FIRST_NAME").getValue();
          removeBlockingWaitCursor(_DORVEVIK.scrStart);
          successfullTransfer();
        }
        else if (StringUtils.equals(bumpData.getParameter("SENT_MONEY").getValue(), "2")) //Transaction failed
        {
          _DORVEVIK.logApp.log(30, "SentMOney value = 2");
          removeBlockingWaitCursor(_DORVEVIK.scrStart);
          _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_R_VRPCError.getString(), _DORVEVIK.arLstOk, 0);

          hideUnhidePanel(1);
        }
      }
      else if ((USER_ROLE.equals(SENDER)) && StringUtils.equals(bumpData.getParameter("SENT_MONEY").getValue(), "0"))
      {
        _DORVEVIK.logApp.log(30, "transfer value: 0");
        // The receiver's first name is kept for the sender's done message. The account number and
        // names are passed on to successfulBump for the payment request.
        receiverName = bumpData.getParameter("BUMP_FIRST_NAME").getValue();
        successfulBump(bumpData.getParameter("BUMP_CUST_ROLE").getValue(),
            bumpData.getParameter("BUMP_EO_ACCT_NO").getValue(),
            bumpData.getParameter("BUMP_FIRST_NAME").getValue(),
            bumpData.getParameter("LAST_NAME").getValue());
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("bump_onDataReceived", ex);
    }
  }

  /**
   * Builds the receiving button area. tblPnlReceiving is a three-column grid with a padding
   * column, the button column and another padding column, in three rows: top padding, the button
   * row and bottom padding, over a tiled background. The buffer panel then puts a gap column
   * beside it so it lines up with the sending editor above.
   */
  public void composeReceivingPanel()
  {
    try
    {
      tblPnlBuffer.setColumnWidth(0, 2, 5);
      tblPnlBuffer.setColumnWidth(1, 2, 95);
      tblPnlReceiving.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_receive.getImage(), _DORVEVIK.styDefault.tileReceive, 1));
      tblPnlReceiving.setColumnWidth(0, 2, 5);
      tblPnlReceiving.setColumnWidth(1, 0, 1);
      tblPnlReceiving.setColumnWidth(2, 2, 3);
      // The label is padded with spaces to position the text beside the button image.
      addBackgroundButton(bgBtnImReceiving, _DORVEVIK.Images.imgP2PBumpRight.getImage(), "         I'm Receiving                       .", 0);
      bgBtnImReceiving.setHorizontalImageAlignment(2);

      SeparatorControl sepTop = new SeparatorControl(getApplication(), "sepTop");
      tblPnlReceiving.setRowHeight(0, 2, 3);
      tblPnlReceiving.add(sepTop, "hfill=fill, vfill=fill");

      SeparatorControl sepCol1 = new SeparatorControl(getApplication(), "sepCol1");
      SeparatorControl sepCol2 = new SeparatorControl(getApplication(), "sepCol2");
      tblPnlReceiving.setRowHeight(tblPnlReceiving.startNewRow(), 0, 0);
      tblPnlReceiving.add(sepCol1, "hfill=fill, vfill=fill");
      tblPnlReceiving.add(bgBtnImReceiving, "hfill=fill, vfill=fill");
      tblPnlReceiving.add(sepCol2, "hfill=fill, vfill=fill");

      SeparatorControl sepBottom = new SeparatorControl(getApplication(), "sepBottom");
      tblPnlReceiving.setRowHeight(tblPnlReceiving.startNewRow(), 2, 3);
      tblPnlReceiving.add(sepBottom, "hfill=fill, vfill=fill");

      tblPnlBuffer.setRowHeight(0, 0, 1);
      tblPnlBuffer.add(sepGapReceiver , "hfill=fill, vfill=fill");
      tblPnlBuffer.add(tblPnlReceiving, "hfill=fill, vfill=fill");
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("composeReceivingPanel", ex);
    }
  }

  /**
   * Builds the sending editor. The amount field's hint is first set from a zero value at precision
   * 2 plus "Available", until setAvailableAmountHint replaces it with the real balance. The grid
   * has four columns and five rows: a top separator spanning all columns, the amount field row, a
   * thin gap, the send-button row and a bottom separator.
   */
  public void composeSendingPanel()
  {
    try
    {
      nmFmtMdlAmount.setPrecision(2);
      nmFmtMdlAmount.setValue(0.0);
      nmFldAmount.setTextHint(nmFmtMdlAmount.getText() + " " + "Available");
      SeparatorControl sepGap3 = new SeparatorControl(getApplication(), "sepGap3");
      SeparatorControl sepGap4 = new SeparatorControl(getApplication(), "sepGap4");
      SeparatorControl sepGap5 = new SeparatorControl(getApplication(), "sepGap5");
      tblPnlSendingEdit.setBackground(Background.createHorizontalTiledImageRectangleBackground(_DORVEVIK.Images.tile_sending.getImage(), 1, _DORVEVIK.styDefault.tileSend));
      tblPnlSendingEdit.setColumnWidth(0, 2, 3);
      tblPnlSendingEdit.setColumnWidth(1, 2, 70);
      tblPnlSendingEdit.setColumnWidth(2, 2, 18);
      tblPnlSendingEdit.setColumnWidth(3, 2, 3);
      SeparatorControl sep = new SeparatorControl(getApplication(), "sep");
      tblPnlSendingEdit.setRowHeight(0, 2, 3);
      tblPnlSendingEdit.add(sep, "hfill=fill, vfill=fill, colspan=4");
      tblPnlSendingEdit.setRowHeight(tblPnlSendingEdit.startNewRow(), 0, 1);
      tblPnlSendingEdit.add(sepGap3, "hfill=fill, vfill=fill");
      tblPnlSendingEdit.add(nmFldAmount, "hfill=fill, vfill=fill");
      tblPnlSendingEdit.add(sepGap4, "vfill=fill, hfill=fill");
      tblPnlSendingEdit.add(sepGap5, "hfill=fill, vfill=fill");

      addBackgroundButton(bgBtnImSending, _DORVEVIK.Images.imgP2PBumpLeft.getImage(), "\t\t\t\t\t\t\t\tI'm Sending", 0);
      bgBtnImSending.setHorizontalImageAlignment(0);

      SeparatorControl sepGap7 = new SeparatorControl(getApplication(), "sepGap7");
      SeparatorControl sepGap8 = new SeparatorControl(getApplication(), "sepGap8");
      SeparatorControl sepGap9 = new SeparatorControl(getApplication(), "sepGap9");
      tblPnlSendingEdit.setRowHeight(tblPnlSendingEdit.startNewRow(), 2, 2);
      tblPnlSendingEdit.add(sepGap9, "hfill=fill, vfill=fill");
      tblPnlSendingEdit.setRowHeight(tblPnlSendingEdit.startNewRow(), 0, 1);

      // Wrapper panel giving the send button a white backing within the tiled editor.
      TablePanel temp = new TablePanel(getApplication(), "temp");
      temp.setBackColor(ApplicationColors.White);
      temp.setColumnWidth(0, 0, 1);
      temp.setRowHeight(0, 0, 0);
      temp.add(bgBtnImSending, "hfill=fill, vfill=fill");

      tblPnlSendingEdit.add(sepGap7, "hfill=fill, vfill=fill");
      // Spanning two columns makes the button as wide as the amount field plus the narrow column
      // beside it.
      tblPnlSendingEdit.add(temp, "hfill=fill, vfill=fill, colspan=2");
      tblPnlSendingEdit.add(sepGap8, "hfill=fill, vfill=fill");

      SeparatorControl sepBottom = new SeparatorControl(getApplication(), "sepBottom");
      tblPnlSendingEdit.setRowHeight(tblPnlSendingEdit.startNewRow(), 2, 3);
      tblPnlSendingEdit.add(sepBottom, "hfill=fill, vfill=fill");
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("composeSendingPanel", ex);
    }
  }

  /**
   * Drops any existing connection first: on Android always, elsewhere only when connected. It then
   * hides the chooser and locks the screen. It starts a fresh bumpData so no parameters carry over
   * from an earlier attempt, and sets a display message from the role label and first name. The
   * outcome arrives later through onConnectionSucceeded or onConnectionFailed.
   */
  public void connect2Bump()
  {
    try
    {
      if (ApplicationDevice.isAndroid())
      {
        _DORVEVIK.bump.disconnect();
      }
      else if (_DORVEVIK.bump.isConnected())
      {
        _DORVEVIK.bump.disconnect();
      }
      hideUnhidePanel(0);

      blockingWaitCursor(_DORVEVIK.scrStart);
      bumpData = null;
      bumpData = BumpData.create("DorveVik");
      if (USER_ROLE.equals(SENDER))
      {
        _DORVEVIK.bump.setMessage(_DORVEVIK.Strings.strSender.getString() + " " + _DORVEVIK.CUST_FIRST_NAME);
      }
      else
      {
        _DORVEVIK.bump.setMessage(_DORVEVIK.Strings.strReceiver.getString() + " " + _DORVEVIK.CUST_FIRST_NAME);
      }
      _DORVEVIK.bump.setUsername(_DORVEVIK.CUST_FIRST_NAME);
      _DORVEVIK.bump.connect();
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("connect2Bump", ex);
    }
  }

  /**
   * Connects only when the application's network check for "BUMP" passes. Without coverage, the
   * chooser is shown again with an out-of-coverage dialog and no connection is attempted.
   */
  public void connect2BumpWhenNetworkAvailable()
  {
    try
    {
      _DORVEVIK.logApp.log(30, "connect2BumpWhenNetworkAvailable: " + USER_ROLE);
      _DORVEVIK.logApp.log(30, "attempting Connection to Bump");
              if (!_DORVEVIK.appNetworkCheck("BUMP"))
              {
                      hideUnhidePanel(1);
                      _DORVEVIK.msgBxAsk.ask(0, false, null, _DORVEVIK.Strings.MSG_OUT_OF_NETWORK_COVERAGE.getString(), _DORVEVIK.arLstOk, 0);
      }
      else
      {
        connect2Bump();
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("connect2BumpWhenNetworkAvailable", ex);
    }
  }

  /**
   * Returns to the chooser and clears the wait cursor. On the sending side it first tells the peer
   * SENT_MONEY "2", so the receiver takes its failure branch. It then shows the given message and
   * reloads the available-amount hint, which also empties the amount field.
   */
  public void failedTransfer(String failureMessage)
  {
    try
    {
      hideUnhidePanel(1);
      removeBlockingWaitCursor(_DORVEVIK.scrStart);
      _DORVEVIK.logApp.log(30, "failed trfansfer");
      if (USER_ROLE.equals(SENDER))
      {
        sendResponse2Receiver("SENT_MONEY", "2");
      }
      _DORVEVIK.msgBxAsk.ask(0, false, null, failureMessage, _DORVEVIK.arLstOk, 0);
      setAvailableAmountHint();
      _DORVEVIK.logApp.log(30, "call to disconnect bump");
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("failedTransfer", ex);
    }
  }

  /**
   * Status 0 hides the holder and shows the step 2 title, meaning the exchange is in progress. Any
   * other value shows the holder with the step 1 title. On iPhone with bump on, the banner's left
   * button is shown with the P2P menu label in both cases. layout() reflows the panel after the
   * visibility change.
   */
  public void hideUnhidePanel(int status)
  {
    try
    {
      if (ApplicationDevice.isIPhone() && _DORVEVIK.scrStart.isBumpOn())
      {
        _DORVEVIK.scrStart.tblPnlBanner.showLeftButton(" " + _DORVEVIK.Strings.MENU_P2P.getString() + " ");
      }
      if (status == 0)
      {
        tblPnlHolder.setVisible(false);
        tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep2of3.getImage());
      }
      else
      {
        tblPnlHolder.setVisible(true);

        tblPnlTitle.setAllTitleBar(null, _DORVEVIK.Images.imgStep1of3.getImage());
      }

      layout();
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("hideUnhidePanel", ex);
    }
  }

  /**
   * Enforces the money length limit as the user types. Text of exactly MAX_MONEY_LENGTH characters
   * is copied unscrubbed into TRANSFER_AMOUNT, which the send click overwrites anyway. Longer text
   * is cut back, so if the limit were 8, a 9-character entry keeps its first 8 characters.
   */
  public void nmFldAmount_onValueChange(Control control)
  {
    try
    {
      if (nmFldAmount.getText().length() == _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
      {
        TRANSFER_AMOUNT = nmFldAmount.getText();
      }
      else if (nmFldAmount.getText().length() > _DORVEVIK.dataUtil.MAX_MONEY_LENGTH)
      {
        nmFldAmount.setText(nmFldAmount.getText().substring(0, _DORVEVIK.dataUtil.MAX_MONEY_LENGTH));
      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("nmFldAmount_onValueChange", ex);
    }
  }



  public void onCreate(Container container)
  {
    // Container events also arrive for other containers, so the layout is built only when this
    // panel itself is created.
    if (container == this) BumpSendReceiveChoicePanel__onCreate(container);
  }

  public void onOpen(Container container)
  {
  }

  public void onClose(Container container)
  {
  }

  public void onDeactivate(Container container)
  {
  }

  public void onActivate(Container container)
  {
  }

  /**
   * Tells the peer the transfer failed (SENT_MONEY "2") and then disconnects. The message is sent
   * before disconnect so it can still reach the peer.
   */
  public void recheckTransaction()
  {
    try
    {
      _DORVEVIK.logApp.log(30, "call to disconnect bump");

      sendResponse2Receiver("SENT_MONEY", "2");
      _DORVEVIK.bump.disconnect();
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("recheckTransaction", ex);
    }
  }

  /**
   * Reverses blockingWaitCursor: it restores the cursor's blocking flag and width and removes the
   * shadow from scrStart. Controls are re-enabled through the shared initializer's enableControls
   * rather than by re-enabling the three controls one by one. The screen argument is not used.
   */
  public void removeBlockingWaitCursor(Screen screen)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "set non-blacking wait cursor");
      _DORVEVIK.waitCursor.setBlocking(true);
      _DORVEVIK.waitCursor.setWidth(2, 73);
      _DORVEVIK.removeShadow(_DORVEVIK.scrStart);
      _DORVEVIK.vInit.enableControls();

    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("removeBlockingWaitCursor", ex);
    }
  }

  /**
   * Builds a new message each time from the given flag and status, the current TRANSFER_AMOUNT,
   * the role and the user's own names. For example, the sender's success call produces
   * SENT_MONEY=1 and TRANSACTION_AMOUNT=TRANSFER_AMOUNT, which the receiver reads into
   * transactionAmt, and BUMP_FIRST_NAME, which it reads into senderName.
   */
  public void sendResponse2Receiver(String dataFlag, String statusID)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "sendResponse2Receiver:" + USER_ROLE);
      bumpData = null;
      bumpData = BumpData.create("DorveVik");
            bumpData.addParameter(dataFlag, statusID);
            bumpData.addParameter("TRANSACTION_AMOUNT", TRANSFER_AMOUNT);
      bumpData.addParameter("BUMP_CUST_ROLE", USER_ROLE);
      bumpData.addParameter("BUMP_FIRST_NAME", _DORVEVIK.CUST_FIRST_NAME);
      bumpData.addParameter("LAST_NAME", _DORVEVIK.CUST_LAST_NAME);
      _DORVEVIK.bump.sendData(bumpData);

    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("sendResponse2Receiver", ex);
    }
  }

  /**
   * Empties the amount field and reads the first setup row to find the available balance. A
   * non-empty value is formatted with precision 2, negatives shown in parentheses and a "$"
   * prefix, so a stored 125.5 shows as a two-decimal dollar hint followed by "Available". If no
   * value is found, the earlier hint stays.
   */
  public void setAvailableAmountHint()
  {
    try
    {
      nmFldAmount.setText("");
      DataRow dtRw = _DORVEVIK.vrpcElectricCheckGetSetupData.Amount.createQuery().getRowSet().first();
      if (dtRw != null)
      {
        strAvailableAmt = _DORVEVIK.vrpcElectricCheckGetSetupData.Amount.BigDecimalValue.getStringValue(dtRw);
      }
      _DORVEVIK.logApp.log(30, "VRPC ELECTRIC CHECK GET setup data:" + strAvailableAmt);
      if (strAvailableAmt != null && strAvailableAmt.length() != 0)
      {
          nmFmtMdlAmount.setPrecision(2);
          nmFmtMdlAmount.setValue(Platform.parseDouble(strAvailableAmt));
          nmFmtMdlAmount.setNegativeAsParentheses(true);
          nmFldAmount.setTextHint("$" + nmFmtMdlAmount.getText() + " " + "Available");
      }

    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("setAvailableAmountHint", ex);
    }
  }

  /**
   * Hides the banner's left button on iPhone, iPod touch and iPad, then fetches the shared
   * payment-done panel, sets its P2P text and selects it in the start screen's root stack, leaving
   * this panel.
   */
  public void setDonePanel(String strDisplay)
  {
    try
    {
      _DORVEVIK.logApp.log(30, "setDonePanel:" + USER_ROLE);
      _DORVEVIK.logApp.log(30, "set done panel");
      if (ApplicationDevice.isIPhone() || ApplicationDevice.isIPodTouch() || ApplicationDevice.isIPad())
      {
        _DORVEVIK.scrStart.tblPnlBanner.hideLeftButton();
      }
      _DORVEVIK.tblPnlPaymentDone = _DORVEVIK.vInit.getPaymentDonePanel();
      _DORVEVIK.tblPnlPaymentDone.setP2P(strDisplay);
      _DORVEVIK.scrStart.stkPnlRoot.select(_DORVEVIK.tblPnlPaymentDone);
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("setDonePanel", ex);
    }
  }

  /**
   * Only the sending side acts here. It places an instant payment request that pairs the
   * receiver's account and names with the user's own account, CIF, names, amount, email and
   * interaction id. A false result brings the chooser back. roleMatch is only logged.
   */
  public void successfulBump(String roleMatch, String receiverAcctNo, String receiverFirstName, String receiverLastName)
  {

    try
    {
      _DORVEVIK.logApp.log(30, "In successfulBump:" + USER_ROLE + "   " + roleMatch + "   " + receiverAcctNo + "   " + receiverFirstName + "   " + receiverLastName);

                      if (USER_ROLE.equals(SENDER))
                      {
                              boolean isSuccessful = _DORVEVIK.vPlaceVRPCRequest.sendInstantP2PPaymentRequest(receiverAcctNo, receiverFirstName, receiverLastName,
                                              _DORVEVIK.EO_ACCOUNT_NO, _DORVEVIK.USER_CIF, _DORVEVIK.CUST_FIRST_NAME, _DORVEVIK.CUST_LAST_NAME, TRANSFER_AMOUNT, _DORVEVIK.USER_EMAIL_ADDRESS, _DORVEVIK.INTERACTION_ID);
                              if (!isSuccessful)
                              {
                                      hideUnhidePanel(1);
                              }
                      }
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("successfulBump", ex);
    }
  }

  /**
   * The sender first tells the peer SENT_MONEY "1", then shows "You just bumped $" +
   * TRANSFER_AMOUNT + " to " + receiverName. For an amount of 25.00 and a receiver named R, that
   * reads "You just bumped $25.00 to R.". The receiver shows the sender's name and amount, then
   * disconnects. The sender does not disconnect here.
   */
  public void successfullTransfer()
  {
    try
    {
      _DORVEVIK.logApp.log(30, "In successfullTransfer:" + USER_ROLE);
      _DORVEVIK.logApp.log(30, "successfull transfer via bump");
      if (USER_ROLE.equals(SENDER))
      {
        _DORVEVIK.logApp.log(30, "user role is sender");
        sendResponse2Receiver("SENT_MONEY", "1");
        setDonePanel(("You just bumped $" + TRANSFER_AMOUNT + " " + "to" + " " + receiverName + "."));
      }
      else
      {
        _DORVEVIK.logApp.log(30, "successful transfer : Receiver");
        setDonePanel(senderName + " just bumped you $" + transactionAmt + ".");
        _DORVEVIK.bump.disconnect();
      }
      _DORVEVIK.logApp.log(30, "call to disconnect bump");
    }
    catch (Throwable ex)
    {
      throw new VScriptRuntimeException("successfullTransfer", ex);
    }
  }
}
