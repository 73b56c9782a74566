package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Reply message for having looked up the server address in the authenticator's directory.
 * <p>
 * If the server address could not be found, the error string will be set to a
 * non-null value and the server node address will not be set. If the server
 * address could be found, the error string is set to null and the server
 * address is set to the given node address.
 */
public class LookupServerAddressReplyMessage
        extends LookupMessage
{
    /**
     * Once a setter has run, exactly one of m_errMsg and m_serverAddr is non-null. Each setter
     * clears the other field to keep that true.
     */
    private String      m_errMsg;
    private NodeAddress m_serverAddr;

    /**
     * Returns the error message.
     * @return the error message
     */
    public String getErrorMessage ()
    {
        return (m_errMsg);
    }

    /**
     * Sets an error message.
     * <p>
     * If the error message is set, the server node address is set to null.
     * 
     * @param errMsg
     *        the message to set
     */

    public void setErrorMessage (String errMsg)
    {
        // Null is rejected because a null error string is what marks success on the wire.
        if (errMsg == null) {
            throw (new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null error message"));
        }
        m_errMsg = errMsg;
        m_serverAddr = null;
    }

    /**
     * Returns the server address.
     * @return the server address
     */
    public NodeAddress getServerAddress ()
    {
        return (m_serverAddr);
    }

    /**
     * Sets the server address.
     * <p>
     * If the server address is set, the error message is set to null.
     * 
     * @param serverAddr
     *        the server address
     */

    public void setServerAddress (NodeAddress serverAddr)
    {
        if (serverAddr == null) {
            throw (new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null server address"));
        }
        m_errMsg = null;
        m_serverAddr = serverAddr;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telrebex.common.toolkit.messages.Message#decode(com.telrebex.common.toolkit.bl.io.EncodableInput)
     */
    public void decode (EncodableInput input)
            throws IOException
    {
        super.decode(input);
        // A null string means success, so the address follows. A non-null one means no address was
        // written.
        m_errMsg = input.decodeString();
        if (m_errMsg == null) {
            m_serverAddr = NodeAddress.decode(input);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telrebex.common.toolkit.messages.Message#encode(com.telrebex.common.toolkit.bl.io.EncodableOutput)
     */
    public void encode (EncodableOutput output)
            throws IOException
    {
        super.encode(output);
        // The error string is always written first, even when null, so decode can tell which
        // branch follows.
        output.encodeString(m_errMsg);
        if (m_errMsg == null) {
            // Neither setter has run, so there is no valid reply to send. Writing one would leave
            // decode expecting an address that never comes.
            if (m_serverAddr == null) {
                throw (new com.telrebex.common.toolkit.bl.IllegalArgumentException("Server node address not yet set"));
            }
            m_serverAddr.encode(output);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage ()
    {
        super.resetThisMessage();
        // Both fields null is the unset state that encode refuses.
        m_errMsg = null;
        m_serverAddr = null;
    }

    public static final int MSG_ID = 1036;

    /*
     * (non-Javadoc)
     * 
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID ()
    {
        return (MSG_ID);
    }
}
