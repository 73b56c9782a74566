/*
 * Checks that a descending sort order flips comparisons in VirtualCursor, using dynamic proxies
 * instead of real rows. Each proxy returns one fixed result from every method. A row proxy
 * therefore yields its Integer for any value request, and the row-set proxy yields the metadata,
 * so the cursor sees a single integer attribute "n".
 */
package com.telrebex.clientvdsc.core.bl;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.common.core.bl.vdsc.types.IntegerType;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.platform.Platform;

public class VirtualCursorTest
{
    /** A proxy of type that answers every call with result. */
    private static Object answering(Class<?> type, final Object result)
    {
        // The handler ignores which method is called and its arguments, always returning result.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> result);
    }

    private static Object row(int value)
    {
        return answering(ValueDataRow.class, Platform.createInteger(value));
    }

    /** A descending attribute orders non-null values high to low, and a null after any value. */
    @Test
    public void descendingOrderInvertsEveryComparison() throws Exception
    {
        VirtualObjectMetaData omd = new VirtualObjectMetaData("o", null);
        omd.add("n", IntegerType.getInstance());
        VirtualCursor cursor = new DataRowSet2VirtualCursor(null, (DataRowSet) answering(DataRowSet.class, omd));
        DataSortOrder order = SortOrder.getInstance("n", false);
        // A row whose every value is null.
        Object none = answering(ValueDataRow.class, null);

        // Ascending, 1 against 2 would be negative; descending must give a positive result.
        assertTrue(cursor.compare(order, row(1), row(2)) > 0);
        assertTrue(cursor.compare(order, row(1), none) < 0);
        assertTrue(cursor.compare(order, none, row(1)) > 0);
    }
}
