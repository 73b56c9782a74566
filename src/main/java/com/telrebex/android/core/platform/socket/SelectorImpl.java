/*
 * Lets the threaded selector wait for incoming data on Android socket connections by blocking in a
 * peek; accepting server connections is not supported.
 */
package com.telrebex.android.core.platform.socket;

import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.core.platform.ThreadedSelectorImpl;
import com.telrebex.common.toolkit.bl.NotImplementedPlatformException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

public final class SelectorImpl extends ThreadedSelectorImpl {


	public SelectorImpl(ILog log) {
		super(log);
	}
	
    @Override
    protected int waitUntilCanReceive(SocketConnection sc) throws IOException {		
		// The cast means only SocketConnectionImpl connections can be passed in, and the peeked
		// value, which may be negative at end of stream, is returned to the selector.
		return ((SocketConnectionImpl)sc).getInputStream().peek();// peek() blocks until read() is possible
	}

	@Override
	protected void waitUntilCanAccept(StreamConnectionNotifier scn) throws IOException {
		// Always throws, so this selector cannot be used with a StreamConnectionNotifier.
		throw new NotImplementedPlatformException("waitUntilCanAccept");
	}

}
