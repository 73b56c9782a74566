/*
 * Shows an agreement page in an embedded browser beneath a title bar, with a Back menu action.
 * Setup has two stages: the constructor only passes through, then _AgreementPanel_ builds the
 * child widgets and registers the panel as listener on itself, the browser and the action, and
 * destroy undoes those registrations. Each callback checks the source by identity and forwards to
 * a named handler. The create handler lays out a two-row table and starts the load, and the
 * browser's load events shadow and unshadow the shared application's scrStart screen.
 */
package DORVEVIK.RDC.AgreementPanel;

import DORVEVIK.Banner.TitleTablePanel.TitleTablePanel_;
import DORVEVIK.Colors.Colors_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.BrowserActionListener;
import com.telrebex.application.toolkit.ui.control.BrowserControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.platform.web.IURL;
import com.telrebex.application.toolkit.ui.platform.web.RequestEvent;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * The panel is its own listener for container, browser and action events, so each interface
 * callback must filter by source before acting.
 */
public class AgreementPanel_ extends TablePanel implements ApplicationActionListener, ContainerListener, BrowserActionListener {
   /**
    * Assigned only in _AgreementPanel_; every handler that dereferences it assumes that
    * initialiser has already run.
    */
   public DORVEVIK_ _DORVEVIK;
   public ApplicationAction actBack;
   public BrowserControl brAgreement;
   public Menu menu;
   public TitleTablePanel_ tblPnlTitle;

   public AgreementPanel_(UIApplication application, String instanceName) {
      super(application, instanceName);
   }

   /**
    * Listeners are removed before the superclass tears down, and any Throwable is rethrown wrapped
    * with the method name.
    */
   public void destroy() {
      try {
         this._D_AgreementPanel_();
         super.destroy();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("destroy", t);
      }
   }

   /**
    * Undoes the three addListener calls made in _AgreementPanel_. If that initialiser never ran,
    * the fields are null and the resulting exception is rethrown as a VScriptRuntimeException.
    */
   public AgreementPanel_ _D_AgreementPanel_() {
      try {
         this.removeListener(this);
         this.brAgreement.removeListener(this);
         this.actBack.removeListener(this);
         return this;
      } catch (Throwable t) {
         throw new VScriptRuntimeException("_D_AgreementPanel_", t);
      }
   }

   /**
    * Second-stage initialiser: it must run after the constructor and before the panel is shown.
    * The cast requires the owning application to be an DORVEVIK_.
    */
   public AgreementPanel_ _AgreementPanel_() {
      try {
         this._DORVEVIK = (DORVEVIK_)this.getApplication();
         this.tblPnlTitle = (new TitleTablePanel_(this.getApplication(), "tblPnlTitle"))._TitleTablePanel_();
         this.brAgreement = new BrowserControl(this.getApplication(), "brAgreement");
         this.menu = new Menu(this.getApplication(), "menu");
         this.actBack = new ApplicationAction(this.getApplication(), "actBack");
         // Self-registration is what routes the container's onCreate into
         // AgreementPanel__onCreate.
         this.addListener(this);
         this.brAgreement.addListener(this);
         this.actBack.addListener(this);
         this._I_TablePanel();
         return this;
      } catch (Throwable t) {
         throw new VScriptRuntimeException("_AgreementPanel_", t);
      }
   }

   public void onFocusLost(Control control) {
   }

   public void onFocusGained(Control control) {
   }

   public void onClick(Control control) {
   }

   public void onLoadFinished(BrowserControl browser) {
      // Identity comparison ensures only events from this panel's own browser reach the handler.
      if(browser == this.brAgreement) {
         this.brAgreement_onLoadFinished(browser);
      }

   }

   public void onURLRequest(BrowserControl browser, IURL url, int requestType, RequestEvent event) {
   }

   public void onLoadStarted(BrowserControl browser) {
      if(browser == this.brAgreement) {
         this.brAgreement_onLoadStarted(browser);
      }

   }

   /**
    * Unlike the other browser events, the shadow is removed inline rather than through a
    * try-wrapped handler, so an exception here propagates unwrapped.
    */
   public void onLoadFailed(BrowserControl browser, String error) {
      if(browser == this.brAgreement) {
         this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
      }

   }

   public void onRun(ApplicationAction action) {
      // Only the Back action is handled; other actions are ignored.
      if(action == this.actBack) {
         this.actBack_onRun(action);
      }

   }

   public void AgreementPanel__onCreate(Container container) {
      try {
         this._DORVEVIK.logApp.log(30, "Agreement Panel onCreate");
         this.setBackground(Background.createImageRectangleBackground(this._DORVEVIK.Images.imgDiabledFFFBackground.getImage(), 1, 2));
         // The Back action is attached to the menu before the menu is installed on the panel.
         this._DORVEVIK.uiUtil.addMenuAction(this.menu, this.actBack, this._DORVEVIK.Strings.MENU_BACK.getString());
         this.setMenu(this.menu);
         this.tblPnlTitle.setAllTitleBar(this._DORVEVIK.Strings.TITLE_RDC_AGREEMENT.getString(), null);
         this.brAgreement.setBackColor(ApplicationColors.White);
         this.brAgreement.setForeColor(Colors_.ING_NAVY);
         // Row 0 holds the title and row 1 the browser, which begins after startNewRow; the rows
         // differ only in the third argument, 0 for the title row and 1 for the browser row.
         this.setColumnWidth(0, 0, 1);
         this.setRowHeight(0, 0, 0);
         this.setRowHeight(1, 0, 1);
         this.add(this.tblPnlTitle, "hfill=fill, vfill=fill");
         this.startNewRow();
         this.add(this.brAgreement, "hfill=fill, vfill=fill");
         // The URL must be set before start(). Starting triggers onLoadStarted, which shadows the
         // screen until onLoadFinished or onLoadFailed removes it.
         this.brAgreement.setURL(this._DORVEVIK.Strings.URL_RDC_TERMS.getString());
         this.brAgreement.start();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("AgreementPanel__onCreate", t);
      }
   }

   /**
    * Back navigation is delegated to scrStart, which returns to whichever panel preceded this one.
    */
   public void actBack_onRun(ApplicationAction action) {
      try {
         this._DORVEVIK.scrStart.showPreviousPanel();
      } catch (Throwable t) {
         throw new VScriptRuntimeException("actBack_onRun", t);
      }
   }

   public void applyVisualStyle(Widget widget, Stylizable style) {
   }

   /**
    * Clears the shadow that brAgreement_onLoadStarted placed on scrStart once the page has loaded.
    */
   public void brAgreement_onLoadFinished(BrowserControl browser) {
      try {
         this._DORVEVIK.removeShadow(this._DORVEVIK.scrStart);
      } catch (Throwable t) {
         throw new VScriptRuntimeException("brAgreement_onLoadFinished", t);
      }
   }

   /**
    * Paired with brAgreement_onLoadFinished; the shadow is removed on that path or when loading fails.
    */
   public void brAgreement_onLoadStarted(BrowserControl browser) {
      try {
         this._DORVEVIK.shadowTheScreen(this._DORVEVIK.scrStart);
      } catch (Throwable t) {
         throw new VScriptRuntimeException("brAgreement_onLoadStarted", t);
      }
   }

   public void onCreate(Container container) {
      // The guard ignores create events from other containers.
      if(container == this) {
         this.AgreementPanel__onCreate(container);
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
}
