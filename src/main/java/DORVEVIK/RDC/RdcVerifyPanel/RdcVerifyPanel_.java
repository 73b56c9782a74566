/*
 * Builds the screen where the user checks a deposit before sending it: a formatted amount, a
 * recipient and an optional memo, with a Submit menu action, a deposit button and a Change menu
 * action. Setup takes two steps: the constructor only hands off to TablePanel, then
 * _RdcVerifyPanel_ creates every child widget and action and registers this object as their
 * listener, which is what lets the later onCreate event reach RdcVerifyPanel__onCreate and lay the
 * screen out. The Submit action and the deposit button both end in processSubmission, while Change
 * shows pnlRDC_Setup. updateData refreshes the labels once the screen is built, and destroy
 * removes the same four listeners before the superclass teardown.
 */
package DORVEVIK.RDC.RdcVerifyPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

public class RdcVerifyPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener {
     /**
      * Set by _RdcVerifyPanel_ and null before then, so every handler and updateData needs that
      * builder to have run first.
      */
     public DORVEVIK_ _DORVEVIK;
     public RdcVerifyPanel_ _this;
     public ApplicationAction actChange;
     public ApplicationAction actSubmit;
     public ButtonControl btnDeposit;
     public ButtonControl btnTop;
     public LabelControl lblAmount;
     public LabelControl lblMemo;
     public LabelControl lblTo;
     public Menu mnMenu;
     public ScrollableTablePanel tblForm;
     public TablePanel tblPnlMemo;
     public TablePanel tblPnlSummary;
     public TitleTablePanel_ tblPnlTitle;

     /**
      * Only passes the application and name to TablePanel; all fields stay null until
      * _RdcVerifyPanel_ is called on the result.
      */
     public RdcVerifyPanel_(UIApplication application, String string) {
          super(application, string);
     }

     @Override
     public void destroy() {
          try {
               // Listeners are removed before TablePanel tears itself down; if the builder never
               // ran, the null fields throw and the error comes back wrapped.
               this._D_RdcVerifyPanel_();
               super.destroy();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("destroy", t);
          }
     }

     /**
      * Reverses exactly the four addListener calls in _RdcVerifyPanel_, on the same objects.
      */
     public RdcVerifyPanel_ _D_RdcVerifyPanel_() {
          try {
               this.actSubmit.removeListener(this);
               this.btnDeposit.removeListener(this);
               this.removeListener(this);
               this.actChange.removeListener(this);
               return this;
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("_D_RdcVerifyPanel_", t);
          }
      }

      public RdcVerifyPanel_ _RdcVerifyPanel_() {
          try {
               // Assumes the owning application is an DORVEVIK_. Any other type fails the cast,
               // and the error comes back wrapped.
               this._DORVEVIK = (DORVEVIK_)this.getApplication();
               this.tblPnlTitle = (new TitleTablePanel_(this.getApplication(), "tblPnlTitle"))._TitleTablePanel_();
               this.tblForm = new ScrollableTablePanel(this.getApplication(), "tblForm");
               this.tblPnlSummary = new TablePanel(this.getApplication(), "tblPnlSummary");
               this.tblPnlMemo = new TablePanel(this.getApplication(), "tblPnlMemo");
               this.btnTop = new ButtonControl(this.getApplication(), "btnTop");
               this.btnDeposit = new ButtonControl(this.getApplication(), "btnDeposit");
               this.lblAmount = new LabelControl(this.getApplication(), "lblAmount");
               this.lblTo = new LabelControl(this.getApplication(), "lblTo");
               this.lblMemo = new LabelControl(this.getApplication(), "lblMemo");
               this.mnMenu = new Menu(this.getApplication(), "mnMenu");
               this.actSubmit = new ApplicationAction(this.getApplication(), "actSubmit");
               this.actChange = new ApplicationAction(this.getApplication(), "actChange");
               // Registration on both actions, the deposit button and the panel itself is what
               // routes onRun, onClick and onCreate back into this object; btnTop gets no
               // listener.
               this.actSubmit.addListener(this);
               this.btnDeposit.addListener(this);
               this.addListener(this);
               this.actChange.addListener(this);
               this._I_TablePanel();
               return this;
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("_RdcVerifyPanel_", t);
          }
      }

      public void actChange_onRun(ApplicationAction applicationAction) {
          try {
               this._DORVEVIK.vInit.showPanel(this._DORVEVIK.pnlRDC_Setup);
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("actChange_onRun", t);
          }
      }

      public void actSubmit_onRun(ApplicationAction applicationAction) {
          try {
               this.processSubmission();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("actSubmit_onRun", t);
          }
      }

      /**
       * Dispatches by identity, so an action other than actSubmit or actChange is ignored.
       */
      @Override
      public void onRun(ApplicationAction applicationAction) {
          if(applicationAction == this.actSubmit) {
             this.actSubmit_onRun(applicationAction);
          }

          if(applicationAction == this.actChange) {
             this.actChange_onRun(applicationAction);
          }

      }

      @Override
      public void onFocusLost(Control control) {
      }

      @Override
      public void onFocusGained(Control control) {
      }

      /**
       * Only btnDeposit is handled, so a click on btnTop does nothing here.
       */
      @Override
      public void onClick(Control control) {
          if(control == this.btnDeposit) {
             this.btnDeposit_onClick(control);
          }

      }

      public void RdcVerifyPanel__onCreate(Container container) {
          try {
               // Clears readyToInitiateDeposit every time this panel is created;
               // TermsConditionsPanel_ clears the same flag in its own create step.
               this._DORVEVIK.vInit.getRdcCheckImagesUtil().readyToInitiateDeposit = false;
               this.setBackground(Background.createImageRectangleBackground(this._DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
               // Passes no title text and only the step image.
               this.tblPnlTitle.setAllTitleBar((String)null, this._DORVEVIK.Images.imgStep2of3.getImage());
               this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actSubmit, this._DORVEVIK.Strings.MENU_SUBMIT.getString());
               this._DORVEVIK.uiUtil.addMenuAction(this.mnMenu, this.actChange, this._DORVEVIK.Strings.MENU_CHANGE.getString());
               this.setMenu(this.mnMenu);
               this.btnDeposit.setText(this._DORVEVIK.Strings.BUTTON_DEPOSIT_IT.getString());
               // Stores the template on the shared application object, so any later reader of
               // verifyPnlTemplate gets the one fetched here.
               this._DORVEVIK.verifyPnlTemplate = this._DORVEVIK.vInit.getVerifyTemplate();
               this._DORVEVIK.verifyPnlTemplate.setSummaryPanelUI(this.tblPnlSummary);
               this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlSummary, this._DORVEVIK.Strings.LBL_AMOUNT.getString(), this.lblAmount, true, true);
               this._DORVEVIK.verifyPnlTemplate.addRowToSummaryPanel(this.tblPnlSummary, this._DORVEVIK.Strings.LBL_TO.getString(), this.lblTo, false, false);
               this._DORVEVIK.verifyPnlTemplate.setMemoPanel(this.tblPnlMemo, this.lblMemo);
               // The template places the summary, memo and deposit button inside tblForm, so
               // btnDeposit is never added to this panel directly.
               this._DORVEVIK.verifyPnlTemplate.setContainerPanel(this.tblForm, this.tblPnlSummary, this.tblPnlMemo, this.btnDeposit);
               this.setColumnWidth(0, 0, 1);
               this.setRowHeight(0, 0, 0);
               this.setRowHeight(1, 1, 1);
               this.setRowHeight(2, 0, 1);
               this.setInsets(0, 0, 0, 0);
               // Rows are filled in order title, btnTop, tblForm, matching the row indices 0, 1
               // and 2 sized just above.
               this.add(this.tblPnlTitle, "hfill=fill, vfill=fill");
               this.startNewRow();
               this.add(this.btnTop, "hfill=fill, vfill=fill");
               this.startNewRow();
               this.add(this.tblForm, "hfill=fill, vfill=fill");
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("RdcVerifyPanel__onCreate", t);
          }
      }

      @Override
      public void applyVisualStyle(Widget widget, Stylizable stylizable) {
      }

      public void btnDeposit_onClick(Control control) {
          try {
               this.processSubmission();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("btnDeposit_onClick", t);
          }
      }

      @Override
      public void onCreate(Container container) {
          // The guard keeps create events from other containers from running the layout on this
          // panel.
          if(container == this) {
             this.RdcVerifyPanel__onCreate(container);
          }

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

      /**
       * Both the Submit menu action and the deposit button reach here.
       */
      public void processSubmission() {
          try {
               // The flag is set before initiateCheckDeposit, so it already reads true while that
               // call runs.
               this._DORVEVIK.rdcUtil.depositItClicked = true;
               this._DORVEVIK.rdcUtil.initiateCheckDeposit();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("processSubmission", t);
          }
      }

      public void updateData(String amount, String to, String memo) {
          try {
               // A new formatter is made on each call rather than kept in a field.
               NumberFormatComponent nfmAmount = new NumberFormatComponent(this.getApplication(), "nfmAmount");
               nfmAmount.setPrecision(2);
               nfmAmount.setGroupSeparator(",");
               nfmAmount.setPrefix("$");
               // With precision 2, a comma group separator and a $ prefix, an amount string such
               // as 1234.5 is parsed to a double and rendered with those settings; if parsing
               // fails, the error comes back wrapped.
               nfmAmount.setValue(Platform.parseDouble(amount));
               this.lblAmount.setText(nfmAmount.getText());
               this.lblTo.setText(to);
               this.lblMemo.setText(memo);
               // memo must be non-null because trim runs first; when the trimmed memo counts as
               // empty for dataUtil.isEmpty, the memo panel is hidden.
               this.tblPnlMemo.setVisible(!this._DORVEVIK.dataUtil.isEmpty(memo.trim()));
               // Lays the panel out again after the label text and memo visibility have changed.
               this.layout();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("updateData", t);
          }
      }
}
