package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * An OutputStream with a position and seek() capabilities.
 */
public interface RandomAccessOutputStream extends OutputStream
{
	/**
	 * Positions are int offsets, so at most Integer.MAX_VALUE bytes are addressable.
	 */
	public int position();

	public int seek(int pos) throws IOException;
}
