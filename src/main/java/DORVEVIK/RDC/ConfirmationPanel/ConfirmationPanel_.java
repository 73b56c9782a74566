/*
 * Builds the final deposit confirmation screen: a title bar with a step image above a details
 * panel. paymentDoneTemplate assembles that details panel from a message row, a note row and a New
 * Deposit button. Setup follows the same two stages as the other panels, with _ConfirmationPanel_
 * creating widgets and registering listeners and onCreate building the layout. The New Deposit
 * button and the New Deposit menu action both lead to scrStart.setRDCFromMenuOrSlider.
 * setRDCAvailableDate is called separately to fill in the message text, which starts out empty.
 */
package DORVEVIK.RDC.ConfirmationPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * Listens to its own container events, the New Deposit button and the New Deposit menu action.
 */
public class ConfirmationPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener {
   public DORVEVIK_ _DORVEVIK;
   public ApplicationAction actNewDeposit;
   public ButtonControl btnNewDeposit;
   public LabelControl lblMessage;
   public LabelControl lblNote;
   public Menu menu;
   /**
    * tblPnlDetails is the container that holds the message panel, the note panel and the button
    * row, in that order.
    */
   public TablePanel tblPnlDetails;
   public TablePanel tblPnlMessage;
   public TablePanel tblPnlNote;
   public TitleTablePanel_ tblPnlTitle;

   public ConfirmationPanel_(UIApplication application, String instanceName) {
      super(application, instanceName);
   }

   public void destroy() {
      try {
         this._D_ConfirmationPanel_();
         super.destroy();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("destroy", t);
      }
   }

   /**
    * Removes the same three listeners that _ConfirmationPanel_ adds. If that initialiser never
    * ran, the null fields cause an exception that is rethrown wrapped.
    */
   public ConfirmationPanel_ _D_ConfirmationPanel_() {
      try {
         this.btnNewDeposit.removeListener(this);
         this.actNewDeposit.removeListener(this);
         this.removeListener(this);
         return this;
      } catch (Throwable t) {
         throw new VScriptRuntimeException("_D_ConfirmationPanel_", t);
      }
   }

   public ConfirmationPanel_ _ConfirmationPanel_() {
      try {
         // The cast requires the owning application to be a DORVEVIK_; every handler below reaches
         // shared state through this field.
         this._DORVEVIK = (DORVEVIK_)this.getApplication();
         this.tblPnlTitle = (new TitleTablePanel_(this.getApplication(), "tblPnlTitle"))._TitleTablePanel_();
         this.tblPnlDetails = new TablePanel(this.getApplication(), "tblPnlDetails");
         this.tblPnlMessage = new TablePanel(this.getApplication(), "tblPnlMessage");
         this.tblPnlNote = new TablePanel(this.getApplication(), "tblPnlNote");
         this.lblMessage = new LabelControl(this.getApplication(), "lblMessage");
         this.lblNote = new LabelControl(this.getApplication(), "lblNote");
         this.btnNewDeposit = new ButtonControl(this.getApplication(), "btnNewDeposit");
         this.menu = new Menu(this.getApplication(), "menu");
         this.actNewDeposit = new ApplicationAction(this.getApplication(), "actNewDeposit");
         this.btnNewDeposit.addListener(this);
         this.actNewDeposit.addListener(this);
         // Registering on itself routes the container's onCreate into ConfirmationPanel__onCreate.
         this.addListener(this);
         this._I_TablePanel();
         return this;
      } catch (Throwable t) {
         throw new VScriptRuntimeException("_ConfirmationPanel_", t);
      }
   }

   public void onFocusLost(Control control) {
   }

   public void onFocusGained(Control control) {
   }

   public void onClick(Control control) {
      // Identity check so only this panel's button triggers the new-deposit path.
      if(control == this.btnNewDeposit) {
         this.btnNewDeposit_onClick(control);
      }

   }

   public void onRun(ApplicationAction action) {
      if(action == this.actNewDeposit) {
         this.actNewDeposit_onRun(action);
      }

   }

   public void ConfirmationPanel__onCreate(Container container) {
      try {
         this.setBackground(Background.createImageRectangleBackground(this._DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
         this._DORVEVIK.uiUtil.addMenuAction(this.menu, this.actNewDeposit, this._DORVEVIK.Strings.BUTTON_NEW_DEPOSIT.getString());
         this.setMenu(this.menu);
         // Passing null as the title text leaves only the step image in the title bar.
         this.tblPnlTitle.setAllTitleBar(null, this._DORVEVIK.Images.imgStep3of3.getImage());
         this.btnNewDeposit.setText(this._DORVEVIK.Strings.BUTTON_NEW_DEPOSIT);
         // A template is fetched from vInit on each create and stored on the shared application
         // object, replacing any previous one.
         this._DORVEVIK.paymentDoneTemplate = this._DORVEVIK.vInit.getPaymentDoneTemplate();
         // The message label starts with empty text, and setRDCAvailableDate fills it in later.
         this._DORVEVIK.paymentDoneTemplate.setMessagePanelUI(this.tblPnlMessage, this._DORVEVIK.Images.imgOrangeBall.getImage(), this.lblMessage, "");
         this._DORVEVIK.paymentDoneTemplate.setMessagePanelUI(this.tblPnlNote, this.lblNote, this._DORVEVIK.Strings.MSG_RDC_VERIFICATION_NOTE.getString());
         this._DORVEVIK.paymentDoneTemplate.setContainerPanelUI(this.tblPnlDetails);
         // Rows are added in display order: message first, then the note, then the button row.
         this._DORVEVIK.paymentDoneTemplate.addRowToContainerPanel(this.tblPnlDetails, this.tblPnlMessage);
         this._DORVEVIK.paymentDoneTemplate.addRowToContainerPanel(this.tblPnlDetails, this.tblPnlNote);
         this._DORVEVIK.paymentDoneTemplate.addButtonRow(this.tblPnlDetails, this.btnNewDeposit);
         this.setColumnWidth(0, 0, 1);
         this.setRowHeight(0, 0, 0);
         this.setRowHeight(1, 0, 1);
         this.add(this.tblPnlTitle, "hfill=fill, vfill=fill");
         this.startNewRow();
         this.add(this.tblPnlDetails, "hfill=fill, vfill=fill");
      } catch (Throwable t) {
         throw new VScriptRuntimeException("ConfirmationPanel__onCreate", t);
      }
   }

   /**
    * The menu action and the button click run the same call, so both entry points start a new
    * deposit the same way.
    */
   public void actNewDeposit_onRun(ApplicationAction action) {
      try {
         this._DORVEVIK.scrStart.setRDCFromMenuOrSlider();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("actNewDeposit_onRun", t);
      }
   }

   public void applyVisualStyle(Widget widget, Stylizable style) {
   }

   public void btnNewDeposit_onClick(Control control) {
      try {
         this._DORVEVIK.scrStart.setRDCFromMenuOrSlider();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("btnNewDeposit_onClick", t);
      }
   }

   public void onCreate(Container container) {
      if(container == this) {
         this.ConfirmationPanel__onCreate(container);
      }

   }

   public void onOpen(Container container) {
   }

   public void onClose(Container container) {
   }

   public void onDeactivate(Container container) {
   }

   public void onActivate(Container container) {
   }

   public void setRDCAvailableDate(String strDoneText) {
      // As an example, if MSG_RDC_CONFIRMATION is "Funds available" and strDoneText is "Monday",
      // the label reads "Funds available Monday.". A null strDoneText appears as "null" through
      // string concatenation. The method needs _ConfirmationPanel_ to have run so that the label
      // and _DORVEVIK exist.
      try {
         this._DORVEVIK.logApp.log(30, "Available date: " + strDoneText);
         this.lblMessage.setText(this._DORVEVIK.Strings.MSG_RDC_CONFIRMATION.getString() + " " + strDoneText + ".");
         // The panel is laid out again so it can fit the changed label text.
         this.layout();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("setRDCAvailableDate", t);
      }
   }
}
