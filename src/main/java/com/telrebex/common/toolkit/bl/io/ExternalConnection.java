package com.telrebex.common.toolkit.bl.io;

/**
 * Connection to an external file: readable, writable, appendable, and removable.
 */
public interface ExternalConnection
    extends StreamConnection, AppendableConnection
{
    /** Deletes the file. */
    void remove()
        throws IOException;

    /** The file's size in bytes. */
    long size()
        throws IOException;
}
