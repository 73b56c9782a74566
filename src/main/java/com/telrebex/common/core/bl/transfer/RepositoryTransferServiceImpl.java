/*
 * Transfers repository listings rather than document contents, reusing the connection, log,
 * properties and repository service of a DataTransferServiceImpl. startDownload queues a
 * DataTransferRepositoryInfoRequest. startUpload sends a RequestTransferInfoMessage, whose reply
 * RequestTransferInfoCallback turns into requestDownload or a status event. processRequest answers
 * a TransferInfoMessage with the URL, version and size of each listed document. updateStatus,
 * reached through the callbacks, fires RepositoryTransferEvents.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionException;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.services.RepositoryService;
import com.telrebex.common.toolkit.services.RepositoryTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferService;
import com.telrebex.common.toolkit.services.TransferError;

public class RepositoryTransferServiceImpl extends TransferServiceImpl implements RepositoryTransferService {
	
	/**
	 * The successful listing reply is sent through this data transfer service.
	 */
	private DataTransferServiceImpl m_transfer;
	private RepositoryService m_repository;
	
	
	//-------------------------------------------------------------------------
	/**
	 * RepositoryTransferServiceImpl Constructor
	 */
	public RepositoryTransferServiceImpl(DataTransferServiceImpl transfer) {
		// The name is the shared service's name plus " Repository Transfer"; this log is not
		// wrapped again.
		super(
			transfer.getService().getName() + " Repository Transfer", 
			transfer.getLog(), 
			transfer.getProperties(), 
			transfer.getService()
		);
		
		m_transfer = transfer;
		m_repository = transfer.getRepositoryService();

		// This service handles TransferInfoMessage itself, and separate callbacks handle replies
		// to listing requests and status requests.
		register(new TransferInfoMessage(), this);
		register(new RequestTransferInfoMessage(), new RequestTransferInfoCallback(this));
		register(new RequestTransferStatusMessage(), new RequestTransferStatusCallback(this));	
	}
	
	//-------------------------------------------------------------------------
	public boolean startDownload(String token, int maxBandwidth, long expires, Repository repository) throws TransferException {
		try {
			// Returns false when the repository's owner has no connection state; a
			// RepositoryException is rethrown as TransferException.
			ConnectionState userState = findUserState(repository.getOwner());
			if(userState == null) {
				return false;
			} else {
				checkForDuplicates(userState, repository.getUrl());
				addRequest(true, userState, new DataTransferRepositoryInfoRequest(token, this, repository, maxBandwidth, expires, false));
				return true;
			}
		} catch (RepositoryException e) {
			throw new TransferException(e);
		}
	}	
	
	//-------------------------------------------------------------------------
	public boolean startUpload(String token, int maxBandwidth, long expires, Repository repository) throws TransferException {
		try {
			// Queues nothing here: the user is sent a RequestTransferInfoMessage, and any
			// Throwable is wrapped in TransferException.
			ConnectionState userState = findUserState(repository.getOwner());
			if(userState == null) {
				return false;
			} else {
				RequestTransferInfoMessage tranferInfoMessage = new RequestTransferInfoMessage(token, repository.getUrl(), expires);
				send(userState, tranferInfoMessage, false);
				return true;
			}
		} catch (Throwable e) {
			throw new TransferException(e);
		}
	}	

	//-------------------------------------------------------------------------
	void requestDownload(ConnectionState userState, String token, int maxBandwidth, long expires, String url) {
		// Reached from RequestTransferInfoCallback, so failures are only logged. The repository is
		// created from the URL and the user's credentials, and the request's last flag is true.
		try {
			checkForDuplicates(userState, url);
			Repository repository = m_repository.createRepository(url, userState.getCredentials());
			addRequest(true, userState, new DataTransferRepositoryInfoRequest(token, this, repository, maxBandwidth, expires, true));
		} catch (Throwable e) {
			// TODO localization
			m_log.println(LogConstants.ERROR, "Error while invoking remove transfer request for: " + toString(), e);
		}
	}

	//-------------------------------------------------------------------------
	void updateStatus(ConnectionState userState, String token, String url, int type, TransferError error) {
		try {
			// The repository is reopened so it can be attached to the event. A non-null error is
			// copied into a new TransferError with the same code and message, and a null error
			// gives an event without one.
			Repository repository = m_repository.openRepository(url, userState.getCredentials());
			if(error != null) {
				fireTransferEvent(token, new RepositoryTransferEvent(repository, type, new TransferError(error.getCode(), error.getMessage())));
			} else {
				fireTransferEvent(token, new RepositoryTransferEvent(repository, type));
			}
		} catch (Throwable e) {
			// TODO localization
			m_log.println(LogConstants.ERROR, "Error while invoking remove transfer request for: " + toString(), e);
		}
	}
	
	//-------------------------------------------------------------------------
	public int getDownloadStatus(Repository repository) throws TransferException {
		return getRequestStatus(repository.getOwner(), repository.getUrl());
	}

	//-------------------------------------------------------------------------
	public boolean stopDownload(Repository repository) throws TransferException {
		return stopRequest(repository.getOwner(), repository.getUrl());
	}
	
	//-------------------------------------------------------------------------
	public Repository[] getTransfers(Credentials owner) {
		// Keeps only the DataTransferRepositoryInfoRequest entries among the owner's requests.
		UserRequestData[] data = getRequests(owner);
		ArrayImpl result = new ArrayImpl();
		for(int i = 0; i < data.length; i++) {
			UserRequestData userData = data[i]; 
			if(userData instanceof DataTransferRepositoryInfoRequest) {
				result.add(((DataTransferRepositoryInfoRequest)userData).getRepository());
			}
		} 
		Repository[]resultArray = new Repository[result.size()];
		result.copyTo(resultArray);
		return resultArray;
	}

	//-------------------------------------------------------------------------
	public DataTransferServiceImpl getTransferService() {
		return m_transfer;
	}

	//---------------------------------------------------------------------------
	/**
	 * Start processing transfer request coming from user.
	 * 
	 * @param userState
	 *            state of the user application
	 * @param transferMessage
	 *            message to process
	 */
	protected void processRequest(ConnectionState userState, TransferMessage transferMessage) {
		// Messages with any other ID are ignored.
		if (transferMessage.getID() != 1413)
			return;

		TransferInfoMessage message = (TransferInfoMessage) transferMessage;
		
		// This stays null when list() returns null, and the reply is still sent with a null array.
		// Three listed documents give three entries in list order.
		TransferInfo[] collectionInfos = null;
		try {
			Repository repository = m_repository.openRepository(message.getTransferInfo().getUrl(), userState.getCredentials());
			RepositoryConnection[] collection = repository.list();
			if(collection != null) {
				collectionInfos = new TransferInfo[collection.length];
				for (int i = 0; i < collection.length; i++) {
					RepositoryConnection document = collection[i];
					collectionInfos[i] = new TransferInfo(document.getUrl(), document.getVersion(), document.getSize());
				}
			}
			TransferInfoMessage replyMessage = new TransferInfoMessage(message.getTransferInfo(), collectionInfos);
			// The successful reply goes out through the data transfer service's send, while the
			// error reply below uses this service's own send.
			m_transfer.send(userState, replyMessage, true);
		} catch (Throwable e) {
			// The failure is logged only when FINE output is enabled; the user still gets an error
			// reply. A lost connection while replying is logged at ERROR.
			if (isPrintable(LogConstants.FINE)) {
				// TODO Localization
				println(LogConstants.FINE, "Failed to send reply to:" + message.getUrl(), e);
			}
			try {
				TransferInfoMessage replyMessage = new TransferInfoMessage(message.getTransferInfo(), convertToError(e));
				send(userState, replyMessage, true);
			} catch (UserConnectionException e1) {
				// we have no problem, connection has been already lost
				println(LogConstants.ERROR, e1.getMessage());
			}
		}
	}
}
