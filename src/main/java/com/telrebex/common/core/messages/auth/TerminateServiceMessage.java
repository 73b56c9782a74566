package com.telrebex.common.core.messages.auth;

/**
 * Adds no fields. It differs from IndirectMessage only by its ID.
 */
public class TerminateServiceMessage extends IndirectMessage {
    
    /** Message ID for TerminateServiceMessage. */
	private static final int MSG_ID = 1005;

	/* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID() {
        return MSG_ID;
    }
}
