package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.messages.Message;

/**
 * Periodically sent in order to ensure that the underlying
 * connection is kept alive.
 */
public class KeepAliveMessage extends Message {
	/**
	 * Has no fields beyond the base message. The ID alone tells the receiver what it is.
	 */
	private static final int MSG_ID = 0x3e9;
	
	public int getID() {
		return MSG_ID;
	}
	
  public void resetThisMessage() {}
}
