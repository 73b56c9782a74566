/*
 * Paints a rounded colour background from BackgroundFactory onto a recording IGraphics. It checks
 * that the colour is passed before the rounded rectangle is drawn.
 */
package com.telrebex.application.toolkit.ui.background;

import static org.junit.Assert.assertEquals;

import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.TableViewControlTest;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class ColorRoundedBackgroundTest
{
    @Test
    public void theOutlineIsDrawnInTheGivenColor()
    {
        final ApplicationColor navy = new ApplicationColor(0xff000080);
        final List<Object> calls = new ArrayList<Object>();
        IGraphics g = TableViewControlTest.proxy(IGraphics.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                // A call with exactly one argument is logged as that argument, and any other call
                // as its method name. The colour passed in therefore appears as the object itself.
                calls.add(a == null || a.length != 1 ? m.getName() : a[0]);
                return null;
            }
        });
        new BackgroundFactory().createColorRoundedBackground(navy, null, 4).paint(g, 0, 0, 50, 20);
        // Exactly two calls, in this order: a single-argument call passing navy, then
        // drawRoundRect.
        assertEquals(Arrays.asList(navy, "drawRoundRect"), calls);
    }
}
