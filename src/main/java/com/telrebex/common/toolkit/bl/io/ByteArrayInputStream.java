package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Reads from a window [m_nStart, m_nEnd) of a shared byte array. The array is never copied except
 * by toByteArray().
 */
public class ByteArrayInputStream
	extends DataInputStream
	implements ViewInputStream, ByteArraySource
{
	//	Used by all reading functions. Set by setBacking().
	private byte[] m_buffer;
	//	The last readable byte plus 1.
	private int m_nEnd;
	//	Where reading will begin when reset() is invoked.
	private int m_nStart;
	//	What index will be returned by the next call to read()?
	private int m_offset;

	public ByteArrayInputStream(byte[] bytes)
	{
		this(bytes, 0, bytes.length);
	}
	/**
	 * The window is clipped to the array. A 10-byte array with offset 4 and length 10 leaves 6
	 * readable bytes.
	 */
	public ByteArrayInputStream(byte[] bytes, int offset, int length)
	{
		setBacking(bytes, offset, length);
	}
	/**
	 * The positions shown are absolute indices into the backing array.
	 */
	public String toString()
	{
		return "[ByteArrayInputStream: "
			+ m_buffer.length
			+ ":[" + m_nStart + "," + m_nEnd + "`]@" + m_offset
			+ " " + StringTools.toStringMarked(m_buffer, m_nStart, size(), m_offset)
			+ "]";
	}

	/* -----------------------------------
			InputStream implementation.
	   ----------------------------------- */

	public int available()
	{
		synchronized (this)
		{
			return m_nEnd - m_offset;
		}
	}
	/**
	 * Rewinds to the start of the window, not to index 0 of the array.
	 */
	public void reset()
	{
		synchronized (this)
		{
			m_offset = m_nStart;
		}
	}
	public int read()
	{
		synchronized (this)
		{
			// The mask makes bytes 0x80 to 0xFF read as 128 to 255, so they are never taken as end
			// of stream.
			return (m_offset < m_nEnd)
					?	m_buffer[m_offset++] & 0xFF
					:	-1
					;
		}
	}
	public int read(byte[] recipient, int offset, int length)
	{
		// The range is checked before locking. The final test catches int overflow when offset +
		// length wraps negative.
		if (offset < 0 || offset > recipient.length
		|| length < 0 || offset + length > recipient.length
		|| offset + length < 0
		)
			throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();

		synchronized (this)
		{
			if (m_offset >= m_nEnd)
				length = -1;
			else
			{
				// The read is clamped to what remains. With m_offset 8, m_nEnd 10 and length 5, 2
				// bytes are copied.
				if (m_offset + length > m_nEnd)
					length = m_nEnd - m_offset;

				if (length == 0)
					length = 0;
				else
				{
					Platform.arraycopy(m_buffer, m_offset, recipient, offset, length);
					m_offset += length;
				}
			}
		}
		return length;
	}
	/**
	 * Counts above Integer.MAX_VALUE are rejected because the position is an int. Negative counts
	 * are rejected. Anything past the end is clamped to available().
	 */
	public final long skip(long lCount) throws IOException
	{
		if (lCount > Integer.MAX_VALUE)
			throw new IOException("Skip size unsupported; " + lCount + " too large");

		if (lCount < 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Skip length cannot be negative");

		synchronized (this)
		{
			lCount = Math.min(available(), (int)lCount);
			m_offset += lCount;
		}
		return lCount;
	}
	/**
	 * Returns a view over the next iCount bytes and advances past them. Fails with IOException,
	 * without moving, if fewer bytes remain.
	 */
	public final ViewInputStream skipGetView(int iCount) throws IOException
	{
		ViewInputStream view = getView(iCount);

		//	Skip after the call to getView() - it may throw an IOException.
		skip(iCount);
		//	If getView() above does not throw an exception then the skip()
		//	cannot throw an exception and the contiguous block of data is
		//	assured. Return it!
		return view;
	}

	/*	Duplicate the remainder of the stream, leaving the current stream
		position unchanged.
	*/
	private ByteArrayInputStream duplicateView() throws IOException
	{
		return getView(available());
	}

	/*	Duplicate a number of bytes from the current stream position leaving
		the current position unchanged. The returned stream is at position 0.
	*/
	public final ByteArrayInputStream getView(int length) throws IOException
	{
		// The underflow test runs first, so a negative length that fits is reported by the second
		// check.
		if (available() < length)
			throw new IOException("Underflow on skip: " + available() + " < " + length);

		if (length < 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Skip length cannot be negative");

		//	Create an alias, not a copy.
		return new ByteArrayInputStream(m_buffer, m_offset, length);
	}
	/*	Write all of the stream to the given output stream, starting wherever
		the data in this stream begins.
	*/
	public final void writeTo(OutputStream os) throws IOException
	{
		writeTo(os, size());
	}
	/*	Write a number of bytes to the given output stream, starting wherever
		the data in this stream begins.
	*/
	public final void writeTo(OutputStream os, int count) throws IOException
	{
		os.write(m_buffer, m_nStart, count);
	}
	/*	Create a byte array from the stream.
	*/
	public final byte[] toByteArray()
	{
		// Copies the whole window, including bytes already read.
		byte[] content = new byte[size()];

		Platform.arraycopy(m_buffer, m_nStart, content, 0, content.length);
		return content;
	}

	/*	Return the size of the stream. (This is independent of the current read
		position.)
	*/
	private int size()
	{
		return m_nEnd - m_nStart;
	}

	/* -------------------------------------------
			ByteArrayInputStream implementation.
	   ------------------------------------------- */

	/*	Convert an InputStream to a ByteArrayInputStream. If the InputStream is
		a ByteArrayInputStream then the duplicateView() mechanism is used and this
		is more efficient than copying all of the data from one stream to the
		other. Otherwise all of the unread data is copied from the incoming
		stream to the returned one.
	*/
	public static ByteArrayInputStream convertFrom(InputStream is) throws IOException
	{
		ByteArrayInputStream result;

		if (is instanceof ByteArrayInputStream)
			result = ((ByteArrayInputStream)is).duplicateView();
		else
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			StreamUtils.copy(is, os);
			result = os.createInput();
		}
		return result;
	}

	/*	Set the buffer content on which this ByteArrayInputStream is to operate.
	*/
	public void setBacking(byte[] togo)
	{
		setBacking(togo, 0, togo.length);
	}
	/*	Set the buffer content on which this ByteArrayInputStream is to operate.
	*/
	public void setBacking(byte[] togo, int offset, int length)
	{
		synchronized (this)
		{
			m_buffer = togo;
			m_offset = offset;
			m_nStart = offset;
			m_nEnd = Math.min(m_offset + length, togo.length);
		}
	}

	/**
	 * position() and endPosition() are absolute array indices, not counts relative to the window
	 * start.
	 */
	public int position()
	{
		return m_offset;
	}
	public int endPosition()
	{
		return m_nEnd;
	}
	public byte[] getBacking()
	{
		return m_buffer;
	}
}
