/*
 * Buffers output in a lead buffer until a byte threshold is crossed, then hands the core and
 * buffer to a subclass, which returns a decorated stream for all further writes. If the threshold
 * is never crossed, close lets the subclass react and then copies the buffer to the core
 * unchanged. A null lead buffer marks the switched state.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * <code>ThresholdStream</code> implements a decorator that either undecorated or message-decorated output
 * depending on the amount of data written.
 */
abstract class ThresholdStream extends DataOutputStream
{
	OutputStream m_core;
	private final int m_nThreshold;
	private ByteArrayOutputStream m_bufLead;

	ThresholdStream(OutputStream core, ByteArrayOutputStream bufLead, int nThreshold)
	{
		m_bufLead = bufLead;
		m_core = core;
		m_nThreshold = nThreshold;
	}

	@Override
	public void close() throws IOException
	{
		if (m_bufLead != null)
		{
			// Runs before the buffered bytes reach the core, so anything the subclass writes here
			// precedes them.
			onUndecoratedClose();
			m_bufLead.writeTo(m_core);
			m_bufLead.close();
			m_bufLead = null;
		}

		m_core.close();
	}

	/**
	 * Gets the raw core plus the buffered lead bytes and returns the stream that takes all later
	 * output; this class never writes that buffer itself afterward.
	 */
	protected abstract OutputStream transferToDecoratedOutputStream(OutputStream core, ByteArrayOutputStream bufLead) throws IOException;

	protected abstract void onUndecoratedClose() throws IOException;

	@Override
	public void flush() throws IOException
	{
		if (m_bufLead != null)
			m_bufLead.flush();
		else
			m_core.flush();
	}

	@Override
	public void write(int b) throws IOException
	{
		if (m_bufLead == null)
			m_core.write(b);
		else
		{
			//	Are we below threshold?
			if (m_bufLead.size() < m_nThreshold)
				m_bufLead.write(b);
			else
			{
				//	Create stack
				m_core = transferToDecoratedOutputStream(m_core, m_bufLead);
				// From here on every write, flush and close goes to the decorated core.
				m_bufLead = null;
				m_core.write(b);
			}
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		// With threshold 100 and 90 bytes buffered, a 10-byte write stays buffered but an 11-byte
		// write switches; a single byte switches only once 100 are buffered.
		if (m_bufLead == null)
			m_core.write(b, off, len);
		else
			//	Check if end of buffer below threshold
			if (m_bufLead.size() + len <= m_nThreshold)
				m_bufLead.write(b, off, len);
			else
			{
				//	Create stack
				m_core = transferToDecoratedOutputStream(m_core, m_bufLead);
				m_bufLead = null;
				m_core.write(b, off, len);
			}
	}
}
