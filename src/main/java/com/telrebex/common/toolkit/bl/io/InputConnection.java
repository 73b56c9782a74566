package com.telrebex.common.toolkit.bl.io;

/**
 * Connection that supports opening an input stream for reading.
 */
public interface InputConnection
    extends Connection
{
    /**
     * Opens and returns an input stream for reading from this connection.
     *
     * @return An input stream for reading from this connection
     *
     * @throws IOException if an I/O error occurs
     */
    InputStream openInputStream()
        throws IOException;
}
