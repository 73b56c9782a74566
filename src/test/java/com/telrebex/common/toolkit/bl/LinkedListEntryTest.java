/*
 * Checks that LinkedList.remove unlinks an entry, relinks its neighbours and runs its cleanup
 * once. Also checks that a removed entry can be added again, and that removeEntry on an entry
 * outside any list still runs cleanup.
 */
package com.telrebex.common.toolkit.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LinkedListEntryTest
{
    /**
     * Counts cleanup calls, then calls super so the base cleanup still runs.
     */
    private static final class Entry extends LinkedListEntry
    {
        int cleanups;

        protected void cleanup()
        {
            cleanups++;
            super.cleanup();
        }
    }

    @Test
    public void removeUnlinksAndCleansUp()
    {
        LinkedList list = new LinkedList();
        Entry a = new Entry();
        Entry b = new Entry();
        Entry c = new Entry();
        list.addLast(a);
        list.addLast(b);
        list.addLast(c);

        // b is the middle entry, so a and c must become neighbours.
        list.remove(b);
        assertEquals(1, b.cleanups);
        assertSame(c, list.next(a));
        assertSame(a, list.previous(c));
        assertEquals(2, list.size());

        // an entry can go back into a list after removal
        list.addFirst(b);
        assertSame(b, list.first());
        assertSame(a, list.next(b));

        // Removing the entries in any order must leave the list empty, with no first entry and
        // size 0.
        list.remove(c);
        list.remove(b);
        list.remove(a);
        assertNull(list.first());
        assertEquals(0, list.size());

        // not in a list: nothing to unlink, cleanup still runs
        Entry d = new Entry();
        d.removeEntry();
        assertEquals(1, d.cleanups);
    }
}
