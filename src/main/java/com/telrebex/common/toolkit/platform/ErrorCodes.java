/*
 * Builds 32-bit error codes from three parts: a major area in the top byte, a minor subsystem
 * value shifted left by 8, and a small offset added last. Each *_MASK constant is the prefix for
 * one major/minor pair, and most ERR_ constants are one of those prefixes plus an explicit offset.
 * The getMessage overloads pack optional arguments into an Object array and pass it with the code
 * to Platform.getErrorString, so the message text is looked up there and not here. All values are
 * compile-time constant expressions, so code compiled against them keeps the numbers from its own
 * build.
 */
package com.telrebex.common.toolkit.platform;

/**
 * The class is not final and has the default constructor, so subclasses and classes in this
 * package can read the protected COMMON_*_MASK prefixes to define more codes in the same ranges.
 */
public class ErrorCodes {

	/**
	 * Major areas 0 to 5, moved into bits 24–31 by the masks below, so a code's area is code >>>
	 * 24; for example VMC_WEB_MASK 0x05030000 >>> 24 gives 5.
	 */
	public static final byte MAJOR_COMMON = 0;
	public static final byte MAJOR_CLIENT = 1;
	public static final byte MAJOR_SERVER = 2;
	public static final byte MAJOR_CONNECTOR = 3;
	public static final byte MAJOR_AUTHENTICATOR = 4;
	public static final byte MAJOR_VMC = 5;

	/**
	 * Because MAJOR_COMMON is 0, this mask is 0 and every common code has a zero top byte; the
	 * byte operands widen to int before the shift, so MAJOR_VMC << 24 is 0x05000000.
	 */
	public static final int MAJOR_COMMON_MASK = MAJOR_COMMON << 24;
	public static final int MAJOR_CLIENT_MASK = MAJOR_CLIENT << 24;
	public static final int MAJOR_SERVER_MASK = MAJOR_SERVER << 24;
	public static final int MAJOR_CONNECTOR_MASK = MAJOR_CONNECTOR << 24;
	public static final int MAJOR_AUTHENTICATOR_MASK = MAJOR_AUTHENTICATOR << 24;
	public static final int MAJOR_VMC_MASK = MAJOR_VMC << 24;
	
	/**
	 * These two carry no prefix; ERR_UNKNOWN, 1, also equals COMMON_GENERAL_MASK + 1 because that
	 * mask is 0.
	 */
	public static final int ERR_SUCCESS = 0;
	public static final int ERR_UNKNOWN = 1;
	
	public static final int MINOR_GENERAL = 0;
	/**
	 * Zero, the same as MAJOR_COMMON_MASK alone.
	 */
	protected static final int COMMON_GENERAL_MASK = MAJOR_COMMON_MASK
			| (MINOR_GENERAL << 8);
	/**
	 * Common minors are multiples of 256, so the shift by 8 puts them in bits 16–23 and leaves the
	 * low 16 bits for offsets: 256 << 8 = 0x00010000.
	 */
	public static final int MINOR_COMM = 256;
	protected static final int COMMON_COMM_MASK = MAJOR_COMMON_MASK
			| (MINOR_COMM << 8);
	/**
	 * 512 << 8 gives COMMON_REALSYNC_MASK 0x00020000, the base of every ERR_REALSYNC_ code.
	 */
	public static final int MINOR_REALSYNC = 512;
	protected static final int COMMON_REALSYNC_MASK = MAJOR_COMMON_MASK
			| (MINOR_REALSYNC << 8);
	public static final int MINOR_VRPC = 1024;
	protected static final int COMMON_VRPC_MASK = MAJOR_COMMON_MASK
			| (MINOR_VRPC << 8);
	/**
	 * Minor values are not declared in numeric order (1792, or 0x700, comes before 768 and 1280),
	 * so the whole list has to be checked for a free multiple of 256 before one is added.
	 */
	public static final int MINOR_CONFIGRESOURCE = 1792;
	protected static final int COMMON_CONFIGRESOURCE_MASK = MAJOR_COMMON_MASK
			| (MINOR_CONFIGRESOURCE << 8);
	public static final int MINOR_DATASOURCE = 768;
	protected static final int COMMON_DATASOURCE_MASK = MAJOR_COMMON_MASK
			| (MINOR_DATASOURCE << 8);
	public static final int MINOR_ENCRYPTION = 1280;
	protected static final int COMMON_ENCRYPTION_MASK = MAJOR_COMMON_MASK
			| (MINOR_ENCRYPTION << 8);
	public static final int MINOR_DX = 1536;
	protected static final int COMMON_DX_MASK = MAJOR_COMMON_MASK
			| (MINOR_DX << 8);
	/**
	 * 2816 is 0xB00, so COMMON_MESSAGES_MASK is 0x000B0000.
	 */
	public static final int MINOR_MESSAGES = 2816;
	protected static final int COMMON_MESSAGES_MASK = MAJOR_COMMON_MASK
			| (MINOR_MESSAGES << 8);
	public static final int MINOR_PROPERTIES = 2560;
	/**
	 * Private, unlike the other common prefixes, so only the two ERR_MISSING_ codes in this class
	 * are built on it: 2560 << 8 = 0x000A0000.
	 */
	private static final int COMMON_PROPERTIES_MASK = MAJOR_COMMON_MASK
			| (MINOR_PROPERTIES << 8);

	public static final int MINOR_VSSC = 3584;
	protected static final int COMMON_VSSC_MASK = MAJOR_COMMON_MASK
			| (MINOR_VSSC << 8);
	/**
	 * 3840 is 0xF00, the highest common minor here, giving 0x000F0000.
	 */
	public static final int MINOR_VDSC = 3840;
	protected static final int COMMON_VDSC_MASK = MAJOR_COMMON_MASK
			| (MINOR_VDSC << 8);
	/**
	 * 3072 is 0xC00, so the login range is 0x000C0000 to 0x000CFFFF; unlike most prefixes this one
	 * is public.
	 */
	public static final int MINOR_LOGIN = 3072;
	public static final int COMMON_LOGIN_MASK = MAJOR_COMMON_MASK
			| (MINOR_LOGIN << 8);
	/**
	 * Not a multiple of 256: 0xC00 | 0x10 = 0xC10, which shifts to 0x000C1000 inside the login
	 * range, so login codes must keep offsets under 0x1000 or they reach request-service codes.
	 */
	public static final int MINOR_REQUEST_SERVICE_MASK = MINOR_LOGIN | 0x10;
	public static final int COMMON_REQUEST_SERVICE_MASK = MAJOR_COMMON_MASK
			| (MINOR_REQUEST_SERVICE_MASK << 8);
	/**
	 * 0xC20 shifts to 0x000C2000, leaving 0x1000 offsets between the request-service and
	 * request-key prefixes.
	 */
	public static final int MINOR_REQUEST_KEY_MASK = MINOR_LOGIN | 0x20;
	public static final int COMMON_REQUEST_KEY_MASK = MAJOR_COMMON_MASK
			| (MINOR_REQUEST_KEY_MASK << 8);
	
	/**
	 * VMC minors reuse the numbers of common minors (0, 256, 512, 0x300 and 1024 match GENERAL,
	 * COMM, REALSYNC, DATASOURCE and VRPC); only the major byte keeps, say, VMC_DAL_MASK
	 * 0x05000000 apart from COMMON_GENERAL_MASK 0.
	 */
	public static final int MINOR_DAL = 0;
	public static final int VMC_DAL_MASK = MAJOR_VMC_MASK
			| (MINOR_DAL << 8);
	
	public static final int MINOR_LDAP = 256;
	public static final int VMC_LDAP_MASK = MAJOR_VMC_MASK
			| (MINOR_LDAP << 8);
	
	public final static int MINOR_REMOTE = 512;
	public final static int VMC_REMOTE_MASK = MAJOR_VMC_MASK
			| (MINOR_REMOTE << 8);
	
	/**
	 * 0x0300 is 768, so VMC_WEB_MASK is 0x05030000.
	 */
	public final static int MINOR_WEB = 0x0300;
	public final static int VMC_WEB_MASK = MAJOR_VMC_MASK
			| (MINOR_WEB << 8);
	
	/**
	 * No mask is derived from these three minors in this class, but their values 0x900, 0x800 and
	 * 0xD00 are still taken in the common minor numbering.
	 */
	public static final int MINOR_LOG = 2304;
	public static final int MINOR_STRINGS = 2048;
	public static final int MINOR_VSCRIPT = 3328;
	
	/**
	 * Same number as MINOR_VRPC; VMC_CONFIG_MASK is 0x05040000.
	 */
	public static final int MINOR_CONFIG = 1024;
	public static final int VMC_CONFIG_MASK = MAJOR_VMC_MASK
			| (MINOR_CONFIG << 8);
	
	/**
	 * Authenticator minors are below 256, so the shift puts them in bits 8–15 rather than 16–23 as
	 * for common minors; AUTHENTICATOR_GENERAL_MASK is 0x04000000.
	 */
	public static final int MINOR_AUTHENTICATOR_GENERAL = 0;
	public static final int AUTHENTICATOR_GENERAL_MASK = MAJOR_AUTHENTICATOR_MASK
			| (MINOR_AUTHENTICATOR_GENERAL << 8);
	/**
	 * 0xFF << 8 = 0xFF00, giving 0x0400FF00; codes on this prefix use offsets up to 255, so the
	 * highest is 0x0400FFFF.
	 */
	public static final int MINOR_AUTHENTICATOR_GENERAL2 = 0xFF;
	public static final int AUTHENTICATOR_GENERAL_MASK2 = MAJOR_AUTHENTICATOR_MASK
			| (MINOR_AUTHENTICATOR_GENERAL2 << 8);
	/**
	 * 0xFC << 8 = 0xFC00, giving 0x0400FC00, the same value ERR_AUTHENTICATOR_FAILED_UNKNOWN_ERROR
	 * adds by hand before its offset.
	 */
	public static final int MINOR_AUTHENTICATOR_GENERAL3 = 0xFC;
	public static final int AUTHENTICATOR_GENERAL_MASK3 = MAJOR_AUTHENTICATOR_MASK
			| (MINOR_AUTHENTICATOR_GENERAL3 << 8);

	/**
	 * Offsets 1–11 are success variants that are still non-zero (this one is 0x00020001), so a
	 * test for ERR_SUCCESS does not match them.
	 */
	public static final int ERR_REALSYNC_SUCCESS_LOOSE_TRANSLATION = COMMON_REALSYNC_MASK + 1;
	public static final int ERR_REALSYNC_SUCCESS_CONVERTED_LOCAL_ADD_TO_MOD = COMMON_REALSYNC_MASK + 2;
	public static final int ERR_REALSYNC_SUCCESS_CONVERTED_LOCAL_MOD_TO_ADD = COMMON_REALSYNC_MASK + 3;
	public static final int ERR_REALSYNC_SUCCESS_CONVERTED_REMOTE_ADD_TO_MOD = COMMON_REALSYNC_MASK + 4;
	public static final int ERR_REALSYNC_SUCCESS_CONVERTED_REMOTE_MOD_TO_ADD = COMMON_REALSYNC_MASK + 5;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_LOCAL_ADD = COMMON_REALSYNC_MASK + 6;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_LOCAL_MOD = COMMON_REALSYNC_MASK + 7;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_LOCAL_DEL = COMMON_REALSYNC_MASK + 8;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_REMOTE_ADD = COMMON_REALSYNC_MASK + 9;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_REMOTE_MOD = COMMON_REALSYNC_MASK + 10;
	public static final int ERR_REALSYNC_SUCCESS_DROPPED_REMOTE_DEL = COMMON_REALSYNC_MASK + 11;
	/**
	 * Offset 12 ends the success variants; from here the codes report failures of the same
	 * subsystem.
	 */
	public static final int ERR_REALSYNC_GENERAL_ERROR = COMMON_REALSYNC_MASK + 12;
	public static final int ERR_REALSYNC_UNKNOWN_ERROR = COMMON_REALSYNC_MASK + 13;
	public static final int ERR_REALSYNC_UNREACHABLE = COMMON_REALSYNC_MASK + 14;
	public static final int ERR_REALSYNC_BAD_VERSION = COMMON_REALSYNC_MASK + 15;
    public static final int ERR_REALSYNC_UNSUPPORTED_REQUEST = COMMON_REALSYNC_MASK + 16;
    public static final int ERR_REALSYNC_UNEXPECTED_MESSAGE = COMMON_REALSYNC_MASK + 17;
    public static final int ERR_REALSYNC_TOO_MANY_USERS	= COMMON_REALSYNC_MASK + 18;
    
    public static final int ERR_REALSYNC_USER_LOGOUT = COMMON_REALSYNC_MASK + 19;
    public static final int ERR_REALSYNC_USER_CANCEL = COMMON_REALSYNC_MASK + 20;
    public static final int ERR_REALSYNC_SERVER_SHUTDOWN = COMMON_REALSYNC_MASK + 21;
    public static final int ERR_REALSYNC_FAILED_SUBMIT = COMMON_REALSYNC_MASK + 22;
    public static final int ERR_REALSYNC_FAILED_SUBMIT_LOCAL = COMMON_REALSYNC_MASK + 23;
    public static final int ERR_REALSYNC_FAILED_FETCH = COMMON_REALSYNC_MASK + 24;
    public static final int ERR_REALSYNC_BAD_CHANGETYPE = COMMON_REALSYNC_MASK + 25;
    public static final int ERR_REALSYNC_BAD_ADD_LOCATION = COMMON_REALSYNC_MASK + 26;
    public static final int ERR_REALSYNC_BAD_MODIFY_LOCATION = COMMON_REALSYNC_MASK + 27;
    public static final int ERR_REALSYNC_BAD_DELETE_LOCATION = COMMON_REALSYNC_MASK + 28;
    public static final int ERR_REALSYNC_OCCUPIED_ADD_LOCATION = COMMON_REALSYNC_MASK + 29;
    public static final int ERR_REALSYNC_BAD_LSD = COMMON_REALSYNC_MASK + 30;
    public static final int ERR_REALSYNC_BAD_SESSIONID = COMMON_REALSYNC_MASK + 31;
    public static final int ERR_REALSYNC_BAD_DATASCHEMA = COMMON_REALSYNC_MASK + 32;
    public static final int ERR_REALSYNC_BAD_CONFIG = COMMON_REALSYNC_MASK + 33;
    /**
     * Offsets from here on are listed out of numeric order; across the whole block each offset
     * from 1 to 56 is used exactly once, so the next free one is 57.
     */
    public static final int ERR_REALSYNC_BAD_ENCODING = COMMON_REALSYNC_MASK + 38;
    public static final int ERR_REALSYNC_PARTIAL_SUBMIT = COMMON_REALSYNC_MASK + 36;
    public static final int ERR_REALSYNC_CLOSED_PROCESS = COMMON_REALSYNC_MASK + 35;
    public static final int ERR_REALSYNC_UNKNOWN_DOCUMENT = COMMON_REALSYNC_MASK + 34;
    public static final int ERR_REALSYNC_TIMEOUT = COMMON_REALSYNC_MASK + 37;
    public static final int ERR_REALSYNC_BAD_CONFIG_VERSION = COMMON_REALSYNC_MASK + 53;
    public static final int ERR_REALSYNC_BAD_CONFIG_UID = COMMON_REALSYNC_MASK + 54;
    public static final int ERR_REALSYNC_FDR_TEMPLATE_FAILED_BAD_SOURCE = COMMON_REALSYNC_MASK + 55;
    public static final int ERR_REALSYNC_FDR_TEMPLATE_FAILED_GENERIC = COMMON_REALSYNC_MASK + 56;
    public static final int ERR_REALSYNC_BAD_CREDENTIALS = COMMON_REALSYNC_MASK + 49;
    public static final int ERR_REALSYNC_BAD_MOD_UPDATE_FOR_REMOTE_ADD = COMMON_REALSYNC_MASK + 46;
    public static final int ERR_REALSYNC_MISSING_MOD_UPDATE_FOR_REMOTE_ADD = COMMON_REALSYNC_MASK + 44;
    public static final int ERR_REALSYNC_NOT_MOD_UPDATE_FOR_REMOTE_ADD = COMMON_REALSYNC_MASK + 45;
    public static final int ERR_REALSYNC_IMPLIED_ABORT = COMMON_REALSYNC_MASK + 43;
    public static final int ERR_REALSYNC_OBSOLETE_LSD = COMMON_REALSYNC_MASK + 47;
    public static final int ERR_REALSYNC_REQUIRE_FDR = COMMON_REALSYNC_MASK + 48;
    public static final int ERR_REALSYNC_SUCCESS_DROPPED_OBSOLETE_REMOTE_ADD = COMMON_REALSYNC_MASK + 50;
    public static final int ERR_REALSYNC_SUCCESS_DROPPED_OBSOLETE_REMOTE_MOD = COMMON_REALSYNC_MASK + 51;
    public static final int ERR_REALSYNC_SUCCESS_DROPPED_OBSOLETE_REMOTE_DEL = COMMON_REALSYNC_MASK + 52;
    /**
     * Offsets 39–42 fill the gap between 38 and 43.
     */
    public static final int ERR_REALSYNC_REPEAT_OPERATION = COMMON_REALSYNC_MASK + 39;
    public static final int ERR_REALSYNC_ILLEGAL_LOCATION = COMMON_REALSYNC_MASK  + 40;
    public static final int ERR_REALSYNC_UNREACHABLE_STALE_SESSION = COMMON_REALSYNC_MASK + 41;
    public static final int ERR_REALSYNC_UNREACHABLE_CONNECTION_REFUSED = COMMON_REALSYNC_MASK + 42;
    
	// ////////////////////////////////////////////////////////////
	//
	// Data Source Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_DATASOURCE_GENERAL = COMMON_DATASOURCE_MASK + 0;
	/**
	 * The datasource range is shared with the ERR_OBJECT_METADATA_ codes below, so offsets 0, 1,
	 * 2, 0x13, 0x14, 0x20, 0x24 and 0x25 are taken; the general code at offset 0 equals the prefix
	 * 0x00030000.
	 */
	public static final int ERR_DATASOURCE_ATTRIBUTE_IS_NOT_MODIFIABLE = COMMON_DATASOURCE_MASK + 1;
	public static final int ERR_DATASOURCE_ATTRIBUTE_IS_NOT_NULLABLE = COMMON_DATASOURCE_MASK + 2;
	/**
	 * 0x24 is 36, listed before 0x20 but numerically after it.
	 */
	public static final int ERR_DATASOURCE_OPERATION_NOT_IMPLEMENTED = COMMON_DATASOURCE_MASK + 0x24;
	public static final int ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED = COMMON_DATASOURCE_MASK + 0x20;
	public static final int ERR_DATASOURCE_EXCEPTION = COMMON_DATASOURCE_MASK + 0x25;

	// ////////////////////////////////////////////////////////////
	//
	// Data Structure Document Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_DX_GENERAL = COMMON_DX_MASK + 1;
	/**
	 * DX offsets run 1–10 with 2 and 3 listed in swapped order; this one is 0x00060003.
	 */
	public static final int ERR_DX_REPOSITORY_NOT_FOUND = COMMON_DX_MASK + 3;
	public static final int ERR_DX_URL_NOT_FOUND = COMMON_DX_MASK + 2;
	public static final int ERR_DX_INVALID_URL = COMMON_DX_MASK + 4;
	public static final int ERR_DX_UNSUPPORTED_PROTOCOL = COMMON_DX_MASK + 5;
	public static final int ERR_DX_PROTOCOL_ALREADY_EXISTS = COMMON_DX_MASK + 6;
	public static final int ERR_DX_INVALID_CREDENTIALS = COMMON_DX_MASK + 7;
	public static final int ERR_DX_STREAM_ALREADY_OPENED = COMMON_DX_MASK + 8;
	public static final int ERR_DX_ENTRY_ALREADY_EXISTS = COMMON_DX_MASK + 9;
	public static final int ERR_DX_INVALID_ENTRY = COMMON_DX_MASK + 10;

	// ////////////////////////////////////////////////////////////
	//
	// Config Resource Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_CONFIGRESOURCE_ELEMENT_NOT_FOUND = COMMON_CONFIGRESOURCE_MASK + 1;
	public static final int ERR_CONFIGRESOURCE_INVALID_CONFIG = COMMON_CONFIGRESOURCE_MASK + 2;
	/**
	 * Offsets 3–5 are not assigned in this class; this code is 0x00070006.
	 */
	public static final int ERR_CONFIGRESOURCE_REQUIRED_ELEMENT_NOT_FOUND = COMMON_CONFIGRESOURCE_MASK + 6;

	// ////////////////////////////////////////////////////////////
	//
	// VRPC Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_VRPC_INVALID_CONFIG = COMMON_VRPC_MASK + 1;
	/**
	 * VRPC codes sit on 0x00040000, so this one is 0x00040002.
	 */
	public static final int ERR_VRPC_MISSING_CONFIG_PROPERTY = COMMON_VRPC_MASK + 2;
	public static final int ERR_VRPC_FAILED_TO_READ_CONFIG = COMMON_VRPC_MASK + 3;
	
	// ////////////////////////////////////////////////////////////
	//
	// VSSC Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_VSSC_INVALID_CONFIG = COMMON_VSSC_MASK + 1;
	/**
	 * Same offsets 1–3 as the VRPC codes; only the minor differs, 0x000E0002 here against
	 * 0x00040002.
	 */
	public static final int ERR_VSSC_MISSING_CONFIG_PROPERTY = COMMON_VSSC_MASK + 2;
	public static final int ERR_VSSC_FAILED_TO_READ_CONFIG = COMMON_VSSC_MASK + 3;
	
	// ////////////////////////////////////////////////////////////
	//
	// Messages Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_MESSAGES_GENERAL = COMMON_MESSAGES_MASK + 0;
	/**
	 * Offset 1 follows the general code, which is the prefix 0x000B0000 itself.
	 */
	public static final int ERR_MESSAGES_NOT_CONNECTED = COMMON_MESSAGES_MASK + 1;
	public static final int ERR_MESSAGES_COMMUNICATION_PROBLEM = COMMON_MESSAGES_MASK + 2;

	// ////////////////////////////////////////////////////////////
	//
	// Encryption Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_ENCRYPTION_GENERAL_ERROR = COMMON_ENCRYPTION_MASK + 0;
	/**
	 * Encryption prefix is 0x00050000; the general error at offset 0 equals it.
	 */
	public static final int ERR_ENCRYPTION_INVALID_PASSWORD = COMMON_ENCRYPTION_MASK + 1;
	public static final int ERR_ENCRYPTION_NULL_PASSWORD = COMMON_ENCRYPTION_MASK + 2;
	public static final int ERR_ENCRYPTION_INVALID_OFFSET_COUNT_COMBINATION = COMMON_ENCRYPTION_MASK + 3;
	public static final int ERR_ENCRYPTION_INVALID_VIRTUAL_ADDRESS = COMMON_ENCRYPTION_MASK + 4;
	public static final int ERR_ENCRYPTION_IV_READ_FAILED = COMMON_ENCRYPTION_MASK + 5;
	public static final int ERR_ENCRYPTION_UNSUPPORTED_ENCRYPTION_TYPE = COMMON_ENCRYPTION_MASK + 6;
	public static final int ERR_ENCRYPTION_INVALID_SIGNED_KEY = COMMON_ENCRYPTION_MASK + 7;

	// ////////////////////////////////////////////////////////////
	//
	// Properties Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_MISSING_PROPERTY = COMMON_PROPERTIES_MASK + 1;
	/**
	 * 0x000A0000 + 2 = 0x000A0002.
	 */
	public static final int ERR_MISSING_PROPERTIES = COMMON_PROPERTIES_MASK + 2;

	// ////////////////////////////////////////////////////////////
	//
	// Comm Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_COMM_UNKNOWN = COMMON_COMM_MASK + 1;
	/**
	 * Comm codes sit on 0x00010000; plain comm errors use offsets 1–9.
	 */
	public static final int ERR_COMM_CANNOT_DECODE_RECEIVED = COMMON_COMM_MASK + 2;
	public static final int ERR_COMM_CANNOT_DECODE_CONFIRMED = COMMON_COMM_MASK + 3;
	public static final int ERR_COMM_CANNOT_DECODE_BOUNCED = COMMON_COMM_MASK + 4;
	public static final int ERR_COMM_CANNOT_DECODE_AUTOQUEUE = COMMON_COMM_MASK + 5;
	public static final int ERR_COMM_UNKNOWN_ADDRESS = COMMON_COMM_MASK + 6;
	public static final int ERR_COMM_BAD_MODE = COMMON_COMM_MASK + 7;
	public static final int ERR_COMM_SESSION_CLOSED = COMMON_COMM_MASK + 8;
	public static final int ERR_COMM_LOCAL_ALREADY_BOUND = COMMON_COMM_MASK + 9;
	/**
	 * The bounce block starts at 0x64 (100), so offsets 10–99 are free; ERR_COMM_BOUNCE_GENERIC is
	 * 0x00010064.
	 */
	public static final int ERR_COMM_BOUNCE_GENERIC = COMMON_COMM_MASK + 0x64;
	public static final int ERR_COMM_BOUNCE_CLOSED_SESSION = COMMON_COMM_MASK + 0x65;
	public static final int ERR_COMM_BOUNCE_STALE_SESSION = COMMON_COMM_MASK + 0x66;
	public static final int ERR_COMM_BOUNCE_CONNECTION_REFUSED = COMMON_COMM_MASK + 0x67;
	public static final int ERR_COMM_BOUNCE_DISABLED_SESSION = COMMON_COMM_MASK + 0x68;
	public static final int ERR_COMM_BOUNCE_NO_NETWORK = COMMON_COMM_MASK + 0x69;
	public static final int ERR_COMM_BOUNCE_BAD_VERSION = COMMON_COMM_MASK + 0x6A;
	public static final int ERR_COMM_BOUNCE_NO_PERMISSION = COMMON_COMM_MASK + 0x6B;
	public static final int ERR_COMM_BOUNCE_BAD_HANDSHAKE = COMMON_COMM_MASK + 0x6C;
	public static final int ERR_COMM_BOUNCE_BAD_MESSAGE_SIZE = COMMON_COMM_MASK + 0x6D;
	public static final int ERR_COMM_BOUNCE_RECONNECT_TIMEOUT = COMMON_COMM_MASK + 0x6E;
	/**
	 * Takes 0x6F, the next offset after the last bounce code, so 0x70 is the next free offset.
	 */
	public static final int ERR_COMM_ENCRYPTER = COMMON_COMM_MASK + 0x6F;

	// ////////////////////////////////////////////////////////////
	//
	// VDSC Error Codes
	//
	// ////////////////////////////////////////////////////////////

	public static final int ERR_VDSC_BROKEN_LINK = COMMON_VDSC_MASK + 0x3;
	public static final int ERR_VDSC_CONFLICT_INSERT = COMMON_VDSC_MASK + 0x4; // unique
																			   // key
																			   // violation
																			   // on
																			   // insert
	public static final int ERR_VDSC_CURRENT_ROW_IS_NOT_SET = COMMON_VDSC_MASK + 0x5;
	public static final int ERR_VDSC_DATA_CHANGES_WERE_NOT_VALIDATED = COMMON_VDSC_MASK + 0x6;
	public static final int ERR_VDSC_DUPLICATE_INSERT = COMMON_VDSC_MASK + 0x7; // all
																				// key
																				// attributes
																				// match
	public static final int ERR_VDSC_FOLLOW_LINK_NOT_FOUND = COMMON_VDSC_MASK + 0x8;
	public static final int ERR_VDSC_INDEX_NOT_FOUND_BY_NAME = COMMON_VDSC_MASK + 0x9;
	public static final int ERR_VDSC_INVALID_CALCULATED_ATTRIBUTE = COMMON_VDSC_MASK + 0xA;
	public static final int ERR_VDSC_INVALID_CALCULATED_ATTRIBUTE_VALUE = COMMON_VDSC_MASK + 0xB;
	public static final int ERR_VDSC_INVALID_COMPARE_TYPE = COMMON_VDSC_MASK + 0xC;
	public static final int ERR_VDSC_INVALID_CURSOR_STATE = COMMON_VDSC_MASK + 0xD;
	public static final int ERR_VDSC_INVALID_KEY = COMMON_VDSC_MASK + 0xE;
	public static final int ERR_VDSC_INVALID_LINKED_ATTRIBUTE = COMMON_VDSC_MASK + 0x10;
	public static final int ERR_VDSC_LINK_NOT_FOUND = COMMON_VDSC_MASK + 0x12;
	public static final int ERR_VDSC_NOT_FDR_CONNECTION_CAN_NOT_CLEAR_DATA = COMMON_VDSC_MASK + 0x17;
	public static final int ERR_VDSC_OBJECT_NOT_FOUND = COMMON_VDSC_MASK + 0x18;
	public static final int ERR_VDSC_OPENED_FDR_CONNECTION = COMMON_VDSC_MASK + 0x19;
	public static final int ERR_VDSC_OPENED_NOT_FDR_CONNECTION = COMMON_VDSC_MASK + 0x1A;
	public static final int ERR_VDSC_ROW_WAS_DELETED = COMMON_VDSC_MASK + 0x1C;
	public static final int ERR_VDSC_THERE_IS_NO_INDEX_FOR_ORDER = COMMON_VDSC_MASK + 0x21;
	public static final int ERR_VDSC_UID_DOES_NOT_MATCH_DATA = COMMON_VDSC_MASK + 0x22;
	public static final int ERR_VDSC_VERSION_DOES_NOT_MATCH_DATA = COMMON_VDSC_MASK + 0x23;
	public static final int ERR_VDSC_ROW_WAS_NOT_SUCCESSFULLY_DELETED = COMMON_VDSC_MASK + 0x27;
	/**
	 * 0x27 + 1 = 0x28, the offset just after ERR_VDSC_ROW_WAS_NOT_SUCCESSFULLY_DELETED, giving
	 * 0x000F0028.
	 */
	public static final int ERR_VDSC_INVALID_DATA = COMMON_VDSC_MASK + 0x27 + 1;
	/**
	 * Listed last, but 0x26 is below the two offsets before it.
	 */
	public static final int ERR_VDSC_EXPIRED_LEASE = COMMON_VDSC_MASK + 0x26;

	// ////////////////////////////////////////////////////////////
	//
	// Login Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_LOGIN_DUPLICATE_LOGIN_FROM_NEW_DEVICE = COMMON_LOGIN_MASK;
	/**
	 * The duplicate-login code uses offset 0, so it equals COMMON_LOGIN_MASK; this one is
	 * 0x000C0001.
	 */
	public static final int ERR_LOGIN_FORCED_LOGOUT_BY_ADMIN = COMMON_LOGIN_MASK + 1;

	// ////////////////////////////////////////////////////////////
	//
	// Authenticator Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_AUTHENTICATOR_FAILED_UNINITIALIZED = AUTHENTICATOR_GENERAL_MASK + 0;
	/**
	 * Offsets 0–8 on the base prefix; ERR_AUTHENTICATOR_SUCCESSFUL is 0x04000001, a non-zero value
	 * distinct from ERR_SUCCESS.
	 */
	public static final int ERR_AUTHENTICATOR_SUCCESSFUL = AUTHENTICATOR_GENERAL_MASK + 1;
	public static final int ERR_AUTHENTICATOR_FAILED_UNAUTHORIZED = AUTHENTICATOR_GENERAL_MASK + 2;
	public static final int ERR_AUTHENTICATOR_FAILED_BAD_CASE_SENSITIVITY = AUTHENTICATOR_GENERAL_MASK + 3;
	public static final int ERR_AUTHENTICATOR_FAILED_BUSY_SERVER = AUTHENTICATOR_GENERAL_MASK + 4;
	public static final int ERR_AUTHENTICATOR_FAILED_MALFORM_USER_NAME = AUTHENTICATOR_GENERAL_MASK + 5;
	public static final int ERR_AUTHENTICATOR_FAILED_LOCKOUT = AUTHENTICATOR_GENERAL_MASK + 6;
	public static final int ERR_AUTHENTICATOR_FAILED_MISSING_AUTH_PREFIX = AUTHENTICATOR_GENERAL_MASK + 7;
	public static final int ERR_AUTHENTICATOR_FAILED_UNKNOWN_AUTH_PREFIX = AUTHENTICATOR_GENERAL_MASK + 8;
	/**
	 * Offsets 250–255 on the 0xFF00 prefix fill 0x0400FFFA to 0x0400FFFF; 251 gives 0x0400FFFB
	 * here.
	 */
	public static final int ERR_AUTHENTICATOR_FAILED_BAD_DEVICE_ID = AUTHENTICATOR_GENERAL_MASK2 + 251;
	public static final int ERR_AUTHENTICATOR_FAILED_BAD_DEVICE_TYPE = AUTHENTICATOR_GENERAL_MASK2 + 252;
	public static final int ERR_AUTHENTICATOR_FAILED_NOT_VALID_OWNER_OF_DEVICE = AUTHENTICATOR_GENERAL_MASK2 + 250;
	public static final int ERR_AUTHENTICATOR_FAILED_ACCOUNT_DEACTIVATED = AUTHENTICATOR_GENERAL_MASK2 + 253;
	public static final int ERR_AUTHENTICATOR_FAILED_UNKNOWN_USERNAME = AUTHENTICATOR_GENERAL_MASK2 + 255;
	public static final int ERR_AUTHENTICATOR_FAILED_BAD_PASSWORD = AUTHENTICATOR_GENERAL_MASK2 + 254;
	/**
	 * 0x04000000 + 0xFC00 + 0x19 = 0x0400FC19, equal to AUTHENTICATOR_GENERAL_MASK3 + 0x19.
	 */
	public static final int ERR_AUTHENTICATOR_FAILED_UNKNOWN_ERROR = AUTHENTICATOR_GENERAL_MASK + 0xFC00
			+ 0x19;
	
	// ////////////////////////////////////////////////////////////
	//
	// Request Service Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_REQUEST_SERVICE_INVALID_SERVICE = COMMON_REQUEST_SERVICE_MASK + 0;
	public static final int ERR_REQUEST_SERVICE_NO_REPLY = COMMON_REQUEST_SERVICE_MASK + 1;
	public static final int ERR_REQUEST_SERVICE_UNKNOWN_REASON = COMMON_REQUEST_SERVICE_MASK + 2;
	public static final int ERR_REQUEST_SERVICE_SERVER_DOWN = COMMON_REQUEST_SERVICE_MASK + 3;
	public static final int ERR_REQUEST_SERVICE_FAILED_GSID = COMMON_REQUEST_SERVICE_MASK + 4;
	public static final int ERR_REQUEST_SERVICE_FAILED_NO_TCP_SUPPORT = COMMON_REQUEST_SERVICE_MASK + 5;
	public static final int ERR_REQUEST_SERVICE_FAILED_NO_EXTERNAL_ADDRESS = COMMON_REQUEST_SERVICE_MASK + 6;
	public static final int ERR_REQUEST_SERVICE_FAILED_INSUFFICIENT_APP_ACCESS = COMMON_REQUEST_SERVICE_MASK + 7;
	public static final int ERR_REQUEST_SERVICE_FAILED_NO_PUSH_REGISTRATION_FOR_APP = COMMON_REQUEST_SERVICE_MASK + 8;

	// ////////////////////////////////////////////////////////////
	//
	// Request Key Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_REQUEST_KEY_UNKNOWN_ERROR = COMMON_REQUEST_KEY_MASK + 0;
	public static final int ERR_REQUEST_KEY_UNSUPPORTED_VERSION = COMMON_REQUEST_KEY_MASK + 1;
	public static final int ERR_REQUEST_KEY_UNSUPPORTED_ENCRYPT_TYPE = COMMON_REQUEST_KEY_MASK + 2;
	
	// ////////////////////////////////////////////////////////////
	//
	// Object Metadata Error Codes
	//
	// ////////////////////////////////////////////////////////////
	public static final int ERR_OBJECT_METADATA_DOES_NOT_HAVE_ATTRIBUTE = COMMON_DATASOURCE_MASK + 0x13;
	public static final int ERR_OBJECT_METADATA_NOT_FOUND = COMMON_DATASOURCE_MASK + 0x14;

	// ////////////////////////////////////////////////////////////
	//
	// Class Level Functions
	//
	// ////////////////////////////////////////////////////////////
	public static String getMessage(int errorCode) {
	    return Platform.getErrorString(errorCode, null);
	}
	
	/**
	 * The one argument goes through Platform.toString before being wrapped in a one-element array.
	 */
	public static String getMessage(int errorCode, Object p1) {
		return Platform.getErrorString(errorCode, new Object[] {
			Platform.toString(p1)
		});
	}
	
	/**
	 * s1 is passed unchanged while p2 is converted with Platform.toString, giving a two-element
	 * array in that order.
	 */
	public static String getMessage(int errorCode, String s1, Object p2) {
		return Platform.getErrorString(errorCode, new Object[] {
			s1,
			Platform.toString(p2)
		});
	}
	
	/**
	 * The caller's array is passed as given, so its elements skip the Platform.toString conversion
	 * the other overloads apply.
	 */
	public static String getMessage(int errorCode, Object[] params) {
		return Platform.getErrorString(errorCode, params);
	}
}
