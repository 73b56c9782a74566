/*
 * Carries a user ID, an error code, queueing and overwrite flags and optional text as a wire
 * message with ID 0x401. The two-argument constructor checks its inputs, while the no-argument
 * constructor leaves defaults for decode to fill in. encode and decode handle the same five fields
 * in the same order after the base fields, so any change must touch both. When no text has been
 * set, getTextMessage falls back to the text looked up for the error code.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Sent to the device to which a logged-out user is associated.
 */
public class ForceLogoutMessage extends Message {
	public static final int MSG_ID = 0x401;

	private String m_userId = "";
	private String m_strTxt = null;
	private int m_nErrCode = 0;
	private boolean m_bQable = false;
	private boolean m_bOverwriteable = false;
	
	public ForceLogoutMessage() {
	}
	
	public ForceLogoutMessage(String aUserId, int aErrCode) {
		// both bits of the 0xc0000 mask must be set
		if ((aErrCode & 0xc0000) != 0xc0000) {
			// For example 0xc0001 passes, while 0x40001 fails because masking it leaves 0x40000.
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad error code: " + aErrCode);
		}
		// The user ID goes through Check.notNull only after the code check, so a bad code is
		// reported before a missing user ID.
		m_userId = (String )Check.notNull(aUserId, "Missing user ID");
		m_nErrCode = aErrCode;
	}
	
	public int getErrorCode() {
		return m_nErrCode;
	}
	
	/**
	 * Returns the user ID 
	 */
	public String getReceiver() {
		return m_userId;
	}
	
	/**
	 * This method is no longer supported
	 * @deprecated
	 */
	public void setReceiver(String aUserId) {
		// Always throws, so the receiver can only come from the two-argument constructor or from
		// decode.
		throw new RuntimeException("No longer supported");
	}

	/**
	 * Returns the error code
	 */
	public int getType() {
		return m_nErrCode;
	}

	/**
	 * This method is no longer supported
	 * @deprecated
	 */
	public void setType(int val) {
		throw new RuntimeException("No longer supported");
	}

	public boolean getOverwriteable() {
		return m_bOverwriteable;
	}

	public void setOverwriteable(boolean aVal) {
		m_bOverwriteable = aVal;
	}

	public boolean getQable() {
		return m_bQable;
	}

	public void setQable(boolean aVal) {
		m_bQable = aVal;
	}

	public void setTextMessage(String aVal) {
		m_strTxt = aVal;
	}

	public String getTextMessage() {
		// Only a null text falls back to the error-code lookup; an empty string passed to
		// setTextMessage is returned as it is.
		return m_strTxt == null ? ErrorCodes.getMessage(m_nErrCode) : m_strTxt;
	}

  public void resetThisMessage() {}

	public void encode(EncodableOutput out) throws IOException {
		super.encode(out);
		out.encodeString(m_userId);
		out.encodeInt(m_nErrCode);
		out.encodeBoolean(m_bQable);
		out.encodeBoolean(m_bOverwriteable);
		// Written last, after the two flags, matching the read order in decode.
		out.encodeString(m_strTxt);
	}
	
	public void decode(EncodableInput in) throws IOException {
		super.decode(in);
		m_userId = in.decodeString();
		m_nErrCode = in.decodeInt();
		m_bQable = in.decodeBoolean();
		m_bOverwriteable = in.decodeBoolean();
		m_strTxt = in.decodeString();
	}
	
	public int getID() {
		return MSG_ID;
	}
}
