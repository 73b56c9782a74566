/*
 * Output connection that can also open a stream for appending.
 */
package com.telrebex.common.toolkit.bl.io;

public interface AppendableConnection extends OutputConnection
{
	public OutputStream openAppendStream() throws IOException;
}
