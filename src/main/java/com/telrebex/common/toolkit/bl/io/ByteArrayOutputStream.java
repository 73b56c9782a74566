package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.core.bl.io.RandomAccessOutputStream;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**	A ByteArrayOutputStream is an output stream that automatically grows to
	accommodate the data that is written into it. Call toByteArray() to discover
	the size of the stream and retrieve the contents of the stream as a byte[].
*/
public class ByteArrayOutputStream
	extends DataOutputStream
	implements SizedOutputStream,
							 ByteArraySource,
							 RandomAccessOutputStream
{
	/**
	 * m_nSize is the highest position ever written to. m_next is the current write position, which
	 * seek() can move below m_nSize.
	 */
	protected int		m_nSize;
	protected int		m_next;
	protected byte[]	m_buffer;

	/**
	 * The default initial capacity is 32 bytes. Growth happens on demand.
	 */
	public ByteArrayOutputStream()
	{
		this(32);
	}
	public ByteArrayOutputStream(int size)
	{
		if (size < 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Negative initial size: " + size);
		m_buffer = new byte[size];
	}
	public String toString()
	{
		return "["
					+ StringTools.toStringMarked(m_buffer, 0, m_buffer.length, m_next)
					+ "]";
	}

	/* -----------------------------------
			OutputStream implementation.
	   ----------------------------------- */

	public synchronized int seek(int offset) throws IOException
	{
		// Seeking backwards lets later writes overwrite data without shrinking the size. Seeking
		// past the end grows the buffer and raises the size to offset. Returns the previous
		// position.
		if (offset < 0)
			throw new IOException("position not >= 0: " + offset);

		if (offset > m_buffer.length)
			increaseBuffer(offset);

		int prev = m_next;

		setNext(offset);
		return prev;
	}
	public synchronized int position()
	{
		return m_next;
	}
	public synchronized int endPosition()
	{
		return m_nSize;
	}
	public synchronized void write(int oneByte)
	{
		int next = m_next + 1;
		if
		(
			next > m_buffer.length
		)	//	Past the end of the existing array?
			increaseBuffer(next);

		m_buffer[m_next] = (byte)oneByte;
		setNext(next);
	}
	/**
	 * The size only ever grows here. Only reset() lowers it.
	 */
	private void setNext(int next)
	{
		m_next = next;
		if (m_next > m_nSize)
			m_nSize = m_next;
	}
	/**
	 * Grows to at least double the capacity. From 32 bytes, needing 40 gives 64, and needing 100
	 * gives 100. Only the first m_nSize bytes are carried over.
	 */
	private void increaseBuffer(int tail)
	{
		//	Grow exponentially...
		byte[] togo = new byte[Math.max(m_buffer.length << 1, tail)];

		Platform.arraycopy(m_buffer, 0, togo, 0, m_nSize);
		m_buffer = togo;
	}
	public void write(byte[] from, int offset, int length)
	{
		// The range is checked before locking. The final test catches int overflow of offset +
		// length.
		if (offset < 0 || offset > from.length
		|| length < 0 || offset + length > from.length
		|| offset + length < 0
		)
			throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();

		// A zero-length write is a no-op once the range has passed the check.
		if (length != 0)
		{
			synchronized (this)
			{
				int next = m_next + length;
				if
				(
					next > m_buffer.length
				)	//	Past the end of the existing array?
					increaseBuffer(next);

				Platform.arraycopy(from, offset, m_buffer, m_next, length);
				setNext(next);
			}
		}
	}

	/* -------------------------------------------
			ByteArrayOutputStream implementation.
	   ------------------------------------------- */

	/* Stream the content of this ByteArrayOutputStream into an OutputStream.
	*/
	public synchronized void writeTo(OutputStream os) throws IOException
	{
		os.write(m_buffer, 0, m_nSize);
	}
	public synchronized void writeTo(DataWriter dw) throws IOException
	{
		dw.write(m_buffer, 0, m_nSize);
	}
	public synchronized void writeTo(DataOutputStream dos) throws IOException
	{
		dos.write(m_buffer, 0, m_nSize);
	}
	/*	Clear the stream to the size and content as when this ByteArrayOutputStream
		was created.
	*/
	public synchronized void reset()
	{
		for (int i = 0; i < m_nSize; i++)
			m_buffer[i] = 0;
		m_next = 0;
		m_nSize = 0;
	}

	/*	Get a copy of the current content of this OutputStream. Modification to
		the returned value does *not* affect the content of this OutputStream.
		To create a ByteArrayInputStream that wraps the internal byte array then
		it is better to use createInput().
	*/
	public synchronized byte[] toByteArray()
	{
		byte[] togo = new byte[m_nSize];

		Platform.arraycopy(m_buffer, 0, togo, 0, m_nSize);
		return togo;
	}
	/**
	 * Returns the live internal array, which may be longer than size(). Growing the stream later
	 * replaces the array, so a held reference goes stale.
	 */
	public synchronized byte[] getBacking()
	{
		return m_buffer;
	}
	public synchronized int size()
	{
		return m_nSize;
	}

	/*	This creates a new ByteArrayInputStream that re-uses as much of this
		stream as possible.
	*/
	public synchronized ByteArrayInputStream createInput()
	{
		return new ByteArrayInputStream(m_buffer, 0, m_nSize);
	}
}
