/*
 * Reads and writes one chunk record held in DataEntries at offset m_entry. Bytes 0 to 3 hold the
 * next chunk's offset, where 0 ends the chain; bytes 4 to 7 hold the number of valid payload
 * bytes; the payload starts at byte 8. The next and size values are read lazily and cached, with
 * -1 meaning not yet read. The second constructor allocates a fresh record, links it at the tail
 * of a repository entry's chain and commits.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

final class DataEntry {

    /**
     * Payload start, just after the two 4-byte header ints.
     */
    static final int DATA = 8;
    
    private static final int  NEXT = 0,
                              SIZE = 4;
  
  
    private final DataRepositoryEntries m_repositoryEntries;
    
    private final DataEntries m_dataEntries;
    
    private final int         m_entry;
    
    /**
     * Read from storage on first use; -1 means not yet read.
     */
    private int               m_next = -1;
    
    private int               m_size = -1;
    
   
    DataEntry(DataRepositoryEntries repentries, int entry) {
      m_repositoryEntries = repentries;
      m_dataEntries = m_repositoryEntries.getDataEntries();
      m_entry = entry;
    }
    
    
    /**
     * Allocates first so the offset exists before the record is linked into the chain, then
     * commits the entry table.
     */
    DataEntry(DataRepositoryEntry rentry) throws RepositoryException {
      m_repositoryEntries = (DataRepositoryEntries)rentry.getEntries();
      m_dataEntries = m_repositoryEntries.getDataEntries();
      m_entry = m_dataEntries.addEntry();
      rentry.addEntry(this);
      m_repositoryEntries.commit();
    }
  
    
    int getEntry() {
      return m_entry;
    }
    
    
    /**
     * Frees only this record and leaves other records' next pointers unchanged; callers must
     * unlink it themselves.
     */
    void remove() throws RepositoryException {
      try {
        m_dataEntries.remove(m_entry);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    private int _getNext() throws RepositoryException {
      if (m_next == -1) {
        try {
          m_next = m_dataEntries.getInt(m_entry + NEXT);
        } catch (DataSourceException ex) {
          throw new RepositoryException(ex);
        }
      }
      return m_next;
    }
    
    
    private void _setNext(int next) throws RepositoryException {
      try {
        m_dataEntries.setInt(m_entry + NEXT, m_next = next);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    /**
     * Each call builds a new DataEntry, so cached values are not shared between instances for the
     * same offset.
     */
    DataEntry getNext() throws RepositoryException {
      int next = _getNext();
      return next == 0 ? null : new DataEntry(m_repositoryEntries, next);
    }
    
    
    void setNext(DataEntry entry) throws RepositoryException {
      _setNext(entry.m_entry);
    }
    
    
    int getSize() throws RepositoryException {
      if (m_size == -1) {
        try {
          m_size = m_dataEntries.getInt(m_entry + SIZE);
        } catch (DataSourceException ex) {
          throw new RepositoryException(ex);
        }
      }
      return m_size;
    }
    
    
    void setSize(int size) throws RepositoryException {
      try {
        m_dataEntries.setInt(m_entry + SIZE, m_size = size);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    /**
     * Both size and buffer length are capped at the payload length. The whole buffer is written,
     * and size records how many bytes are valid: a 256-byte buffer with size 100 stores 256 bytes
     * but marks only 100 as valid.
     */
    void setData(byte buffer[], int size) throws RepositoryException {
      if (buffer == null)
        throw new RepositoryException("Invalid data");
      if (size > m_dataEntries.getDataEntryLength() || buffer.length > m_dataEntries.getDataEntryLength())
        throw new RepositoryException("Data too large");
      try {
        // Size is written before the bytes, so a failure in setBytes leaves the new size already
        // stored.
        setSize(size);
        m_dataEntries.setBytes(m_entry + DATA, buffer);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    /**
     * The caller's buffer length decides how many payload bytes are read.
     */
    void getData(byte buffer[]) throws RepositoryException {
      try {
        m_dataEntries.getBytes(m_entry + DATA, buffer);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    public String info() throws RepositoryException {
      return "Offset="
              + m_entry
              + " Next="
              + _getNext()
              + " Size="
              + getSize();
    }
}
