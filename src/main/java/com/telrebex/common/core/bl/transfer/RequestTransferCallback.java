/*
 * Passes the user's reply to a RequestTransferMessage on to
 * DataTransferServiceImpl.requestDownload, which queues the document transfer.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserCallbackTypes;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionCallback;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public class RequestTransferCallback implements UserConnectionCallback {

	private final DataTransferServiceImpl m_transfer;
	
	//-------------------------------------------------------------------------
	/**
	 * RequestTransferCallback Constructor
	 */
	public RequestTransferCallback(DataTransferServiceImpl transfer) {
		m_transfer = transfer;
	}

	//---------------------------------------------------------------------------
	public void handleReply(ConnectionState userState, int callbackType, TransferMessage reply) {
		// Replies with other IDs are ignored, and every matching reply is logged at FINE.
		if(reply.getID() == RequestTransferMessage.MSG_ID) {
			m_transfer.println(LogConstants.FINE, Platform.toString(m_transfer) + " <<<<<("+UserCallbackTypes.toString(callbackType)+")"+Platform.toString(reply));
			// Only callback type 0 starts a download; the token, expiry and URL come from the
			// reply and maxBandwidth is fixed at 1. Other callback types are only logged.
			if(callbackType == 0) {
				RequestTransferMessage message = (RequestTransferMessage)reply;
				m_transfer.requestDownload(userState, message.getToken(), 1, message.getExpirationTime(), message.getUrl());
			} 
		}
	}

}
