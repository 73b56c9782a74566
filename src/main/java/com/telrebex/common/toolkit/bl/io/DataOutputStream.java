package com.telrebex.common.toolkit.bl.io;

/**
 * Base of the project's output streams: a {@link DataWriter} that is also an
 * {@link OutputStream}, with a closed flag and simple text output (one byte per char).
 */
public abstract class DataOutputStream
    extends DataWriter
    implements OutputStream
{
    protected boolean m_isClosed;

    protected DataOutputStream()
    {
    }

    public boolean isClosed()
    {
        return m_isClosed;
    }

    public void close()
        throws IOException
    {
        m_isClosed = true;
    }

    public void flush()
        throws IOException
    {
    }

    public void write(byte[] buffer)
        throws IOException
    {
        write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int length)
        throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            write(buffer[offset + i]);
        }
    }

    /** Writes the char as one byte. */
    public void print(char c)
        throws IOException
    {
        write(c);
    }

    public void print(String s)
        throws IOException
    {
        for (int i = 0; i < s.length(); i++)
        {
            write(s.charAt(i));
        }
    }

    public void println()
        throws IOException
    {
        write('\n');
    }
}
