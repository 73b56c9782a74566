/*
 * A message that carries two session keys, a secret, a device ID, a port, a host and connection
 * info, on top of the fields its IndirectMessage superclass handles. Setters and getters store and
 * return the values as given. encode and decode write and read the superclass fields first, then
 * this class's fields in one fixed order. resetThisMessage puts every field back to its starting
 * value.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This message is used to request a service which the authenticator provides.
 */
final public class RequestServiceMessage
        extends IndirectMessage
{
    /** Unique message identifier */
    public final static int     MSG_ID             = 1018;

    /** Default values for encryption keys */
    private static final byte[] SESSIONKEY_DEFAULT = { 0 };

    /** Default value for device IDs */
    private static final String CLIENTDEVICEID_DEFAULT = "";

    /**
     * The three key and secret fields all start out pointing at the same one-element
     * SESSIONKEY_DEFAULT array object, and reset points them back at it.
     */
    private byte[]              m_sendSessionKey   = SESSIONKEY_DEFAULT;
    private byte[]              m_recvSessionKey   = SESSIONKEY_DEFAULT;
    private byte[]              m_secret           = SESSIONKEY_DEFAULT; 
    private String              m_strDeviceID      = CLIENTDEVICEID_DEFAULT;
    /**
     * No initializer, so the port starts at Java's default of 0, the same value resetThisMessage
     * sets.
     */
    private int                 m_nPort;
    private String              m_strHost          = null;
    /**
     * Unlike the keys, connection info has no default array and stays null until it is set or
     * decoded.
     */
    private byte[]              m_connectInfo;

    public void setSendSessionKey ( byte[] pbSendSessionKey )
    {
        m_sendSessionKey = pbSendSessionKey;
    }

    public void setRecvSessionKey ( byte[] pbRecvSessionKey )
    {
        m_recvSessionKey = pbRecvSessionKey;
    }
    
    public void setSecret(byte[] sc)
    {
        m_secret = sc;
    }

    public void setDeviceID ( String strDeviceID )
    {
        m_strDeviceID = strDeviceID;
    }

    public void setPort ( int nPort )
    {
        m_nPort = nPort;
    }

    public void setHost ( String strHost )
    {
        m_strHost = strHost;
    }

    public void setConnectionInfo ( byte[] pConnectInfo )
    {
        m_connectInfo = pConnectInfo;
    }

    public byte[] getSendSessionKey ()
    {
        return (m_sendSessionKey);
    }

    public byte[] getRecvSessionKey ()
    {
        return (m_recvSessionKey);
    }
    
    public byte[] getSecret()
    {
        return m_secret;
    }

    public String getDeviceID ()
    {
        return (m_strDeviceID);
    }

    public int getPort ()
    {
        return (m_nPort);
    }

    public String getHost ()
    {
        return (m_strHost);
    }

    public byte[] getConnectionInfo ()
    {
        return (m_connectInfo);
    }

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage ()
    {
        // Resetting the superclass first also clears the fields it owns before this class restores
        // its own defaults.
        super.resetThisMessage();
        m_sendSessionKey = SESSIONKEY_DEFAULT;
        m_recvSessionKey = SESSIONKEY_DEFAULT;
        m_secret = SESSIONKEY_DEFAULT;
        m_nPort = 0;
        m_strHost = null;
        m_strDeviceID = CLIENTDEVICEID_DEFAULT;
        m_connectInfo = null;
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
        // The write order after the superclass fields is send key, receive key, secret, device ID,
        // port, host, connection info. decode reads in exactly this order, so a change to one
        // method must be made in the other too.
        super.encode(output);
        output.encodeByteArray(m_sendSessionKey);
        output.encodeByteArray(m_recvSessionKey);
        output.encodeByteArray(m_secret);
        output.encodeString(m_strDeviceID);
        output.encodeInt(m_nPort);
        output.encodeString(m_strHost);
        output.encodeByteArray(m_connectInfo);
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
        // Each decoded value replaces the field's default, so after decoding none of the defaults
        // set above remain.
        super.decode(input);
        m_sendSessionKey = input.decodeByteArray();
        m_recvSessionKey = input.decodeByteArray();
        m_secret = input.decodeByteArray();
        m_strDeviceID = input.decodeString();
        m_nPort = input.decodeInt();
        m_strHost = input.decodeString();
        m_connectInfo = input.decodeByteArray();
    }

    /**
     * Returns 1018, the constant that identifies this message type.
     */
    public int getID ()
    {
        return (MSG_ID);
    }
}
