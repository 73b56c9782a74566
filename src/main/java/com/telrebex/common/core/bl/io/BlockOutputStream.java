package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Output stream whose single-byte write is built on the block write.
 */
public abstract class BlockOutputStream extends DataOutputStream
{
	private byte[] m_bufLocal;

	public BlockOutputStream()
	{
        super();
		m_bufLocal = null;
	}

    /***********************************************************
     * @throws IOException if the stream is closed
     */
    protected final void assertNotClosed() throws IOException
    {
        // Subclasses call this before writing, so a closed stream fails with an IOException.
        if (isClosed())
        {
            throw new IOException("Operation not permitted on closed stream");
        }
    }

    @Override
    public void write(int b) throws IOException
    {
        byte[] buf = getLocalBuffer(1);

        // Only the low 8 bits are written; for example, 0x1FF writes 0xFF.
        buf[0] = (byte) b;
        write(buf, 0, 1);
    }

    /***********************************************************
	 * Returns a reusable buffer of at least the given length.
	 * @param nLen minimum buffer length
	 * @return the local buffer
	 */
	protected byte[] getLocalBuffer(int nLen)
	{
		// The buffer only grows and is reused by every single-byte write, so callers must not keep
		// it.
		if (m_bufLocal == null || m_bufLocal.length < nLen)
		{
			m_bufLocal = new byte[nLen];
		}
		
		return(m_bufLocal);
	}

    //-------from base stream-------------------------------

    @Override
    public abstract void write(byte[] buf, int nStart, int nLen) throws IOException;
}
