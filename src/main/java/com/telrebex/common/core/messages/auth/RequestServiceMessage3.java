package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.comm.ClientNodeAddress;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This message is used to request a service which the authenticator provides.
 */
public class RequestServiceMessage3
    extends Message
{
    
    /** Defined message ID */
    public static final int MSG_ID = 1040;

    // FIELDS
    /** The request ID used in the callback on resolution of the service */
    private long m_reqId;
    
    /** The connection information for this request */
    private byte[] m_connectInfo;
    
    /** The name of the requested service */
    private String m_svcName;
    
    /** The address of the application making the service request */
    private ClientNodeAddress m_reqAppAddr;
    
    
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
        // After a reset, -1 marks that no request ID is set.
        m_reqId = -1L;
        m_connectInfo = null;
        m_svcName = null;
        m_reqAppAddr = null;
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
        m_reqId = input.decodeLong();
        m_connectInfo = input.decodeByteArray();
        m_svcName = input.decodeString();
        // Only a ClientNodeAddress is accepted here. Any other decoded NodeAddress fails the cast
        // with ClassCastException.
        m_reqAppAddr = (ClientNodeAddress) NodeAddress.decode(input);        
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
        // Order is request ID, connection info, service name, requesting address. decode must read
        // in the same order.
        output.encodeLong(m_reqId);
        output.encodeByteArray(m_connectInfo);
        output.encodeString(m_svcName);
        // Requires a non-null address from setContents, since encode is called on it directly.
        m_reqAppAddr.encode(output);
    }

    /**
     * Returns the request ID, kept for matching the response with the request.
     * @return the request ID
     */
    public long getRequestId ()
    {
        return m_reqId;
    }

    /**
     * Returns the connection information.
     * @return the information
     */
    public byte[] getConnectionInfo ()
    {
        return m_connectInfo;
    }
    
    /**
     * Returns the service name
     * @return the name
     */
    public String getServiceName ()
    {
        return m_svcName;
    }
    
    /**
     * Returns the requesting application service address.
     * 
     * @return the address
     */
    public ClientNodeAddress getRequestingApplicationAddress ()
    {
        return m_reqAppAddr;
    }
    
    /**
     * Fill in the fields.
     * 
     * @param reqId
     * @param connInfo
     * @param svcName
     * @param reqAppAddr
     */
    public void setContents ( long reqId,
            byte[] connInfo,
            String svcName,
            ClientNodeAddress reqAppAddr )
    {
        // The array and address are kept by reference, not copied.
        m_reqId = reqId;
        m_connectInfo = connInfo;
        m_svcName = svcName;
        m_reqAppAddr = reqAppAddr;
    }
}
