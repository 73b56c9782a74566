/*
 * Message sent to a user to request a transfer; it adds a token and an expiration time to the URL
 * held by TransferMessage. encode writes the superclass fields, then the expiration as a long,
 * then the token as a string, and decode reads them back in that same order. A change to one
 * method must be matched in the other.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestStatusConstants;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * RequestTransferMessage: sent to a user
 * to request a data or repository transfer  
 */
public class RequestTransferMessage extends TransferMessage {

	public static final int MSG_ID = 1412;

	/**
	 * Keeps Long.MAX_VALUE when the empty constructor is used and the message is neither decoded
	 * nor given an expiration.
	 */
	private long m_expirationTime = Long.MAX_VALUE;
	/**
	 * Null after the empty constructor until decode fills it.
	 */
	private String m_token;
	
	//-------------------------------------------------------------------------
	public RequestTransferMessage() {
	}
	
	//-------------------------------------------------------------------------
	public RequestTransferMessage(String token, String url, long expirationTime) {
		super(url);
		m_expirationTime = expirationTime;
		m_token = token;
	}
	
	//-------------------------------------------------------------------------
	public int getID() {
		return MSG_ID;
	}

	//-------------------------------------------------------------------------
	public void toString(StringBuffer buffer) {
		buffer.append("Request:");
		super.toString(buffer);
		buffer.append("/");
		buffer.append(m_token);
		buffer.append("/");
		UserRequestStatusConstants.expirationToString(buffer, m_expirationTime);
		buffer.append("/");
	}

	//-------------------------------------------------------------------------
	public void decode(EncodableInput buffer) throws IOException {
		// Must read fields in the same order encode writes them.
		super.decode(buffer);
		m_expirationTime = buffer.decodeLong();
		m_token = buffer.decodeString();
	}
	
	//-------------------------------------------------------------------------
	public void encode(EncodableOutput buffer) throws IOException {
		super.encode(buffer);
		buffer.encodeLong(m_expirationTime);
		// A null token is encoded as an empty string rather than passed to encodeString.
		if(m_token == null) {
			buffer.encodeString("");
		}else {
			buffer.encodeString(m_token);
		}
	}
	
	//-------------------------------------------------------------------------
	public long getExpirationTime() {
		return m_expirationTime;
	}
	
	//-------------------------------------------------------------------------
	public void setExpirationTime(long expirationTime) {
		m_expirationTime = expirationTime;
	}
	
	//-------------------------------------------------------------------------
	/**
	 * @return Returns the token.
	 */
	public String getToken() {
		return m_token;
	}

}
