package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.WrappedRuntimeException;
import com.telrebex.common.toolkit.platform.Platform;

/**	ByteArrayIOStream extends a ByteArrayOutputStream with InputStream reading
	so that a single stream can be used for writing and then reading.
*/
public class ByteArrayIOStream
	extends ByteArrayOutputStream
	implements InputStream
{
	//	This is read mode.
	private static final boolean	READ = true;
	//	This is write mode.
	private static final boolean	WRITE = false;

	/**
	 * A new stream starts in write mode. Call flip() once before reading.
	 */
	private boolean	m_bIsRead = WRITE;

	public ByteArrayIOStream()
	{
		super();
	}
	public ByteArrayIOStream(int nInitialLength)
	{
		super(nInitialLength);
	}
	/**	Flip between write mode and read mode. The position is moved back to
		the start of the buffer.
	*/
	public ByteArrayIOStream flip()
	{
		//	Toggle the mode.
		m_bIsRead = !m_bIsRead;
		//	Reset to start.
		m_next = 0;
		return this;
	}
	public String toString()
	{
		return m_bIsRead
				?	"(read) [" +
						StringTools.toStringMarked(m_buffer, 0, m_nSize, m_next)
					+ "]"
				:	"(write) " + super.toString();
	}

	/* ----------------------------------
			InputStream implementation.
	   ---------------------------------- */

	public int available()
	{
		assertReadMode(READ);
		return m_nSize - m_next;
	}
	private void assertReadMode(boolean bRead)
	{
		if (m_bIsRead != bRead)
			throw new RuntimeException("flip() required before " + (bRead ? "reading" : "writing"));
	}
	/**
	 * In read mode this only rewinds to the start. In write mode it discards the written content.
	 */
	public void reset()
	{
		if (m_bIsRead)
			m_next = 0;
		else
			super.reset();
	}
	public int read()
	{
		assertReadMode(READ);
		// Reading stops at m_nSize, the amount written, not at the end of the buffer. Bytes are
		// masked so that 0xFF reads as 255 rather than -1.
		return (m_next == m_nSize) ? -1 : (m_buffer[m_next++] & 0xFF);
	}
	public int read(byte[] recipient)
	{
		return read(recipient, 0, recipient.length);
	}
	/**
	 * available() checks read mode, so this method also requires flip(). It returns -1 when
	 * nothing is left and 0 when length is 0.
	 */
	public int read(byte[] recipient, int offset, int length)
	{
		int	size = available();

		if (size == 0)
			size = -1;
		else
		if (length == 0)
			size = 0;
		else
		{
			// Short reads are clamped. With 3 bytes left and length 10, 3 bytes are copied and 3
			// is returned.
			if (length > size)
				length = size;

			Platform.arraycopy(m_buffer, m_next, recipient, offset, length);
			size = length;
			m_next += length;
		}
		return size;
	}
	public void readFully(byte[] recipient)
	{
		readFully(recipient, 0, recipient.length);
	}
	public void readFully(byte[] recipient, int offset, int length)
	{
		assertReadMode(READ);
		try
		{
			//	read() advances the position, so nothing more to do here.
			DataInputStream.readFully(this, recipient, offset, length);
		}
		catch (IOException e)
		{
			throw new WrappedRuntimeException(e);
		}
	}
	/**
	 * This also checks read mode through available(). The skip is clamped to what remains.
	 */
	public long skip(long lCount)
	{
		int	available = available();

		if (lCount > available)
			lCount = available;
		m_next += lCount;
		return lCount;
	}

	/* ----------------------------------
			OutputStream implementation.
	   ---------------------------------- */

	public int size()
	{
		// size() and toByteArray() are write-mode only. In read mode, available() gives what
		// remains.
		assertReadMode(WRITE);
		return super.size();
	}
	public byte[] toByteArray()
	{
		assertReadMode(WRITE);
		return super.toByteArray();
	}
	public void write(byte[] from, int offset, int length)
	{
		assertReadMode(WRITE);
		super.write(from, offset, length);
	}
	public void write(int oneByte)
	{
		assertReadMode(WRITE);
		super.write(oneByte);
	}
}
