/*
 * Reads the leading flag byte of a stream and picks how to decode the rest: unchanged,
 * decompressed as one stream of the configured type, or split into segments handled by
 * SegmentUncompressStream. The type and short-encoding flag set at construction are shared with
 * that segment reader.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.platform.PlatformConstants;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <code>UnzipCMCompressor</code> provides an implementation for a {@link com.telrebex.common.core.bl.comm.CMCompressor}
 * that has direct symmetrical on-the-fly compression/decompression.
 */
abstract class UnzipCMCompressor extends AbstractToStringable implements CMCompressor
{
	protected static final byte FLAG_COMPRESSED = 1;
	protected static final byte FLAG_SEGMENT = 2;
	/**
	 * Read by SegmentUncompressStream to decompress each segment with the same type.
	 */
	public final byte m_type;
	private final boolean m_bEmulateShortBug;

	protected UnzipCMCompressor(boolean emulateShortBug, byte type)
	{
		m_type = type;
		m_bEmulateShortBug = emulateShortBug;
	}

	@Override
	protected int getFormatFlags()
	{
		return 1;
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		super.appendToUndecorated(buf, nIvl++);
		buf.append(PlatformConstants.toStringCompressionType(m_type));
	}

	@Override
	public InputStream uncompress(InputStream core) throws CMException
	{
		try
		{
			// Flag 3 gives a segment stream, 1 a single decompressor, 0 or 2 the raw core; at end
			// of stream (-1) the core is returned with nothing more to read.
			final int nFlags = core.read();
			return nFlags < 0							//	end of stream?
					? core								//		return stream
					: (nFlags & FLAG_COMPRESSED) == 0	//	Non-compressed?
							? core						//		Return stream
							: (nFlags & FLAG_SEGMENT) != 0
									? new SegmentUncompressStream(this, core)
									: Platform.decompressStream(core, m_type);
		}
		catch (IOException e)
		{
			// Callers see only CMException, whatever I/O step failed.
			throw CMException.convertToCMException(e);
		}
	}

	@Override
	public byte getType()
	{
		return m_type;
	}

	boolean isEmulateShortBug()
	{
		return m_bEmulateShortBug;
	}
}
