package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.core.bl.FixedEncoder;
import com.telrebex.common.core.bl.io.DeferredInputView;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Input encoded according to the CBXF specification with fixed-width values; the counterpart of
 * {@link FixedEncodableOutput}. The composite decoders use the overridable
 * decodeInt/decodeLong/decodeLength, which VariableEncodableInput replaces.
 */
public class FixedEncodableInput extends DeferredInputView implements EncodableInput
{
    /**
     * An input without a source; the source is given later by setSource().
     */
    public FixedEncodableInput()
    {
        super();
    }

    public FixedEncodableInput(final InputStream is)
    {
        super(is);
    }

    /**
     * A view of the next realLimit bytes of the parent.
     */
    protected FixedEncodableInput(final int realLimit, final FixedEncodableInput parent)
        throws IOException
    {
        super(realLimit, parent);
    }

    /**
     * Views of an encodable input are encodable inputs of the same kind.
     */
    protected ViewInputStream createSubview(final int len)
        throws IOException
    {
        return new FixedEncodableInput(len, this);
    }

    /**
     * Reads 4 bytes at src[off], most significant first.
     */
    public static int decodeInt(final byte[] src, final int off)
    {
        return ((src[off] & 0xFF) << 24)
            | ((src[off + 1] & 0xFF) << 16)
            | ((src[off + 2] & 0xFF) << 8)
            | (src[off + 3] & 0xFF);
    }

    /**
     * @return the next byte, 0..255
     * @throws EOFException at the end of the input
     */
    protected final int readWithEOFException()
        throws IOException
    {
        final int b = read();
        if (b < 0)
        {
            throw new EOFException();
        }
        return b;
    }

    protected final void readFullyWithEOFException(final byte[] b, final int off, final int len)
        throws IOException
    {
        readFully(b, off, len);
    }

    /**
     * Reads a length prefix: -1 (or any negative value) for null.
     */
    protected int decodeLength()
        throws IOException
    {
        return decodeInt();
    }

    public int decodeByte()
        throws IOException
    {
        return readWithEOFException();
    }

    public boolean decodeBoolean()
        throws IOException
    {
        return readWithEOFException() != 0;
    }

    public short decodeShort()
        throws IOException
    {
        ensureTempBuffer();
        readFullyWithEOFException(m_tmp, 0, FixedEncoder.SHORT_SIZE);
        return (short)(((m_tmp[0] & 0xFF) << 8) | (m_tmp[1] & 0xFF));
    }

    public int decodeInt()
        throws IOException
    {
        ensureTempBuffer();
        readFullyWithEOFException(m_tmp, 0, FixedEncoder.INT_SIZE);
        return decodeInt(m_tmp, 0);
    }

    public long decodeLong()
        throws IOException
    {
        ensureTempBuffer();
        readFullyWithEOFException(m_tmp, 0, FixedEncoder.LONG_SIZE);
        return (((long)decodeInt(m_tmp, 0)) << 32) | (decodeInt(m_tmp, 4) & 0xFFFFFFFFL);
    }

    /**
     * The encoded time in milliseconds, as a UTC date.
     */
    public IDate decodeDate()
        throws IOException
    {
        return Platform.createDate(decodeLong(), true);
    }

    public String decodeString()
        throws IOException
    {
        final int len = decodeLength();
        return len < 0 ? null : StringTools.decodeUTF8String(this, len);
    }

    public byte[] decodeByteArray()
        throws IOException
    {
        final int len = decodeLength();
        byte[] b = null;
        if (len >= 0)
        {
            b = new byte[len];
            readFullyWithEOFException(b, 0, len);
        }
        return b;
    }

    /**
     * A view of the next segment, to be closed before this input is read further.
     */
    public EncodableInput decodeSegment()
        throws IOException
    {
        final int len = decodeLength();
        return len < 0 ? null : (EncodableInput)skipGetView(len);
    }

    /**
     * The bytes of the next segment as a stream of their own, so this input may be read on at
     * once.
     */
    public InputStream decodeDetachedSegment()
        throws IOException
    {
        final int len = decodeLength();
        return len < 0 ? null : ((FixedEncodableInput)skipGetView(len)).closeAndGetDetached();
    }
}
