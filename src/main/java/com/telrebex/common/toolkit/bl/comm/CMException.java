package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * A CoreMobile Communication Exception. An exception that should be thrown on
 * a CoreMobile communication failure.
 */

@SuppressWarnings("serial")
public class CMException extends IOException {

	public CMException() {
	}

	public CMException(String aReqmt) {
		super(aReqmt);
	}

	protected CMException(Throwable aReason) {
		super(aReason);
	}
	
	public CMException(String aDetail, Throwable aReason) {
		super(aDetail, aReason);
	}

	/**
	 * Returns the same instance when it already is a CMException; anything else is wrapped as the
	 * cause of a new one.
	 */
	public static CMException convertToCMException(Throwable aThrowable) {
		return (aThrowable instanceof CMException ? (CMException)aThrowable : new CMException(aThrowable));
	}
}
