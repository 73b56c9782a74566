package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.core.bl.FixedEncoder;
import com.telrebex.common.core.bl.io.DeferredOutputView;
import com.telrebex.common.toolkit.bl.BufferOverflowException;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.StringTools;

/**
 * Output encoded according to the CBXF specification with fixed-width values, most significant
 * byte first: byte and boolean 1 byte, short 2, int 4, long and date 8. Strings, byte arrays and
 * segments carry a length prefix written by {@link #encodeLength(int, boolean)} (an int; -1 for
 * null). Strings are modified UTF-8 and their length counts bytes.
 *
 * The composite encoders only use the overridable encodeInt/encodeLong/encodeLength, so
 * VariableEncodableOutput gets its variable-width prefixes through them.
 */
public class FixedEncodableOutput extends DeferredOutputView implements EncodableOutput
{
    /**
     * Set on a segment body: the view, just before the body, that receives the segment's length
     * when the body is closed.
     */
    private FixedEncodableOutput m_segmentLength;

    /** The view this one was created from; null for an output over a sink. */
    private final FixedEncodableOutput m_parentView;

    /**
     * Bytes written to this view and to all views created from it. (DeferredOutputView.size()
     * leaves out what a view wrote before its first subview while they are unmerged.)
     */
    private int m_written;

    /**
     * An output without a sink; the sink is given later by setSink().
     */
    public FixedEncodableOutput()
    {
        super();
        m_parentView = null;
    }

    public FixedEncodableOutput(final OutputStream os)
    {
        super(os);
        m_parentView = null;
    }

    /**
     * A view of the parent; realLimit is its fixed length, or -1 for none.
     */
    protected FixedEncodableOutput(final int realLimit, final FixedEncodableOutput parent)
        throws IOException
    {
        super(realLimit, parent);
        m_parentView = parent;
    }

    /**
     * Views of an encodable output are encodable outputs of the same kind.
     */
    protected ViewOutputStream createSubview(final int len)
        throws IOException
    {
        return new FixedEncodableOutput(len, this);
    }

    /**
     * Writes value as 4 bytes, most significant first, at dst[off].
     */
    public static void encodeInt(final byte[] dst, final int off, final int value)
    {
        dst[off] = (byte)(value >>> 24);
        dst[off + 1] = (byte)(value >>> 16);
        dst[off + 2] = (byte)(value >>> 8);
        dst[off + 3] = (byte)value;
    }

    public void write(final int b)
        throws IOException
    {
        super.write(b);
        countWritten(1);
    }

    public void write(final byte[] b, final int off, final int len)
        throws IOException
    {
        super.write(b, off, len);
        countWritten(len);
    }

    private void countWritten(final int len)
    {
        for (FixedEncodableOutput v = this; v != null; v = v.m_parentView)
        {
            v.m_written += len;
        }
    }

    /**
     * Writes through this view; an IOException (e.g. a full fixed-length view) becomes an
     * unchecked BufferOverflowException, since the encode methods declare none.
     */
    protected final void writeNoIOE(final byte[] b, final int off, final int len)
    {
        try
        {
            write(b, off, len);
        }
        catch (IOException e)
        {
            throw new BufferOverflowException(e.getMessage(), e);
        }
    }

    /**
     * @return the length to encode: FixedEncoder.NULL_SIZE for null, else len
     * @throws IllegalArgumentException for a negative length
     */
    protected int checkValidLength(final int len, final boolean isNull)
    {
        if (isNull)
        {
            return FixedEncoder.NULL_SIZE;
        }
        if (len < 0)
        {
            throw new IllegalArgumentException("Invalid length: " + len);
        }
        return len;
    }

    /**
     * Writes a length prefix: the checked length as an int.
     */
    protected void encodeLength(final int len, final boolean isNull)
    {
        encodeInt(checkValidLength(len, isNull));
    }

    public void encodeByte(final int b)
    {
        ensureTempBuffer();
        m_tmp[0] = (byte)b;
        writeNoIOE(m_tmp, 0, FixedEncoder.BYTE_SIZE);
    }

    public void encodeBoolean(final boolean b)
    {
        encodeByte(b ? 1 : 0);
    }

    public void encodeShort(final short s)
    {
        ensureTempBuffer();
        m_tmp[0] = (byte)(s >>> 8);
        m_tmp[1] = (byte)s;
        writeNoIOE(m_tmp, 0, FixedEncoder.SHORT_SIZE);
    }

    public void encodeInt(final int n)
    {
        ensureTempBuffer();
        encodeInt(m_tmp, 0, n);
        writeNoIOE(m_tmp, 0, FixedEncoder.INT_SIZE);
    }

    public void encodeLong(final long n)
    {
        ensureTempBuffer();
        encodeInt(m_tmp, 0, (int)(n >>> 32));
        encodeInt(m_tmp, 4, (int)n);
        writeNoIOE(m_tmp, 0, FixedEncoder.LONG_SIZE);
    }

    /**
     * A date is its time in milliseconds, encoded as a long.
     */
    public void encodeDate(final IDate date)
    {
        encodeLong(date.getTime());
    }

    public void encodeString(final String s)
        throws IOException
    {
        encodeLength(StringTools.getEncodeUTF8StringLength(s), s == null);
        if (s != null)
        {
            StringTools.encodeUTF8String(this, s);
        }
    }

    public void encodeByteArray(final byte[] b)
    {
        encodeByteArray(b, 0, b == null ? 0 : b.length);
    }

    public void encodeByteArray(final byte[] b, final int off, final int len)
    {
        encodeLength(len, b == null);
        if (b != null)
        {
            writeNoIOE(b, off, len);
        }
    }

    public void encodeNullSegment()
    {
        encodeLength(0, true);
    }

    /**
     * Opens a segment at the current position: a view for the length prefix followed by the
     * returned body view. Closing the body writes its size into the prefix view; later writes to
     * this output are held back until then.
     */
    public EncodableOutput encodeSegment()
    {
        try
        {
            final FixedEncodableOutput length = (FixedEncodableOutput)createView();
            final FixedEncodableOutput body = (FixedEncodableOutput)createView();
            body.m_segmentLength = length;
            return body;
        }
        catch (IOException e)
        {
            throw new BufferOverflowException(e.getMessage(), e);
        }
    }

    /**
     * A segment body first seals itself, then fills in and closes its length prefix.
     */
    public void close()
        throws IOException
    {
        final FixedEncodableOutput length = m_segmentLength;
        if (length == null)
        {
            super.close();
        }
        else
        {
            m_segmentLength = null;
            final int size = m_written;
            super.close();
            length.encodeLength(size, false);
            length.close();
        }
    }
}
