/*
 * Collects fixed-encoded output in memory and turns IOException from close and seal into
 * WrappedRuntimeException; toByteArray seals first, then copies the bytes held by the
 * ByteArrayOutputStream given to the superclass.
 */
package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.WrappedRuntimeException;

public final class ByteArrayFixedEncodableOutput
	extends FixedEncodableOutput
	implements ByteStreamSource
{
	public ByteArrayFixedEncodableOutput()
	{
		super(new ByteArrayOutputStream());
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
