package com.telrebex.common.toolkit.bl.comm;

/**
 * Basically a C++ package-visible.
 * The only constants that are shared between the internal parts of any of the CM* package.
 * Top-level API classes here can have more complex constants...
 */

class CMMessageHandlerConstants {
	
	/** The locally held message is now in the autoqueue (and no longer without a home!).  This call is receipt of the event. */
	public static final int STATUS_AUTOQUEUED = 0x1;
	
	/** The locally held message has been removed and sent to bounce from the autoqueue. This is a silent drop. */
	public static final int STATUS_DROPPED_FROM_QUEUE = 0x2;


}
