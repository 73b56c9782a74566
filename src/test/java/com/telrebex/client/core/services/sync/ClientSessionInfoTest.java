/*
 * Tests ClientSessionInfo on top of ConnectionParameters backed by a MemoryDataStorage. Parameters
 * builds the connection parameters from a stub config element that only answers UID and VERSION.
 * Reusing one storage object across Parameters instances acts as reopening the same store, so the
 * test can check that the committed last sync date comes back as the data manager's LSD. It also
 * checks that a store written under another VERSION refuses to open.
 */
package com.telrebex.client.core.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.datamanager.MemoryDataStorage;
import com.telrebex.common.core.bl.datasource.config.ConfigImpl;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ClientSessionInfoTest
{
    /** Parameters over a memory storage and a configuration with only UID and VERSION. */
    private static final class Parameters extends ConnectionParameters
    {
        Parameters(MemoryDataStorage storage, final String version) throws Exception
        {
            // Stub answering "7" for UID, the given version for VERSION and null for anything
            // else; it has no child elements and holds no mutable state, so getCopy returns
            // itself.
            ConfigElement element = new ConfigElement()
            {
                public String getName() { return "CONFIG"; }
                public String getValue() { return null; }
                public ConfigElement getCopy() { return this; }
                public String getRequiredValue(String name) { return getValue(name); }
                public String getValue(String name) { return "UID".equals(name) ? "7" : "VERSION".equals(name) ? version : null; }
                public boolean hasElement(String name) { return false; }
                public ConfigElement getNextElement(String name, ConfigElement prev) { return null; }
                public ConfigElement getRequiredElement(String name) { return null; }
                public ConfigElement getElement(String name) { return null; }
            };
            // The storage is the only real backing; the same instance passed again finds the data
            // written earlier.
            initialize(null, new ConfigImpl(element, false, false, false), storage, false);
        }

        public boolean hasData() { return true; }

        public void setPassword(String password) { }
    }

    @Test
    public void lastSyncDateIsKeptAsTheStoreLsd() throws Exception
    {
        MemoryDataStorage storage = new MemoryDataStorage();
        Parameters cp = new Parameters(storage, "3");
        ClientSessionInfo info = ClientSessionInfo.getInstance(cp);
        // getInstance returns the same object for the same parameters.
        assertSame(info, ClientSessionInfo.getInstance(cp));
        // A fresh store starts with last sync date 0.
        assertEquals(0L, info.getLastSyncDate());
        info.setLastSyncDate(55L);
        info.commit();
        // Closing the data manager lets the next Parameters reopen the storage from scratch.
        cp.getDataManager().close();

        cp = new Parameters(storage, "3");
        // The value set through ClientSessionInfo is what the data manager stores as LSD.
        assertEquals(55L, cp.getDataManager().getLSD());
        assertEquals(55L, ClientSessionInfo.getInstance(cp).getLastSyncDate());
        cp.getDataManager().close();
        // a store written for another configuration version does not open
        try
        {
            new Parameters(storage, "4");
            fail();
        }
        catch (DataSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("Version"));
        }
    }
}
