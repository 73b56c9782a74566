/*
 * Writes an entry's content into its chunk chain, buffering one chunk's payload at a time.
 * writeBuffer stores the buffer into the current chunk, allocating and appending a new chunk when
 * there is none, adjusts the entry's total size and commits. When the chunk is full it moves on,
 * so the next write starts a new chunk. In append mode the last chunk is loaded and writing
 * continues after its valid bytes.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.Platform;

final class DataRepositoryEntryOutputStream extends DataOutputStream {
  
  
    private DataRepositoryEntry m_entry;
    
    private DataEntry           m_dataEntry;
    
    private byte                m_buffer[];
    
    private int                 m_index,
                                m_bufferLength;
    
    private boolean             m_isClosed;
  
  
    public DataRepositoryEntryOutputStream(DataRepositoryEntry entry, boolean append) throws RepositoryException {
      m_entry = entry;
      m_bufferLength = m_entry.getDataEntryLength();
      m_buffer = new byte[m_bufferLength];  
      if (append) {
        m_dataEntry = m_entry.getLast();
        // If the last chunk was already full, m_index equals m_bufferLength, so the next write
        // rewrites it unchanged and moves past it.
        if (m_dataEntry != null) {
          m_dataEntry.getData(m_buffer);
          m_index = m_dataEntry.getSize();
        }
      } else {
        m_entry.cleanEntries();
        m_entry.setSize(0L);
      }
      m_isClosed = false;
    }
    
    
    private void writeBuffer() throws IOException {
      try {
        if (m_dataEntry == null)
          m_dataEntry = new DataEntry(m_entry);
        int oldSize = m_dataEntry.getSize();
        m_dataEntry.setData(m_buffer, m_index);
        // Replaces this chunk's old contribution with the new one: an entry size of 300 with an
        // old chunk size of 44 and 100 buffered bytes becomes 356.
        m_entry.setSize(m_entry.getSize() - oldSize + m_index );
        if (m_bufferLength == m_index) {
          m_index = 0;
          // For the tail chunk, getNext returns null, so the next writeBuffer allocates a new
          // chunk. A partly filled chunk stays current, so later flushes rewrite it with more
          // data.
          m_dataEntry = m_dataEntry.getNext();
        }
        m_entry.commit();
      } catch (RepositoryException ex) {
        throw new IOException(ex);
      }
    }
    
    
    public void write(int b) throws IOException {
      if (m_isClosed)
        throw new IOException("DataEntryOutputStream already closed!");
      // A full buffer is written only when another byte arrives or on flush or close, never as
      // soon as it fills.
      if (m_index == m_bufferLength)
        writeBuffer();
      m_buffer[m_index++] = (byte)b;
    }
    
    
    public void write(byte b[], int o, int l) throws IOException {
      if (m_isClosed)
        throw new IOException("DataEntryOutputStream already closed!");
      // Splits the data across chunk boundaries. With a payload length of 256, m_index at 200 and
      // l of 100, it copies 56 bytes, writes the chunk, then copies the remaining 44.
      while (l > 0) {
        if (m_index == m_bufferLength)
          writeBuffer();
        int bl = m_bufferLength - m_index;
        if (bl > l)
          bl = l;
        Platform.arraycopy(b, o, m_buffer, m_index, bl);
        o += bl;
        l -= bl;
        m_index += bl;
      }
    }
    
    
    public void flush() throws IOException {
      // m_index is not reset after a partial flush, so writing again afterwards rewrites the same
      // chunk with the added bytes.
      if (m_index > 0)
        writeBuffer();
    }


    public void close() throws IOException {
      if (m_isClosed)
        return;
      try {
        m_isClosed = true;
        // Buffered bytes are written before closing, and setClosed runs in finally even if the
        // flush fails.
        flush();
        super.close();
      } finally {
        m_entry.setClosed();
        m_entry = null;
        m_dataEntry = null;
      }
    }
}
