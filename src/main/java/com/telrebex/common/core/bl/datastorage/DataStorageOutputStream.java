package com.telrebex.common.core.bl.datastorage;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implementation of the DataOutputStream where the output is a DataStorage class.
 *
 * 
 */
public class DataStorageOutputStream
        extends DataOutputStream
{

    /**
     * Constructor.
     *
     * @param dataStorage class to write to
     * @param address in storage class
     * @exception com.telrebex.common.toolkit.bl.io.IOException
     */
    public DataStorageOutputStream(DataStorage dataStorage,
            int address)
            throws IOException
    {
        // Buffers writes in 4096-byte chunks.
        this(dataStorage, address, CHUNK_SIZE);
    }

    /**
     * Constructor.
     *
     * @param dataStorage class to write to
     * @param address in storage class
     * @param size to write from in memory to storage
     */
    private DataStorageOutputStream(DataStorage dataStorage,
            int address,
            int size)
    {
        // Nothing reaches storage until the buffer fills or flush() or close() runs.
        m_storage = dataStorage;
        m_address = address;
        m_bufferSize = size;
        m_buffer = new byte[size];
    }

    /**
     * Flushes the buffered output bytes.
     *
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public final void flush()
            throws IOException
    {
        if (m_size > 0)
        {
            writeBuffer();
        }
    }

    /**
     * Writes the bytes of data to the output stream.
     *
     * @param buffer of data
     * @param offset on where to begin in buffer
     * @param length to write
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public final void write(byte[] buffer, int offset, int length)
            throws IOException
    {
        // The (offset + length) < 0 test catches int overflow.
        if (offset < 0 ||
                offset > buffer.length ||
                length < 0 ||
                (offset + length) > buffer.length ||
                (offset + length) < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();
        }
        // Splits the input across chunk boundaries. For example, 5000 bytes into an empty buffer
        // copies 4096, writes that chunk on the next pass, then copies 904.
        while (length > 0)
        {
            // A full buffer is written lazily, only before more bytes arrive, so an exact fill
            // stays pending until the next write or flush.
            if (m_size == m_bufferSize)
            {
                writeBuffer();
            }
            int toCopy = Math.min(length, m_bufferSize - m_size);

            Platform.arraycopy(buffer, offset, m_buffer, m_size, toCopy);
            length -= toCopy;
            offset += toCopy;
            m_size += toCopy;
        }
    }

    /**
     * Writes the byte of data to the output stream.
     *
     * @param b the byte to write.
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public final void write(int b)
            throws IOException
    {
        if (m_size == m_bufferSize)
        {
            writeBuffer();
        }
        m_buffer[m_size++] = (byte) b;
    }

    /**
     * Only flushes; the DataStorage itself is left open.
     */
    public void close()
            throws IOException
    {
        flush();
    }

    private void writeBuffer()
            throws IOException
    {
        m_storage.write(m_address, m_buffer, 0, m_size);
        m_address += m_size;
        m_size = 0;
    }
    private int m_bufferSize;
    private int m_size;
    private DataStorage m_storage;
    private int m_address;
    private byte[] m_buffer;
    private final static int CHUNK_SIZE = 4096;
}
