/*
 * Connection kind bit flags; a stream connection sets both the input and output bits.
 */
package com.telrebex.common.toolkit.bl.io;

public class ConnectionConstants
{
	public static final int	INPUT_CONNECTION = 1;
	public static final int	OUTPUT_CONNECTION = 2;
	public static final int	STREAM_CONNECTION = INPUT_CONNECTION | OUTPUT_CONNECTION;
}
