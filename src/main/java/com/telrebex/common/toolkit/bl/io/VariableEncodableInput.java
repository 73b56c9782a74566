package com.telrebex.common.toolkit.bl.io;

/** 
 * Class used for input encoded according to the CBXF specification for
 * variable-byte integer encoding.
 *
 * Clients of this class should use decode{Short, Int, Long} when they
 * are aware of the input data and the clients should use decodeLong
 * when they are not aware of the size of the input data.  This allows
 * maximal compression of the parsed data by reducing the size of the
 * values read on the wire to no more than what was originally written
 * to the stream.
 *
 * NOTE: If this class is constructed with the bEmulateShortBug flag
 * enabled, the decode{Short} operations will read the encoded data
 * in the legacy way.  This data is <b>NOT</b> guaranteed to be compatible
 * with C(B)XF Native code on any platform.
 *
 */
public final class VariableEncodableInput extends FixedEncodableInput
{
/**
 * Value indicating that shorts should be legacy encoded
 */
    private final boolean m_bEmulateShortBug;
/**
 * Constructor for instances of this class that do not supply an
 * InputStream; the zero-argument super-constructor is used.
 *
 * @param bEmulateShortBug true if legacy compatibility should be enabled.
 */
    public VariableEncodableInput(final boolean bEmulateShortBug)
    {
        super();
        m_bEmulateShortBug = bEmulateShortBug;
    }
/**
 * Constructor for instances of this class that use their own
 * InputStream.  Subclasses may wish to use this constructor instead
 * of the zero-argument version.
 *
 * @param bEmulateShortBug true if legacy compatibility should be enabled.
 */
    public VariableEncodableInput (final boolean bEmulateShortBug, final InputStream is)
    {
        super(is);
        m_bEmulateShortBug = bEmulateShortBug;
    }
/**
 * Private constructor used by this class.
 */
    private VariableEncodableInput(final int realLimit,
                                   final VariableEncodableInput vei)
        throws IOException
    {
        super(realLimit, vei);
        // The view keeps the parent's short mode so values inside it decode the same way.
        m_bEmulateShortBug = vei.m_bEmulateShortBug;
    }
/**
 * {@inheritDoc}.
 */
    public final ViewInputStream skipGetView(final int len)
        throws IOException
    {
        // The view covers the next len bytes and uses this stream's short mode.
        return new VariableEncodableInput(len, this);
    }
/**
 * Decodes the next "short" value from the stream.  Unlike the
 * superclass's implementation (which changes behavior based on the
 * detected data version) it reads data based solely on the
 * <tt>m_bEmulateShortBug</tt> flag.  If this flag is disabled, then
 * the read is performed using the variable-encoded protocol's
 * decoding algorithm and guaranteed interoperable.  If the flag is
 * enabled, then the parent's read method is invoked which may produce
 * incorrect results on different platforms.
 *
 * @return The read short value.
 * @throws EOFException if this stream unexpectedly terminates
 * @throws IOException if some other I/O error occurs
 */
    public final short decodeShort()
        throws IOException 
    {
        // Only the flag picks the format, and it must match the writer's flag because the two
        // short encodings differ.
        if (m_bEmulateShortBug)
        {
            return super.decodeShort();
        }
        else
        {
            // The cast keeps the low 16 bits. The writer masks shorts to 0xFFFF, so -1 is read
            // back as 65535 and cast to -1.
            return (short)decodeLong();
        }
    }
/**
 * Decodes the next integer value from the stream according to the
 * variable-byte integer encoding protocol in the C(B)XF
 * specification.
 *
 * @return The read integer value.
 * @throws EOFException if this stream unexpectedly terminates
 * @throws IOException if some other I/O error occurs
 */
    public final int decodeInt()
        throws IOException
    {
        // Same as decodeShort: the writer masks to 32 bits, so the cast restores negative ints.
        return (int)decodeLong();
    }
/**
 * Decodes the next long value from the stream according to the
 * variable-byte integer encoding protocol in the C(B)XF
 * specification.
 *
 * @return The read long value.
 * @throws EOFException if this stream unexpectedly terminates
 * @throws IOException if some other I/O error occurs
 */
    public final long decodeLong()
        throws IOException
    {
        int i = 0;
        byte feb = (byte)readWithEOFException();
        // Each leading 1 bit of the first byte means one more byte follows, counted in i. The
        // shift keeps feb a byte, so 0xFF ends with i = 8 and feb = 0.
        while ((feb & 0x80) != 0)
        {
            feb <<= 1;
            i++;
        }
        // Shifting back drops the marker bits, leaving the first byte's value bits. Example: 0xC5
        // gives i = 2 and 0x05; followed by 0x12 0x34 the result is 0x051234.
        long result = ((feb >>> i) & 0xFF);
        ensureTempBuffer();
        readFullyWithEOFException(m_tmp, 0, i);
        for (int j = 0; j < i; j++)
        {
            // Following bytes are big-endian, most significant first.
            result = (result << 8) | (m_tmp[j] & 0xFF);
        }
        return result;
    }   
/**
 * Reads a length prefix, which is stored as the length plus one.
 */
    protected int decodeLength()
        throws IOException
    {
        // A stored 0 yields -1.
        return decodeInt() - 1;
    }
}
