package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.IDate;

/**
 * Output of CBXF-encoded values. The encode methods throw no checked exception: write errors
 * surface unchecked (e.g. BufferOverflowException).
 */
public interface EncodableOutput
    extends ViewOutputStream
{
    /** The low 8 bits. */
    void encodeByte(int b);

    void encodeShort(short s);

    void encodeInt(int n);

    void encodeLong(long n);

    void encodeBoolean(boolean b);

    void encodeDate(IDate date);

    /** b may be null. */
    void encodeByteArray(byte[] b);

    void encodeByteArray(byte[] b, int off, int len);

    void encodeNullSegment();

    /**
     * Starts a segment: the returned output's bytes land, behind a length prefix, at the current
     * position once it is closed.
     */
    EncodableOutput encodeSegment();

    /** s may be null. */
    void encodeString(String s)
        throws IOException;

    /** Completes everything written so far into the sink. */
    void seal()
        throws IOException;

    void setSink(OutputStream os)
        throws IOException;
}
