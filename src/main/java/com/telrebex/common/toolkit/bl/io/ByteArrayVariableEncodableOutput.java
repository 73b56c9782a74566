/*
 * Collects variable-encoded output in memory, passing the bBigEndian flag to the superclass, and
 * turns IOException from close and seal into WrappedRuntimeException; toByteArray seals first,
 * then copies the bytes held by the ByteArrayOutputStream it was built on.
 */
package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.WrappedRuntimeException;

public final class ByteArrayVariableEncodableOutput
	extends VariableEncodableOutput
	implements ByteStreamSource
{
	public ByteArrayVariableEncodableOutput(boolean bBigEndian)
	{
		super(bBigEndian, new ByteArrayOutputStream());
	}

	public void close()
	{
		try
		{
			super.close();
		}
		catch (IOException e)
		{
			throw new WrappedRuntimeException(e);
		}
	}
	public void seal()
	{
		try
		{
			super.seal();
		}
		catch (IOException e)
		{
			throw new WrappedRuntimeException(e);
		}
	}
	public byte[] toByteArray()
	{
		seal();
		return ((ByteArrayOutputStream)getUnderlyingStream()).toByteArray();
	}
}
