/*
 * Codec for a packet length prefix: one method writes a length to a stream, the other reads it
 * back from bytes.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

public abstract interface CMLengthEncode {
	public abstract int decodePacketLength(byte[] encodedLength)
			throws IOException;

	public abstract int encodePacketLength(OutputStream dos, int length)
			throws IOException;
}
