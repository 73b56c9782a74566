package com.telrebex.common.core.bl.datastorage;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implementation of the DataInputStream where the input is a DataStorage class.
 *
 */
public class DataStorageInputStream
        extends DataInputStream
{

    /**
     * Constructor.
     *
     * @param dataStorage class to read from
     * @param address in storage class
     * @exception com.telrebex.common.toolkit.bl.io.IOException 
     */
    public DataStorageInputStream(DataStorage dataStorage,
            int address)
            throws IOException
    {
        // Reads storage in 4096-byte chunks.
        this(dataStorage, address, CHUNK_SIZE);
    }

    /**
     * Constructor.
     *
     * @param dataStorage class to read from
     * @param address in storage class
     * @param size to read from storage in memory
     * @exception com.telrebex.common.toolkit.bl.io.IOException 
     */
    private DataStorageInputStream(DataStorage dataStorage,
            int address,
            int size)
            throws IOException
    {
        m_storage = dataStorage;
        m_address = address;
        m_bufferSize = size;
        m_buffer = new byte[size];
        // The first chunk is read eagerly, so construction can fail with IOException. m_size is
        // the count storage actually returned, which can be less than size near the end.
        m_size = m_storage.read(address, m_buffer, 0, size);
    }

    /**
     * Reads data from the input stream.
     *
     * @param buffer of data
     * @param offset on where to begin in buffer
     * @param length to read
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     * @return number of bytes read
     */
    public final int read(byte[] buffer, int offset, int length)
            throws IOException
    {
        // The (offset + length) < 0 test catches int overflow that the other bounds tests would
        // miss.
        if (offset < 0 ||
                offset > buffer.length ||
                length < 0 ||
                (offset + length) > buffer.length ||
                (offset + length) < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();
        }
        // A zero length returns 0 without touching storage.
        if (length > 0)
        {
            prepare();

            // Never copies past the current chunk, so one call can return fewer bytes than asked.
            // Callers loop for more, and 0 means storage returned nothing further.
            int toCopy = Math.min(length, m_size - m_index);

            if (toCopy > 0)
            {
                Platform.arraycopy(m_buffer,
                        m_index,
                        buffer,
                        offset,
                        toCopy);
                m_index += toCopy;
            }
            return toCopy;
        }
        return length;
    }

    /**
     * Reads a byte of data from the input stream.
     *
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     * @return int value of the byte of data read from storage
     */
    public final int read()
            throws IOException
    {
        prepare();
        return (m_buffer[m_index++] & 0xff);
    }

    /**
     * Skips over and discards n bytes of data from this input stream.
     *
     * @param  n  the number of bytes to be skipped.
     * @return     the actual number of bytes skipped.
     */
    public final long skip(long n)
            throws IOException
    {
        // Storage addresses are int, so larger skips are refused.
        if (n > Integer.MAX_VALUE)
        {
            throw new IOException("Skip size unsupported; " + n + " too large");
        }
        else if (n < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Skip length cannot be negative");
        }
        else
        {
            int size = m_storage.size();
            // Clamped to the bytes left after the current position. For example, size 10000,
            // address 4096 and index 100 allow at most 5804.
            int skipLength = Math.min((int) n, size - m_address - m_index);

            // adjust address
            m_address += m_index + skipLength;

            // The buffer is refilled from the new address, so the next read starts there.
            m_index = 0;
            m_size = m_storage.read(m_address, m_buffer, 0, m_bufferSize);
        }
        return (n);
    }

    /**
     * Refills only once the chunk is fully consumed, advancing the address past the m_size bytes
     * just used.
     */
    private void prepare()
            throws IOException
    {
        if (m_index == m_size)
        {
            m_index = 0;
            m_address += m_size;
            m_size = m_storage.read(m_address, m_buffer, 0, m_bufferSize);
        }
    }

    private final static int CHUNK_SIZE = 4096;
    private DataStorage m_storage;
    private int m_bufferSize;
    private int m_size;
    private int m_address;
    private byte[] m_buffer;
    private int m_index;
}
