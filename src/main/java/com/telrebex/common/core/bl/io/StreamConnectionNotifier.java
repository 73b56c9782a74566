package com.telrebex.common.core.bl.io;

import com.telrebex.common.core.bl.comm.packet.DevicePushInfo;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.SelectableConnection;
import com.telrebex.common.toolkit.bl.io.StreamConnection;

/**
 * Each acceptAndOpen call returns a new StreamConnection. The session type and push info describe
 * the initiating session, and reading the push info may throw IOException.
 */
public interface StreamConnectionNotifier extends SelectableConnection
{
	/**
	 * Returns a new stream connection.
	 * 
	 * @return a new connection
	 */
	public StreamConnection acceptAndOpen() throws IOException;

	/**
	 * Returns the session type.
	 * 
	 * @return the session type
	 */
	public byte getSessionType();

	/**
	 * Returns the initiating session information.
	 * 
	 * @return the device push information
	 */
	public DevicePushInfo getDevicePushInfo() throws IOException;
}
