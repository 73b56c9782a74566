/*
 * Checks that ChoiceControlImpl reports a value change to ComboBoxControl listeners only when the
 * user picks an item in the spinner's list. Showing the first item by itself after layout must not
 * count.
 */
package com.telrebex.android.core.ui.controls;

import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.proxy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Spinner;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.control.ComboBoxControl;
import com.telrebex.application.toolkit.ui.control.ValueControlActionListener;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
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
public class ChoiceControlImplTest
{
    @Test
    public void onlyPicksInTheListFireAValueChange()
    {
        final ComboBoxControl choice = new ComboBoxControl(UITestHost.start(), "account");
        final List<Integer> changes = new ArrayList<Integer>();
        choice.addListener(proxy(ValueControlActionListener.class, new InvocationHandler() {
            // Each onValueChange records the selected index as read inside the callback. This also
            // shows that the index is already updated when listeners run.
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("onValueChange"))
                    changes.add(choice.getSelectedIndex());
                return null;
            }
        }));
        choice.addChoice("Checking");
        choice.addChoice("Savings");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = (Spinner) ((ChoiceControlImpl) choice.getControl()).getView();
        activity.setContentView(spinner);
        shadowOf(Looper.getMainLooper()).idle();
        // laid out, the spinner shows the first choice on its own: nobody picked it
        assertEquals(0, spinner.getSelectedItemPosition());
        // The control still reports -1, meaning no selection, while the spinner displays position
        // 0.
        assertEquals(-1, choice.getSelectedIndex());
        assertEquals(Arrays.asList(), changes);

        // the user picks in the list, as its dialog does: the shown first choice, then the second
        AlertDialog list = new AlertDialog.Builder(activity).create();
        // Spinner.onClick with a dialog and a position is the path the spinner's dialog list takes
        // for a tap. The dialog is never shown.
        spinner.onClick(list, 0);
        spinner.onClick(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 0, which the spinner already displayed, still counts as a pick. That
        // gives 0, then 1 for the second choice.
        assertEquals(Arrays.asList(0, 1), changes);
        assertEquals(1, spinner.getSelectedItemPosition());
    }
}
