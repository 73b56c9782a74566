/*
 * Stream that can write its content to a given OutputStream.
 */
package com.telrebex.common.toolkit.bl.io;

public interface ByteStreamSource extends IStream
{
	public abstract void writeTo(OutputStream os)
		throws IOException;
}
