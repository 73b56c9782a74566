/*
 * Defines a menu-only screen whose fields are built in _ShadowScreen_ rather than the constructor,
 * so that method must run before any event arrives. Initialization creates the menu and two
 * actions, registers the screen as listener for its own container events and for actShutdown, then
 * calls _I_Screen. Container events pass through identity checks to the create and deactivate
 * handlers, and running actShutdown calls the application's performShutdown. destroy removes both
 * listeners before the base screen is torn down, and every failure is rethrown as
 * VScriptRuntimeException tagged with the method name.
 */
package DORVEVIK.ShadowScreen;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationActionListener;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class ShadowScreen_ extends Screen implements ApplicationActionListener, ContainerListener {

    public DORVEVIK_ _DORVEVIK;

    public Menu mnMenu;

    public ApplicationAction actShutdown;

    /**
     * Set as the screen's close action in onCreate, but no listener is registered on it, so onRun
     * never reacts to it.
     */
    public ApplicationAction actClose;

    public boolean bIsClosed;

    public ShadowScreen_(UIApplication application, String objectName) {
        super(application, objectName);
    }

    /** UI DESIGNER INFRASTRUCTURE */

    @Override
    public void destroy() {
        try {
            // Listener removal runs before super.destroy, and a failure in either step is rethrown
            // wrapped under the tag destroy.
            _D_ShadowScreen_();
            super.destroy();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("destroy", t);
        }
    }

    public ShadowScreen_ _D_ShadowScreen_() {
        // _D_Screen runs outside the try, so its exceptions propagate unwrapped; if _ShadowScreen_
        // never ran, actShutdown is null and the resulting NullPointerException is wrapped.
        _D_Screen();
        try {
            removeListener(this);
            actShutdown.removeListener(this);
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_D_ShadowScreen_", t);
        }
    }

    public ShadowScreen_ _ShadowScreen_() {
        // Fields are assigned before the listeners and _I_Screen() because the handlers
        // dereference _DORVEVIK, mnMenu and actShutdown.
        try {
            // Fails with ClassCastException, wrapped below, if the application is not an
            // DORVEVIK_.
            _DORVEVIK = ((DORVEVIK_) getApplication());
            mnMenu = new Menu(getApplication(), "mnMenu");
            actShutdown = new ApplicationAction(getApplication(), "actShutdown");
            actClose = new ApplicationAction(getApplication(), "actClose");
            bIsClosed = false;

            addListener(this);
            actShutdown.addListener(this);

            _I_Screen();
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_ShadowScreen_", t);
        }
    }

    public void onRun(ApplicationAction source) {
        // Compared by identity, so only actShutdown is dispatched and any other action, actClose
        // included, has no effect here.
        if (source == actShutdown)
            actShutdown_onRun(source);
    }

    /** UI DESIGNER EVENT HANDLERS */

    public void ShadowScreen__onCreate(com.telrebex.application.toolkit.ui.Container source) {
        try {
            // The label comes from the application's string table through _DORVEVIK, so this needs
            // _ShadowScreen_ to have assigned it.
            actShutdown.setText(_DORVEVIK.Strings.MENU_EXIT.getString());
            mnMenu.add(actShutdown);
            setMenu(mnMenu);

            ApplicationColor clBack = ApplicationColor.create(0x1c, 128, 128, 128);
            setBackColor(clBack);
            setCloseAction(actClose);

        } catch (Throwable t) {
            throw new VScriptRuntimeException("ShadowScreen__onCreate", t);
        }
    }

    public void ShadowScreen__onDeactivate(com.telrebex.application.toolkit.ui.Container source) {
        try {
            _DORVEVIK.logApp.log(30, "Shadow Deactiveate");
           
        } catch (Throwable t) {
            throw new VScriptRuntimeException("ShadowScreen__onDeactivate", t);
        }
    }

    public void actShutdown_onRun(ApplicationAction source) {
        try {
            // Shutdown is left entirely to the application object; this screen keeps no state of
            // its own for it.
            _DORVEVIK.performShutdown();
        } catch (Throwable t) {
            throw new VScriptRuntimeException("actShutdown_onRun", t);
        }
    }

    public void applyVisualStyle(Widget widget, Stylizable context) {
    }

    public void onCreate(Container source) {
        // Creation events from other containers are ignored, so the menu and colours are applied
        // only once, for this screen.
        if (source == this)
            ShadowScreen__onCreate(source);
    }

    public void onOpen(Container source) {
    }

    public void onClose(Container source) {
    }

    public void onDeactivate(Container source) {
        if (source == this)
            ShadowScreen__onDeactivate(source);
    }

    public void onActivate(Container source) {
    }
}
