package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message is used by the authenticator to send the message containing the signed public key.
 */
public class RequestKeyReplyMessage
        extends Message
{
    public static final int MSG_ID = 1031;

    /**
     * Stored and returned by reference with no copy, so later changes to the caller's array show
     * in the message.
     */
    private byte[]          m_signedKeyBytes;

    public byte[] getAuthSignedKey ()
    {
        return (m_signedKeyBytes);
    }

    public void setAuthSignedKey ( byte signedKeyBytes[] )
    {
        m_signedKeyBytes = signedKeyBytes;
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage ()
    {
        m_signedKeyBytes = null;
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
        // This single byte array is the whole payload after the base data. decode reads back
        // exactly this.
        output.encodeByteArray(m_signedKeyBytes);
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
        m_signedKeyBytes = input.decodeByteArray();
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID ()
    {
        return (MSG_ID);
    }
}
