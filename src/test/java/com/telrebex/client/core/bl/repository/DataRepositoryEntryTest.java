/*
 * Builds repository entries over an in-memory page storage and checks the size a connection
 * reports after writes of 16 and 40 bytes and after appending 8 more. The notifier ignores every
 * event. Each size is read after the stream is closed.
 */
package com.telrebex.client.core.bl.repository;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.MemoryDataStorage;
import com.telrebex.common.core.bl.datamanager.PageStorageDataManager;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.platform.pagestorage.PageStorageImpl;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;

public class DataRepositoryEntryTest
{
    /** With 16-byte blocks, the size counts full blocks, whether written, closed or appended to. */
    @Test
    public void sizeCountsFullBlocks() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        // The storage is created before the page storage wraps it; the 64 used there is repeated
        // in the entries below.
        storage.create(0);
        PageStorageDataManager dm = new PageStorageDataManager(new PageStorageImpl(storage, 64), 5, 0, 0);
        RepositoryUpdateNotifier notifier = new RepositoryUpdateNotifier()
        {
            public void repositoryCreated(Repository document) { }
            public void repositoryRemoving(Repository document) { }
            public void connectionCreated(RepositoryConnection document) { }
            public void connectionRemoving(RepositoryConnection document) { }
        };
        // Roots 0 to 4 each get their own DataRoot: two for the data store and three for the
        // entries; 64 and 16 come last.
        DataRepositoryEntries entries = new DataRepositoryEntries(null, notifier,
            new DataStore(dm, new DataRoot(0), new DataRoot(1)), new DataRoot(2), new DataRoot(3), new DataRoot(4), 64, 16);
        RepositoryConnection con = entries.create("vfile://r").create("vfile://r/a");
        byte[] data = new byte[40];
        // Each pass opens a new output stream, so the 40-byte write replaces the 16 and the size
        // reads 40, not 56.
        for (int length : new int[] { 16, 40 })
        {
            OutputStream out = con.openOutputStream();
            out.write(data, 0, length);
            out.close();
            assertEquals(length, con.getSize());
        }
        OutputStream out = con.openAppendStream();
        out.write(data, 0, 8);
        out.close();
        // Appending 8 to 40 gives 48, so the append stream keeps the bytes already written.
        assertEquals(48, con.getSize());
    }
}
