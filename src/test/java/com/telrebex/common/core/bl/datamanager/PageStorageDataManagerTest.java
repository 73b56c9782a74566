/*
 * Exercises PageStorageDataManager over MemoryDataStorage. It covers appends after a stream flush,
 * persistence of roots, values spanning page boundaries, LSD and uncommitted writes across close,
 * reopen and reload, and page release and reuse with their error messages. It also covers version
 * and header checks on open, string comparison in a data segment, and BLongTree lookup and cursor
 * ends. create starts every store on empty storage through PageStorageImpl; reopening uses the
 * constructor that takes the storage alone.
 */
package com.telrebex.common.core.bl.datamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.telrebex.common.core.bl.datamanager.btree.BLongCursor;
import com.telrebex.common.core.bl.datamanager.btree.BLongTree;
import com.telrebex.common.core.bl.datamanager.btree.BLongTreeComparator;
import com.telrebex.common.core.bl.datamanager.btree.BTreeConstants;
import com.telrebex.common.core.bl.datastorage.DataStorageOutputStream;
import com.telrebex.common.core.platform.pagestorage.PageStorageImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class PageStorageDataManagerTest
{
    private static PageStorageDataManager create(MemoryDataStorage storage) throws Exception
    {
        storage.create(0);
        return new PageStorageDataManager(new PageStorageImpl(storage, 64), 3, 2, 0);
    }

    @Test
    public void dataStorageStreamGoesOnWhereAFlushEnded() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        storage.create(0);
        // After the flush the next write continues at address 3, so byte 3 holds 4 and the size
        // ends at 5.
        DataStorageOutputStream out = new DataStorageOutputStream(storage, 0);
        out.write(new byte[] { 1, 2, 3 }, 0, 3);
        out.flush();
        out.write(new byte[] { 4, 5 }, 0, 2);
        out.close();
        assertEquals(5, storage.size());
        assertEquals(4, storage.m_bytes[3]);
    }

    @Test
    public void storeKeepsRootsDataAndTimesAcrossReopen() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        DataManager dm = create(storage);
        int a = dm.allocate(3 * 8192, true);
        dm.setRoot(0, a);
        // values straddling the page boundary at a + 8192
        dm.setLong(a + 8189, 0x0102030405060708L);
        dm.setDouble(a + 3 * 8192 - 20, 2.5);
        dm.setBytes(a + 2 * 8192 - 2, new byte[] { 9, 8, 7, 6 });
        dm.setLSD(1234L);
        dm.commit();
        dm.setInt(a, 77);
        dm.close();

        dm = new PageStorageDataManager(storage, 2, 0);
        // Three roots, as given when the store was created.
        assertEquals(3, dm.getRootCount());
        assertEquals(a, dm.getRoot(0));
        // A root never set reads as -1.
        assertEquals(-1, dm.getRoot(1));
        // The int at the same address holds the long's first four bytes, 0x01020304, so the long
        // was stored high byte first across the boundary.
        assertEquals(0x01020304L, dm.getInt(a + 8189) & 0xFFFFFFFFL);
        assertEquals(2.5, dm.getDouble(a + 3 * 8192 - 20), 0);
        byte[] b = new byte[4];
        dm.getBytes(a + 2 * 8192 - 2, b);
        assertEquals(9, b[0]);
        assertEquals(6, b[3]);
        // 77 was written after the last commit yet is read back, so close keeps it; reload further
        // down drops the later 5.
        assertEquals(77, dm.getInt(a));
        assertEquals(1234L, dm.getLSD());
        // a new allocation does not overlap the kept one
        assertTrue(dm.allocate(100, false) >= a + 3 * 8192);

        // reload drops what was not committed
        dm.setInt(a, 5);
        dm.reload();
        assertEquals(77, dm.getInt(a));
    }

    @Test
    public void releasedPagesAreReusedAndErrorsReported() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        DataManager dm = create(storage);
        int a = dm.allocate(8192, false);
        dm.setInt(a, 42);
        dm.release(a, 8192);
        // The released page is handed out again, and the 42 written before the release reads as 0.
        assertEquals(a, dm.allocate(10, true));
        assertEquals(0, dm.getInt(a));
        try
        {
            // A request of Integer.MAX_VALUE bytes cannot be met.
            dm.allocate(Integer.MAX_VALUE, false);
            fail();
        }
        catch (DataSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Not Enough Free Pages"));
        }
        try
        {
            // The page right after a was never allocated.
            dm.release(a + 8192, 8192);
            fail();
        }
        catch (DataSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Page was not allocated"));
        }
        dm.close();

        try
        {
            // Passing 3 where the store was created and reopened with 2 fails with a Version
            // error.
            new PageStorageDataManager(storage, 3, 0);
            fail();
        }
        catch (DataSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Version"));
        }
        // corrupt the magic header that follows the page bitmap
        storage.m_bytes[32776 + 3] ^= 1;
        try
        {
            new PageStorageDataManager(storage, 2, 0);
            fail();
        }
        catch (DataSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Invalid Page Storage File"));
        }
    }

    @Test
    public void storedStringSortsBeforeALongerOne() throws Exception
    {
        DataManager dm = create(new MemoryDataStorage());
        DataSegment segment = dm.allocateDataSegment();
        segment.setString("b", false);
        // "b" is a prefix of "ba", so it compares lower.
        assertTrue(segment.compareStrings("ba") < 0);
        dm.close();
    }

    @Test
    public void longTreeLookupAddsNothingAndCursorEndsAtZero() throws Exception
    {
        DataManager dm = create(new MemoryDataStorage());
        // The tree lives under root 1.
        BLongTree tree = new BLongTree(dm, new DataRoot(1));
        Key seven = new Key(7L);
        // a lookup in an empty tree adds nothing
        assertEquals(0L, tree.insert(seven, BTreeConstants.FIND, seven));
        assertNull(tree.first());
        // INSERT stores the value from Key.newData, 7, and returns it.
        assertEquals(7L, tree.insert(seven, BTreeConstants.INSERT, seven));
        // other data stored after the tree's only page
        dm.setLong(dm.allocate(8, false), 0x0101010101010101L);
        BLongCursor cursor = tree.first();
        // nothing lies above 7: greater() returns the end marker and steps past it
        assertEquals(0L, cursor.greater(seven, seven, BTreeConstants.FIND));
        // Stepping past the end marker keeps returning 0.
        assertEquals(0L, cursor.next());
    }

    /** A key that is also the value the tree stores for it. */
    private static final class Key implements BLongTreeComparator, LongInsertableData
    {
        private final long m_value;

        Key(long value) { m_value = value; }

        /**
         * Orders stored values against the key's long; newData gives the value to store, and
         * existingData ignores a value already found.
         */
        public int compare(long offset, Object key, int type) { return Long.compare(offset, ((Key) key).m_value); }

        public long newData() { return m_value; }

        public void existingData(long value) { }
    }
}
