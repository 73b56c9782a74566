/*
 * Adapts an EncodableOutput to the DataOutputStream type by passing single-byte writes, slice
 * writes, flush and close straight to the wrapped output, with no buffering of its own.
 */
package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class EncodableToDataOutputStream extends DataOutputStream
{
	private final EncodableOutput m_out;

	public EncodableToDataOutputStream(EncodableOutput out)
	{
		m_out = out;
	}

	@Override
	public void write(int b)
		throws IOException
	{
		m_out.write(b);
	}

	@Override
	public void flush()
		throws IOException
	{
		m_out.flush();
	}

	@Override
	public void write(byte[] buf, int off, int len)
		throws IOException
	{
		m_out.write(buf, off, len);
	}

	@Override
	public void close()
		throws IOException
	{
		m_out.close();
	}
}
