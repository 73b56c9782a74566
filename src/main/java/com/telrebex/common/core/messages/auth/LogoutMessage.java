/*
 * A logout request holding only a username, under message ID 0x1131, encoded after the base
 * message fields and decoded from the same place. setUsername passes the name through
 * Check.notNull, but decode assigns whatever string the stream yields without that check, and
 * resetThisMessage returns the name to an empty string.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * A device sends a logout message to disconnect. <code>LogoutMessage</code>
 * contains the userID of the user that wants to logout.
 */
public class LogoutMessage extends Message
{
    private static final int MSG_ID = 0x1131;

    private static final String DEFAULT_USERNAME = "";

    private String m_strUsername = DEFAULT_USERNAME;

    public String getUsername()
    {
        return m_strUsername;
    }

    public void setUsername(String aUser)
    {
        // Construction and reset both start from an empty string, not null.
        m_strUsername = (String) Check.notNull(aUser, "Missing user ID");
    }

    public void decode(EncodableInput aIn) throws IOException
    {
        super.decode(aIn);

        m_strUsername = aIn.decodeString();
    }

    public void encode(EncodableOutput aOut) throws IOException
    {
        super.encode(aOut);

        aOut.encodeString(m_strUsername);
    }

    public void resetThisMessage()
    {
        m_strUsername = DEFAULT_USERNAME;
    }

    public int getID()
    {
        return MSG_ID;
    }
}
