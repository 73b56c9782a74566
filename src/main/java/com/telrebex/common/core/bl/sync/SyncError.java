/*
 * Represents a sync outcome as an integer code with optional typed parameters, optional nested
 * sub-errors, an optional Change and a flag marking it as caused by the remote side. The public
 * constructors turn their inputs (ints, longs, locations, conversation IDs) into an Object array,
 * and the private constructor checks that every element is an IInteger, ILong, String or IDate.
 * encode and the EncodableInput constructor write and read the same layout: the code, then a
 * parameter count with tagged values, then a sub-error count with each sub-error handled
 * recursively. toString renders the tree as indented text from the platform's error strings, and
 * isError tells success codes from failures.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

import java.util.Vector;

public class SyncError extends ErrorCodes
{
	/**
	 * Count written in place of an array length when the parameter or sub-error array is null, so
	 * a null array and an empty one (count 0) stay distinct in the encoded form.
	 */
	private static final int NULL_LENGTH = -1;

	public static final int ERR_GENERAL_ERROR = 131084;

	public static final int ERR_UNKNOWN_ERROR = 131085;
	public static final int ERR_UNREACHABLE = 131086;
	public static final int ERR_BAD_VERSION = 131087;
	public static final int ERR_UNEXPECTED_MESSAGE = 131089;
	public static final int ERR_UNSUPPORTED_REQUEST = 131088;
	public static final int ERR_TOO_MANY_USERS = 131090;
	public static final int ERR_USER_CANCEL = 131092;
	public static final int ERR_USER_LOGOUT = 131091;
	public static final int ERR_SERVER_SHUTDOWN = 131093;
	public static final int ERR_FAILED_SUBMIT = 131094;
	public static final int ERR_FAILED_SUBMIT_LOCAL = 131095;
	public static final int ERR_FAILED_FETCH = 131096;
	public static final int ERR_BAD_CHANGETYPE = 131097;
	public static final int ERR_BAD_ADD_LOCATION = 131098;
	public static final int ERR_BAD_MODIFY_LOCATION = 131099;
	public static final int ERR_BAD_DELETE_LOCATION = 131100;
	public static final int ERR_OCCUPIED_ADD_LOCATION = 131101;
	public static final int ERR_BAD_LSD = 131102;
	public static final int ERR_BAD_SESSIONID = 131103;
	public static final int ERR_BAD_DATASCHEMA = 131104;
	public static final int ERR_BAD_CONFIG = 131105;
	public static final int ERR_UNKNOWN_DOCUMENT = 131106;
	public static final int ERR_CLOSED_PROCESS = 131107;
	public static final int ERR_PARTIAL_SUBMIT = 131108;
	public static final int ERR_TIMEOUT = 131109;
	public static final int ERR_BAD_ENCODING = 131110;
	public static final int ERR_REPEAT_OPERATION = 131111;
	public static final int ERR_ILLEGAL_LOCATION = 131112;
	public static final int ERR_UNREACHABLE_STALE_SESSION = 131113;
	public static final int ERR_UNREACHABLE_CONNECTION_REFUSED = 131114;
	public static final int ERR_IMPLIED_ABORT = 131115;
	public static final int ERR_MISSING_MOD_UPDATE_FOR_REMOTE_ADD = 131116;
	public static final int ERR_NOT_MOD_UPDATE_FOR_REMOTE_ADD = 131117;
	public static final int ERR_BAD_MOD_UPDATE_FOR_REMOTE_ADD = 131118;
	public static final int ERR_OBSOLETE_LSD = 131119;
	public static final int ERR_REQUIRE_FDR = 131120;
	public static final int ERR_BAD_CREDENTIALS = 131121;
	public static final int ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_ADD = 131122;
	public static final int ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_MOD = 131123;
	public static final int ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_DEL = 131124;
	public static final int ERR_BAD_CONFIG_VERSION = 131125;
	public static final int ERR_BAD_CONFIG_UID = 131126;
	// Provide only for composite errors
	public static final int ERR_SUCCESS_LOOSE_TRANSLATION = 131073;
	public static final int ERR_SUCCESS_CONVERTED_LOCAL_ADD_TO_MOD = 131074;
	public static final int ERR_SUCCESS_CONVERTED_LOCAL_MOD_TO_ADD = 131075;
	public static final int ERR_SUCCESS_CONVERTED_REMOTE_ADD_TO_MOD = 131076;
	public static final int ERR_SUCCESS_CONVERTED_REMOTE_MOD_TO_ADD = 131077;
	public static final int ERR_SUCCESS_DROPPED_LOCAL_ADD = 131078;
	public static final int ERR_SUCCESS_DROPPED_LOCAL_MOD = 131079;
	public static final int ERR_SUCCESS_DROPPED_LOCAL_DEL = 131080;
	public static final int ERR_SUCCESS_DROPPED_REMOTE_ADD = 131081;
	public static final int ERR_SUCCESS_DROPPED_REMOTE_MOD = 131082;
	public static final int ERR_SUCCESS_DROPPED_REMOTE_DEL = 131083;

	private static final String INDENT_PREFIX = "\t";

	/**
	 * Shared instance for code 0, which isError reports as not an error and toString formats
	 * without the unknown-code substitution.
	 */
	public static final SyncError SYNCERROR_SUCCESS = new SyncError(0);

	private int m_nErrCode;
	private SyncError[] m_aSubErrors;
	private Object[] m_aParamVals;
	/**
	 * This flag is neither encoded nor decoded, so a SyncError read from EncodableInput starts
	 * with it false; only setIsCausedByRemote changes it.
	 */
	private boolean m_bIsCausedByRemote;
	/**
	 * Also left out of the encoded form; it is set by a constructor or once through setChange.
	 */
	private Change m_ch;

	public SyncError(int nErrCode) {
		this(nErrCode, (Object[])null);
	}

	public SyncError(String strParam0) {
		// Wraps a single free-text message as the only parameter of ERR_GENERAL_ERROR.
		this(ERR_GENERAL_ERROR, new String[] { strParam0 });
	}

	public SyncError(int nErrCode, int rawParamVals[]) {
		this(nErrCode, rawParamVals, null);
	}

	public SyncError(int nErrCode, Change ch) {
		// Records the change's ID as the single integer parameter and keeps the Change itself for
		// toString; ch must be non-null because its ID is read here.
		this(nErrCode, new int[] { ch.getChangeID() }, ch);
	}

	public SyncError(int nErrCode, int rawParamVals[], Change ch) {
		// rawParamVals must not be null, because the helper reads its length; each int becomes an
		// IInteger.
		this(nErrCode, createObjectArray(rawParamVals), null, ch);
	}

	public SyncError(int nErrCode, long rawParamVals[]) {
		this(nErrCode, createObjectArray(rawParamVals));
	}

	private SyncError(int nErrCode, String rawParamVals[]) {
		this(nErrCode, (Object[])rawParamVals);
	}

	public SyncError(int nErrCode, IDate rawParamVals[]) {
		this(nErrCode, (Object[])rawParamVals);
	}

	public SyncError(int nErrCode, Location rawParamVals[]) {
		// Locations are stored as their toString text, so these parameters are Strings and decode
		// back as Strings, not Locations.
		this(nErrCode, createObjectArray(rawParamVals));
	}

	public SyncError(int nErrCode, ConversationID rawParamVals[]) {
		// Conversation IDs are likewise kept only as their toString text.
		this(nErrCode, createObjectArray(rawParamVals));
	}

	public SyncError(int nErrCode, SyncError subErrors[]) {
		this(nErrCode, null, subErrors, null);
		// This check runs after the object is built, so any code other than
		// ERR_SUCCESS_LOOSE_TRANSLATION makes this constructor throw.
		if(nErrCode != ERR_SUCCESS_LOOSE_TRANSLATION)
			throw new IllegalArgumentException("Bad code for sub errors: " + nErrCode);
	}

	/**
	 * Use this constructor when parameter values are already typed.
	 * Each element must be an IInteger, ILong, String or IDate; any
	 * other element, including null, is rejected.  The array itself
	 * may be null.
	 */
	public SyncError(int nErrCode, Object typedParamVals[])
	{
		this(nErrCode, typedParamVals, null, null);
	}

	
	/**
	 * Every non-decoding constructor ends here; the parameter and sub-error arrays are kept by
	 * reference, not copied.
	 */
	private SyncError(int nErrCode, Object rawParamVals[],
					  SyncError subErrors[], Change ch)
	{
		m_nErrCode = nErrCode;
		m_aParamVals = rawParamVals;

		if(m_aParamVals != null) {
			// The scan runs from the last element down and stops at the first bad one, so the
			// message names the highest bad position, counted from 1; for {String, null, Object}
			// it reports #3.
			for(int i = m_aParamVals.length - 1; i >= 0; i--) {
				Object oValue = m_aParamVals[i];
				if(!(oValue instanceof IInteger ||
					 oValue instanceof ILong ||
					 oValue instanceof String ||
					 oValue instanceof IDate)) {

					throw new IllegalArgumentException(
							"Bad type for parameter value #" + (i + 1) + ": " +
							(oValue != null ? Platform.getClass(oValue).getName() : null));
				}
			}
		}

		m_bIsCausedByRemote = false;
		m_aSubErrors = subErrors;
		m_ch = ch;
	}

	/**
	 * Reads the layout that encode writes; the remote flag and Change are not part of it, so they
	 * stay false and null.
	 */
	public SyncError(EncodableInput ei) throws IOException
	{
		m_nErrCode = ei.decodeInt();

		int nParamCount = ei.decodeInt();
		// A count of -1 restores a null array; any other negative count is rejected as corrupt
		// input.
		if(nParamCount == NULL_LENGTH) {
			m_aParamVals = null;
		}
		else {
			if(nParamCount < 0) {
				throw new IOException("Bad parameter count: " + nParamCount);
			}
			Vector vParamVals = new Vector();
			for(int i = 0; i < nParamCount; i++) {
				Object oValue;
				int nType;
				// Type tags: 1 integer, 3 string, 5 long, 8 date
				switch(nType = ei.decodeByte()) {
				case 1:
					oValue = Platform.createInteger(ei.decodeInt());
					break;

				case 5:
					oValue = Platform.createLong(ei.decodeLong());
					break;

				case 3:
					oValue = ei.decodeString();
					break;
				
				case 8:
					oValue = ei.decodeDate();
					break;

				// An unknown tag stops decoding, because the size of the value that follows cannot
				// be known.
				default:
					throw new IOException("Bad type: " + nType);
				}

				vParamVals.addElement(oValue);
			}
			m_aParamVals = new Object[vParamVals.size()];
			vParamVals.copyInto(m_aParamVals);
		}

		int nSubErrorCount = ei.decodeInt();
		if(nSubErrorCount == NULL_LENGTH)
			m_aSubErrors = null;
		else {
			if(nSubErrorCount < 0) {
				throw new IOException("Bad sub error count: " + nSubErrorCount);
			}
			Vector vSubErrors = new Vector();
			for(int i = 0; i < nSubErrorCount; i++) {
				// Each sub-error is decoded recursively from the same stream, so the nesting depth
				// follows the encoded tree.
				vSubErrors.addElement(new SyncError(ei));
			}
			m_aSubErrors = new SyncError[vSubErrors.size()];
			vSubErrors.copyInto(m_aSubErrors);
		}
	}

	public String toString() {
		StringBuffer sbuf = new StringBuffer(40);
		toString(sbuf, 0);
		return sbuf.toString();
	}

	/**
	 * Example: ERR_UNREACHABLE with one IInteger 5 and no sub-errors writes int 131086, int 1,
	 * byte 1, int 5, then int -1.
	 */
	public void encode(EncodableOutput eo) throws IOException
	{
		eo.encodeInt(m_nErrCode);

		// Parameter values:
		if(m_aParamVals == null) {
			eo.encodeInt(NULL_LENGTH);
		}
		else {
			int nParamCount = m_aParamVals.length;

			eo.encodeInt(nParamCount);

			for(int i = 0; i < nParamCount; i++) {
				Object oValue = m_aParamVals[i];

				if(oValue instanceof IInteger) {
					eo.encodeByte(1);
					eo.encodeInt(((IInteger)oValue).intValue());
				}
				else if(oValue instanceof ILong) {
					eo.encodeByte(5);
					eo.encodeLong(((ILong)oValue).longValue());		
				}
				else if(oValue instanceof String) {
					eo.encodeByte(3);
					eo.encodeString((String)oValue);
				}
				else if(oValue instanceof IDate) {
					eo.encodeByte(8);
					eo.encodeDate((IDate)oValue);
				}
				else {
					// The constructors already reject such values; this catches an entry replaced
					// later through the array that getParameterValues returns.
					throw new IOException("Bad type for parameter value #" + (i + 1) + ": " +
							(oValue != null ? Platform.getClass(oValue).getName() : null));
				}
			}
		}

		if(m_aSubErrors == null) {
			eo.encodeInt(NULL_LENGTH);
		}
		else {
			int nSubErrorCount = m_aSubErrors.length;
			eo.encodeInt(nSubErrorCount);

			for(int i = 0; i < nSubErrorCount; i++) {
				// Sub-errors are written after the parameters and in array order, which matches
				// the order the decoding constructor reads them.
				m_aSubErrors[i].encode(eo);
			}
		}
	}

	/**
	 * Formats a bare code with no parameters, sub-errors or change.
	 */
	public static String toString(int nErrCode) {
		return new SyncError(nErrCode).toString();
	}

	private void toString(StringBuffer sbuf, int nIndentLevel)
	{
		// Get the message and format it with the object array:
		String strMessage;
		int nErrorCode = m_nErrCode;
		Object[] aoArg = m_aParamVals;

		// Codes other than 0 that lack bit 0x20000 are shown as ERR_UNKNOWN_ERROR, with the
		// original code as its only argument; for code 7, 7 & 0x20000 = 0, so the message for
		// 131085 is built with argument 7. The stored code and parameters are not changed.
		if(nErrorCode != 0 &&
		   (nErrorCode & 0x20000) != 131072) {

			// create a message for the bad error code, leaving the offending code as the parameter:
			aoArg = new Object[] { Platform.createInteger(nErrorCode) };
			nErrorCode = SyncError.ERR_UNKNOWN_ERROR;
		}

		strMessage = Platform.getErrorString(nErrorCode, aoArg);

		// Adds one tab per nesting level; the top level has none.
		for(int i = 0; i < nIndentLevel; i++) {
			sbuf.append(INDENT_PREFIX);
		}

		if(m_bIsCausedByRemote) {
			sbuf.append("REMOTE: ");
		}

		sbuf.append(strMessage);

		if(m_ch != null) {
			sbuf.append("; ");
			sbuf.append(m_ch.toString());
		}

		if(m_aSubErrors != null) {
			// Each sub-error starts on a new line one tab deeper than its parent, so a composite
			// error prints its own message followed by its sub-errors indented below it.
			for(int i = 0; i < m_aSubErrors.length; i++) {
				sbuf.append("\n");
				m_aSubErrors[i].toString(sbuf, nIndentLevel + 1);
			}
		}
	}

	public int getErrorCode() {
		return m_nErrCode;
	}

	// Returns objects of type IInteger, ILong, String or IDate
	public Object[] getParameterValues() {
		// Returns the internal array itself, or null when no parameters were given; writing into
		// it changes this error and its encoding.
		return m_aParamVals;
	}

	public SyncError[] getSubSyncErrors() {
		// Null when the error has no sub-error list, which is different from an empty array.
		return m_aSubErrors;
	}

	public Change getChange() {
		return m_ch;
	}

	/**
	 * A change can be attached only once, and only if no constructor supplied one; a null argument
	 * or a second call throws.
	 */
	public void setChange(Change ch)
	{
		if( ch == null ) {
			throw new IllegalArgumentException("Null change");
		}

		if( m_ch != null ) {
			throw new IllegalArgumentException("Change already set");
		}

		m_ch = ch;
	}

	public boolean isError() {
		return isError(m_nErrCode);
	}

	public boolean isCausedByRemote() {
		return m_bIsCausedByRemote;
	}

	public void setIsCausedByRemote(boolean bIsCausedByRemote)
	{
		m_bIsCausedByRemote = bIsCausedByRemote;
	}

	public SyncError getTranslatedSyncError()
	{
		// translation:
		int nTranslatedErrorCode = m_nErrCode & 0x0000FFFF;

		// Keeps only the low 16 bits of the code, so 131086 & 0xFFFF gives 14. The new instance
		// shares the same parameter and sub-error arrays and Change, but it starts with the remote
		// flag false.
		return new SyncError(nTranslatedErrorCode, m_aParamVals, m_aSubErrors, m_ch);
	}

	/**
	 * Codes 0 through 131083 (ERR_SUCCESS_DROPPED_REMOTE_DEL) and 131122 through 131124 count as
	 * non-errors. Negative codes and every other code above 131083, including ERR_GENERAL_ERROR at
	 * 131084, count as errors.
	 */
	private static boolean isError(int nErrorCode) {
		// Success codes and the dropped-obsolete-remote codes are not errors.
		return (nErrorCode < 0 || nErrorCode > ERR_SUCCESS_DROPPED_REMOTE_DEL) &&
			   (nErrorCode < ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_ADD || nErrorCode > ERR_SUCCESS_DROPPED_OBSOLETE_REMOTE_DEL);
	}

	/**
	 * These helpers convert input arrays into the element types the private constructor accepts;
	 * each needs a non-null array, and the Location and ConversationID variants call toString on
	 * every element, so they also need non-null elements.
	 */
	private static IInteger[] createObjectArray(int rawParamVals[])
	{
		IInteger aiParamVals[] = new IInteger[rawParamVals.length];
		for(int i = 0; i < rawParamVals.length; i++) {
			aiParamVals[i] = Platform.createInteger(rawParamVals[i]);
		}

		return aiParamVals;
	}

	private static ILong[] createObjectArray(long rawParamVals[])
	{
		ILong alParamVals[] = new ILong[rawParamVals.length];
		for(int i = 0; i < rawParamVals.length; i++) {
			alParamVals[i] = Platform.createLong(rawParamVals[i]);
		}

		return alParamVals;
	}

	private static Object[] createObjectArray(Location rawParamVals[])
	{
		String aoParamVals[] = new String[rawParamVals.length];
		for(int i = 0; i < rawParamVals.length; i++) {
			aoParamVals[i] = rawParamVals[i].toString();
		}

		return aoParamVals;
	}

	private static Object[] createObjectArray(ConversationID rawParamVals[])
	{
		String aoParamVals[] = new String[rawParamVals.length];
		for(int i = 0; i < rawParamVals.length; i++) {
			aoParamVals[i] = rawParamVals[i].toString();
		}

		return aoParamVals;
	}
}
