/*
 * Defines the splash screen that shows a "Loading..." wait cursor with a device-specific splash
 * image and offers a shutdown action. _SplashScreen_ must run first: it creates the menu, action
 * and cursor and registers this screen as listener before calling _I_Screen. onCreate sets up the
 * menu, cursor, images and orientation; onActivate restyles the same cursor on every activation
 * and installs it. The shutdown action calls the application's performShutdown, and destroy
 * removes both listeners before the base screen is torn down.
 */
package DORVEVIK.SplashScreen;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.WaitCursor;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class SplashScreen_ extends Screen implements ApplicationActionListener, ContainerListener {

    public DORVEVIK_ _DORVEVIK;

    public Menu mainMenu;

    public ApplicationAction shutdownAction;

    /**
     * One cursor instance is reused: styled in onCreate, then restyled and installed again on each
     * activation.
     */
    public WaitCursor waitCursorSplash;

    public SplashScreen_(UIApplication application, String objectName) {
        super(application, objectName);
    }

    /** UI DESIGNER INFRASTRUCTURE */

    @Override
    public void destroy() {
        try {
            _D_SplashScreen_();
            super.destroy();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("destroy", t);
        }
    }

    public SplashScreen_ _D_SplashScreen_() {
        _D_Screen();
        try {
            removeListener(this);
            // Needs _SplashScreen_ to have run, otherwise shutdownAction is null and the
            // NullPointerException is wrapped.
            shutdownAction.removeListener(this);
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_D_SplashScreen_", t);
        }
    }

    public SplashScreen_ _SplashScreen_() {
        try {
            // The cast fails, and is wrapped below, if the application is not a DORVEVIK_.
            _DORVEVIK = ((DORVEVIK_) getApplication());
            mainMenu = new Menu(getApplication(), "mainMenu");
            shutdownAction = new ApplicationAction(getApplication(), "shutdownAction");
            waitCursorSplash = new WaitCursor();

            addListener(this);
            shutdownAction.addListener(this);

            _I_Screen();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_SplashScreen_", t);
        }
    }

    public void onRun(ApplicationAction source) {
        // Only shutdownAction is dispatched; other actions are ignored.
        if (source == shutdownAction)
            shutdownAction_onRun(source);
    }

    /** UI DESIGNER EVENT HANDLERS */

    public void applyVisualStyle(Widget widget, Stylizable context) {
    }

    public void onCreate(Container source) {
        if (source == this)
            SplashScreen__onCreate(source);
    }

    public void onOpen(Container source) {
    }

    public void onClose(Container source) {
    }

    public void onDeactivate(Container source) {
    }

    public void onActivate(Container source) {
        if (source == this)
            SplashScreen__onActivate(source);
    }

    public void SplashScreen__onActivate(com.telrebex.application.toolkit.ui.Container source) {
        try {

            // Repeats the styling from onCreate, so each activation resets alignment, colour, size
            // and text before the cursor is installed below.
            waitCursorSplash.setVerticalAlignment(0);
            waitCursorSplash.setHorizontalAlignment(1);
            waitCursorSplash.setForeColor(ApplicationColors.Gray);
            waitCursorSplash.setHeight(2, 100);
            waitCursorSplash.setWidth(2, 100);
            waitCursorSplash.setText("Loading...");
            

            // On BlackBerry the screen background is picked by the uiUtil dimension checks, the
            // Pearl image if any of the three matches and the standard image otherwise; onCreate
            // puts the same choice on the cursor instead.
            if (ApplicationDevice.isBlackberry()) {

                if(_DORVEVIK.uiUtil.isKickStartDimensions() || _DORVEVIK.uiUtil.isPearlDimensions() || _DORVEVIK.uiUtil.isPearlDimensions2() ) {
                    _DORVEVIK.logApp.log(30, "Splash Pearl A");
                 setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImagePearl.getImage(), 0, 1));
                }

                else {
                    _DORVEVIK.logApp.log(30, "Splash else Pearl A");
                    setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImage.getImage(), 0, 1));
                }
                
               
            }
            // A transparent cursor background leaves the splash image that onCreate set on the
            // screen background visible behind it.
            if (ApplicationDevice.isIPhone() || ApplicationDevice.isAndroid()) {
                
                waitCursorSplash.setBackColor(ApplicationColors.Transparent);    
            }
            // Installed after all styling, so the shown cursor carries this activation's settings.
            setWaitCursor(waitCursorSplash);
            
            

        } catch (Throwable t) {
            throw new VScriptRuntimeException("SplashScreen__onActivate", t);
        }

    }

    public void SplashScreen__onCreate(com.telrebex.application.toolkit.ui.Container source) {
        try {
            // Placeholder label; only the BlackBerry branch replaces it with the localized exit
            // string and adds the action to a menu, so other devices get no menu from this screen.
            shutdownAction.setText("Shutdown");

            waitCursorSplash.setVerticalAlignment(0);
            waitCursorSplash.setHorizontalAlignment(1);
            waitCursorSplash.setForeColor(ApplicationColors.Gray);
            waitCursorSplash.setHeight(2, 100);
            waitCursorSplash.setWidth(2, 100);
            waitCursorSplash.setText("Loading...");

            if (ApplicationDevice.isBlackberry()) {

                // The action is hidden, yet it is still added to the menu and the menu is set on
                // the screen.
                shutdownAction.setVisible(false);
                mainMenu.add(shutdownAction);

                shutdownAction.setText(_DORVEVIK.Strings.MENU_EXIT.getString());
                setMenu(mainMenu);
                if(_DORVEVIK.uiUtil.isKickStartDimensions() || _DORVEVIK.uiUtil.isPearlDimensions() || _DORVEVIK.uiUtil.isPearlDimensions2() ) {
                    _DORVEVIK.logApp.log(30, "Splash Pearl");
                    waitCursorSplash.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImagePearl.getImage(), 0, 1));
                   }
                else {
                    _DORVEVIK.logApp.log(30, "Splash else Pearl");
                    waitCursorSplash.setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImage.getImage(), 0, 1));
                }
            }

            else if (ApplicationDevice.isIPhone()) {
                setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImage.getImage(), 0, 2));
                
               
            }
            else if (ApplicationDevice.isAndroid()) {
                setBackground(Background.createImageRectangleBackground(_DORVEVIK.Images.splashImage.getImage(), 1, 1));
            }
            setSupportedScreenOrientations(1);
            
            // Disable landscape screen orientation
            if (ApplicationDevice.isBlackberry()) {
                _DORVEVIK.disableLandscapeScreenOrientation();
            }
            
            setRowHeight(0, 1, 460);

        } catch (Throwable t) {
            throw new VScriptRuntimeException("SplashScreen__onCreate", t);
        }
    }

    public void shutdownAction_onRun(ApplicationAction source) {
        try {
            // Delegates to the application, the same path ShadowScreen_ uses for its shutdown
            // action.
            _DORVEVIK.performShutdown();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("shutdownAction_onRun", t);
        }
    }
}
