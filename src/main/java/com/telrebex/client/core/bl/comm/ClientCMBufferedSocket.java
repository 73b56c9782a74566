/*
 * Makes the shared buffered socket allocate its buffers as ClientCMByteBuffer instances, each
 * backed by a plain byte array of the requested capacity.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMBufferedSocket;
import com.telrebex.common.core.bl.comm.CMByteBuffer;
import com.telrebex.common.core.bl.comm.CMLengthEncode;
import com.telrebex.common.core.bl.comm.CMSocket;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * Provides Platform-optimal implementation of BufferedSocket
 */
class ClientCMBufferedSocket extends CMBufferedSocket {

	public ClientCMBufferedSocket(WrapperLog log, CMSocket socket, CMLengthEncode lenEncode) {
		super(log, socket, lenEncode);
	}

	@Override
	protected CMByteBuffer createCMByteBuffer(int capacity) {
		// The new buffer starts at position 0 with its limit equal to capacity, so it is ready to
		// be written.
		return new ClientCMByteBuffer(capacity);
	}
}
