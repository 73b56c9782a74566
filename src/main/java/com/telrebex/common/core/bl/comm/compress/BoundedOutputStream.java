/*
 * Forwards bytes to a core stream while counting them, and throws IOException when a write would
 * take the total past the limit set by reset. BasicCMCompressor keeps one instance and loans it
 * out again and again. The no-argument constructor starts it closed, and reset binds it to a new
 * core and opens it. close closes the core and then closes this stream through the superclass, so
 * it can be loaned again.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * DataOutputStream that checks writes against a length limit,
 * throwing an IOException when the limit is exceeded.
 */
final class BoundedOutputStream extends DataOutputStream {

	private OutputStream        m_core;
	private int                 m_nLen;
	private int                 m_nMaxLen;

	public BoundedOutputStream()
	{
		m_isClosed		= true;
	}

	public BoundedOutputStream(OutputStream core, int maxLen)
	{
		reset(core, maxLen);
	}

	public void reset(OutputStream baseStream, int maxLen)
	{
		m_core		= baseStream;
		m_nMaxLen	= maxLen;
		m_nLen		= 0;
		m_isClosed	= false;
	}

	// Overrides DataOutputStream
	public String toString()
	{
		return "[BoundedOutputStream: ("+m_nLen+") core="+Platform.toString(m_core)+"]";
	}

	// overrides DataOutputStream
	public void close()
	throws IOException
	{
		try {
			m_core.close();
			m_core	= null;
		} finally {
			super.close();
		}
	}

	// overrides DataOutputStream
	public void flush()
	throws IOException
	{
		m_core.flush();
	}

	// overrides DataOutputStream
	public void write(int data)
	throws IOException
	{
		incrementSize(1);
		m_core.write(data);
	}

	// overrides DataOutputStream
	public void write(byte[] buffer, int offset, int length)
	throws IOException
	{
		incrementSize(length);
		m_core.write(buffer, offset, length);
	}

	private void incrementSize(int byteCount)
	throws IOException
	{
		// A write that reaches the limit exactly is allowed. With a limit of 10 and 8 bytes
		// written, a 2-byte write passes, but a 3-byte write throws before anything is forwarded.
		if (m_nLen + byteCount > m_nMaxLen) {
			throw new IOException("Data overflow.  Output does not match approx data size ("+m_nMaxLen+" bytes) passed compress().");
		}
		m_nLen += byteCount;
	}

}
