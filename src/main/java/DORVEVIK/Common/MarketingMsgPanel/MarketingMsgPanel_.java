/*
 * Shows a marketing screen with an image, a two-line message and a button, and lets the user open
 * an email asking for more information. After the constructor, _MarketingMsgPanel_ creates the
 * child widgets and registers listeners. The panel's own onCreate event then builds nested tables:
 * an image and message box, inside a bordered details table, below a title bar. setP2P or setBP
 * fills in the texts and records the content kind. Both the button and the menu's Email action end
 * in sendMoreInfoEmail, whose body depends on that kind and on the platform. State is shared
 * through the application object, which also holds the email manager that this code creates
 * lazily.
 */
package DORVEVIK.Common.MarketingMsgPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.bl.email.ApplicationEmailManager;
import com.telrebex.application.toolkit.bl.utils.ApplicationMath;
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
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.email.IEmail;
import com.telrebex.application.toolkit.ui.platform.email.IRecipientList;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * One instance both draws the screen and handles its own action, container and button events,
 * because it registers itself as listener for all three.
 */
public class MarketingMsgPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener
{

  /**
   * Application object cast from getApplication() in the initializer; it supplies strings, images,
   * logging, UI helpers, the message box and the email manager slot.
   */
  public DORVEVIK_ _DORVEVIK;

  /**
   * Menu action labelled Email in onCreate; running it has the same effect as tapping
   * btnSendMoreInfo.
   */
  public ApplicationAction actEmail;
  public ButtonControl btnSendMoreInfo;
  /**
   * Content kind codes, assigned 2 and 1 in the initializer rather than declared constant;
   * m_Content is compared against them.
   */
  public int Content_BP;
  public int Content_P2P;

  // image shown above the marketing message
  public ImageControl pb1;

  public TitleTablePanel_ tblPnlTitle;

  // container for scrolling
  public ScrollableTablePanel tblPnlContainer;
  public ScrollableTablePanel tblPnlDetails;

  /**
   * Content kind currently shown: 0 until setP2P or setBP runs, and in that state setupEmail sets
   * a subject but no body.
   */
  public int m_Content;
  public Menu mnMenu;
  /**
   * Row index of the message label inside tblPnlContainer, captured in onCreate; setImageTextRow
   * also resizes msgRow + 1, the spacer row started right after it.
   */
  public int msgRow;
  public LabelControl txtMsg;

  public MarketingMsgPanel_(UIApplication application, String s)
  {
    super(application, s);
  }

  /**
   * Removes this panel's listener registrations first, then lets the base class destroy; any
   * failure is rethrown wrapped with the method name, as in every method here.
   */
  public void destroy()
  {
    try
    {
      _D_MarketingMsgPanel_();
      super.destroy();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("destroy", throwable);
    }
  }

  /**
   * Undoes exactly the three addListener calls made in _MarketingMsgPanel_, so it assumes that
   * initializer has run and the fields are set.
   */
  public MarketingMsgPanel_ _D_MarketingMsgPanel_()
  {
    try
    {
      actEmail.removeListener(this);
      removeListener(this);
      btnSendMoreInfo.removeListener(this);
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("_D_MarketingMsgPanel_", throwable);
    }
    return this;
  }

  /**
   * Initializer that must run before the panel is created: it builds the child widgets, sets the
   * content codes and registers listeners, then returns this so it can be chained after new.
   */
  public MarketingMsgPanel_ _MarketingMsgPanel_()
  {
    try
    {
      _DORVEVIK = (DORVEVIK_) getApplication();

      tblPnlTitle = (new TitleTablePanel_(getApplication(), "tblPnlTitle"))._TitleTablePanel_();
      tblPnlDetails = new ScrollableTablePanel(getApplication(), "tblPnlDetails");
      tblPnlContainer = new ScrollableTablePanel(getApplication(), "tblPnlContainer");
      btnSendMoreInfo = new ButtonControl(getApplication(), "btnSendMoreInfo");
      pb1 = new ImageControl(getApplication(), "pb1");
      txtMsg = new LabelControl(getApplication(), "txtMsg");

      // content kinds
      m_Content = 0;
      Content_P2P = 1;
      Content_BP = 2;
      msgRow = 0;

      mnMenu = new Menu(getApplication(), "mnMenu");
      actEmail = new ApplicationAction(getApplication(), "actEmail");

      actEmail.addListener(this);
      addListener(this);
      btnSendMoreInfo.addListener(this);

      _I_TablePanel();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("_MarketingMsgPanel_", throwable);
    }
    return this;
  }

  public void actEmail_onRun(ApplicationAction applicationaction)
  {
    try
    {
      sendMoreInfoEmail();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("actEmail_onRun", throwable);
    }
  }

  /**
   * Dispatch by identity: only actEmail is handled; other actions are ignored.
   */
  public void onRun(ApplicationAction applicationaction)
  {
    if (applicationaction == actEmail)
    {
      actEmail_onRun(applicationaction);
    }
  }

  public void onFocusLost(Control control)
  {
  }

  public void onFocusGained(Control control)
  {
  }

  /**
   * Only clicks on btnSendMoreInfo are handled; the focus callbacks above do nothing.
   */
  public void onClick(Control control)
  {
    if (control == btnSendMoreInfo)
    {
      btnSendMoreInfo_onClick(control);
    }
  }

  /**
   * Builds the whole layout once. tblPnlContainer holds the image, the message and the spacers,
   * and sits in the middle columns of tblPnlDetails, which sits below the title bar in this panel.
   */
  public void MarketingMsgPanel__onCreate(Container container)
  {
    try
    {
      _DORVEVIK.logApp.log(30,
        (new StringBuilder("P2P Mrkt TablePanel ")).append("onCreate method()").toString());

      _DORVEVIK.uiUtil.addMenuAction(mnMenu, actEmail, "Email");

      setMenu(mnMenu);

      //Calculate size for margins and text.
      int iPadding = ApplicationDevice.getScreenWidth() - 30;
      //text table panel
      tblPnlContainer.startNewRow();
      // The P2P image is the default here; setImageTextRow sets the image again whenever it runs.
      pb1.setImage(_DORVEVIK.Images.imgEOP2P.getImage());

      tblPnlContainer.add(pb1, "halign=center");
      // Spacer under the image, using the same (1, 15) height that setImageTextRow(false) gives
      // the row under the message.
      tblPnlContainer.setRowHeight(tblPnlContainer.startNewRow(), 1, 15);

      // The label is disabled, so normal, focused and disabled colours are all set to the same
      // navy to keep one colour whatever its state.
      txtMsg.setEnabled(false);
      txtMsg.setForeColor(Colors_.ING_NAVY);
      txtMsg.setFocusedForeColor(Colors_.ING_NAVY);
      txtMsg.setDisabledForeColor(Colors_.ING_NAVY);

      // Margin is one fiftieth of the shorter screen side with integer division, e.g. 320 x 480
      // gives 320 / 50 = 6.
      int nMargin = ApplicationMath.min(ApplicationDevice.getScreenWidth(), ApplicationDevice.getScreenHeight()) / 50;
      //Set size of width and wrap words.
      txtMsg.setWordWrapWidth(1, iPadding);
      // Wrap width iPadding is the screen width minus 30, e.g. 290 on a 320-wide screen.
      txtMsg.setHorizontalAlignment(1);
      // Index kept so setImageTextRow can later resize this row and the spacer row after it.
      msgRow = tblPnlContainer.startNewRow();
      tblPnlContainer.add(txtMsg, "halign=center,vfill=fill");
      tblPnlContainer.setRowHeight(tblPnlContainer.startNewRow(), 1, 15);

      //Add top border/white background
      tblPnlContainer.add(new SeparatorControl(getApplication(), ""));
      tblPnlContainer.setBackground(Background.createColorRoundedBackground(ApplicationColors.White,
        Colors_.ING_TABLE_BORDER, 1));
      tblPnlContainer.setColumnWidth(0, 0, 1);
      // The message row gets (0, 0), the same values setImageTextRow(false) writes back.
      tblPnlContainer.setRowHeight(msgRow, 0, 0);

      // The first inset is 0 on iPhone or Android and 1 elsewhere; the other three are nMargin.
      tblPnlContainer.setInsets(
          ((ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) ? 0 : 1),
          nMargin,
          nMargin,
          nMargin);
      //Text table set width between borders
      tblPnlDetails.setRowHeight(tblPnlDetails.startNewRow(), 1, 10);
      // Five columns: 10 and 5 on each side with mode 1, and column 2 as the only one with mode 0
      // and value 1; the container spans columns 1 to 3 and the button lands in column 2.
      tblPnlDetails.setColumnWidth(0, 1, 10);
      tblPnlDetails.setColumnWidth(1, 1, 5);
      tblPnlDetails.setColumnWidth(2, 0, 1);
      tblPnlDetails.setColumnWidth(3, 1, 5);
      tblPnlDetails.setColumnWidth(4, 1, 10);

      // Row holding the bordered container, between a separator in column 0 and one in column 4.
      int containerRow = tblPnlDetails.startNewRow();
      //Add container (below title bar)
      //Add sideborders to container
      tblPnlDetails.add(new SeparatorControl(getApplication(), ""));
      tblPnlDetails.add(tblPnlContainer, "hfill=fill,vfill=fill,colspan=3");
      tblPnlDetails.add(new SeparatorControl(getApplication(), ""));
      tblPnlDetails.setRowHeight(tblPnlDetails.startNewRow(), 1, 15);
      tblPnlDetails.setRowHeight(tblPnlDetails.startNewRow(), 0, 1);
      //buttons
      int heightFactor = (ApplicationDevice.isBlackberry() ? 8 : 10);
      // Integer percentage of the largest screen dimension, e.g. 480 gives 480 * 10 / 100 = 48, or
      // 480 * 8 / 100 = 38 on BlackBerry.
      int buttonHeight = (_DORVEVIK.uiUtil.getLargestDimension() * heightFactor) / 100;
      tblPnlDetails.setRowHeight(tblPnlDetails.startNewRow(), 1, buttonHeight);
      btnSendMoreInfo.setText(_DORVEVIK.Strings.BUTTON_SEND_ME_MORE_INFO.getString());

      //Add button to table
      tblPnlDetails.add(new SeparatorControl(getApplication(), ""), "colspan=2");
      tblPnlDetails.add(btnSendMoreInfo, "hfill=fill,vfill=fill");

      tblPnlDetails.setRowHeight(containerRow, 0, 0);
      tblPnlDetails.setRowHeight(tblPnlDetails.startNewRow(), 1, 15);
      tblPnlDetails.add(new SeparatorControl(getApplication(), ""), "vfill=fill");

      //Add title/banner and details to panel
      add(tblPnlTitle, "hfill=fill,vfill=fill");

      // Single column: the title fills row 0 and the details panel goes in a new row sized (0, 1).
      setColumnWidth(0, 0, 1);
      int row = startNewRow();
      add(tblPnlDetails, "hfill=fill,vfill=fill");
      setRowHeight(row, 0, 1);

    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("MarketingMsgPanel__onCreate", throwable);
    }
  }

  public void applyVisualStyle(Widget widget, Stylizable s)
  {
  }

  /**
   * Shares sendMoreInfoEmail with actEmail_onRun, so the button and the menu item behave the same.
   */
  public void btnSendMoreInfo_onClick(Control control)
  {
    try
    {
      sendMoreInfoEmail();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("btnSendMoreInfo_onClick", throwable);
    }
  }

  public void onCreate(Container container)
  {
    if (container == this)
    {
      MarketingMsgPanel__onCreate(container);
    }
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
   * Creates the email manager on first use and stores it on _DORVEVIK, so later calls reuse the
   * same instance.
   */
  public void sendMoreInfoEmail()
  {
    try
    {
      if (_DORVEVIK.messagingManager == null)
      {
        _DORVEVIK.messagingManager = new ApplicationEmailManager(getApplication(), "");
      }

      IEmail iemail = _DORVEVIK.messagingManager.createEmail();

      // A null email from createEmail leads to a prompt with the no-email-configured message and
      // the OK list instead of a composer.
      if (iemail != null)
      {
        IRecipientList irecipientlist = iemail.getTo();

        // The To list is cleared before filling, so the composer opens with no recipients.
        irecipientlist.clear();
        setupEmail(iemail);
        _DORVEVIK.messagingManager.showMessage(iemail);
      }
      else
      {
        _DORVEVIK.msgBxAsk.ask(
            0,
            false,
            null,
            _DORVEVIK.Strings.MSG_NO_DEVICE_EMAIL_CONFIGURED.getString(),
            _DORVEVIK.arLstOk,
            0);
      }
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("sendMoreInfoEmail", throwable);
    }
  }

  /**
   * Switches the screen to the BP texts; like setP2P it relies on msgRow from onCreate, so it must
   * run after the panel is created.
   */
  public void setBP()
  {
    try
    {
      tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_MARKETING.getString(), null);

      txtMsg.setText((new StringBuilder(
        String.valueOf(_DORVEVIK.Strings.MSG_BP_MRKT_TXT.getString()))).append('\n').append(
        _DORVEVIK.Strings.MSG_BP_MRKT_TXT2.getString()).toString());
      btnSendMoreInfo.setText(_DORVEVIK.Strings.BUTTON_SEND_ME_MORE_INFO.getString());
      // Passing false restores the row sizes built in onCreate and sets the P2P image, for BP
      // content as well.
      setImageTextRow(false);

      // The recorded kind picks the email body later in setupEmail.
      m_Content = Content_BP;

      // Re-lays out the panel after the texts change.
      layout();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("setBP", throwable);
    }
  }

  /**
   * The true branch gives the message row and the row after it (1, 0) and shows a different image;
   * false restores onCreate's sizes and the default image. Only false is passed in this class.
   */
  public void setImageTextRow(boolean isRdc)
  {
    try
    {
      if (isRdc)
      {
        tblPnlContainer.setRowHeight(msgRow, 1, 0);
        tblPnlContainer.setRowHeight(msgRow + 1, 1, 0);
        pb1.setImage(_DORVEVIK.Images.imgRdcMarketing.getImage());
      }
      else
      {
        tblPnlContainer.setRowHeight(msgRow, 0, 0);
        tblPnlContainer.setRowHeight(msgRow + 1, 1, 15);
        pb1.setImage(_DORVEVIK.Images.imgEOP2P.getImage());
      }
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("setImageTextRow", throwable);
    }
  }

  /**
   * Same steps as setBP with the P2P strings; before onCreate msgRow is 0, so setImageTextRow
   * would resize rows 0 and 1 instead.
   */
  public void setP2P()
  {
    try
    {
      tblPnlTitle.setAllTitleBar(_DORVEVIK.Strings.TITLE_MARKETING.getString(), null);
      txtMsg.setText((new StringBuilder(
        String.valueOf(_DORVEVIK.Strings.MSG_P2P_MRKT_TXT.getString()))).append('\n').append(
        _DORVEVIK.Strings.MSG_P2P_MRKT_TXT2.getString()).toString());
      btnSendMoreInfo.setText(_DORVEVIK.Strings.BUTTON_SEND_ME_MORE_INFO.getString());
      setImageTextRow(false);

      m_Content = Content_P2P;

      layout();
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("setP2P", throwable);
    }
  }

  /**
   * Fills the subject and body from m_Content; any value other than the two codes leaves the body
   * unset.
   */
  public void setupEmail(IEmail iemail)
  {
    try
    {
      // The same P2P subject string is used for both content kinds.
      iemail.setSubject(_DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_SUBJ.getString());
      if (m_Content == Content_P2P)
      {
        // BlackBerry and Android bodies are built from six strings joined with line breaks; other
        // platforms join four strings with no separators.
        if (ApplicationDevice.isBlackberry() || ApplicationDevice.isAndroid())
        {
          iemail.setBody((new StringBuilder(String.valueOf(_DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB1.getString()))).append(
              "\n\n").append(_DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB2.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB3.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB4.getString()).append("\n\n").append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB5.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB6.getString()).toString());
        }
        else
        {
          iemail.setBody(
            (new StringBuilder(String.valueOf(_DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL1.getString()))).append(
                _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL2.getString()).append(
                _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL3.getString()).append(
                _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL4.getString()).toString());

        }
      }
      else if (m_Content == Content_BP)
      {
        // Only the first line differs from the P2P version; lines two to six reuse the P2P
        // strings.
        if (ApplicationDevice.isBlackberry() || ApplicationDevice.isAndroid())
        {
          iemail.setBody((new StringBuilder(String.valueOf(_DORVEVIK.Strings.MSG_BP_MRKT_EMAIL_BB1.getString()))).append(
              "\n\n").append(_DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB2.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB3.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB4.getString()).append("\n\n").append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB5.getString()).append('\n').append(
              _DORVEVIK.Strings.MSG_P2P_MRKT_EMAIL_BB6.getString()).toString());
        }
        else
        {
          iemail.setBody(
            (new StringBuilder(String.valueOf(_DORVEVIK.Strings.MSG_BP_MRKT_EMAIL1.getString()))).append(
                _DORVEVIK.Strings.MSG_BP_MRKT_EMAIL2.getString()).append(
                _DORVEVIK.Strings.MSG_BP_MRKT_EMAIL3.getString()).append(
                _DORVEVIK.Strings.MSG_BP_MRKT_EMAIL4.getString()).toString());
        }
      }
    }
    catch (Throwable throwable)
    {
      throw new VScriptRuntimeException("setupEmail", throwable);
    }
  }
}
