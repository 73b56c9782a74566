/*
 * Turns a stream of compressed segments back into one continuous byte stream. The constructor
 * reads a segment count from the core and opens the first segment. nextSegment decodes each later
 * segment and wraps it in a decompressor of the compressor's type until the count runs out. read
 * and skip drain the current segment and then move to the next, so a null current segment means
 * all data is used up.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <code>SegmentUncompressStream</code> simulates a vanilla input stream
 * from a segmented (compressed) output stream.
 */
final class SegmentUncompressStream extends DataInputStream
{
	private final UnzipCMCompressor m_compressor;
	private final EncodableInput m_core;
	private InputStream m_segment;
	private int m_nSegCount;

	SegmentUncompressStream(UnzipCMCompressor compressor, InputStream core) throws IOException
	{
		m_compressor = compressor;
		m_core = new VariableEncodableInput(m_compressor.isEmulateShortBug(), core);
		// The count precedes all segment data; a count of zero or less leaves no segment, so reads
		// return -1 at once.
		m_nSegCount = m_core.decodeInt();
		m_segment = nextSegment();
	}

	private InputStream nextSegment() throws IOException
	{
		if (m_nSegCount > 0)
		{
			final InputStream segemnt = m_core.decodeSegment();
			InputStream stream = Platform.decompressStream(segemnt, m_compressor.m_type);
			// Decrementing only after a successful decode keeps the count equal to the segments
			// still unread in the core.
			--m_nSegCount;
			return stream;
		}
		else
			return null;
	}

	@Override
	public void close() throws IOException
	{
		m_core.close();
		// With count and segment cleared, later reads return -1 and skips return 0.
		m_nSegCount = 0;
		m_segment = null;
	}

	@Override
	public long skip(long n) throws IOException
	{
		int totalSkipped = 0;
		if (m_segment == null)
			return totalSkipped;
		do
		{
			final int skipped = (int) m_segment.skip(n);
			totalSkipped += skipped;
			n -= skipped;
			if (n <= 0)
				break;
			m_segment = nextSegment();
		} while (m_segment != null);
		return totalSkipped;
	}

	@Override
	public int read() throws IOException
	{
		if (m_segment == null)
			return -1;
		int n;
		do
		{
			n = m_segment.read();
			// A negative result ends only this segment; the loop retries on the next one, so an
			// empty segment midway is passed over rather than reported as end of stream.
			if (n < 0)
				m_segment = nextSegment();
			else
				break;
		} while (m_segment != null);
		return n;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (m_segment == null)
			return -1;
		int n;
		do
		{
			n = m_segment.read(b, off, len);
			if (n < 0)
				m_segment = nextSegment();
			else
				break;
		} while (m_segment != null);
		return n;
	}
}
