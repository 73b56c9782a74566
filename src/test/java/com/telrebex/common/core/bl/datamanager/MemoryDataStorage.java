/*
 * Keeps storage contents in a public byte array that tests can read and corrupt directly. m_size
 * records how many bytes have been written, separately from the array's capacity.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.toolkit.bl.io.IOException;

/** Test helper: a DataStorage in a growing byte array; size() is -1 until create(). */
public final class MemoryDataStorage implements DataStorage
{
    public byte[] m_bytes;
    private int m_size = -1;

    public void create(int size) { m_bytes = new byte[size]; m_size = size; }
    /**
     * Fails before create and after delete, when the size is -1.
     */
    public void open() throws IOException { if (m_size < 0) throw new IOException("no storage"); }
    public void close() { }
    public void delete() { m_bytes = null; m_size = -1; }
    public void flush() { }
    public int size() { return m_size; }

    public int read(int address, byte[] buffer, int offset, int length)
    {
        // Reads are clamped to the bytes written; example: with size 5, reading 4 bytes at address
        // 3 copies 2, and reading at or past the end copies 0.
        int n = Math.max(0, Math.min(length, m_size - address));
        System.arraycopy(m_bytes, address, buffer, offset, n);
        return n;
    }

    public void write(int address, byte[] buffer, int offset, int length)
    {
        if (address + length > m_bytes.length)
        {
            // Grows to at least double the capacity; example: after create(0), writing 3 bytes at
            // 0 gives max(3, 0) = 3 bytes.
            byte[] bytes = new byte[Math.max(address + length, m_bytes.length * 2)];
            System.arraycopy(m_bytes, 0, bytes, 0, m_size);
            m_bytes = bytes;
        }
        System.arraycopy(buffer, offset, m_bytes, address, length);
        // Size grows only when a write reaches past the current end; overwrites inside it leave
        // size unchanged.
        m_size = Math.max(m_size, address + length);
    }
}
