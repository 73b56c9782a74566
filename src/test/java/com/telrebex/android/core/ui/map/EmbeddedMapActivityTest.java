/*
 * Starts EmbeddedMapActivity after a MapControl has been given its centre. It checks that the
 * MapView in the activity's content shows that centre. The latitude is south and the longitude
 * west, so both negative signs are exercised.
 */
package com.telrebex.android.core.ui.map;

import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.proxy;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.android.core.ui.controls.MapControlImpl;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.control.MapControl;
import com.telrebex.common.toolkit.bl.Properties;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class EmbeddedMapActivityTest
{
    @Test
    public void aCentreSetBeforeTheMapStartsIsShownAlsoSouthAndWest() throws Exception
    {
        UITestHost.start();
        // the running application, with empty client properties (no map key)
        final Properties none = proxy(Properties.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) { return null; }
        });
        UIApplication app = new UITestHost.App() { public Properties getClientProperties() { return none; } };
        // The application is made the running one by writing AndroidClient's private m_application
        // field through reflection. The finally block sets it back.
        Field running = AndroidClient.class.getDeclaredField("m_application");
        running.setAccessible(true);
        running.set(AndroidClient.getInstance(), app);
        try {
            MapControl map = new MapControl(app, "branches");
            map.setCenter(-34.5, -58.25);
            ((ApplicationUI) app.getUI()).setMapHost((MapHost) ((MapControlImpl) map.getControl()).getView());

            // Only create() is driven. The MapView is then found as the first child of the content
            // view.
            EmbeddedMapActivity activity = Robolectric.buildActivity(EmbeddedMapActivity.class).create().get();
            GeoPoint center = ((MapView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getMapCenter();
            // Degrees are held in millionths: -34.5 becomes -34500000 and -58.25 becomes
            // -58250000.
            assertEquals(-34500000, center.getLatitudeE6());
            assertEquals(-58250000, center.getLongitudeE6());
        } finally {
            // an application without client services cannot be stopped
            running.set(AndroidClient.getInstance(), null);
        }
    }
}
