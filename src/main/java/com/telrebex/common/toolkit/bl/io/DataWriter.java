package com.telrebex.common.toolkit.bl.io;

/**
 * Big-endian binary writer over a byte sink given by {@link #write(int)}; the counterpart of
 * {@link DataReader}. A char is written as one byte (its low 8 bits).
 */
public abstract class DataWriter
{
    protected DataWriter()
    {
    }

    /** Writes the low 8 bits of b. */
    public abstract void write(int b)
        throws IOException;

    public void write(byte[] buffer, int offset, int length)
        throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            write(buffer[offset + i]);
        }
    }

    public void close()
        throws IOException
    {
    }

    public void writeBoolean(boolean v)
        throws IOException
    {
        write(v ? 1 : 0);
    }

    public void writeByte(int v)
        throws IOException
    {
        write(v);
    }

    public void writeShort(int v)
        throws IOException
    {
        write(v >>> 8);
        write(v);
    }

    /** One byte per char. */
    public void writeChar(int v)
        throws IOException
    {
        write(v);
    }

    public void writeInt(int v)
        throws IOException
    {
        write(v >>> 24);
        write(v >>> 16);
        write(v >>> 8);
        write(v);
    }

    public void writeLong(long v)
        throws IOException
    {
        writeInt((int)(v >>> 32));
        writeInt((int)v);
    }

    public void writeFloat(float v)
        throws IOException
    {
        writeInt(Float.floatToIntBits(v));
    }

    public void writeDouble(double v)
        throws IOException
    {
        writeLong(Double.doubleToLongBits(v));
    }

    /**
     * An unsigned short byte count, then the string in modified UTF-8 (as
     * java.io.DataOutput.writeUTF); read back by {@link DataReader#readString()}.
     */
    public void writeString(String s)
        throws IOException
    {
        int len = com.telrebex.common.toolkit.bl.StringTools.getEncodeUTF8StringLength(s);
        if (len > 0xFFFF)
        {
            throw new UTFDataFormatException("String too long: " + len);
        }
        writeShort(len);
        for (int i = 0; i < s.length(); i++)
        {
            int c = s.charAt(i);
            if (c > 0 && c < 0x80)
            {
                write(c);
            }
            else if (c > 0x7FF)
            {
                write(0xE0 | (c >> 12) & 0x0F);
                write(0x80 | (c >> 6) & 0x3F);
                write(0x80 | c & 0x3F);
            }
            else
            {
                write(0xC0 | (c >> 6) & 0x1F);
                write(0x80 | c & 0x3F);
            }
        }
    }
}
