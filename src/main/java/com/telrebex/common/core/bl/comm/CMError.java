/*
 * Error codes for the communication layer, added to those of ErrorCodes; BOUNCE_ constants are the
 * kind of value CMDisconnectInfo keeps as its bounce cause, ERR_ constants name other failures.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.platform.ErrorCodes;

public class CMError extends ErrorCodes {
	/**
	 * Shared message text for rejecting a null argument.
	 */
	public static final String BAD_NULL_ARG_MSG = "Bad null argument";

	/**
	 * The BOUNCE_ values form one consecutive block and the ERR_ values another, with
	 * ERR_ENCRYPTER just past the bounce block; every value is distinct, so a new code must use an
	 * unused number.
	 */
	public static final int BOUNCE_BAD_HANDSHAKE = 65644;

	public static final int BOUNCE_BAD_MESSAGE_SIZE = 65645;

	public static final int BOUNCE_BAD_VERSION = 65642;

	public static final int BOUNCE_CLOSED_SESSION = 65637;

	public static final int BOUNCE_CONNECTION_REFUSED = 65639;

	public static final int BOUNCE_DISABLED_SESSION = 65640;

	public static final int BOUNCE_GENERIC = 65636;

	public static final int BOUNCE_NO_NETWORK = 65641;

	public static final int BOUNCE_NO_PERMISSION = 65643;

	public static final int BOUNCE_RECONNECT_TIMEOUT = 65646;

	public static final int BOUNCE_STALE_SESSION = 65638;

	public static final int ERR_BAD_MODE = 65543;

	public static final int ERR_CANNOT_DECODE_AUTOQUEUE = 65541;

	public static final int ERR_CANNOT_DECODE_BOUNCED = 65540;

	public static final int ERR_CANNOT_DECODE_CONFIRMED = 65539;

	public static final int ERR_CANNOT_DECODE_RECEIVED = 65538;

	public static final int ERR_ENCRYPTER = 65647;

	public static final int ERR_LOCAL_ALREADY_BOUND = 65545;

	public static final int ERR_SESSION_CLOSED = 65544;

	public static final int ERR_UNKNOWN = 65537;

	public static final int ERR_UNKNOWN_ADDRESS = 65542;
}
