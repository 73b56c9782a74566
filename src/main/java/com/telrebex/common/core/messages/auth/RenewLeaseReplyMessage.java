package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Reply to a lease renewal request.
 */
public class RenewLeaseReplyMessage
        extends Message implements PasswordResponse
{
    /** Unique message ID */
    private static final int MSG_ID = 1038;

    private int             m_status;

    public RenewLeaseReplyMessage ()
    {
        // The default must be one of the codes setStatus accepts. resetThisMessage restores the
        // same value.
        m_status = 67173401;
    }

    /**
     * @see com.telrebex.common.core.messages.auth.PasswordResponse#setStatus(int)
     */
    public void setStatus ( int status )
    {
        // only these status codes are accepted
        switch (status) {
            // Any other value throws and leaves the current status unchanged.
            case 67108865:
            case 67173401:
            case 67174398:
                m_status = status;
                break;
            default:
                throw (new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad status: " + status));
        }
    }

    /**
     * @see com.telrebex.common.core.messages.auth.PasswordResponse#getStatus()
     */
    public int getStatus ()
    {
        return (m_status);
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
        // Keep this equal to the constructor default.
        m_status = 67173401;
    }

    /**
     * Writes the message's data to the provided output stream.
     * @param output
     *        The stream to encode the data to.
     * @throws IOException
     */
    public void encode ( EncodableOutput output )
            throws IOException
    {
        super.encode(output);
        output.encodeInt(m_status);
    }

    /**
     * Read a message from the input stream and stores it.
     * @param input
     *        the stream to read from.
     * @throws IOException
     */
    public void decode ( EncodableInput input )
            throws IOException
    {
        super.decode(input);
        // Stored without the setStatus check, so getStatus may return a code outside the three
        // that setStatus accepts.
        m_status = input.decodeInt();
    }
}
