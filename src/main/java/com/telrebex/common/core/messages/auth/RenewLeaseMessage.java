package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EOFException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Message for requesting that the lease be renewed.
 */
public class RenewLeaseMessage
        extends Message
{
    /** Unique message ID */
    private static final int MSG_ID = 1037;

    private String          m_userId;
    private String          m_password;
    private String          m_authPrefix;

    /**
     * A null prefix is still written by encode. Only decode tolerates the prefix being absent.
     */
    public RenewLeaseMessage ()
    {
        // No authenticator prefix by default
        m_authPrefix = null;
    }

    public String getUsername ()
    {
        return (m_userId);
    }

    public void setUsername ( String userId )
    {
        // The user ID must be non-null. The password setter accepts null.
        if (userId == null) {
            throw (new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null user ID"));
        }
        m_userId = userId;
    }

    /**
     * This overrides the default prefix field. Although it can be null it
     * cannot be omitted.
     * 
     * @param prefix
     */
    public void setAuthenticatorPrefix ( String prefix )
    {
        m_authPrefix = prefix;
    }

    /**
     * Returns the prefix field string.
     * 
     * @return the prefix
     */
    public String getAuthenticatorPrefix ()
    {
        return (m_authPrefix);
    }

    public String getPassword ()
    {
        return (m_password);
    }

    public void setPassword ( String password )
    {
        m_password = password;
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID ()
    {
        return (MSG_ID);
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage ()
    {
        m_userId = null;
        m_password = null;
        m_authPrefix = null;
    }

    /**
     * Writes the message's data to the provided output stream.
     * 
     * @param output
     *        The stream to encode the data to.
     * @throws IOException
     */
    public void encode ( EncodableOutput output )
            throws IOException
    {
        super.encode(output);
        output.encodeString(m_userId);
        output.encodeString(m_password);
        // The prefix is always written, even when null, so every encoded message carries three
        // strings.
        output.encodeString(m_authPrefix);
    }

    /**
     * Read a message from the input stream and stores it.
     * 
     * @param input
     *        the stream to read from.
     * @throws IOException
     */
    public void decode ( EncodableInput input )
            throws IOException
    {
        super.decode(input);
        m_userId = input.decodeString();
        m_password = input.decodeString();
        // A stream that ends after the password decodes with a null prefix instead of failing. Any
        // other read error still propagates.
        try {
            m_authPrefix = input.decodeString();
        }
        catch (EOFException ex) {
            // no prefix, use null
            m_authPrefix = null;
        }
    }
}
