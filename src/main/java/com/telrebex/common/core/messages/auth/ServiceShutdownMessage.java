package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 *  This message is sent from a service to the CM to indicate the service is going offline.
 * 
 */
public class ServiceShutdownMessage extends Message
{
		
	// ATTRIBUTES
       
    /** Message ID for ServiceShutdownMessage. */
    public static final int MSG_ID = 1026;

	/**
	 * A single shared default from NodeAddress.getInstance(). Reset restores it, so a new or reset
	 * message still has an address to encode.
	 */
	private static final NodeAddress DEFAULT_ADDRESS = NodeAddress.getInstance();

	private NodeAddress serverAddress = DEFAULT_ADDRESS;
            
    /**
     * Construct message and set its attributes.
     */
    public ServiceShutdownMessage() {
    }
    
    /**
     * Neither this nor setServerAddress checks for null. A null address makes encode throw.
     */
    public ServiceShutdownMessage( NodeAddress serverAddress ) {
        this.serverAddress = serverAddress;
    }
        
    // METHODS 

    public void setServerAddress( NodeAddress serverAddress ) {
        this.serverAddress = serverAddress;
    }
    
    /**
     * Get the node address for this message.
     * 
     * @return This messages node address.
     */
    public NodeAddress getServerAddress() {
        return serverAddress;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    public void resetThisMessage() {
        serverAddress = DEFAULT_ADDRESS;
    }
    
    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.io.Encodable#encode(com.telrebex.common.toolkit.bl.io.EncodableOutput)
     */
    public void encode( EncodableOutput out ) throws IOException {
        super.encode( out );
        serverAddress.encode( out );
    }
    
    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.io.Encodable#decode(com.telrebex.common.toolkit.bl.io.EncodableInput)
     */
    public void decode( EncodableInput in ) throws IOException {
        super.decode( in );
        // Replaces the default with the decoded address. The read order mirrors encode.
        serverAddress = NodeAddress.decode( in );
    }
    
    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    public int getID() {
        return MSG_ID;
    }
}
