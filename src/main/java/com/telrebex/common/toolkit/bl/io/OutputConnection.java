package com.telrebex.common.toolkit.bl.io;

/**
 * Connection that supports opening an output stream for writing.
 */
public interface OutputConnection
    extends Connection
{
    /**
     * Opens and returns an output stream for writing to this connection.
     *
     * @return An output stream for writing to this connection.
     *
     * @throws IOException if an I/O error occurs
     */
    OutputStream openOutputStream()
        throws IOException;
}
