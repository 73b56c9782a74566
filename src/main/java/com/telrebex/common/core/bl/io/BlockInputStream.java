package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Input stream whose single-byte read is built on the block read.
 */
public abstract class BlockInputStream extends DataInputStream
{
	private byte[] m_bufLocal;

	public BlockInputStream()
	{
	    super();
		m_bufLocal = null;
	}

    @Override
    public int read() throws IOException
    {
        byte[] buf = getLocalBuffer(1);
        int nRead;

        // A block read may return 0 bytes; retry so this method returns only a byte or -1.
        do
        {
            nRead = read(buf, 0, 1);
        }
        while (nRead == 0);

        // Mask to 0..255 so a 0xFF byte is not mistaken for the -1 end-of-stream value.
        return nRead < 0 ? -1 : (buf[0] & 0xFF);
    }

    /***********************************************************
	 * Returns a reusable buffer of at least the given length.
	 * @param nLen minimum buffer length
	 * @return the local buffer
	 */
	protected byte[] getLocalBuffer(int nLen)
	{
		// The buffer only grows and is shared by every call, so its contents are not kept between
		// calls.
		if (m_bufLocal == null || m_bufLocal.length < nLen)
		{
			m_bufLocal = new byte[nLen];
		}
		
		return(m_bufLocal);
	}
    
    //-------from base stream-------------------------------

    @Override
    public abstract int read(byte[] buf, int nStart, int nLen) throws IOException;
}
