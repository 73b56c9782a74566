package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.BufferOverflowException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**	A ByteArrayOutputBuffer is an output stream that uses a given byte[] buffer to
	store the data that is written into it. A check is made before each write to
	ensure that the buffer is large enough to hold the data.
*/
public final class ByteArrayOutputBuffer extends DataOutputStream implements SizedOutputStream,
                                                                             ByteArraySource
{
	//	Used by all writing functions.
	private final byte[] m_buffer;

	//	The next index to which to write.
	private int m_offset;

	//	Where writing begins - never changes.
	private final int m_nStart;

	//	The first index that cannot be written to.
	private final int m_nLimit;

	public ByteArrayOutputBuffer(byte[] buffer)
	{
		this(buffer, 0, buffer.length);
	}
	/**
	 * The limit is clipped to the array. A 10-byte array with offset 6 and length 8 gives 4
	 * writable bytes.
	 */
	public ByteArrayOutputBuffer(byte[] buffer, int offset, int length)
	{
		m_buffer = buffer;
		m_offset = offset;
		m_nStart = offset;
		m_nLimit = Math.min(m_offset + length, buffer.length);
	}
	public String toString()
	{
		return "[ByteArrayBuffer: "
			+ m_buffer.length
			+ ":[" + m_nStart + "," + m_nLimit + "`]@" + m_offset
			+ " " + StringTools.toStringMarked(m_buffer, m_nStart, m_nLimit - m_nStart, m_offset)
			+ "]";
	}

	public void write(int oneByte)
	{
		// Throws before storing, so a failed write leaves the buffer and position unchanged.
		if (m_offset >= m_nLimit)
			throw new BufferOverflowException("no bytes can fit into [" + m_offset + ", " + m_nLimit + ")");

		m_buffer[m_offset++] = (byte)oneByte;
	}
	public void write(byte[] from, int offset, int length)
	{
		// This checks the index of the last byte written. With m_offset 8 and m_nLimit 10, length
		// 2 fits and length 3 throws.
		if (m_offset + length - 1 >= m_nLimit)
			throw new BufferOverflowException(length + " bytes cannot fit into [" + m_offset + ", " + m_nLimit + ")");

		Platform.arraycopy(from, offset, m_buffer, m_offset, length);
		m_offset += length;
	}

	/*	Return the number of bytes written so far.
	*/
	public int size()
	{
		return m_offset - m_nStart;
	}
	/*	Stream all of the stream to the given output stream wherever the
		data in this stream begins.
	*/
	public void writeTo(OutputStream os) throws IOException
	{
		os.write(m_buffer, m_nStart, size());
	}
	/**
	 * position() and endPosition() are absolute indices into the backing array.
	 */
	public int position()
	{
		return m_offset;
	}
	public int endPosition()
	{
		return m_nLimit;
	}
	/**
	 * The caller receives the live array. Only [m_nStart, position()) holds written data.
	 */
	public byte[] getBacking()
	{
		return m_buffer;
	}
}
