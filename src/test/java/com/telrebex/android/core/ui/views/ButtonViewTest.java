/*
 * Sends a long press to a ButtonView through real touch events. ButtonControl listeners must hear
 * only onLongPress, with no click on release, and the view must not stay pressed afterwards.
 */
package com.telrebex.android.core.ui.views;

import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.proxy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.android.core.ui.controls.ButtonControlImpl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControlActionListener;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class ButtonViewTest
{
    @Test
    public void aLongPressThenReleaseFiresOnlyTheLongPressAndLeavesTheButtonUnpressed()
    {
        ButtonControl button = new ButtonControl(UITestHost.start(), "ok");
        final List<String> fired = new ArrayList<String>();
        button.addListener(proxy(ButtonControlActionListener.class, new InvocationHandler() {
            // Every listener method that fires is recorded by name, so a click or any other extra
            // callback would appear in the list.
            public Object invoke(Object p, Method m, Object[] a) {
                fired.add(m.getName());
                return null;
            }
        }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonView view = (ButtonView) ((ButtonControlImpl) button.getControl()).getView();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        // Touch down at (1, 1), inside the view, with equal down and event times. The view must
        // turn pressed at once.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(view.isPressed());
        // Advancing the main looper's clock 100 ms past the long-press timeout lets the queued
        // long-press check run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The release keeps the original down time and the same point, so it ends the same
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onLongPress"), fired);
        // Release must clear the pressed state even though the long press already handled the
        // gesture.
        assertFalse(view.isPressed());
    }
}
