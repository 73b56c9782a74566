package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This is the message via which services announce themselves to the CM. 
 */
public class ServiceOnlineMessage extends Message {

    // ATTRIBUTES
    /** Message ID for ServiceOnlineMessage. */
    public static final int MSG_ID = 1027;

    /**
     * Null after the no-arg constructor or reset, until decode or the name constructor sets it.
     */
    private String serviceName;

    /**
     * Construct message and set its attributes.
     */
    public ServiceOnlineMessage(){}
    public ServiceOnlineMessage( String serviceName ) {
        this.serviceName = serviceName;
    }

    /**
     * Get the service name in the message.
     * 
     * @return The service name
     */
    public String getServiceName() {
        return this.serviceName;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    @Override
	public void resetThisMessage() {
        serviceName = null;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.io.Encodable#encode(EncodableOutput)
     */
    @Override
	public void encode( EncodableOutput out ) throws IOException {
        super.encode( out );
        // A message never given a name fails here instead of encoding. Note that super.encode has
        // already run by this point.
        if( serviceName == null ) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException( "Null service name" );
        }
        out.encodeString( serviceName );
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.io.Encodable#decode(EncodableInput)
     */
    @Override
	public void decode( EncodableInput in ) throws IOException {
        super.decode( in );
        serviceName = in.decodeString();
    }


    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.messages.Message#getID()
     */
    @Override
	public int getID() {
        return MSG_ID;
    }
}
