package com.telrebex.common.toolkit.bl.io;

/**
 * Interface for an output stream for which it is possible to obtain
 * the number of bytes actually written.
 */
public interface SizedOutputStream
    extends OutputStream
{
    /**
     * Returns the number of bytes currently in this sized stream.
     *
     * @return Number of bytes in this stream
     */
    int size();
}
