/*
 * Builds a terms-and-conditions screen with a message, a button that opens the full agreement
 * panel and an Agree button, while agreeing through either the button or the Agree menu action
 * sends sendRdcTermsConditionsRequest. As with the other panels, the constructor only hands off to
 * TablePanel, and _TermsConditionsPanel_ must then create the children and register this object as
 * listener before onCreate can reach TermsConditionsPanel__onCreate. The agreement panel is built
 * lazily on first request, added to scrStart.stkPnlRoot and cached in the shared tblPnlAgreement
 * field, so later clicks reuse it. Layout of the message, terms button and Agree button goes
 * through the application's paymentDoneTemplate.
 */
package DORVEVIK.RDC.TermsConditionsPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.DORVEVIK_;
import DORVEVIK.RDC.AgreementPanel.AgreementPanel_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.ScrollableTablePanel;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class TermsConditionsPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, ControlActionListener {
     /**
      * Set in _TermsConditionsPanel_; every handler dereferences it, so the builder must run
      * before any event arrives.
      */
     public DORVEVIK_ _DORVEVIK;
     public ApplicationAction actAgree;
     public BackgroundButtonControl bkgrndBtnTerms;
     public ButtonControl btnAgree;
     public LabelControl lblMessage;
     public Menu menu;
     public ScrollableTablePanel tblPnlContainer;
     public TablePanel tblPnlMessage;
     public TitleTablePanel_ tblPnlTitle;

     /**
      * Only passes the application and name to TablePanel; the fields stay null until
      * _TermsConditionsPanel_ runs.
      */
     public TermsConditionsPanel_(UIApplication application, String string) {
          super(application, string);
     }

     @Override
     public void destroy() {
          try {
               // Listeners come off before TablePanel teardown; if the builder never ran, the null
               // fields throw and the error comes back wrapped.
               this._D_TermsConditionsPanel_();
               super.destroy();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("destroy", t);
          }
     }

     /**
      * Undoes exactly the four addListener calls in the builder, on the same objects.
      */
     public TermsConditionsPanel_ _D_TermsConditionsPanel_() {
          try {
               this.bkgrndBtnTerms.removeListener(this);
               this.btnAgree.removeListener(this);
               this.removeListener(this);
               this.actAgree.removeListener(this);
               return this;
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("_D_TermsConditionsPanel_", t);
          }
      }

      /**
       * Second-phase builder that returns this for chaining. The cast assumes the application is
       * an DORVEVIK_.
       */
      public TermsConditionsPanel_ _TermsConditionsPanel_() {
          try {
               this._DORVEVIK = (DORVEVIK_)this.getApplication();
               this.tblPnlTitle = (new TitleTablePanel_(this.getApplication(), "tblPnlTitle"))._TitleTablePanel_();
               this.tblPnlContainer = new ScrollableTablePanel(this.getApplication(), "tblPnlContainer");
               this.tblPnlMessage = new TablePanel(this.getApplication(), "tblPnlMessage");
               this.bkgrndBtnTerms = new BackgroundButtonControl(this.getApplication(), "bkgrndBtnTerms");
               this.btnAgree = new ButtonControl(this.getApplication(), "btnAgree");
               this.lblMessage = new LabelControl(this.getApplication(), "lblMessage");
               this.menu = new Menu(this.getApplication(), "menu");
               this.actAgree = new ApplicationAction(this.getApplication(), "actAgree");
               // Listening on the terms button, Agree button, the panel itself and actAgree routes
               // onClick, onCreate and onRun back to this object.
               this.bkgrndBtnTerms.addListener(this);
               this.btnAgree.addListener(this);
               this.addListener(this);
               this.actAgree.addListener(this);
               this._I_TablePanel();
               return this;
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("_TermsConditionsPanel_", t);
          }
      }

      public AgreementPanel_ getAgreementPanel() {
          try {
               // Only the first call builds the panel, adds it to stkPnlRoot and registers it for
               // keyboard orientation; while tblPnlAgreement stays non-null, later calls return
               // the cached instance, so it is added to the stack once.
               if(this._DORVEVIK.tblPnlAgreement == null) {
                  this._DORVEVIK.tblPnlAgreement = new AgreementPanel_(this.getApplication(), "")._AgreementPanel_();
                  this._DORVEVIK.scrStart.stkPnlRoot.add(this._DORVEVIK.tblPnlAgreement);
                  this._DORVEVIK.scrStart.setSupportedOrientationForKeyboardEvent(this._DORVEVIK.tblPnlAgreement);
               }

               return this._DORVEVIK.tblPnlAgreement;
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("getAgreementPanel", t);
          }
      }

      /**
       * The menu action sends the same request as btnAgree_onClick.
       */
      public void actAgree_onRun(ApplicationAction applicationAction) {
          try {
               this._DORVEVIK.vPlaceVRPCRequest.sendRdcTermsConditionsRequest();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("actAgree_onRun", t);
          }
      }

      @Override
      public void onRun(ApplicationAction applicationAction) {
          if(applicationAction == this.actAgree) {
             this.actAgree_onRun(applicationAction);
          }

      }

      @Override
      public void onFocusLost(Control control) {
      }

      @Override
      public void onFocusGained(Control control) {
      }

      /**
       * Each branch is checked by identity; a click on any other control is ignored.
       */
      @Override
      public void onClick(Control control) {
          if(control == this.btnAgree) {
             this.btnAgree_onClick(control);
          }

          if(control == this.bkgrndBtnTerms) {
             this.bkgrndBtnTerms_onClick(control);
          }

      }

      public void TermsConditionsPanel__onCreate(Container container) {
          try {
               // Resets readyToInitiateDeposit on each creation, as RdcVerifyPanel_ does in its
               // create step.
               this._DORVEVIK.vInit.getRdcCheckImagesUtil().readyToInitiateDeposit = false;
               this.setBackground(Background.createImageRectangleBackground(this._DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
               this._DORVEVIK.uiUtil.addMenuAction(this.menu, this.actAgree, this._DORVEVIK.Strings.MENU_AGREE.getString());
               this.setMenu(this.menu);
               // Passes title text only, with no step image.
               this.tblPnlTitle.setAllTitleBar(this._DORVEVIK.Strings.TITLE_TERMS_CONDITIONS.getString(), null);
               this._DORVEVIK.uiUtil.addMenuAction(this.menu, this.actAgree, this._DORVEVIK.Strings.MENU_AGREE.getString());
               this._DORVEVIK.uiUtil.setBackgroundButtonUI(this.bkgrndBtnTerms);
               this.bkgrndBtnTerms.setText(this._DORVEVIK.Strings.BUTTON_RDC_TERMS_CONDITIONS.getString());
               this.btnAgree.setText(this._DORVEVIK.Strings.MENU_AGREE.getString());
               // Stores the template on the shared application object, replacing whatever
               // paymentDoneTemplate held before.
               this._DORVEVIK.paymentDoneTemplate = this._DORVEVIK.vInit.getPaymentDoneTemplate();
               this._DORVEVIK.paymentDoneTemplate.setContainerPanelUI(this.tblPnlContainer);
               this._DORVEVIK.paymentDoneTemplate.setMessagePanelUI(this.tblPnlMessage, this._DORVEVIK.Images.imgOrangeBall.getImage(), this.lblMessage, this._DORVEVIK.Strings.MSG_RDC_TERMS.getString());
               // The calls add the message panel, the terms button and the Agree button to
               // tblPnlContainer in that sequence.
               this._DORVEVIK.paymentDoneTemplate.addRowToContainerPanel(this.tblPnlContainer, this.tblPnlMessage);
               this._DORVEVIK.paymentDoneTemplate.addRowToContainerPanel(this.tblPnlContainer, this.bkgrndBtnTerms);
               this._DORVEVIK.paymentDoneTemplate.addButtonRow(this.tblPnlContainer, this.btnAgree);
               this.setColumnWidth(0, 0, 1);
               this.setRowHeight(0, 0, 0);
               this.setRowHeight(1, 0, 1);
               // Two rows, the title and then the scrollable container, matching the row indices 0
               // and 1 sized above.
               this.add(this.tblPnlTitle, "hfill=fill, vfill=fill");
               this.startNewRow();
               this.add(this.tblPnlContainer, "hfill=fill, vfill=fill");
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("TermsConditionsPanel__onCreate", t);
          }
      }

      @Override
      public void applyVisualStyle(Widget widget, Stylizable stylizable) {
      }

      public void bkgrndBtnTerms_onClick(Control control) {
          try {
               // getAgreementPanel already stores the same instance in tblPnlAgreement, so this
               // assignment leaves that field unchanged.
               this._DORVEVIK.tblPnlAgreement = this.getAgreementPanel();
               this._DORVEVIK.vInit.showPanel(this._DORVEVIK.tblPnlAgreement, "Back");
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("bkgrndBtnTerms_onClick", t);
          }
      }

      /**
       * Sends the same request as the Agree menu action.
       */
      public void btnAgree_onClick(Control control) {
          try {
               this._DORVEVIK.vPlaceVRPCRequest.sendRdcTermsConditionsRequest();
          }
          catch (Throwable t) {
               throw new VScriptRuntimeException("btnAgree_onClick", t);
          }
      }

      @Override
      public void onCreate(Container container) {
          // The guard keeps create events from other containers from running this panel's setup.
          if(container == this) {
             this.TermsConditionsPanel__onCreate(container);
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
}
