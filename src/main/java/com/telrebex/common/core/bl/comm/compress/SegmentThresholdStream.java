/*
 * This is the second stage after CompressorThresholdStream, and it keeps buffering in memory up to
 * MAX_SEGMENT_LEN. For data that stays undecorated, it writes the 1 (compressed) marker and wraps
 * the core in a compressor. Otherwise it replays the buffer into a SegmentCompressStream, which
 * writes its own segmented header.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Compressed output stream.
 */
final class SegmentThresholdStream extends ThresholdStream {

	private final BasicCMCompressor   m_compressor;

	SegmentThresholdStream(BasicCMCompressor compressor, OutputStream baseOutputStream, ByteArrayOutputStream undecorated) {
		super(baseOutputStream, undecorated, BasicCMCompressor.MAX_SEGMENT_LEN);
		m_compressor	= compressor;
	}


    // @Override (ThresholdStream)
	protected void onUndecoratedClose()
	throws IOException
	{
		// compressed marker
		m_core.write(1);
        m_core = Platform.compressStream(m_core, m_compressor.m_type);
	}

    // @Override (ThresholdStream)
	protected OutputStream transferToDecoratedOutputStream(OutputStream baseStream, ByteArrayOutputStream undecorated)
	throws IOException
	{
		SegmentCompressStream scos = new SegmentCompressStream(m_compressor, baseStream);
		// The buffered bytes are replayed first, so they come before every later write in the
		// first segment.
		undecorated.writeTo((OutputStream) scos);
		undecorated.close();
		return scos;
	}

}
