/*
 * Builds and runs a screen that asks the user to upgrade, with one action that opens a
 * device-specific web page and one that shuts the application down. The caller constructs the
 * object, then calls _UpgradeScreen_, which creates the controls and registers the screen as
 * listener on its actions, button and itself. The container's creation event then reaches
 * UpgradeScreen__onCreate, which fills the menu and lays out a banner row above a table holding an
 * image and a button. Events are routed by identity: onRun and onClick compare the source with the
 * stored fields, and destroy later removes the same four registrations.
 */
package DORVEVIK.UpgradeScreen;

import DORVEVIK.Banner.BannerTablePanel.BannerTablePanel_;
import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.ControlActionListener;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.control.SeparatorControl;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.TablePanel;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * One object is the screen and also the listener for its own actions, button and container events,
 * so every callback below receives events from several sources and must check which one fired.
 */
public class UpgradeScreen_ extends Screen implements ApplicationActionListener,ContainerListener,ControlActionListener 
 {

	 public DORVEVIK_ _DORVEVIK;
	 public ApplicationAction actClose ;
	 public ApplicationAction actUpgrade;
	 public ButtonControl btnUpgrade;
	 public LabelControl lblMsg;
	 public Menu mnMenu;
	 public ImageControl pb1;
	 public BannerTablePanel_ tblPnlBanner;
	 public TablePanel tblPnlUpgrade;
	
   /**
    * Only passes the application and id to Screen; every field stays null until _UpgradeScreen_
    * runs.
    */
   public UpgradeScreen_(UIApplication vApp, String vAppId) {
       super(vApp, vAppId);
   }
    
   /**
    * The screen's own listeners are removed before Screen's teardown runs, and any failure on the
    * way is rethrown as VScriptRuntimeException tagged "destroy".
    */
   public void destroy(){
       try{
           _D_UpgradeScreen_();
           super.destroy();
       } catch(Throwable t) {
           throw new VScriptRuntimeException("destroy",t);
       }
   }

   /**
    * Calling this before _UpgradeScreen_ fails on the first null action field, and the failure
    * surfaces wrapped.
    */
   public UpgradeScreen_ _D_UpgradeScreen_(){
       _D_Screen();
       try{
           actClose.removeListener(this);
           btnUpgrade.removeListener(this);
           this.removeListener(this);
           actUpgrade.removeListener(this);
           
           return this;
       } catch(Throwable t) {
           throw new VScriptRuntimeException("_D_UpgradeScreen_",t);
       }
   }

  public UpgradeScreen_ _UpgradeScreen_(){
      try{
          // If the owning application is not an DORVEVIK_, the cast fails and the failure is
          // wrapped below.
          _DORVEVIK = (DORVEVIK_) getApplication();
          tblPnlBanner = new BannerTablePanel_(getApplication(),"tblPnlBanner")._BannerTablePanel_();
          tblPnlUpgrade = new TablePanel(getApplication(),"tblPnlUpgrade");
          pb1 = new ImageControl(getApplication(),"pb1");
          lblMsg = new LabelControl(getApplication(),"lblMsg");
          btnUpgrade = new ButtonControl(getApplication(),"btnUpgrade");
          mnMenu = new Menu(getApplication(),"mnMenu");
          actUpgrade = new ApplicationAction(getApplication(),"actUpgrade");
          actClose = new ApplicationAction(getApplication(),"actClose");
          actClose.addListener(this);
          btnUpgrade.addListener(this);
          this.addListener(this);
          actUpgrade.addListener(this);
          _I_Screen();
                                                  
          return this;
      } catch(Throwable t) {
          throw new VScriptRuntimeException("_UpgradeScreen_",t);
      }
  }
  
  /**
   * Selected from the menu or used as the screen's close action.
   */
  public void actClose_onRun(ApplicationAction c){
   try{
      _DORVEVIK.shutdown();                       
   } catch(Throwable t) {
       throw new VScriptRuntimeException("actClose_onRun",t);
   }  
  }

  public void actUpgrade_onRun(ApplicationAction c){
   try{
       upgradeBtnClicked();
       
   } catch(Throwable t) {
       throw new VScriptRuntimeException("actUpgrade_onRun",t);
   }
	  
  }

	  /**
	   * Uses reference equality, so only the two action objects created in _UpgradeScreen_ are
	   * handled; any other action is ignored.
	   */
	  public void onRun(ApplicationAction action) {
	    if(action == this.actClose){ 
	      actClose_onRun(action);
	    }
	    if(action == this.actUpgrade){
	      actUpgrade_onRun(action);
	    }
	  }
	  
	    public void onFocusLost(Control source) {}
	    public void onFocusGained(Control source) {}
	    /**
	     * The button and the upgrade menu action both end in upgradeBtnClicked, so they behave the
	     * same.
	     */
	    public void onClick(Control source) { 
	      if(source == btnUpgrade) { 
	        btnUpgrade_onClick(source);
	      }
	    }
	  
	  /**
	   * Sets up the menu, close action and orientation first, then builds tblPnlUpgrade row by
	   * row, and finally adds the banner as screen row 0 and the table as screen row 1.
	   */
	  public void UpgradeScreen__onCreate(Container c){
	        try{
	            _DORVEVIK.logApp.log(30,"Upgrade Screen onCreate method()");
	            mnMenu.add(actUpgrade);
	            actUpgrade.setText(_DORVEVIK.Strings.BUTTON_DOWNLOAD_NOW.getString());
	            mnMenu.add(actClose);
	            actClose.setText(_DORVEVIK.Strings.MENU_EXIT.getString());
	            this.setMenu(mnMenu);
	            this.setCloseAction(actClose);
	            this.setSupportedScreenOrientations(1);
	            
	            int scalableImageRow = tblPnlUpgrade.startNewRow();
	            pb1.setImage(_DORVEVIK.Images.upgradeScreen.getImage());
                tblPnlUpgrade.add(pb1, "halign=center,valign=top, colspan=3");
                
                // Columns 0 and 2 get the same setting, so the button in column 1 sits between two
                // matching side columns.
                tblPnlUpgrade.setColumnWidth(0, 1, 15);
                tblPnlUpgrade.setColumnWidth(1, 0, 1);
                tblPnlUpgrade.setColumnWidth(2, 1, 15);
                
                tblPnlUpgrade.startNewRow();
                tblPnlUpgrade.setRowHeight(tblPnlUpgrade.startNewRow(), 1, 15);
                
                
                tblPnlUpgrade.setRowHeight(tblPnlUpgrade.startNewRow(),0,1);
                // button row height is a percentage of the larger screen dimension
                int i = ApplicationDevice.isBlackberry()? 8 : 10;
                // Integer arithmetic truncates: for a largest dimension of 480, the factor 10
                // gives 48 and the factor 8 gives 3840 / 100 = 38.
                int buttonHeight = _DORVEVIK.uiUtil.getLargestDimension() * i / 100;
                tblPnlUpgrade.setRowHeight(tblPnlUpgrade.startNewRow(),1,buttonHeight);
                btnUpgrade.setText(_DORVEVIK.Strings.BUTTON_DOWNLOAD_NOW.getString());
                // The separator fills column 0 so that the button lands in column 1 of the same
                // row.
                tblPnlUpgrade.add(new SeparatorControl(getApplication(),""),"vfill=fill");
                tblPnlUpgrade.add(btnUpgrade,"hfill=fill,vfill=fill");
                
                tblPnlUpgrade.setRowHeight(scalableImageRow,0,0);
                tblPnlUpgrade.setRowHeight(tblPnlUpgrade.startNewRow(),1,15);
                tblPnlUpgrade.add(new SeparatorControl(getApplication(),""),"vfill=fill");
                
                this.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.imgBackground.getImage(), 1, 2));                

	            tblPnlBanner.hideLeftButton();
	            tblPnlBanner.hideRightButton();
	            this.add(tblPnlBanner,"hfill=fill,vfill=fill");
	            // The row indices follow the add order, so banner and table must be added in this
	            // order for rows 0 and 1 to match.
	            this.setRowHeight(0,0,0);

	            this.add(tblPnlUpgrade,"hfill=fill,vfill=fill");
	            this.setRowHeight(1,0,1);
	        
	        } catch(Throwable t) {
	            throw new VScriptRuntimeException("UpgradeScreen__onCreate",t);
	        }
	  }
	  
	  public void btnUpgrade_onClick(Control c){
	   try{
	       upgradeBtnClicked();
	                           
	   } catch(Throwable t) {
	       throw new VScriptRuntimeException("btnUpgrade_onClick",t);
	   }
	          
	  }
	  
	  public void applyVisualStyle(Widget widget, Stylizable stylizable) {}
	  
	    /**
	     * The screen is registered as a listener on itself, so this check keeps the layout code
	     * from running for any other container.
	     */
	    public void onCreate(Container source) { 
	      if(source == this) { 
	        UpgradeScreen__onCreate(source);
	      }
	    }
	    public void onOpen(Container source) {}
	    public void onClose(Container source) {}
	    public void onDeactivate(Container source) {}
	    public void onActivate(Container source) {}

/**
 * The device type picks one store page; on any device that none of the three checks matches,
 * nothing happens.
 */
public void upgradeBtnClicked() {
   try{
	   if (ApplicationDevice.isBlackberry())
           _DORVEVIK.goToWebPage("http://appworld.blackberry.com/webstore/content/3073");
       else if(ApplicationDevice.isIPhone())
           _DORVEVIK.goToWebPage("http://itunes.apple.com/WebObjects/MZStore.woa/wa/viewSoftware?id=329508084&mt=8");
       else if (ApplicationDevice.isAndroid())
           _DORVEVIK.goToWebPage("http://market.android.com/details?id=DORVEVIK.android");
      
  } catch(Throwable t) {
      throw new VScriptRuntimeException("upgradeBtnClicked",t);
  }
 }
 
}
