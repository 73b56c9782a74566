/*
 * Gives ThresholdStream an in-memory buffer and a limit of MIN_COMPRESS_THRESHOLD-1, which is 34
 * bytes. For data that stays undecorated, its hook writes a 0 (not compressed) marker to the core.
 * Otherwise the buffered bytes pass to a SegmentThresholdStream, which checks them again against
 * the segment length.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * Compressed output stream.
 */
final class CompressorThresholdStream extends ThresholdStream {

	private final BasicCMCompressor m_compressor;

	public CompressorThresholdStream(BasicCMCompressor compressor, OutputStream baseOutputStream) {
		super(baseOutputStream, new ByteArrayOutputStream(), BasicCMCompressor.MIN_COMPRESS_THRESHOLD-1);
		m_compressor	= compressor;
	}

    // @Override (ThresholdStream)
	protected void onUndecoratedClose()
	throws IOException
	{
		// not compressed marker
		m_core.write(0);
	}

    // @Override (ThresholdStream)
	protected OutputStream transferToDecoratedOutputStream(OutputStream baseStream, ByteArrayOutputStream undecorated)
	throws IOException
	{
		return new SegmentThresholdStream(m_compressor, baseStream, undecorated);
	}
}
