package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * An error related to a packet size mismatch.
 */
class CMPacketSizeException extends CMException {
	/**
	 * Create an instance.
	 *
	 * @param		nActual the actual size
	 * @param		nExpected the expected size
	 */
	CMPacketSizeException(int nActual, int nExpected) {
		// Same as the three-argument constructor, with no cause.
		this(nActual, nExpected, null);
	}

	/**
	 * Create an instance.
	 *
	 * @param		nActual the actual size
	 * @param		nExpected the expected size
	 * @param		cause the cause of this error
	 */
	public CMPacketSizeException(int nActual, int nExpected, Throwable cause) {
		// The message always reads as an overflow, for example "Packet too big; 1500 > 1024
		// bytes".
		super("Packet too big; " + nActual + " > " + nExpected + " bytes", cause);
	}
}
