/*
 * Declares the byte buffer that CMBufferedSocket works on: a position, limit and capacity cursor
 * with flip, rewind and clear, plus bulk get and put, named after java.nio.ByteBuffer's
 * operations.
 */
package com.telrebex.common.core.bl.comm;

public interface CMByteBuffer
{
    int remaining();

    boolean hasRemaining();

    void clear();

    void getElement(byte[] data);

    void flip();

    void setElement(byte[] data, int offset, int length);

    byte[] array();

    boolean hasArray();

    void rewind();

    int arrayOffset();

    int position();

    void position(int position);

    int limit();

    void limit(int limit);

    void setElement(byte data);

    int capacity();

}
