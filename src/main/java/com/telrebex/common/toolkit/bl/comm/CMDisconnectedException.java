package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.toolkit.bl.StringTools;

/**
 * One of the causes of a CMException... this exception variant denotes that we
 * aren't going to retry connections until the disconnect reason is resolved.
 */

@SuppressWarnings("serial")
public final class CMDisconnectedException extends CMException {
	
	/**
	 * Construct a disconnection from a generic type and a detail message
	 * @param aDetail
	 */
	public CMDisconnectedException(String aDetail) {
		this(CMDisconnectedExceptionErrorCodes.GENERIC, aDetail);
	}

	/**
	 * Construct a disconnection of a particular type; informational text is derived from type. 
	 * @param aType one of the CMDisconnectedExceptionErrorCodes constants
	 */
	public CMDisconnectedException(int aType){
		// With no detail and no cause, the message is only the "[ERR=type]" prefix, or empty for
		// GENERIC.
		this(aType, null, null);
	}

	/**
	 * Construct a disconnection of a particular type with a detail message
	 * @param aType
	 * @param aDetail
	 */
	public CMDisconnectedException(int aType, String aDetail) { 
		this(aType, aDetail, null); 
	}
	
	/**
	 * Construct a disconnection of a particular type from an exception
	 * @param aType
	 * @param anException
	 */
	public CMDisconnectedException(int aType, Throwable anException) { 
		this(aType, null, anException); 
	}
	
	/**
	 * Builds the message as an optional "[ERR=type]" prefix followed by the detail, or the terse
	 * text of the cause when there is no detail. For example, type 65639 with detail "x" gives
	 * "[ERR=65639] x". GENERIC gives no prefix, and a type with neither detail nor cause gives
	 * "[ERR=65639]" with no trailing space.
	 */
	public CMDisconnectedException(int aType, String aDetail, Throwable anException) {
		super((aType != CMDisconnectedExceptionErrorCodes.GENERIC ? "[ERR=" + aType + ']' + (aDetail == null && anException == null ? "" : " ") : "") +
				(aDetail != null ? aDetail : (anException != null ? StringTools.toStringTerse(anException) : "")),
			anException);
		m_nType = aType; 
	}
	
	/**
	 * @return one of the CMDisconnectedExceptionErrorCodes types.
	 */
	public int getType() { return m_nType; }
	
	/**
	 * Should we retry or alert the UI?
	 * 
	 * @return <code>true</code> if some sort of abridged action is required, or else the state of the connection has irreversibly changed into a loss of data connectivity.
	 */
	public boolean isFatal() { 
		// GENERIC is never fatal, and neither is any code not listed here.
		return m_nType == CMDisconnectedExceptionErrorCodes.REFUSED ||
			m_nType == CMDisconnectedExceptionErrorCodes.BAD_VERSION ||
			m_nType == CMDisconnectedExceptionErrorCodes.NO_NETWORK ||
			m_nType == CMDisconnectedExceptionErrorCodes.NO_PERMISSION ||
			m_nType == CMDisconnectedExceptionErrorCodes.STALE_NETWORK; 
	}
	
	private final int m_nType;

}
