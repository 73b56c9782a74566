package com.telrebex.common.toolkit.bl.io;

/**
 * Base for all CLDC stream (input, output, etc.) classes.
 */
public interface IStream
{
    /**
     * Closes the IO stream.
     *
     * @throws IOException if an I/O error occurs.
     */
    void close()
        throws IOException;
}
