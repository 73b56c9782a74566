package com.telrebex.common.toolkit.bl.io;

/**
 * Byte input stream, with the semantics of java.io.InputStream: read() returns 0..255, or -1 at
 * the end; readFully throws EOFException when the stream ends first.
 */
public interface InputStream
    extends IStream
{
    int available()
        throws IOException;

    int read()
        throws IOException;

    int read(byte[] buffer)
        throws IOException;

    int read(byte[] buffer, int offset, int length)
        throws IOException;

    void readFully(byte[] buffer)
        throws IOException;

    void readFully(byte[] buffer, int offset, int length)
        throws IOException;

    long skip(long lCount)
        throws IOException;
}
