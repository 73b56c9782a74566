/*
 * Streams an entry's content one chunk at a time. m_buffer holds one chunk's payload, m_index is
 * the read position, and m_bufferLength is the chunk's valid size, or -1 once the chain is
 * exhausted. prepare loads the first chunk on the first read and moves to the next chunk when the
 * current one is used up.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.Platform;

final class DataRepositoryEntryInputStream extends DataInputStream {
  
  
    private DataRepositoryEntry m_entry;
    
    private DataEntry           m_dataEntry;
    
    private byte                m_buffer[];
    
    private int                 m_index,
                                m_bufferLength;
    
    private boolean             m_isClosed;
    
    
    DataRepositoryEntryInputStream(DataRepositoryEntry entry) {
      m_entry = entry;
      m_isClosed = false;
    }
      
    
    /**
     * Returns the current chunk's valid size, or -1 when there is no current chunk.
     */
    private int readBuffer() throws RepositoryException {
      int bl; 
      if (m_dataEntry == null)
        bl = -1;
      else {
        m_dataEntry.getData(m_buffer);
        bl = m_dataEntry.getSize();
      }
      return bl;
    }
    
    
    /**
     * The first call allocates the buffer and loads the head chunk. For chunk sizes 256 and 40,
     * reading the 256th byte makes m_index equal m_bufferLength, so the next call resets it to 0
     * and loads the 40-byte chunk. A chunk of size 0 is skipped within the same call.
     */
    private void prepare() throws RepositoryException {
      if (m_isClosed)
        throw new RepositoryException("DataEntryInputStream was closed!");
      if (m_index == m_bufferLength)
        m_index = 0;
      if (m_index == 0) {
        if (m_buffer == null) {
          m_buffer = new byte[m_entry.getDataEntryLength()];
          m_dataEntry = m_entry.getFirst();
          m_bufferLength = readBuffer();
        } else if (m_dataEntry != null) {
          m_dataEntry = m_dataEntry.getNext();
          m_bufferLength = readBuffer();
        } else
          m_bufferLength = -1;
      }
    }
    
    
    public int read() throws IOException {
      try {
        prepare();
        if (m_index < m_bufferLength)
          return m_buffer[m_index++] & 0xff;
        return -1;
      } catch (RepositoryException ex) {
        throw new IOException(ex);
      }
    }
    
    
    /**
     * Copies at most what remains of the current chunk, so it may return fewer than l bytes even
     * when more data follows.
     */
    public int read(byte b[], int o, int l) throws IOException {
      try {
        prepare();
        int rl;
        if (m_index < m_bufferLength) {
          rl = m_bufferLength - m_index;
          if (l <= rl)
            rl = l;
          Platform.arraycopy(m_buffer, m_index, b, o, rl);
          m_index += rl;
        } else
          rl = -1;
        return rl;
      } catch (RepositoryException ex) {
        throw new IOException(ex);
      }
    }
    
    
    /**
     * Repeated calls do nothing. setClosed runs even if super.close throws, and the references are
     * dropped so later reads fail through m_isClosed.
     */
    public void close() throws IOException {
      if (m_isClosed)
        return;
      try {
        m_isClosed = true;
        super.close();
      } finally {
        m_entry.setClosed();
        m_entry = null;
        m_dataEntry = null;
      }
    }
}
