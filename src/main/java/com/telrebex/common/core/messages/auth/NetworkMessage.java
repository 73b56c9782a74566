package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.messages.Message;

/**
 * Marker for any message that communicates with the authenticator.
 */
public class NetworkMessage extends Message
{

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage()
    {
        // no data to reset
    }

    /**
     * No fields are added, so the inherited encode and decode handle only the base message data.
     */
    private static final int MSG_ID = 1023;

    /**
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID() 
    {
        return MSG_ID;
    }
}
