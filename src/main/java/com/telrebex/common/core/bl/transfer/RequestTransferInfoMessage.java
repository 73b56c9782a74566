/*
 * Variant of RequestTransferMessage that differs only in its ID, 1414. Because the callbacks
 * compare IDs, this message's replies reach RequestTransferInfoCallback, not
 * RequestTransferCallback.
 */
package com.telrebex.common.core.bl.transfer;

public class RequestTransferInfoMessage extends RequestTransferMessage {
	
	public static final int MSG_ID = 1414;
	
	//-------------------------------------------------------------------------
	public RequestTransferInfoMessage() {
	}
	
	//-------------------------------------------------------------------------
	public RequestTransferInfoMessage(String token, String url, long expirationTime) {
		super(token, url, expirationTime);
	}
	
	//-------------------------------------------------------------------------
	/**
	 * Return unique message code
	 * @return message code
	 */
	public int getID() {
		return MSG_ID;
	}
}
