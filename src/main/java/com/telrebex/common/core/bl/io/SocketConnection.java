package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.SelectableConnection;
import com.telrebex.common.toolkit.bl.io.StreamConnection;

/**
 * A socket: a stream connection that is also selectable.
 */
public interface SocketConnection extends StreamConnection, SelectableConnection
{
	// No methods
}
