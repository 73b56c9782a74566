/*
 * Stores a repository entry's content as a singly linked chain of DataEntry chunks. The record
 * keeps the first and last chunk offsets at bytes 24 and 28, where 0 means no chunks, and caches
 * both lazily. The input stream walks the chain from its head. The output stream either clears the
 * chain or continues in the last chunk. Each open method marks the entry opened, and the stream's
 * close marks it closed. Removing the entry frees all of its chunks first.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

class DataRepositoryEntry extends BaseRepositoryEntry {
  

    /**
     * Adds two 4-byte chunk offsets after the first 24 bytes, which this class does not touch,
     * giving a record LENGTH of 32.
     */
    static final int  FIRST_DATA_ENTRY = 24,
                      LAST_DATA_ENTRY = FIRST_DATA_ENTRY + 4,
                      LENGTH = LAST_DATA_ENTRY + 4;

    
    /**
     * -1 means the value has not yet been read from the record.
     */
    private       int m_first = -1,
                      m_last = -1;

    
    DataRepositoryEntry(DataRepositoryEntries entries, int offset) throws RepositoryException {
      super(entries, offset);
    }
    
    
    DataRepositoryEntry(DataRepositoryEntries entries, String tag) throws RepositoryException {
      super(entries, tag, null);
      onRepositoryCreate();
    }

    
    /**
     * Used for child entries; it calls onConnectionCreate, while the tag-only constructor calls
     * onRepositoryCreate.
     */
    DataRepositoryEntry(DataRepositoryEntries entries, String tag, BaseRepositoryEntry parent) throws RepositoryException {
      super(entries, tag, parent);
      onConnectionCreate();
    }
    
    
    int getDataEntryLength() {
      return ((DataRepositoryEntries)m_entries).getDataEntryLength();
    }
    
    
    BaseRepositoryEntry createNew(String tag, String path) throws RepositoryException {
      return new DataRepositoryEntry((DataRepositoryEntries)m_entries, tag, this);
    }
    
    
    protected void onBeforeRemoving() throws RepositoryException {
      cleanEntries();
    }
    
    
    final synchronized DataEntry getFirst() throws RepositoryException {
      int first = _getFirstDataEntry();
      return first == 0 ? null
                        : new DataEntry((DataRepositoryEntries)m_entries, first);
    }
    
    
    /**
     * The tail is updated first, and then either the head is set for an empty chain or the old
     * tail is linked to the new chunk. For example, with an empty chain, chunk 500 becomes both
     * head and tail; adding chunk 764 then sets the tail to 764 and record 500's next to 764.
     */
    final synchronized void addEntry(DataEntry entry) throws RepositoryException {
      int last = _getLastDataEntry();
      _setLastDataEntry(entry.getEntry());
      if (last == 0) // If no last > no first
        _setFirstDataEntry(entry.getEntry());
      else
        new DataEntry((DataRepositoryEntries)m_entries, last).setNext(entry);
    }
    
    
    /**
     * Head and tail are zeroed before any chunk is freed, so the entry never points at freed
     * records. Each chunk's next is read before remove frees the record that holds it.
     */
    final synchronized void cleanEntries() throws RepositoryException {
      DataEntry first = getFirst(), next;
      _setFirstDataEntry(0);
      _setLastDataEntry(0);
      while (first != null) {
        next = first.getNext();
        first.remove();
        first = next;
      }
    }
    
    
    final synchronized DataEntry getLast() throws RepositoryException {
      int last = _getLastDataEntry();
      return last == 0 ? null
                       : new DataEntry((DataRepositoryEntries)m_entries, last);
    }
    
    
    final synchronized int _getFirstDataEntry() throws RepositoryException {
      if (m_first == -1) {
        try {
          m_first = m_entries.getInt(m_entry + FIRST_DATA_ENTRY);
        } catch (DataSourceException ex) {
          throw new RepositoryException(ex);
        }
      }
      return m_first;
    }
    
    
    final synchronized void _setFirstDataEntry(int first) throws RepositoryException {
      try {
        m_entries.setInt(m_entry + FIRST_DATA_ENTRY, m_first = first);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    final synchronized int _getLastDataEntry() throws RepositoryException {
      if (m_last == -1) {
        try {
          m_last = m_entries.getInt(m_entry + LAST_DATA_ENTRY);
        } catch (DataSourceException ex) {
          throw new RepositoryException(ex);
        }
      }
      return m_last;
    }
    
    
    final synchronized void _setLastDataEntry(int last) throws RepositoryException {
      try {
        m_entries.setInt(m_entry + LAST_DATA_ENTRY, m_last = last);
      } catch (DataSourceException ex) {
        throw new RepositoryException(ex);
      }
    }
    
    
    public String info() throws RepositoryException {
      return "Offset="
              + m_entry
              + " Version="
              + getVersion()
              + " Size="
              + getSize()
              + " Url="
              + getUrl()
              + " Parent="
              + parent()
              + " Data="
              + _getFirstDataEntry();
    }

    
    /**
     * Equal only when base equality holds and the offsets match; hashCode uses the same offset, so
     * the two stay consistent.
     */
    public boolean equals(Object obj) {
      return super.equals(obj) && m_entry == ((DataRepositoryEntry)obj).m_entry;
    }
    
    
    public int hashCode() {
      return m_entry;
    }


    public InputStream openInputStream() throws IOException {
      setOpened();
      return new DataRepositoryEntryInputStream(this);
    }


    /**
     * Truncates the entry, because the stream constructor clears the chain and resets the size to
     * 0.
     */
    public OutputStream openOutputStream() throws IOException {
      setOpened();
      try {
        return new DataRepositoryEntryOutputStream(this, false);
      } catch (RepositoryException ex) {
        throw new IOException(ex);
      }
    }


    /**
     * Keeps existing content and continues filling the last chunk.
     */
    public OutputStream openAppendStream() throws IOException {
      setOpened();
      try {
        return new DataRepositoryEntryOutputStream(this, true);
      } catch (RepositoryException ex) {
        throw new IOException(ex);
      }
    }
}
