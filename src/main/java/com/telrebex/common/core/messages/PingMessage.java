package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.messages.Message;

/**
 *  Ping message without content.
 */
public class PingMessage extends Message {
    public static final int MSG_ID = 1007;

    /**
     * Constructor for PingMessage objects.
     */
    public PingMessage() {
    }

    /**
     * There are no fields and no encode or decode override, so only the id identifies this
     * message.
     */
    public int getID() {
        return MSG_ID;
    }

    public void resetThisMessage() {
    }
}
