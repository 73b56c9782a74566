/*
 * Manages a table of repository entries whose content lives in linked chunk chains. Each entry
 * record is DataRepositoryEntry.LENGTH bytes long, and the chunks sit in a second table,
 * DataEntries, built on the same store's data manager. The factory methods give the base class
 * DataRepositoryEntry objects, either for records already stored or for new tags.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

public final class DataRepositoryEntries extends BaseRepositoryEntries {
  
  
    private final DataEntries m_dataEntries;
    
    
    /**
     * The entries root holds the repository records and dataEntries holds the chunks. The same
     * limit is passed to both tables, and dataSize sets each chunk's payload length.
     */
    public DataRepositoryEntries(Credentials credentials,
                                 RepositoryUpdateNotifier notifier,
                                 DataStore store,
                                 DataRoot entries,
                                 DataRoot attributes,
                                 DataRoot dataEntries,
                                 int limit,
                                 int dataSize) throws DataSourceException {
      super(credentials, notifier, store, entries, attributes, DataRepositoryEntry.LENGTH, limit);
      m_dataEntries = new DataEntries(store.getDataManager(), dataEntries, dataSize, limit);
    }
    
    
    int getDataEntryLength() {
      return m_dataEntries.getDataEntryLength();
    }
    
    
    /**
     * Wraps an existing record without writing anything to storage.
     */
    BaseRepositoryEntry createEntryFromOffset(int offset) throws RepositoryException {
      return new DataRepositoryEntry(this, offset);
    }
    
    
    DataEntries getDataEntries() {
      return m_dataEntries;
    }
    
    
    /**
     * Creates a top-level entry, with no parent, through the constructor that calls
     * onRepositoryCreate.
     */
    BaseRepositoryEntry createNew(String tag) throws RepositoryException {
      return new DataRepositoryEntry(this, tag);
    }
  
}
