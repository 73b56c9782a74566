/*
 * Checks that a rich table control shows one child view per row of its model, and that setting the
 * model to null drops the rows but keeps one child view that can still be drawn.
 */
package com.telrebex.application.toolkit.ui.control;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.android.core.ui.WidgetImpl;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.RichTableComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class RichTableControlTest
{
    @Test
    public void withoutAModelTheTableShowsNoRows() throws Exception
    {
        UIApplication app = UITestHost.start();
        RichTableComponent rows = new RichTableComponent(app, "rows");
        // The rows come from the query and row helpers of TableViewControlTest, so each row is a
        // proxy that prints as its name.
        rows.setRows(TableViewControlTest.query(TableViewControlTest.row("a"), TableViewControlTest.row("b")));
        RichTableControl table = new RichTableControl(app, "table");
        table.setDataModel(rows);
        ViewGroup view = (ViewGroup) ((WidgetImpl) table.getControl()).getView();
        assertEquals(2, view.getChildCount());

        // With a null model, one child view is expected to remain, not zero.
        table.setDataModel(null);
        assertEquals(1, view.getChildCount());
        // Drawing onto a 10 by 10 bitmap exercises rendering of the emptied table; the test passes
        // as long as this call returns normally.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }
}
