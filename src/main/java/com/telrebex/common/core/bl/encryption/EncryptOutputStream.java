package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.io.BlockOutputStream;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The EncryptOutputStream encrypts and writes the data to the stream.
 */
class EncryptOutputStream
        extends BlockOutputStream
{

    /**
     * Constructor.
     *
     * @param cipher used for encrypting/decrypting data
     * @param out stream to be written too
     */
    public EncryptOutputStream(Cipher cipher,
            OutputStream out)
    {
        // This form rejects non-incremental ciphers.
        this(cipher, out, false);
    }

    /**
     * Constructor.
     *
     * @param cipher used for encrypting/decrypting data
     * @param out stream to be written too
     * @param ignoreNonIncremental determines if incremental error should be thrown
     */
    EncryptOutputStream(Cipher cipher,
            OutputStream out,
            boolean ignoreNonIncremental)
    {
        m_cipher = cipher;
        m_core = out;
        // Only the package-private constructor can accept a non-incremental cipher. In that case
        // encrypt() calls doFinal, so each write is encrypted on its own.
        m_bIncremental = cipher.isIncremental();
        if (!m_bIncremental &&
                !ignoreNonIncremental)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Transform must be incremental!");
        }
    }

    /**
     * Returns info about this encrypt output stream.
     *
     * @return debug information about this object
     */
    public String toString()
    {
        // Debug text naming this class and the wrapped stream.
        return (StringTools.toStringTerse(Platform.getClass(this)) + "/" + Platform.toString(m_core));
    }

    /**
     * Closes this output stream and underlying stream.
     *
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public void close()
            throws IOException
    {
        if (!isClosed())
        {
            try
            {
                // Closes the sink first; super.close() in finally marks this stream closed even if
                // that throws.
                m_core.close();
            }
            finally
            {
                super.close();
            }
        }
    }

    /**
     * Encrypts a series of bytes and writes them to the underlying stream.
     *
     * @param buffer of bytes to write out
     * @param offset within the buffer to begin
     * @param length to write
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     */
    public void write(byte[] buffer,
            int offset,
            int length)
            throws IOException
    {
        assertNotClosed();

        //
        // Get our stack buffer, large enough
        //
        byte[] encrypted = getLocalBuffer(m_cipher.getOutputSize(buffer,
                offset,
                length));
        int index = 0;

        // The local buffer is sized from getOutputSize, which must be at least what the cipher
        // emits for this input.
        index = encrypt(buffer,
                offset,
                length,
                encrypted,
                0);

        // Writes only the count the cipher reported, not the whole buffer.
        m_core.write(encrypted, 0, index);
    }

    protected int encrypt(byte[] buffer,
            int offset,
            int length,
            byte[] out,
            int offset1)
            throws IOException
    {
        try
        {
            return (m_bIncremental ? m_cipher.update(buffer,
                    offset,
                    length,
                    out,
                    offset1) : m_cipher.doFinal(buffer,
                    offset,
                    length,
                    out,
                    offset1));
        }
        catch (EncryptionException ee)
        {
            throw new IOException(ee);
        }
    }

    /**
     * Gives package code access to the sink without closing or wrapping it.
     */
    final OutputStream getUnderlyingStream()
    {
        return (m_core);
    }
    //
    // Members
    //
    private final Cipher m_cipher;
    private final OutputStream m_core;
    private final boolean m_bIncremental;
}
