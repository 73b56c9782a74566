package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * An error related to a version mismatch.
 */
public class CMPacketVersionException extends CMException {
	/**
	 * Create an instance.
	 *
	 * @param		nActualVer the actual version
	 * @param		nExpectedVer the expected version
	 */
	public CMPacketVersionException(int nActualVer, int nExpectedVer) {
		// Example message: "Bad version; 3 != 2".
		super("Bad version; " + nActualVer + " != " + nExpectedVer);
	}
}
