/*
 * Holds one fixed-size page of backing storage as an LRU cache element. The factory passed to read
 * and write is cast to PageStorageImpl: its m_storage moves the bytes, and its m_storageSize
 * records how far pages have been written. A page's address is its index times its size, so page 3
 * of 4096-byte pages starts at byte 12288. read fills m_buffer, write flushes it, close drops it,
 * and setValue moves the element to another page index so the cache can reuse it.
 */
package com.telrebex.common.core.platform.pagestorage;

import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.toolkit.bl.io.IOException;

final class Page implements LRUCacheElement
{
    /**
     * Page contents, null until read first runs and again after close.
     */
    byte[] m_buffer;

    private int       m_address;
    private int       m_size;

    Page(int pageIndex, int size)
    {
        m_size = size;
        m_address = pageIndex * size;
    }

    //----------------------------------------------------------------------
    public void write(LRUCacheElementFactory factory) throws IOException
    {
        PageStorageImpl pageStorage = (PageStorageImpl) factory;
        pageStorage.m_storage.write(m_address, m_buffer, 0, m_size);
        // The recorded storage end grows to cover this page and never shrinks; e.g. flushing page
        // 3 of 4096-byte pages raises it to at least 16384.
        int position = m_address + m_size;
        if (pageStorage.m_storageSize < position)
        {
            pageStorage.m_storageSize = position;
        }
    }

    //----------------------------------------------------------------------
    public void read(LRUCacheElementFactory factory) throws IOException
    {
        PageStorageImpl pageStorage = (PageStorageImpl) factory;
        if (m_buffer == null)
        {
            if (m_buffer == null)
            {
                m_buffer = new byte[m_size];
            }
            // A page starting at or past the recorded storage end is not read, and the newly
            // allocated zero-filled array serves as its content.
            if (m_address < pageStorage.m_storageSize)
            {
                pageStorage.m_storage.read(m_address, m_buffer, 0, m_size);
            }
        }
        else
        {
            if (m_address < pageStorage.m_storageSize)
            {
                int actual = pageStorage.m_storage.read(m_address, m_buffer, 0, m_size);
                // A reused buffer still holds the previous page's bytes, so the part the read did
                // not cover is zeroed; e.g. 1000 bytes read into a 4096-byte page clears offsets
                // 1000 to 4095.
                if (actual < m_size)
                {
                    clear(actual, m_size - actual);
                }
            }
            else
            {
                // A reused buffer for a page past the storage end is zeroed whole, for the same
                // reason.
                clear(0, m_size);
            }
        }
    }

    //----------------------------------------------------------------------
    void clear(int offset, int length)
    {
        int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            m_buffer[i] = 0;
        }
    }

    //----------------------------------------------------------------------
    public void close()
    {
        m_buffer = null;
    }

    //----------------------------------------------------------------------
    public void setValue(int value)
    {
        // Re-targets this element to page index value without touching m_buffer; the old bytes
        // stay until the next read replaces or zeros them.
        m_address = m_size * value;
    }
}
//------------------------------------------------------------------------
