/*
 * Turns a user's status report for a repository transfer into a
 * RepositoryTransferServiceImpl.updateStatus call, which fires a transfer event.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserCallbackTypes;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionCallback;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

public class RequestTransferStatusCallback implements UserConnectionCallback {

	private final RepositoryTransferServiceImpl m_transfer;
	
	//---------------------------------------------------------------------------
	/**
	 * RequestTransferStatusCallback Constructor
	 */
	public RequestTransferStatusCallback(RepositoryTransferServiceImpl transfer) {
		m_transfer = transfer;
	}

	//---------------------------------------------------------------------------
	public void handleReply(ConnectionState userState, int callbackType, TransferMessage reply) {
		// Replies with other IDs are ignored; matching replies are logged at FINE, and only
		// callback type 0 updates the status.
		if(reply.getID() == 1415) {
			m_transfer.println(LogConstants.FINE, Platform.toString(m_transfer) + " <<<<<("+UserCallbackTypes.toString(callbackType)+")"+Platform.toString(reply));
			if(callbackType == 0) {
				RequestTransferStatusMessage message = (RequestTransferStatusMessage)reply;
				// The error is passed only when the message is marked failed; otherwise null makes
				// updateStatus fire an event without an error.
				TransferError error =  message.isFailed() ? message.getError() : null;
				m_transfer.updateStatus(userState, message.getToken(), message.getUrl(), message.getType(), error);
			} 
		}
	}

}
