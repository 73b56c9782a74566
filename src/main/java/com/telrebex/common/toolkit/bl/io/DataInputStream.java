/*
 * Builds InputStream bulk operations on a subclass's single-byte read(): array reads loop byte by
 * byte, skip goes to StreamUtils, and readFully repeats reads until done or EOFException.
 */
package com.telrebex.common.toolkit.bl.io;

public abstract class DataInputStream
	extends DataReader
	implements InputStream
{
	public int				read(byte[] recipient)
		throws IOException
	{
		return read(recipient, 0, recipient.length);
	}
	public long				skip(long lCount)
		throws IOException
	{
		return StreamUtils.skip(this, lCount);
	}
	public int				read(byte[] recipient, int offset, int length)
		throws IOException
	{
		if (offset < 0 || offset > recipient.length
		|| length < 0 || offset + length > recipient.length
		|| offset + length < 0
		)
			throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();

		if (length == 0)
			return 0;

		// Reading the first byte on its own lets end of stream at the start return -1, while a
		// later end returns the partial count.
		int c = read();
		if (c < 0)
			return c;

		recipient[offset] = (byte)c;

		int i = 1;
		for
		(
			;
			i < length && (c = read()) >= 0;
			i++
		)
			recipient[offset + i] = (byte)c;
		return i;
	}
	public void				readFully(byte[] recipient)
		throws IOException
	{
		readFully(recipient, 0, recipient.length);
	}
	public void				readFully(byte[] recipient, int offset, int length)
		throws IOException
	{
		readFully(this, recipient, offset, length);
	}
	/**	Read exactly length bytes from a stream into the destination byte array,
		throwing EOFException if end-of-file occurs first.
	*/
	public static void readFully(InputStream is, byte[] recipient, int offset, int length)
		throws IOException
	{
		// Each pass moves offset forward by what read returned; asking for 10 and getting 4 leaves
		// 6 to fetch at offset plus 4.
		while
		(
			length > 0
		)
		{
			int	bytesRead = is.read(recipient, offset, length);

			if (bytesRead < 0)
				throw new EOFException();

			offset += bytesRead;
			length -= bytesRead;
		}
	}
	public int available() throws IOException
	{
		return 0;
	}
}
