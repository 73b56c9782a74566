package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.core.bl.io.BlockInputStream;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * InputStream implementation which decrypts the data coming through it.
 *
 * Every read() call will use the cipher to decrypt the data given,
 * as such, the cipher needs to be incremental. When decrypting,
 * any amount of data can be used, despite the fact that many ciphers are
 * block based (data alignment is done by the cipher implementation).
 *
 * This class is not thread safe.
 *
 */
public class DecryptInputStream
        extends BlockInputStream
{

    /**
     * Constructor.
     *
     * @param cipher used for performing the decryption
     * @param baseStream to read encrypted data from
     */
    public DecryptInputStream(Cipher cipher,
            InputStream baseStream)
    {
        // Each read decrypts only the bytes just read, through update, and doFinal is never
        // called. A non-incremental cipher therefore could not work here.
        if (!cipher.isIncremental())
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Cipher must be incremental!");
        }
        m_cipher = cipher;
        m_core = baseStream;
    }

    /**
     * Returns info about this decrypt input stream.
     *
     * @return debug string describing this object
     */
    public String toString()
    {
        // Debug text naming this class and the wrapped stream.
        return (StringTools.toStringTerse(Platform.getClass(this)) + "/" + Platform.toString(m_core));
    }

    /**
     * Closes this stream and it's underlying stream.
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
                // The underlying stream is closed first; super.close() in finally marks this
                // stream closed even if that throws.
                m_core.close();
            }
            finally
            {
                super.close();
            }
        }
    }

    /**
     * Reads a series of bytes from the input stream. This function allows reads
     * of any size, it does not require block aligned reads.
     *
     * This method blocks until some input is available. However, this
     *  method does not necessarily return the number of bytes requested.
     *  The actual number of bytes read is returned, or -1 for EOF.
     *
     * @param buffer to store the read bytes
     * @param offset within the buffer to begin
     * @param length of bytes to read
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     * @return number of bytes read
     */
    public int read(byte[] buffer,
            int offset,
            int length)
            throws IOException
    {
        //
        // Read data in from our core stream
        //
        int result = m_core.read(buffer, offset, length);

        // -1 for end of stream passes through untouched; a 0-byte read still goes through decrypt
        // with length 0.
        if (result >= 0)
        {
            //
            // Decode the data read in place
            //
            if (m_cipher.getOutputSize(buffer, offset, result) < result)
            {
                // Output is written back over the input, so it must fit in the same region.
                throw new IOException("Incompatible cipher decrypt size estimate");
            }
            // Decrypts in place. The cipher must emit exactly as many bytes as it consumed, or the
            // count returned to the caller would not match the bytes in the buffer.
            int size = decrypt(buffer, offset, result, buffer, offset);
            if (size != result)
            {
                throw new IOException("Incompatible cipher decrypt size: " + size + " != " + result);
            }
        }
        return (result);
    }

    /**
     * Decodes the buffers specified using the cipher's update operation.
     *
     * @param source the source buffer of encoded data
     * @param sOffset offset in the source buffer
     * @param sLength length in the source buffer
     * @param destination buffer to store the decoded data
     * @param dOffset offset in the destination buffer
     * @exception com.telrebex.common.toolkit.bl.io.IOException if an I/O error occurs.
     * @return number of bytes written to the destination buffer
     */
    protected int decrypt(byte[] source,
            int sOffset,
            int sLength,
            byte[] destination,
            int dOffset)
            throws IOException
    {
        try
        {
            // update, not doFinal, so cipher state carries across reads.
            return (m_cipher.update(source, sOffset, sLength, destination, dOffset));
        }
        catch (EncryptionException ee)
        {
            throw new IOException(ee);
        }
    }
    private final Cipher m_cipher;
    private final InputStream m_core;
}
