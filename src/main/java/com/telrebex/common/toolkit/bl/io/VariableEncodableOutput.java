package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.core.bl.VariableEncoder;

/**
 * Class used for output encoded according to the CBXF specification for
 * variable-byte integer encoding.
 * 
 */
public class VariableEncodableOutput extends FixedEncodableOutput
{
    /**
     * Fixed at construction, this picks the short format; the reader must use the same setting.
     */
    private final boolean m_bEmulateShortBug;
    /**
     * Constructor for instances of this class that intend to allocate
     * their own ByteArrayOutputStream.  Subclasses MUST use this
     * constructor in cases similar to those described by
     * super-constructor; doing otherwise will result in corrupt
     * internal state.
     */
    public VariableEncodableOutput(final boolean bEmulateShortBug)
    {
        super();
        m_bEmulateShortBug = bEmulateShortBug;
    }
    /**
     * Constructor for instances of this class that use their own
     * OutputStream.  Subclasses may wish to use this constructor
     * instead of the zero-argument version.
     *
     * @param bEmulateShortBug true if legacy compatibility should be enabled.
     */
    public VariableEncodableOutput (final boolean bEmulateShortBug, final OutputStream out)
    {
        super(out);
        m_bEmulateShortBug = bEmulateShortBug;
    }
    /**
     * Private constructor used by this class.
     */
    private VariableEncodableOutput (final int realLimit,
                                     final VariableEncodableOutput veo) throws IOException
    {
        super(realLimit, veo);
        // The subview copies the parent's short mode so its shorts are written the same way.
        m_bEmulateShortBug = veo.m_bEmulateShortBug;
    }
    /**
     * {@inheritDoc}.
     */
    public ViewOutputStream createSubview(final int iByteCount) throws IOException
    {
        return new VariableEncodableOutput(iByteCount, this);
    }
    /**
     * Write a "short" value, encoded according to the CBXF variable
     * byte encoding protocol.  The encoding protocol for the "short"
     * data type will not be backward compatible for values that are
     * around 64K in value.  In most cases, the client should use the
     * encode{Int,Long} methods instead of this method.  The decoding
     * protocol MUST match this encoding protocol, and thus
     * decodeShort MUST be called as well.
     */
    public final void encodeShort (final short s)
    {
        if (m_bEmulateShortBug)
        {
            super.encodeShort(s);
        }
        else
        {
            // Masking writes a negative short as its unsigned 16-bit value, e.g. -1 as 0xFFFF
            // rather than a 64-bit value. decodeShort's cast restores the sign.
            encodeLong(((long)s) & 0xFFFFL);
        }
    }
    /**
     * Write an "int" value, encoded according to the CBXF variable
     * byte encoding protocol.  This MUST associated with the
     * decodeInt() method on the decoder side
     */
    public final void encodeInt (final int n)
    {
        // Same idea for ints: -1 is written as 0xFFFFFFFF, and decodeInt's cast restores it.
        encodeLong((long)n & 0xFFFFFFFFL);
    }
    /**
     * Write a "long" value, encoded according to the CBXF variable
     * byte encoding protocol.  The decoder counterpart of this method
     * is decodeLong().
     */
    public final void encodeLong (final long n)
    {
        final int bytes = VariableEncoder.getEncodedSizeLong(n);
        // ind is the number of bytes after the first, and it is what decodeLong counts from the
        // leader's high 1 bits.
        final int ind = bytes - 1;
        ensureTempBuffer();
        // The first byte combines the length leader with the top value bits; ind << 3 is ind * 8
        // bits of shift.
        m_tmp[0] = (byte)(VariableEncoder.LEADER_BYTE[ind] | (int)(n >>> (ind << 3)));
        // Remaining bytes go out most significant first, matching decodeLong.
        for (int i = 1, k = ind - 1; i < bytes; i++, k--)
        {
            m_tmp[i] = (byte)(n >>> (k << 3));
        }
        writeNoIOE(m_tmp, 0, bytes);
    }
/**
 * Writes a length prefix, stored as the checked length plus one.
 */
    protected void encodeLength (final int iBitsIn, final boolean isNullString)
    {
        final int iPrefixSize = 1;
        int iBits = checkValidLength(iBitsIn, isNullString);
        // Plus one pairs with decodeLength's minus one; a checked length of 5 is stored as 6.
        iBits += iPrefixSize;
// encode the size for decoding
        encodeInt(iBits);

    }
}
