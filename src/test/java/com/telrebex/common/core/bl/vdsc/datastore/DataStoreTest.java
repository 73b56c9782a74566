/*
 * Checks how DataStore maps strings to int offsets and back on a fresh page store. Null maps to 0,
 * short strings are packed into the offset itself, and long strings go into a data segment. A
 * trimming option finds an existing entry, and the lookup-only mode returns 0 for unknown strings.
 * It also checks that offsets stay valid after commit, close and reopen, and that a string's data
 * object carries its offset as hash code.
 */
package com.telrebex.common.core.bl.vdsc.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.MemoryDataStorage;
import com.telrebex.common.core.bl.datamanager.PageStorageDataManager;
import com.telrebex.common.core.platform.pagestorage.PageStorageImpl;

public class DataStoreTest
{
    private static DataStore open(PageStorageDataManager dm) throws Exception
    {
        return new DataStore(dm, new DataRoot(0), new DataRoot(1));
    }

    @Test
    public void stringsByOffsetShortAndLongSurviveReopen() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        storage.create(0);
        PageStorageDataManager dm = new PageStorageDataManager(new PageStorageImpl(storage, 64), 2, 0, 0);
        DataStore ds = open(dm);

        // Null maps to 0, and 0 maps back to null.
        assertEquals(0, ds.string2offset(null, false, 0));
        assertNull(ds.offset2string(0));
        // up to 3 encoded bytes travel in the offset ('\u00e9' takes 2)
        int shortOffset = ds.string2offset("\u00e9", false, 0);
        assertEquals(0x02000000, shortOffset & 0x07000000);
        assertEquals("\u00e9", ds.offset2string(shortOffset));

        StringBuffer b = new StringBuffer();
        for (int i = 0; i < 300; i++)
        {
            b.append((char) ('a' + i % 26));
        }
        String big = b.toString();
        int bigOffset = ds.string2offset(big, false, 0);
        // After storing the 300-character string, the store's data segment holds it.
        assertEquals(big, ds.getDataSegment().getString());
        int[] offsets = new int[3000];
        for (int i = 0; i < offsets.length; i++)
        {
            offsets[i] = ds.string2offset("value number " + i, false, 0);
            // Strings too long to pack have 0 in the length bits.
            assertEquals(0, offsets[i] & 0x07000000);
        }
        // With true, surrounding spaces are ignored, so the padded string finds the offset stored
        // for "value number 17".
        assertEquals(offsets[17], ds.string2offset("  value number 17 ", true, 0));
        // With 2 as the last argument the call only looks up; an unknown string gives 0, and after
        // reopening the same call finds stored offsets.
        assertEquals(0, ds.string2offset("never stored", false, 2));
        dm.commit();
        dm.close();

        dm = new PageStorageDataManager(storage, 0, 0);
        ds = open(dm);
        assertEquals(big, ds.offset2string(bigOffset));
        // Checks every 299th string after reopening.
        for (int i = 0; i < offsets.length; i += 299)
        {
            assertEquals("value number " + i, ds.offset2string(offsets[i]));
            assertEquals(offsets[i], ds.string2offset("value number " + i, false, 2));
        }
        // The data object's hash code equals the string's offset.
        assertEquals(bigOffset, ds.getDataObject(big).hashCode());
        assertNull(ds.getDataObject("never stored"));
        assertTrue(ds.offset2data(bigOffset).compareStrings(big) == 0);
    }
}
