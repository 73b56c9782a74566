package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message is used by the clients to request the authenticator's public key.
 */
public class RequestKeyMessage
        extends Message
{
    /**
     * Carries no fields of its own. The encoded form is only what Message.encode writes, so encode
     * and decode hold no state.
     */
    public static final int MSG_ID = 1032;

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    protected void resetThisMessage ()
    {
        // no data to reset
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
        // Only the base data is written, and decode mirrors this by reading nothing more.
        super.encode(output);
        // no data to encode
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
        // no data to decode
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID ()
    {
        return (MSG_ID);
    }
}
