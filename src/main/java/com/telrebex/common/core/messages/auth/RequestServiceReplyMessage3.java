package com.telrebex.common.core.messages.auth;

import com.telrebex.common.core.bl.comm.CMRawAddress;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Reply holding a request ID and an error code. Connection details are present only when the code
 * is 0.
 */
public class RequestServiceReplyMessage3 extends Message {

	public static final int MSG_ID = 1041;

    private long requestId;
    /**
     * Package-private so RequestServiceReplyMessage4 can read it. That class decides its own wire
     * layout from this value.
     */
    int errorCode;
    private byte[] connectionInfo;
    private CMRawAddress serverAddress;
    private NodeAddress serverNodeAddress;
        
	@Override
	public int getID() {
		return MSG_ID;
	}
	
    @Override
	protected void resetThisMessage() {    	
    	// -1 marks unset. Because it is not 0, a reset message encodes no connection details.
    	requestId = -1;
    	errorCode = -1;
    	connectionInfo = null;
    	serverAddress = null;
    	serverNodeAddress = null;
    }
    
	@Override
	public void decode(EncodableInput in) throws IOException {
		super.decode(in);
		requestId = in.decodeLong();
		errorCode = in.decodeInt();
		// connection details are only present on success
		if (errorCode == 0) {
			connectionInfo = in.decodeByteArray();
			serverAddress = new CMRawAddress(in);
			serverNodeAddress = NodeAddress.decode(in);
		}
	}

	@Override
	public void encode(EncodableOutput out) throws IOException {
		super.encode(out);
		out.encodeLong(requestId);
		out.encodeInt(errorCode);
		// On success, serverAddress and serverNodeAddress must be non-null or this throws.
		if (errorCode == 0) {		
			out.encodeByteArray(connectionInfo);
			serverAddress.encode(out);
			serverNodeAddress.encode(out);
		}
	}

	public long getRequestId() {
		return requestId;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public byte[] getConnectionInfo() {
		return connectionInfo;
	}
	
	public CMRawAddress getServerAddress() {
		return serverAddress;
	}
	
	public NodeAddress getServerNodeAddress() {
		return serverNodeAddress;
	}
	
	/**
	 * Set the contents of the message based on a request id and an error code.
	 * 
	 * @param requestId The request id to set
	 * @param errorCode The error to return
	 */
	public void setContents(long requestId, int errorCode) {
		// 0 is rejected because a success reply must carry connection details. Use the
		// four-argument overload for success.
		if (errorCode == 0)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad error code");
		setContents(requestId, errorCode, null, null, null);
	}
	
	/**
	 * Set the contents of the message in a successful case. 
	 * 
	 * @param requestId The request id to set
	 * @param connectionInfo The connection info
	 * @param serverAddress The server's address
	 * @param serverNodeAddress The server's NodeAddress
	 */
	public void setContents(long requestId, byte[] connectionInfo, CMRawAddress serverAddress, NodeAddress serverNodeAddress) {
		setContents(requestId, 0, connectionInfo, serverAddress, serverNodeAddress);
	}
	
	/**
	 * Set the contents of the message based on a request id and an error code.
	 * 
	 * @param requestId The request id to set
	 * @param errorCode The error to return
	 * @param connectionInfo The connection info
	 * @param serverAddress The server's address
	 * @param serverNodeAddress The server's NodeAddress
	 */
	private void setContents(long requestId, int errorCode, byte[] connectionInfo, CMRawAddress serverAddress, NodeAddress serverNodeAddress) {
		this.requestId = requestId;
		this.errorCode = errorCode;
		this.connectionInfo = connectionInfo;
		this.serverAddress = serverAddress;
		this.serverNodeAddress = serverNodeAddress;
	}
}
