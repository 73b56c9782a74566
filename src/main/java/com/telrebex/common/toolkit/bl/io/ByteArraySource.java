package com.telrebex.common.toolkit.bl.io;

public interface ByteArraySource
	extends ByteStreamSource
{
	/**
	 * Positions index getBacking() directly, not an offset from where the data starts.
	 */
	public byte[]		getBacking();
	//	Get the current stream position.
	public int			position();
	//	Get the end of the stream position.
	public int			endPosition();
}
