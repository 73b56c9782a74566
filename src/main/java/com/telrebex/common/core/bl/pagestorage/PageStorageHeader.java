package com.telrebex.common.core.bl.pagestorage;

import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Header of a page storage file: the magic header, the configuration and a
 * version number.
 */
public class PageStorageHeader extends PageStorageConfig
{
    /** Major version number */
    protected long m_major;

    /** Minor version number */
    protected long m_minor;

    /** Micro version number */
    protected long m_micro;

    /**
     * Reads the external state to this external object from a given
     * <code>DataReader</code>.
     * 
     * @param reader the <code>DataReader</code> context from reading the
     *            data from
     */
    public void readExternalizable(DataReader reader) throws IOException
    {
        // The magic header is checked char by char before the config, so a foreign file fails
        // before any other field is read.
        int len = MAGIC_HEADER.length();
        for (int i = 0; i < len; i++)
            if (reader.readChar() != MAGIC_HEADER.charAt(i))
            {
                throw new IOException(INVALID_FILE);
            }
        super.readExternalizable(reader);
        // The three versions follow the config in the same order writeExternalizable writes them.
        m_major = reader.readLong();
        m_minor = reader.readLong();
        m_micro = reader.readLong();
    }

    /**
     * Writes the external state of this external object to a given
     * <code>DataWriter</code>.
     * 
     * @param writer the <code>DataWriter</code> context for writing the
     *            data
     */
    public void writeExternalizable(DataWriter writer) throws IOException
    {
        int len = MAGIC_HEADER.length();
        for (int i = 0; i < len; i++)
            writer.writeChar(MAGIC_HEADER.charAt(i));
        super.writeExternalizable(writer);
        writer.writeLong(m_major);
        writer.writeLong(m_minor);
        writer.writeLong(m_micro);
    }

    /**
     * Returns the size of the <code>Externalizable</code> that is written by
     * an invocation of<code>writeExternalizable(DataWriter)</code>.
     * 
     * @return the number of bytes written by an invocation of
     *         <code>writeExternalizable(DataWriter)</code>
     */
    public int getExternalizableSize()
    {
        // MAGIC_HEADER.length() is 31, the config adds 3, and 3 * 64 / 8 gives 24 for the
        // versions, for a total of 58.
        return MAGIC_HEADER.length() + super.getExternalizableSize() + 3
                * Long.SIZE / Byte.SIZE;
    }

    protected PageStorageHeader(int rootCount, long major, long minor, long micro)
    {
        super(rootCount);
        m_major = major;
        m_minor = minor;
        m_micro = micro;
    }

    protected PageStorageHeader()
    {
        // Versions and root pages stay 0 until readExternalizable runs.
        super();
    }
}
