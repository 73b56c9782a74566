package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This is the message which will be used to represent the 
 * results of a request service message.
 * It will contain a status of success or failure, the service host and port,
 * and connection info.
 * 
 */
public class RequestServiceReplyMessage extends IndirectMessage {
    
	private static final int PORT_DEFAULT = 0;
	private static final String HOST_DEFAULT = "";
	
	/** Message ID for RequestServiceReplyMessage. */
	public static final int MSG_ID = 10;

	/** Request status is success. */
	public static final int STATUS_SUCCESS = 0;

	/** Request status failure due to invalid service name. */
	public static final int STATUS_FAILED_INVALID_SERVICE = -1; // Invalid service name
	
	/** Request status failure due to no reply from peer. */
	public static final int STATUS_FAILED_NO_REPLY = -2;

	/** Request status failure due to unknown reason. */
	public static final int STATUS_FAILED_UNKNOWN_REASON = -3;

	/** Request status failure due to server is down. */
	public static final int STATUS_FAILED_SERVER_DOWN = -4; // Server for the service supposedly online is not.

	/** Request status failure due to invalid net id. */
	public static final int STATUS_FAILED_NET_ID = -5;

	/** Request status failure due to lack of support for TCP. */
	public static final int STATUS_FAILED_SERVER_NO_TCP_SUPPORT = -6;
	
	/** Request status failure due to no external address. */
	public static final int STATUS_FAILED_NO_EXTERNAL_ADDRESS = -7;
	
    /**
     * Defaults to unknown failure, so a reply sent without setStatus never reads as success.
     */
    private int status = STATUS_FAILED_UNKNOWN_REASON; 
       
    private String hostname = HOST_DEFAULT;

    private int port = PORT_DEFAULT;
    
    private byte[] connectionInfo;
    
    public void setServiceHost(String host){
    	this.hostname = host;
    }
    
    /**
     * Set the remote port the service listens on.
     */
    public void setServicePort(int port) {
    	this.port = port;
    }
    
    /**
     * Set the status of the reply.
     * 
     * @param status The status (success or not)
     */
    public void setStatus(int status) {
    	this.status = status;
    }
    
    public void setConnectionInfo(byte[] connectionInfo) {
    	this.connectionInfo = connectionInfo;
    }
    
    /**
     * Get the remote host.
     */
    public String getServiceHost() {
    	return hostname;
    }
    
    /**
     * Get the remote port.
     */
    public int getPort() {
    	return port;
    }
    
    /**
     * Get the status of the reply.
     */
    public int getStatus() {
    	return status;
    }
    
    public byte[] getConnectionInfo() {
    	return connectionInfo;
    }
    
    @Override
	public void resetThisMessage() {
    	super.resetThisMessage();   
    	port = PORT_DEFAULT;
    	hostname = HOST_DEFAULT;
    	status = STATUS_FAILED_UNKNOWN_REASON; 
    	connectionInfo = null;
    }
    
    @Override
	public void encode( EncodableOutput out ) throws IOException {
        super.encode(out);
        // Decode reads these in the same order: hostname, port, status, connectionInfo. Reordering
        // either side breaks the wire format.
        out.encodeString(hostname);
        out.encodeInt(port);
        out.encodeInt(status);
        out.encodeByteArray(connectionInfo);
    }
    
    @Override
	public void decode( EncodableInput in ) throws IOException {
        super.decode(in);
        hostname = in.decodeString();
        port = in.decodeInt();
        status = in.decodeInt();
        connectionInfo = in.decodeByteArray();
    }

	@Override
	public int getID() {
		return MSG_ID;
	}
	
	/**
	 * Builds a log label, for example -2 gives "STATUS_FAILED_NO_REPLY=-2". STATUS_SUCCESS has no
	 * case, so 0 gives "???=0".
	 */
	public static String toStringStatus( int status ) {
		String statusName;
		switch( status ) {
			case STATUS_FAILED_INVALID_SERVICE:
				statusName = "STATUS_FAILED_INVALID_SERVICE";
				break;
			case STATUS_FAILED_NO_REPLY:
				statusName = "STATUS_FAILED_NO_REPLY";
				break;
			case STATUS_FAILED_UNKNOWN_REASON:
				statusName = "STATUS_FAILED_UNKNOWN_REASON";
				break;
			case STATUS_FAILED_SERVER_DOWN:
				statusName = "STATUS_FAILED_SERVER_DOWN";
				break;
			case STATUS_FAILED_NET_ID:
				statusName = "STATUS_FAILED_NET_ID";
				break;
			case STATUS_FAILED_SERVER_NO_TCP_SUPPORT:
				statusName = "STATUS_FAILED_SERVER_NO_TCP_SUPPORT";
				break;
			case STATUS_FAILED_NO_EXTERNAL_ADDRESS:
				statusName = "STATUS_FAILED_NO_EXTERNAL_ADDRESS";
				break;				
			default:
				statusName = "???";
		}
		
		return statusName + "=" + status;
	}
	
	/**
	 * Maps an error code to a status. Any code not listed, including 790530, becomes
	 * STATUS_FAILED_UNKNOWN_REASON.
	 */
	public static int errorCodeToStatus( int errorCode ) {
		int status;
		switch( errorCode ) {
			case 790528: 
				status = STATUS_FAILED_INVALID_SERVICE;
				break;
			case 790529: 
				status = STATUS_FAILED_NO_REPLY;
				break;
			case 790531:
				status = STATUS_FAILED_SERVER_DOWN;
				break;
			case 790532:
				status = STATUS_FAILED_NET_ID;
				break;
			case 790533:
				status = STATUS_FAILED_SERVER_NO_TCP_SUPPORT;
				break;
			case 790534:
				status = STATUS_FAILED_NO_EXTERNAL_ADDRESS;
				break;
			case 0: 
				status = STATUS_SUCCESS;
				break;
			default:
				status = STATUS_FAILED_UNKNOWN_REASON;
		}
		return status;
	}
	
	/**
	 * Reverse of errorCodeToStatus. Each listed status maps back to the code it came from. Any
	 * other status, including STATUS_FAILED_UNKNOWN_REASON, becomes 790530, which
	 * errorCodeToStatus turns back into unknown. A new status needs a case in all three switches.
	 */
	public static int statusToErrorCode( int status ) {
		int errorCode;
		switch( status ) {
			case STATUS_FAILED_INVALID_SERVICE:
				errorCode = 790528;
				break;
			case STATUS_FAILED_SERVER_DOWN:
				errorCode = 790531;
				break;
			case STATUS_FAILED_NO_REPLY:
				errorCode = 790529;
				break;
			case STATUS_FAILED_NET_ID:
				errorCode = 790532;
				break;
			case STATUS_FAILED_SERVER_NO_TCP_SUPPORT:
				errorCode = 790533;
				break;				
			case STATUS_FAILED_NO_EXTERNAL_ADDRESS:
				errorCode = 790534;
				break;
			case STATUS_SUCCESS: 
				errorCode = 0;
				break;
			default:
				errorCode = 790530;
		}
		return errorCode;
	}

}
