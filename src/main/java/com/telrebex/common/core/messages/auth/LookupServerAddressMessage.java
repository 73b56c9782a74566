/*
 * A lookup message with no fields of its own, identified by message ID 0x40b.
 */
package com.telrebex.common.core.messages.auth;

public class LookupServerAddressMessage extends LookupMessage {
	public static final int MSG_ID = 0x40b;

	public int getID() {
		return MSG_ID;
	}
}
