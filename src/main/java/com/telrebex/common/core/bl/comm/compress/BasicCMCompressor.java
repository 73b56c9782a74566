package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Compressor for messages; reuses a single bounded output stream
 * between calls to compress().
 */
public final class BasicCMCompressor extends UnzipCMCompressor {


	//
	// INSTANCE MEMBERS
	//
	private BoundedOutputStream     m_lastBos;


	//
	// CONSTRUCTORS
	//
	/**
	 * Ctor.
	 * @param  emulateShortBug	.
	 * @param  compressType		type of compressor to use
	 */
	public BasicCMCompressor(boolean emulateShortBug, byte compressType) {
		super(emulateShortBug, compressType);
	}


	//
	// PUBLIC METHODS
	//
	/**
	 * Creates a stream that compresses data.  A stream loaned by a previous
	 * call must be closed before the next call.
	 * @param   baseStream	Should be unsynchronized
	 * @throws  CMException
	 */
	public final OutputStream compress(OutputStream baseStream)
	throws CMException {
		return compress(baseStream, -1);
	}

	public final OutputStream compress(OutputStream baseStream, int approxDataSize)
	throws CMException {

		// Only one bounded stream is pooled. A second loan before the first is closed would reset
		// that same instance under a caller still writing to it.
		if (m_lastBos != null && !m_lastBos.isClosed()) {
			throw new CMException("Previously loaned output stream was not released");
		}

		DataOutputStream out;
		try {
			// Chooses by approxDataSize. A value of 0 or less means unknown and is decided later
			// by buffering. 1..34 goes raw after a 0 marker, 35..65536 goes compressed after a 1
			// marker, and larger sizes are split into segments.
			if (approxDataSize <= 0) {
				out	= new CompressorThresholdStream(this, baseStream);
			} else if (approxDataSize < BasicCMCompressor.MIN_COMPRESS_THRESHOLD) {
				// not compressed marker
				baseStream.write(0);
				BoundedOutputStream dis = loanBoundedOutputStream();
				dis.reset(baseStream, approxDataSize);
				out	= dis;
			} else if (approxDataSize <= BasicCMCompressor.MAX_SEGMENT_LEN) {
				// compressed marker
				baseStream.write(1);
				BoundedOutputStream dis = loanBoundedOutputStream();
				// Here the bound counts the uncompressed bytes the caller writes, not the bytes
				// that reach baseStream.
				dis.reset(Platform.compressStream(baseStream, m_type), approxDataSize);
				out	= dis;
			} else {
				out	= new SegmentCompressStream(this, baseStream);
			}
		} catch (IOException e) {
			throw CMException.convertToCMException(e);
		}
		return out;
	}


	/**
	 * Creates stream or reuses existing instance if available.
	 */
	private BoundedOutputStream loanBoundedOutputStream() {
		// May hand back the instance from an earlier call. compress() has already checked that it
		// is closed.
		BoundedOutputStream dos;
		if (m_lastBos != null) {
			dos	= m_lastBos;
		} else {
			dos = new BoundedOutputStream();
			m_lastBos	= dos;
		}
		return dos;
	}



	/**
	 * Also sets CompressorThresholdStream's buffering limit, which is one less, 34.
	 */
	static final int	MIN_COMPRESS_THRESHOLD	= 35;
	static final int	MAX_SEGMENT_LEN			= 64 * 1024;

	private static final float	ESTIMATE_COMPRESSION_RATIO	= 0.4f;


}
