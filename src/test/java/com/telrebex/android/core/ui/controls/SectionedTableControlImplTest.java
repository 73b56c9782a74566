/*
 * Builds a SectionedTableControl with one multi-row section and drives its ListView adapter by
 * hand. Each adapter position gets a view that is measured, laid out and drawn. The test then
 * checks the row heights set in the model, and the order in which the listener is asked for header
 * and cell information.
 */
package com.telrebex.android.core.ui.controls;

import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.proxy;
import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.query;
import static com.telrebex.application.toolkit.ui.control.TableViewControlTest.row;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.MultiRowSectionComponent;
import com.telrebex.application.toolkit.ui.control.SectionedTableActionListener;
import com.telrebex.application.toolkit.ui.control.SectionedTableControl;
import com.telrebex.application.toolkit.ui.widgets.Section;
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
public class SectionedTableControlImplTest
{
    @Test
    public void showsSectionHeaderThenOneRowPerItem() throws Exception
    {
        UIApplication app = UITestHost.start();
        SectionedTableControl table = new SectionedTableControl(app, "table");
        final List<String> painted = new ArrayList<String>();
        table.addListener(proxy(SectionedTableActionListener.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                // Records the section id from the second argument of onHeaderInfo. For onCellInfo
                // it records the third argument and the data row of the CellInfo in the fourth.
                // Every call returns null.
                if (m.getName().equals("onHeaderInfo"))
                    painted.add("header " + ((Section) a[1]).getId());
                else if (m.getName().equals("onCellInfo"))
                    painted.add("cell " + a[2] + " " + ((CellInfo) a[3]).getDataRow());
                return null;
            }
        }));
        Section section = table.addMultiRowSection("Accounts");
        MultiRowSectionComponent model = (MultiRowSectionComponent) section.getSectionModel();
        model.addHeader("Accounts", null);
        // The header row gets height 20 and the data row template height 30; these are the heights
        // measured below.
        model.setHeaderRowHeight(0, 1, 20);
        model.addRow("Account", null);
        model.setRowHeight(0, 1, 30);
        // Three data rows, a, b and c, each becoming one list item.
        model.setRows(query(row("a"), row("b"), row("c")));

        ListView list = (ListView) ((SectionedTableControlImpl) table.getControl()).getView();
        ListAdapter rows = list.getAdapter();
        // One header item plus three data items gives four adapter positions.
        assertEquals(4, rows.getCount());
        List<Integer> heights = new ArrayList<Integer>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < rows.getCount(); i++) {
            View view = rows.getView(i, null, list);
            // An exact width of 480 with an unspecified height lets each view report its own
            // height.
            view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heights.add(view.getMeasuredHeight());
            view.layout(0, 0, 480, view.getMeasuredHeight());
            // Each view is drawn on a 480 by 800 bitmap canvas, as the list would draw it.
            view.draw(canvas);
        }
        assertEquals(Arrays.asList(20, 30, 30, 30), heights);
        // Cells are numbered from 0 within the section, while they sit at adapter positions 1 to
        // 3: position 1 gives cell 0 with row a.
        assertEquals(Arrays.asList("header Accounts", "cell 0 a", "cell 1 b", "cell 2 c"), painted);
    }
}
