package com.telrebex.common.toolkit.bl.io;

/**
 * Big-endian binary reader over a byte source given by {@link #read()}. Every typed read throws
 * EOFException when the source ends first. A char is one byte (the counterpart of
 * {@link DataWriter#writeChar(int)}).
 */
public abstract class DataReader
{
    private boolean m_bClosed;

    protected DataReader()
    {
    }

    /**
     * @return the next byte, 0..255, or -1 at the end
     */
    public abstract int read()
        throws IOException;

    /**
     * Reads exactly length bytes; EOFException when the source ends first.
     */
    public void readFully(byte[] recipient, int offset, int length)
        throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            recipient[offset + i] = (byte)readByteOrEOF();
        }
    }

    public void close()
        throws IOException
    {
        m_bClosed = true;
    }

    public boolean isClosed()
    {
        return m_bClosed;
    }

    private int readByteOrEOF()
        throws IOException
    {
        int b = read();
        if (b < 0)
        {
            throw new EOFException();
        }
        return b;
    }

    public boolean readBoolean()
        throws IOException
    {
        return readByteOrEOF() != 0;
    }

    public byte readByte()
        throws IOException
    {
        return (byte)readByteOrEOF();
    }

    public int readUnsignedByte()
        throws IOException
    {
        return readByteOrEOF();
    }

    public short readShort()
        throws IOException
    {
        return (short)readUnsignedShort();
    }

    public int readUnsignedShort()
        throws IOException
    {
        int b1 = readByteOrEOF();
        return (b1 << 8) | readByteOrEOF();
    }

    /** One byte per char. */
    public char readChar()
        throws IOException
    {
        return (char)readByteOrEOF();
    }

    public int readInt()
        throws IOException
    {
        int b1 = readByteOrEOF();
        int b2 = readByteOrEOF();
        int b3 = readByteOrEOF();
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | readByteOrEOF();
    }

    public long readLong()
        throws IOException
    {
        long hi = readInt();
        return (hi << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public float readFloat()
        throws IOException
    {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble()
        throws IOException
    {
        return Double.longBitsToDouble(readLong());
    }

    /**
     * A string written by {@link DataWriter#writeString(String)}: an unsigned short byte count,
     * then that many bytes of modified UTF-8 (as java.io.DataInput.readUTF).
     */
    public String readString()
        throws IOException
    {
        int len = readUnsignedShort();
        StringBuffer sb = new StringBuffer(len);
        while (len > 0)
        {
            int c = readByteOrEOF();
            if (c < 0x80)
            {
                len -= 1;
            }
            else if ((c & 0xE0) == 0xC0)
            {
                c = ((c & 0x1F) << 6) | continuation();
                len -= 2;
            }
            else if ((c & 0xF0) == 0xE0)
            {
                int c2 = continuation();
                c = ((c & 0x0F) << 12) | (c2 << 6) | continuation();
                len -= 3;
            }
            else
            {
                throw new UTFDataFormatException();
            }
            if (len < 0)
            {
                throw new UTFDataFormatException();
            }
            sb.append((char)c);
        }
        return sb.toString();
    }

    private int continuation()
        throws IOException
    {
        int c = readByteOrEOF();
        if ((c & 0xC0) != 0x80)
        {
            throw new UTFDataFormatException();
        }
        return c & 0x3F;
    }
}
