package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.IDate;

/**
 * Input of CBXF-encoded values, the counterpart of {@link EncodableOutput}.
 */
public interface EncodableInput
    extends ViewInputStream
{
    /** One byte, unsigned (0..255). */
    int decodeByte()
        throws IOException;

    short decodeShort()
        throws IOException;

    int decodeInt()
        throws IOException;

    long decodeLong()
        throws IOException;

    boolean decodeBoolean()
        throws IOException;

    IDate decodeDate()
        throws IOException;

    /** Null when a null string was encoded. */
    String decodeString()
        throws IOException;

    /** Null when a null array was encoded. */
    byte[] decodeByteArray()
        throws IOException;

    /** A view of the next segment; null for a null segment. */
    EncodableInput decodeSegment()
        throws IOException;

    /** The next segment as a stream independent of this one; null for a null segment. */
    InputStream decodeDetachedSegment()
        throws IOException;

    void setSource(InputStream is)
        throws IOException;
}
