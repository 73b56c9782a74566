/*
 * Replies to a logout with a username and a status code, under message ID 0x3ea. Callers may set
 * any int as status; only STATUS_SUCCESS, 0, is public. encode and decode handle the username and
 * then the status after the base fields.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Sent in response to receiving a <code>LogoutMessage</code> from the device.
 * The <code>LogoutReplyMessage</code> will include the status of the logout attempt.
 */
public class LogoutReplyMessage extends Message
{
    private static final int MSG_ID = 0x3ea;

    private static final String DEFAULT_USERNAME = "";
    private static final int STATUS_FAILED_UNKNOWN_REASON = -3;

    public static final int STATUS_SUCCESS = 0;

    private String m_strUsername = DEFAULT_USERNAME;
    /**
     * Starts at -3, so a reply whose status was never set reports that failure value rather than 0
     * for success; resetThisMessage restores it.
     */
    private int m_nStatus = STATUS_FAILED_UNKNOWN_REASON;

    public String getUsername()
    {
        return m_strUsername;
    }

    public void setUsername(String aUser)
    {
        m_strUsername = aUser;
    }

    public void setStatus(int status)
    {
        m_nStatus = status;
    }

    public int getStatus()
    {
        return m_nStatus;
    }

    public void decode(EncodableInput aIn) throws IOException
    {
        super.decode(aIn);

        m_strUsername = aIn.decodeString();
        m_nStatus = aIn.decodeInt();
    }

    public void encode(EncodableOutput aOut) throws IOException
    {
        super.encode(aOut);

        aOut.encodeString(m_strUsername);
        aOut.encodeInt(m_nStatus);
    }

  /**
   * Restores the username and the status to their defaults.
   */
  public void resetThisMessage() {
    m_strUsername = DEFAULT_USERNAME;
    m_nStatus = STATUS_FAILED_UNKNOWN_REASON;
  }

  public int getID()
    {
        return MSG_ID;
    }
}
