package com.telrebex.common.toolkit.bl.io;

/**	A connection allows data to be
	<ul>
	<li>read from, and/or</li>
	<li>written to.</li>
	</ul>
*/
public interface Connection
{
	/**
	 * close() can fail with IOException.
	 */
	public abstract boolean	isClosed();
	public abstract void	close() throws IOException;
}
