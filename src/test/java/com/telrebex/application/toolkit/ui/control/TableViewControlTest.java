/*
 * Tests a table view control over a multigroup row set whose data query, rows and listeners are
 * built from java.lang.reflect proxies. The proxy helper wraps a handler and turns its missing
 * answers into defaults that a primitive return type can take. The query helper serves rows
 * through a RandomAccessRowSet proxy inside a DataQuery proxy, wrapped by
 * MutableDataQuery.getInstance. The test lists the listener calls in order and compares those
 * caused by a single click on the third list entry.
 */
package com.telrebex.application.toolkit.ui.control;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.android.core.ui.WidgetImpl;
import com.telrebex.application.toolkit.ui.TableViewCellListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.RowSetComponent;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.RandomAccessRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class TableViewControlTest
{
    /** An object of the interface whose methods are answered by the handler (null if it gives none). */
    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> type, final InvocationHandler handler)
    {
        // Every call goes through this outer handler, which fixes up what the given handler
        // returns before the proxy hands it back.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                // hashCode is answered with the identity hash, so each proxy gets its own value
                // instead of the 0 the fallback below would give.
                Object result = m.getName().equals("hashCode") ? System.identityHashCode(p) : handler.invoke(p, m, a);
                Class<?> r = m.getReturnType();
                // A null answer for a primitive return type cannot be unboxed, so it becomes false
                // for boolean, null for void and 0 otherwise; for example, an unanswered getSize
                // reads as 0.
                return result != null || !r.isPrimitive() ? result : r == boolean.class ? Boolean.FALSE : r == void.class ? null : 0;
            }
        });
    }

    /** A query over the given rows, read through random access. */
    public static MutableDataQuery query(final DataRow... rows) throws Exception
    {
        final RandomAccessRowSet set = proxy(RandomAccessRowSet.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                // getSize and getRow are the only calls answered; getRow indexes the array with
                // its first argument, so index 2 over rows a, b, c gives c.
                if (m.getName().equals("getSize")) return rows.length;
                if (m.getName().equals("getRow")) return rows[(Integer) a[0]];
                return null;
            }
        });
        // The query answers only getRowSet, with the set above; the second argument to getInstance
        // is passed as null.
        return MutableDataQuery.getInstance(proxy(DataQuery.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getRowSet") ? set : null;
            }
        }), null);
    }

    public static DataRow row(final String name)
    {
        return proxy(DataRow.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                // Each row prints as its name and equals only itself by reference, which keeps the
                // recorded strings such as "info 2/0 c" readable.
                return m.getName().equals("toString") ? name : m.getName().equals("equals") ? p == a[0] : null;
            }
        });
    }

    @Test
    public void showsOneSectionPerRowAndSelectsTheTappedCell() throws Exception
    {
        final UIApplication app = UITestHost.start();
        RowSetComponent rows = new RowSetComponent(app, "rows");
        // In multigroup mode each row is expected to form its own group, hence three groups of one
        // cell each below.
        rows.setMultigroup(true);
        rows.setRows(query(row("a"), row("b"), row("c")));

        final List<String> calls = new ArrayList<String>();
        TableViewControl table = new TableViewControl(app, "table", 0);
        // The listener answers by method name: it sizes cells to 100 by 40, supplies a fresh
        // TableViewCell panel on creation, and records info, selection and enter-key calls with
        // their index arguments.
        table.addListener(proxy(TableViewActionListener.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                String name = m.getName();
                if (name.equals("onCellConfigure")) {
                    ((CellConfigurationInfo) a[1]).setWidth(1, 100);
                    ((CellConfigurationInfo) a[1]).setHeight(1, 40);
                } else if (name.equals("onCellCreateInfo")) {
                    TableViewCell cell = new TableViewCell(app, "cell");
                    cell.addListener(proxy(TableViewCellListener.class, new InvocationHandler() {
                        public Object invoke(Object p, Method m, Object[] a) {
                            if (m.getName().equals("onCreate")) calls.add("create");
                            return null;
                        }
                    }));
                    ((TableViewCellCreateInfo) a[1]).setPanel(cell);
                } else if (name.equals("onCellInfo")) {
                    // a[4] is printed before a[3], so the third row's cell records as "info 2/0
                    // c": group 2, cell 0, then the row's name.
                    calls.add("info " + a[4] + "/" + a[3] + " " + ((CellInfo) a[2]).getDataRow());
                } else if (name.equals("onSelectionChanged") || name.equals("onEnterKey")) {
                    calls.add(name + " " + a[1] + "/" + a[2]);
                }
                return null;
            }
        }));
        table.setDataModel(rows);

        // One group per row, one cell in the last group, one list entry per group, and the 40 px
        // height set in onCellConfigure.
        assertEquals(3, table.getNumberOfGroups());
        assertEquals(1, table.getNumberOfCellsInGroup(2));
        // The control's view is a ViewGroup whose first child is the ListView holding the entries.
        ListView list = (ListView) ((ViewGroup) ((WidgetImpl) table.getControl()).getView()).getChildAt(0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(40, table.getPreferredCellSize(2, 0).m_height);

        // Calls made while the model was being set are cleared, so only the click's effects are
        // compared.
        calls.clear();
        // Building and clicking the view for position 2 is expected to run create, info, selection
        // and enter key in that order, and to move the row set's selection to index 2.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(Arrays.asList("create", "info 2/0 c", "onSelectionChanged 2/0", "onEnterKey 2/0"), calls);
        assertEquals(2, rows.getSelectedItem());
    }
}
