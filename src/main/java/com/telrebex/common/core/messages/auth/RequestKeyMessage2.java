package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message is used by the clients to request the authenticator's public key.
 */
public class RequestKeyMessage2
    extends Message
{
    /**
     * The payload is the version int followed by one encryption-type byte. Encode and decode must
     * keep that order.
     */
    public static final int MSG_ID = 1046;
    
    /** The latest version number */
    public static final int LATEST_VERSION = 0;
    
    /** The public key encryption type */
    private byte m_pubEncType = 5;
    
    /** The version of this message */
    private int m_ver = LATEST_VERSION;
    
    /**
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID()
    {
        return MSG_ID;
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    @Override
    protected void resetThisMessage()
    {
        // The version and the encryption type are restored to their defaults.
        m_ver = LATEST_VERSION;
        m_pubEncType = 5;
    }

    /**
     * Read a message from the input stream and stores it.
     * @param input
     *        the stream to read from.
     * @throws IOException
     */

    public void decode(EncodableInput input)
            throws IOException
    {
        super.decode(input);
        m_ver = input.decodeInt();
        // Narrows the decoded value to a byte to match the field type.
        m_pubEncType = (byte) input.decodeByte();
    }

    /**
     * Writes the message's data to the provided output stream.
     * @param output
     *        The stream to encode the data to.
     * @throws IOException
     */
    public void encode(EncodableOutput output)
            throws IOException
    {
        super.encode(output);
        output.encodeInt(m_ver);
        output.encodeByte(m_pubEncType);
    }
    
    /**
     * 
     * @return the version of this message
     */
    public int getVersion()
    {
        return m_ver;
    }
    
    /**
     * Sets the version to use for encoding and decoding.
     * 
     * @param ver
     */
    public void setVersion(int ver)
    {
        // Any int is accepted. Nothing compares it with LATEST_VERSION.
        m_ver = ver;
    }
    
    /**
     * Gets the type of public key encryption to use. 
     * 
     * @return the public key encryption type
     */
    public byte getPublicEncryptionType()
    {
        return m_pubEncType;
    }
    
    /**
     * Sets the public key encryption type.
     * 
     * @param type
     */
    public void setPublicEncryptionType(byte type)
    {
        m_pubEncType = type;
    }
}
