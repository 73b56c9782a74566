package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.UIApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.robolectric.Robolectric;

/**
 * Test host for toolkit controls under Robolectric (use with
 * {@code @Config(application = UITestHost.class)}): the real Android factories, a launcher activity
 * as the context of every view, and a bare UI application without client services.
 */
public class UITestHost extends AndroidClient
{
    /** Launcher whose onCreate is never run, so no application is started. */
    public static class Launcher extends LauncherActivity
    {
        public Launcher() { super(Object.class); }
    }

    /** Application with a UI and nothing else. */
    public static class App extends UIApplication
    {
        public App() { super(null, 0); _UIApplication(); }
        public void initialize() { }
        public void destroy() { }
        protected String getLogChannelName() { return "test"; }
        protected String getPropertiesName() { return "test"; }
    }

    @Override
    public void onCreate()
    {
        // The registry is write-once per class loader, and Robolectric keeps it between tests.
        clearRegistry();
        super.onCreate();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        clearRegistry();
    }

    private static void clearRegistry()
    {
        try
        {
            for (Field f : CoreClientUIRegistry.class.getDeclaredFields())
            {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
                {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a launcher the main activity and returns a new UI application. */
    public static UIApplication start()
    {
        getInstance().setMainActivity(Robolectric.buildActivity(Launcher.class).get());
        return new App();
    }
}
