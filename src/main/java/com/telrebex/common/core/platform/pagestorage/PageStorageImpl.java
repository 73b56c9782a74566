/*
 * Presents a DataStorage as one flat byte space cut into pages held by an LRU cache, which builds
 * missing pages through createElement. Every access splits its address into a page index and an
 * in-page offset and loops page by page, so a range or value may cross any number of pages. The
 * typed getters and setters all go through getValue and setValue, and Reader and Writer are
 * cursors over the same methods. Writes only change cached page buffers; commit has the cache
 * commit and then flushes the storage, while close closes the cache, then flushes and closes the
 * storage.
 */
package com.telrebex.common.core.platform.pagestorage;

import com.telrebex.common.core.bl.cache.LRUCache;
import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.core.bl.pagestorage.PageStorage;
import com.telrebex.common.core.bl.pagestorage.PageStorageConstants;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * A byte-addressed storage made of fixed-size pages of a DataStorage, kept in an LRU cache.
 * Values are big-endian and may straddle page boundaries. Changed pages reach the DataStorage on
 * commit.
 */
public final class PageStorageImpl implements PageStorage, LRUCacheElementFactory
{
    /**
     * Page index and in-page offset come from address >>> PAGE_MASKSIZE and address & PAGE_MASK,
     * which tile the addresses exactly when PAGE_MASK is PAGE_SIZE - 1 and PAGE_SIZE is 1 <<
     * PAGE_MASKSIZE.
     */
    private static final int PAGE_SIZE = PageStorageConstants.PAGE_SIZE;
    private static final int PAGE_MASK = PageStorageConstants.PAGE_MASK;
    private static final int PAGE_MASKSIZE = PageStorageConstants.PAGE_MASKSIZE;

    /** The storage the pages are read from and written to (used by Page). */
    DataStorage m_storage;

    /** The stored size of m_storage; pages at or past it read as zeros (grown by Page.write). */
    int m_storageSize;

    /**
     * Nulled by close, so a second close does nothing.
     */
    private LRUCache m_cache;

    public PageStorageImpl(DataStorage storage, int cacheSize) throws IOException
    {
        m_storage = storage;
        // A negative size from the storage counts as empty.
        m_storageSize = Math.max(0, storage.size());
        // The cache calls createElement back for each page index it does not hold.
        m_cache = CorePlatformRegistry.getPlatform().createLRUCache(this, cacheSize);
    }

    //----------------------------------------------------------------------
    public LRUCacheElement createElement(int pageIndex)
    {
        // Pages are keyed by their index, not by a byte address.
        return new Page(pageIndex, PAGE_SIZE);
    }

    //----------------------------------------------------------------------
    public void debug(String msg)
    {
        Platform.println("PageStorage: " + msg);
    }

    /**
     * Returns the page holding the address. LRUCacheImpl keeps an element it hands out with
     * false out of its eviction list and writes it at the next commit, so a page about to change
     * is fetched that way; a page only read may be evicted and re-read later.
     */
    private Page page(int address, boolean modify) throws IOException
    {
        // Refused here because the unsigned shift below would turn a negative address into a huge
        // page index instead of failing.
        if (address < 0)
        {
            throw new IOException("Invalid address: " + address);
        }
        return (Page) m_cache.getElement(address >>> PAGE_MASKSIZE, !modify);
    }

    //----------------------------------------------------------------------
    public synchronized void close() throws IOException
    {
        if (m_cache != null)
        {
            // The cache goes first, then the storage is flushed; the finally closes the storage
            // even when the flush throws.
            m_cache.close();
            m_cache = null;
            try
            {
                m_storage.flush();
            }
            finally
            {
                m_storage.close();
            }
        }
    }

    //----------------------------------------------------------------------
    public synchronized void commit() throws IOException
    {
        // Cache commit first, so the storage flush that follows covers the pages it has just
        // written.
        m_cache.commit();
        m_storage.flush();
    }

    //----------------------------------------------------------------------
    public synchronized void clearCache() throws IOException
    {
        // Drops every cached page, uncommitted changes included, and takes the stored size anew
        // (the storage may have been replaced underneath).
        m_cache.clear();
        m_storageSize = Math.max(0, m_storage.size());
    }

    //----------------------------------------------------------------------
    public synchronized void clear(int address, int length) throws IOException
    {
        // Each round covers the part within one page; e.g. if PAGE_SIZE were 4096, address 4000
        // with length 200 clears 96 bytes of page 0, then 104 of page 1. A length of zero or less
        // does nothing.
        while (length > 0)
        {
            Page page = page(address, true);
            int offset = address & PAGE_MASK;
            int count = Math.min(length, PAGE_SIZE - offset);
            page.clear(offset, count);
            address += count;
            length -= count;
        }
    }

    //----------------------------------------------------------------------
    public synchronized void copy(int sourceAddress, int destinationAddress, int length)
            throws IOException
    {
        // Through a buffer, so overlapping regions copy correctly.
        byte[] buffer = new byte[length];
        // A negative length fails at the array allocation, before any page is touched.
        getBytes(sourceAddress, buffer, 0, length);
        setBytes(destinationAddress, buffer, 0, length);
    }

    //----------------------------------------------------------------------
    public DataReader getReader(int address) throws IOException
    {
        // Reader and Writer keep a private cursor with no lock of their own; each of their calls
        // locks this storage only for that call.
        return new Reader(address);
    }

    //----------------------------------------------------------------------
    public DataWriter getWriter(int address) throws IOException
    {
        return new Writer(address);
    }

    //----------------------------------------------------------------------
    public void getBytes(int address, byte[] buffer) throws IOException
    {
        getBytes(address, buffer, 0, buffer.length);
    }

    /**
     * Copies straight out of each page's m_buffer with the same page-by-page walk as clear; start
     * and length index the target array.
     */
    synchronized void getBytes(int address, byte[] buffer, int start, int length)
            throws IOException
    {
        while (length > 0)
        {
            Page page = page(address, false);
            int offset = address & PAGE_MASK;
            int count = Math.min(length, PAGE_SIZE - offset);
            System.arraycopy(page.m_buffer, offset, buffer, start, count);
            address += count;
            start += count;
            length -= count;
        }
    }

    //----------------------------------------------------------------------
    public void setBytes(int address, byte[] buffer) throws IOException
    {
        setBytes(address, buffer, 0, buffer.length);
    }

    /**
     * Only the cached page buffers change here; the bytes reach the storage when the cache
     * commits.
     */
    synchronized void setBytes(int address, byte[] buffer, int start, int length)
            throws IOException
    {
        while (length > 0)
        {
            Page page = page(address, true);
            int offset = address & PAGE_MASK;
            int count = Math.min(length, PAGE_SIZE - offset);
            System.arraycopy(buffer, start, page.m_buffer, offset, count);
            address += count;
            start += count;
            length -= count;
        }
    }

    /** Reads a big-endian value of the given byte count. */
    private synchronized long getValue(int address, int length) throws IOException
    {
        // Bytes are shifted in most significant first, even across a page break; e.g. 01 02 03 04
        // gives 0x01020304. The result is never sign-extended, so getByte and getInt get their
        // sign back from the narrowing cast: FF gives 255 here and -1 from getByte.
        long value = 0;
        while (length > 0)
        {
            Page page = page(address, false);
            int offset = address & PAGE_MASK;
            int count = Math.min(length, PAGE_SIZE - offset);
            for (int i = 0; i < count; i++)
            {
                value = (value << 8) | (page.m_buffer[offset + i] & 0xFF);
            }
            address += count;
            length -= count;
        }
        return value;
    }

    /** Writes the low bytes of a value big-endian. */
    private synchronized void setValue(int address, int length, long value) throws IOException
    {
        while (length > 0)
        {
            Page page = page(address, true);
            int offset = address & PAGE_MASK;
            int count = Math.min(length, PAGE_SIZE - offset);
            for (int i = 0; i < count; i++)
            {
                // The shift counts the bytes still to write, not just the chunk index, so byte
                // order holds across pages; e.g. setInt of 0x01020304 with a page break after two
                // bytes writes 01 02, then, with length 2, 03 04.
                page.m_buffer[offset + i] = (byte) (value >>> ((length - 1 - i) << 3));
            }
            address += count;
            length -= count;
        }
    }

    //----------------------------------------------------------------------
    public void setByte(int address, byte value) throws IOException
    {
        // Only the low 8 bits of the widened value are written, so the sign needs no care.
        setValue(address, 1, value);
    }

    public byte getByte(int address) throws IOException
    {
        return (byte) getValue(address, 1);
    }

    public void setBoolean(int address, boolean value) throws IOException
    {
        setValue(address, 1, value ? 1 : 0);
    }

    public boolean getBoolean(int address) throws IOException
    {
        return getValue(address, 1) != 0;
    }

    public void setInt(int address, int value) throws IOException
    {
        setValue(address, 4, value);
    }

    public int getInt(int address) throws IOException
    {
        return (int) getValue(address, 4);
    }

    public void setLong(int address, long value) throws IOException
    {
        setValue(address, 8, value);
    }

    public long getLong(int address) throws IOException
    {
        return getValue(address, 8);
    }

    public void setFloat(int address, float value) throws IOException
    {
        // Floats and doubles travel as raw bit patterns; floatToIntBits and doubleToLongBits turn
        // every NaN into the one canonical NaN.
        setValue(address, 4, Float.floatToIntBits(value));
    }

    public float getFloat(int address) throws IOException
    {
        return Float.intBitsToFloat((int) getValue(address, 4));
    }

    public void setDouble(int address, double value) throws IOException
    {
        setValue(address, 8, Double.doubleToLongBits(value));
    }

    public double getDouble(int address) throws IOException
    {
        return Double.longBitsToDouble(getValue(address, 8));
    }

    /** Sequential reader from an address on; the storage has no end, so read() never gives -1. */
    private final class Reader extends DataReader
    {
        private int m_address;

        Reader(int address)
        {
            m_address = address;
        }

        /**
         * Each byte takes the lock and a cache lookup of its own; readFully moves a whole range
         * per call.
         */
        public int read() throws IOException
        {
            return (int) getValue(m_address++, 1);
        }

        public void readFully(byte[] buffer, int offset, int length) throws IOException
        {
            getBytes(m_address, buffer, offset, length);
            m_address += length;
        }
    }

    /** Sequential writer from an address on. */
    private final class Writer extends DataWriter
    {
        private int m_address;

        Writer(int address)
        {
            m_address = address;
        }

        public void write(int value) throws IOException
        {
            // Only the low byte of value is written, since setValue with length 1 shifts by zero.
            setValue(m_address++, 1, value);
        }

        public void write(byte[] buffer, int offset, int length) throws IOException
        {
            setBytes(m_address, buffer, offset, length);
            m_address += length;
        }
    }
}
