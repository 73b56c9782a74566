/*
 * Holds fixed-length chunk records in a linked entry table, one payload per record. Each record is
 * a DataEntry header of DataEntry.DATA bytes followed by dataLength payload bytes.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.LinkedEntries;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

public class DataEntries extends LinkedEntries {
    
    
    private final int m_dataEntryLength;
    
    
    public DataEntries(DataManager dm, DataRoot root, int dataLength, int limit) throws DataSourceException {
      // With a dataLength of 256, each record takes 264 bytes.
      super(dm, root, dataLength + DataEntry.DATA, limit);
      m_dataEntryLength = dataLength;
    }
    
    
    int getDataEntryLength() {
      return m_dataEntryLength;
    }
    
    /**
     * Allocates a new record and returns its offset, which DataEntry uses as its identity. Data
     * source errors are rethrown as repository errors.
     */
    synchronized int addEntry() throws RepositoryException {
      try {
        return allocate(true);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }

}
