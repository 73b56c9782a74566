/*
 * Handles replies to a RequestTransferInfoMessage for RepositoryTransferServiceImpl. Depending on
 * the callback type, it either starts the repository listing download or reports the transfer as
 * unreachable.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserCallbackTypes;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionCallback;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

public class RequestTransferInfoCallback implements UserConnectionCallback {

	private final RepositoryTransferServiceImpl m_transfer;
	
	//---------------------------------------------------------------------------
	/**
	 * RequestTransferInfoCallback Constructor
	 */
	public RequestTransferInfoCallback(RepositoryTransferServiceImpl transfer) {
		m_transfer = transfer;
	}

	//---------------------------------------------------------------------------
	public void handleReply(ConnectionState userState, int callbackType, TransferMessage reply) {
		if(reply.getID() == RequestTransferInfoMessage.MSG_ID) {
			m_transfer.println(LogConstants.FINE, Platform.toString(m_transfer) + " <<<<<("+UserCallbackTypes.toString(callbackType)+")"+Platform.toString(reply));
			// Callback type 0 calls requestDownload with a fixed maxBandwidth of 1, and other
			// types apart from 1 are only logged.
			if(callbackType == 0) {
				RequestTransferInfoMessage message = (RequestTransferInfoMessage)reply;
				m_transfer.requestDownload(userState, message.getToken(), 1, message.getExpirationTime(), message.getUrl());
			} else if(callbackType == 1) {
				RequestTransferInfoMessage message = (RequestTransferInfoMessage)reply;
				// Callback type 1 fires a status event of type 3 carrying
				// TRANSFER_UNREACHABLE_ERROR.
				m_transfer.updateStatus(userState, message.getToken(), message.getUrl(), 3, TransferError.TRANSFER_UNREACHABLE_ERROR);
			} 
		}
	}

}
