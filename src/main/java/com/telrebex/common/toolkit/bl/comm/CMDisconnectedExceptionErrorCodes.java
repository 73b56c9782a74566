package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Error codes (disconnect reasons) for CMDisconnectedException.
 */

public class CMDisconnectedExceptionErrorCodes extends ErrorCodes {
	
	/** A generic REASON */
	public static final int GENERIC = 65636;

	/** A necessary resource was not present to complete this action. */
	public static final int NO_NETWORK = 65641;
	
	/** Temporarily suspended due to connection refused */
	public static final int REFUSED = 65639;
	
	/** This communication channel has been suspended due to in incompatible versions. */
	public static final int BAD_VERSION = 65642;

	/** I/O Failure... */
	public static final int STALE_NETWORK = 65638;

	/** It is simply a blocking exception that we cannot proceed further. */
	public static final int NO_PERMISSION = 65643;
	
	
}
