package com.telrebex.common.toolkit.bl.io;

/**
 * Rules for an output stream.
 *
 */
public interface OutputStream
    extends IStream
{
    /**
     * Write a single byte to the output stream.
     *
     * @param i The byte to write (only the lower 8 bits are written).
     *
     * @throws IOException if an I/O error occurs
     */
    void write(int i)
        throws IOException;

    /**
     * Write the given byte array to the output stream.
     *
     * @param buffer The buffer to write
     *
     * @throws IOException if an I/O error occurs
     */
    void write(byte[] buffer)
        throws IOException;

    /**
     * Writes a portion of a buffer to the output stream.
     *
     * @param buffer Buffer to write
     * @param offset Position in buffer to begin writing
     * @param length Maximum number of bytes to write
     *
     * @throws IOException if an I/O error occurs
     */
    void write(byte[] buffer, int offset, int length)
        throws IOException;

    /**
     * Ensures that all output stream data is actually written out.
     *
     * @throws IOException if an I/O error occurs
     */
    void flush()
        throws IOException;
}
