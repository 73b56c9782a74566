package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.io.BlockOutputStream;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * Output stream for the appending of a MAC.
 *
 */
public final class AppendMacOutputStream
        extends BlockOutputStream
{

    /**
     * Constructor.
     */
    public AppendMacOutputStream()
    {
        // m_multi is null until setSink is given a container, and write() and close() need one.
        this(null, (byte) 0);
    }

    /**
     * Constructor.
     *
     * @param container of a set of ciphers
     * @param macType to be used
     */
    public AppendMacOutputStream(MultiCipherContainer container,
            byte macType)
    {
        setSink(null, container, macType);
    }

    /**
     * Sets the output stream.
     *
     * @param core stream
     */
    public void setSink(OutputStream core)
    {
        // Keeps the current container and MAC type. It also resets the byte count and closed flag,
        // so one instance can be reused for another sink.
        setSink(core, m_multi, m_macType);
    }

    /**
     * Sets the output stream.
     *
     * @param core stream
     * @param container of a set of ciphers
     * @param macType to be used
     */
    public void setSink(OutputStream core,
            MultiCipherContainer container,
            byte macType)
    {
        m_core = core;
        m_multi = container;
        m_macType = macType;
        m_nSize = 0;
        m_isClosed = false;
    }

    /**
     * Closes this output stream. Closing of this stream will close the
     * underlying stream as well.
     *
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public final void close()
            throws IOException
    {
        // The MAC is appended once; later calls do nothing.
        if (!isClosed())
        {
            boolean bMacWritten = false;
            try
            {
                // Write the MAC to the caller
                byte[] macSecret = m_multi.getMacSecret();
                // The MAC is finished by running the MAC secret through doFinal after all the data
                // has been fed to update.
                Cipher cipher = getCipher();
                byte[] output = new byte[cipher.getOutputSize(macSecret,
                        0,
                        macSecret.length)];
                int size = cipher.doFinal(macSecret,
                        0,
                        macSecret.length,
                        output,
                        0);
                int macSize = EncryptionManagerConstants.getMacSize(m_macType);
                // The result must match the length expected for the MAC type. Otherwise nothing is
                // written and IOException is thrown.
                if (size == macSize)
                {
                    m_core.write(output, 0, size);
                }
                else
                {
                    throw new IOException("Unexpected MAC length: " + output.length + " != " + macSize);
                }
                bMacWritten = true;
                // Close the caller
                m_core.close();
            }
            catch (EncryptionException ee)
            {
                throw new IOException(ee);
            }
            finally
            {
                try
                {
                    // After a failure the caller is closed too. An error from that close is dropped,
                    // so the first error is the one thrown (checkMac tells a bad MAC from others).
                    if (!bMacWritten)
                    {
                        m_core.close();
                    }
                }
                catch (IOException e)
                {
                }
                finally
                {
                    // In finally, so the stream is marked closed even when writing the MAC fails.
                    super.close();
                }
            }
        }
    }

    /**
     * Writes a series of bytes to the output stream. This function allows writes
     * of any size, it does not require block aligned writes.
     *
     * @param buffer of bytes to write out
     * @param offset within the buffer to begin
     * @param length to write
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public final void write(byte[] buffer,
            int offset,
            int length)
            throws IOException
    {
        assertNotClosed();
        try
        {
            //
            // Append MAC on return at close()
            //
            getCipher().update(buffer, offset, length, null, 0);
            // Data passes to the sink unchanged; the update above, with a null output, only
            // accumulates the MAC.
            m_core.write(buffer, offset, length);
            m_nSize += length;
        }
        catch (EncryptionException ee)
        {
            throw new IOException(ee);
        }
    }

    private Cipher getCipher()
    {
        return (m_multi.getMacCipher());
    }
    private byte m_macType;
    private int m_nSize;
    private OutputStream m_core;
    private MultiCipherContainer m_multi;
}
