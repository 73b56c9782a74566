package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message is used by the authenticator to send the message containing the signed public key.
 */
public class RequestKeyReplyMessage2
    extends Message
{   
    public static final int MSG_ID = 1047;

    /** An error code, or 0 for success */
    private int m_errCode;
    
    /** The signed key */
    private byte[] m_signedKey;
    
    {
        // 0 means success, so a fresh message encodes as success and expects a key to follow.
        m_errCode = 0;
    }
    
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
    protected void resetThisMessage()
    {
        m_errCode = 0;
        m_signedKey = null;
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
        
        m_errCode = input.decodeInt();
        // The key is on the wire only for success. A non-zero code ends the payload.
        if( m_errCode == 0 ){
            m_signedKey = input.decodeByteArray();
        }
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
        
        output.encodeInt(m_errCode);
        // With code 0 the key field is written as is, so setAuthSignedKey should be called before
        // encoding.
        if( m_errCode == 0 ){
            output.encodeByteArray(m_signedKey);
        }
    }
    
    /**
     * Gets the error code.
     * @return the error code
     */
    public int getErrorCode()
    {
        return m_errCode; 
    }
    
    /**
     * Sets the error code.
     * 
     * @param code
     */
    public void setErrorCode(int code)
    {
        m_errCode = code;
        // if we set an error the other method fields are not legal
        if( m_errCode != 0 ){
            m_signedKey = null;
        }
    }
   
    /**
     * Gets the signed key bytes.
     * @return the signed key
     */
    public byte[] getAuthSignedKey ()
    {
        return m_signedKey;
    }

    /**
     * Sets the signed key bytes.
     * 
     * @param signedKey the signed key
     */
    public void setAuthSignedKey ( byte[] signedKey)
    {
        // Setting the key does not reset the error code. While the code is non-zero, the key is
        // not encoded.
        m_signedKey = (byte[]) Check.notNull(
                signedKey, "key cannot be null"
        );
    }
}
