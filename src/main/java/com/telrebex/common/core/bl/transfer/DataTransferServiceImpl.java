/*
 * Moves single documents between a repository and a connected user application in fixed-size
 * blocks, using the messaging and request tracking inherited from TransferServiceImpl. A
 * server-side start either queues a DataTransferRequest (startDownload) or asks the user to start
 * one (startUpload); the user's answer reaches RequestTransferCallback, which calls
 * requestDownload. processRequest opens the document, compares versions and sizes, skips to the
 * resume offset and sends up to ten blocks. continueRequestProcessing sends one more block per
 * call. The TransferState kept per URL in the user's ConnectionState holds the open stream and the
 * offset between these calls.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.core.bl.repository.RepositoryServiceImpl;
import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferConfirmMessage;
import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.TransferState;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionException;
import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionService;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.transfer.TransferException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.services.DataTransferService;
import com.telrebex.common.toolkit.services.RepositoryService;
import com.telrebex.common.toolkit.services.TransferError;

public abstract class DataTransferServiceImpl extends TransferServiceImpl implements DataTransferService {

	private static final String BLOCK_SIZE_PROP_NAME = "BLOCK_SIZE";
	/**
	 * Default block size of 32768 bytes, used when the BLOCK_SIZE property gives no other value.
	 */
	private static final int DEFAULT_BLOCK_SIZE = 32 * 1024;
	
	/**
	 * Bytes read and sent per block; also the length of each read buffer and the step by which the
	 * saved offset advances.
	 */
	final int m_blockSize;

	protected final RepositoryServiceImpl m_repositoryService; 
	
	//-------------------------------------------------------------------------
	/**
	 * DataTransferServiceImpl Constructor
	 */
	public DataTransferServiceImpl(Log log, Properties properties, RepositoryServiceImpl repositoryService, UserConnectionService connection) {
		// The service name is the connection name plus " Transfer", and the given log is wrapped
		// in a TransferLog before it reaches the superclass.
		super(connection.getName() + " Transfer", new TransferLog(log), properties, connection);
		m_blockSize = getPropertyValue(properties, DEFAULT_BLOCK_SIZE, BLOCK_SIZE_PROP_NAME);
		m_repositoryService = repositoryService;
		// This service handles block and confirm messages itself, while replies to a
		// RequestTransferMessage go to RequestTransferCallback, which ends in requestDownload.
		register(new TransferBlockMessage(), this);
		register(new TransferConfirmMessage(), this);
		register(new RequestTransferMessage(), new RequestTransferCallback(this));
	}
	
	//-------------------------------------------------------------------------
	UserConnectionService getService() {
		return m_connection;
	}
	
	//-------------------------------------------------------------------------
	WrapperLog getLog() {
		return m_log;
	}

	//-------------------------------------------------------------------------
	RepositoryService getRepositoryService() {
		return m_repositoryService;
	}

	//-------------------------------------------------------------------------
	Properties getProperties() {
		return m_properties;
	}
	
	//-------------------------------------------------------------------------
	public boolean startDownload(String token, int maxBandwidth, long expires, RepositoryConnection document) throws TransferException {
		try {
			// Returns false when the document's owner has no connection state; a
			// RepositoryException from the duplicate check or queuing is rethrown as
			// TransferException.
			ConnectionState userState = findUserState(document.getOwner());
			if(userState == null) {
				return false;
			} else {
				checkForDuplicates(userState, document.getUrl());
				addRequest(true, userState, new DataTransferRequest(token, this, document, maxBandwidth, expires, false));
				return true;
			}
		} catch (RepositoryException e) {
			throw new TransferException(e);
		}
	}	
	
	//-------------------------------------------------------------------------
	public boolean startUpload(String token, int maxBandwidth, long expires, RepositoryConnection document) throws TransferException {
		try {
			ConnectionState userState = findUserState(document.getOwner());
			if(userState == null) {
				return false;
			} else {
				RequestTransferMessage tranferMessage = new RequestTransferMessage(token, document.getUrl(), expires);
				send(userState, tranferMessage, false);
				return true;
			}
		} catch (Throwable e) {
			throw new TransferException(e);
		}
	}	

	//-------------------------------------------------------------------------
	void requestDownload(ConnectionState userState, String token, int maxBandwidth, long expires, String url) {
		try {
			checkForDuplicates(userState, url);
			RepositoryConnection document = m_repositoryService.createConnection(url, userState.getCredentials());
			addRequest(true, userState, new DataTransferRequest(token, this, document, maxBandwidth, expires, true));
		} catch (Throwable e) {
			// TODO localization
			println(LogConstants.ERROR, "Error while invoking remove transfer request for: " + toString(), e);
		}
	}

	//-------------------------------------------------------------------------	
	boolean stop(ConnectionState userState, DataTransferRequest request) {
		// Requests are keyed by URL, so stopping uses the request's URL.
		return stopRequest(userState, request.getRequestUrl());
	}
	
	//-------------------------------------------------------------------------
	public int getDownloadStatus(RepositoryConnection document) throws TransferException {
		return getRequestStatus(document.getOwner(), document.getUrl());
	}

	//-------------------------------------------------------------------------
	public boolean stopDownload(RepositoryConnection document) throws TransferException {
		return stopRequest(document.getOwner(), document.getUrl());
	}
	
	//-------------------------------------------------------------------------
	public RepositoryConnection[] getTransfers(Credentials owner) {
		// Keeps only the DataTransferRequest entries among the owner's requests; the result is
		// empty when there are none.
		UserRequestData[] data = getRequests(owner);
		ArrayImpl result = new ArrayImpl();
		for(int i = 0; i < data.length; i++) {
			UserRequestData userData = data[i]; 
			if(userData instanceof DataTransferRequest) {
				result.add(((DataTransferRequest)userData).getDocument());
			}
		} 
		RepositoryConnection[]resultArray = new RepositoryConnection[result.size()];
		result.copyTo(resultArray);
		return resultArray;
	}
	//-------------------------------------------------------------------------
	protected final boolean processTransferBlock(
		ConnectionState userState, 
		TransferState state,
		TransferInfo info) throws IOException, UserConnectionException 
	{
		// Returns true while more blocks remain and false once the last block has been sent.
		// Example with a block size of 32768 and a size of 40000 at offset 32768: the reads return
		// 7232 bytes and then -1, so a final block of 7232 bytes at offset 32768 is sent.
		byte[] buffer = new byte[m_blockSize];
		final InputStream dataStream = state.getInput();
		
		long offset = state.getOffset();
		int stillToRead = m_blockSize;
		int readSoFar = 0;
		// The loop is needed because a single read may return fewer bytes than asked for.
		while (stillToRead > 0) {
			int bytesInLastRead = dataStream.read(buffer, readSoFar, stillToRead);
			// At end of stream, whatever was read so far is sent as the last block (possibly 0
			// bytes), after the state is cleaned up.
			if (bytesInLastRead == -1) {
				state.cleanup();
				
				send(
					userState, 
					new TransferBlockMessage(info, new TransferBlock(offset, true, buffer, readSoFar)), 
					true
				);
				
				return false;
			}

			readSoFar += bytesInLastRead;
			stillToRead -= bytesInLastRead;
		} 

		long newOffset = offset + m_blockSize;
		
		// A full block that ends exactly at the size is the last one; for example, offset 32768
		// plus 32768 equals a size of 65536.
		if (newOffset == info.getSize()) {
			// entire file read
			state.cleanup();

			send(
				userState, 
				new TransferBlockMessage(info, new TransferBlock(offset, true, buffer, m_blockSize)), 
				true
			);

			return false;
		} else {
			// The advanced offset is saved before the send, so the next call resumes after this
			// block.
			state.setOffset(newOffset);
			
			send(
				userState, 
				new TransferBlockMessage(info, new TransferBlock(offset, false, buffer, m_blockSize)), 
				true
			);
			
			return true;
		}
	}


	//***************************************************************
	//** Abstract Implementation
	//***************************************************************

	//-------------------------------------------------------------------------
	/**
	 * Start processing transfer request coming from user.
	 * @param userState state of the user application
	 * @param transferMessage a request to transfer data 
	 */
	protected final void processRequest(ConnectionState userState, TransferMessage transferMessage) {
		// Messages with any other ID are ignored.
		if (transferMessage.getID() != 1411) return;
		
		TransferInfo info = ((TransferBlockMessage)transferMessage).getTransferInfo();

		final String url = info.getUrl();
		TransferState state = userState.getTransferState(url);
		// Any stream left over for this URL is cleaned up before the document is reopened.
		state.cleanup();
		
		try {
			try {
				long version = info.getVersion();
				long size = info.getSize();
				RepositoryConnection connection = m_repositoryService.openConnection(url, userState.getCredentials());
				long actualSize = connection.getSize();
				// Three outcomes follow. An unknown version or size (-1), or a different version,
				// restarts from offset 0. The same version and size sends an empty last block.
				// Otherwise the requester's size is used as the resume offset; for example,
				// holding 40000 of 100000 bytes resumes at 40000.
				long actualVersion = connection.getVersion();
				// we should see if we are operating with the same document and version or not
				// TODO we should decide to have a "revert" option as well
				if (actualVersion == -1 || actualVersion != version || actualSize == -1) {
					size = 0;
				} else {
					// we have same document below
					if (actualSize == size) {
						// requester already has the whole document
						send(
							userState, 
							new TransferBlockMessage(info, new TransferBlock(size, true, new byte[0], 0)), 
							true
						);
						// The requester already holds everything, so no stream is opened.
						return;
					} 
					
					// A negative requested size is clamped to 0.
					if (size <= 0) size = 0;
				}
				state.setInput(connection.openInputStream());
				// After this, info is replaced by one carrying the repository's actual version and
				// size. Later blocks and continueRequestProcessing compare against those values.
				state.setOffset(size);

				// this is to return right version identifier and size
				info = new TransferInfo(info.getUrl(), actualVersion, actualSize);

			} catch (InputNotFoundException inputNotFound) {
				// A missing input is reported to the user as a URL-not-found error, and a null
				// info ends processing below.
				send(
					userState, 
					new TransferBlockMessage(info, new TransferError(ErrorCodes.ERR_DX_URL_NOT_FOUND, inputNotFound.getMessage())), 
					true
				);
				info = null;
			} catch (RepositoryException e) {
				if (e.getError() == ErrorCodes.ERR_DX_URL_NOT_FOUND) {
					// The default hook reports the error and returns null. An override that
					// returns non-null info continues with whatever input and offset it has left
					// in the state.
					info = processUrlNotFound(userState, state, info);
				} else {
					throw e;
				}
			}
			
			if (info == null) {
				// no data found
				state.cleanup();
				return;
			}
			
			// try to read
			InputStream dataStream = state.getInput();

			long offset = state.getOffset();
			// A short skip means the stream cannot be positioned at the resume offset, so the
			// transfer fails verification.
			if (offset != 0 && dataStream.skip(offset) != offset) {
				throw new DataTransferException(TransferError.TRANSFER_VERIFICATION_FAILED);
			}
			
			// At most ten blocks are sent in this call; later blocks come through
			// continueRequestProcessing.
			for (int i = 0; i < 10; i++) {
				if (!processTransferBlock(userState, state, info)) return;
			}
		} catch (Throwable e) {
			// Any failure releases the stream and is sent to the user as a converted
			// TransferError.
			state.cleanup();
			processError(userState, info, convertToError(e));
		}
	}
	
	//-------------------------------------------------------------------------
	/**
	 * Continue processing transfer request coming from user.
	 * @param userState state of the user application
	 * @param transferMessage a request to transfer data 
	 */
	protected final void continueRequestProcessing(ConnectionState userState, TransferMessage transferMessage) {
		// If the stream is still open, this only sends the next block. Otherwise it reopens the
		// document and skips to the saved offset.
		TransferInfo info = transferMessage.getTransferInfo();

		final String url = info.getUrl();
		TransferState state = userState.getTransferState(url);
		InputStream dataStream = state.getInput();
		
		// try to open
		try {
			if (dataStream == null) {
				// check for an open and not stopped stream
				long offset = state.getOffset();
				// An offset of -1 is treated as an abandoned transfer and ends silently.
				if (offset == -1) {
					// stream has been abandoned
					return;
				}

				try {
					RepositoryConnection document = m_repositoryService.openConnection(url, userState.getCredentials());
					// The reopened document must still match the size and version in the message,
					// which processRequest set to the repository's values; otherwise the transfer
					// fails.
					if (document.getSize() != info.getSize() || document.getVersion() != info.getVersion()) {
						throw new DataTransferException(TransferError.TRANSFER_VERIFICATION_FAILED);
					}
					state.setInput(document.openInputStream());
				} catch (InputNotFoundException inputNotFound) {
					send(
						userState, 
						new TransferBlockMessage(info, new TransferError(ErrorCodes.ERR_DX_URL_NOT_FOUND, inputNotFound.getMessage())), 
						true
					);
					info = null;
				} catch (RepositoryException e) {
					if (e.getError() == ErrorCodes.ERR_DX_URL_NOT_FOUND) {
						info = continueUrlNotFound(userState, state, info);
					} else {
						throw e;
					}	
				}
					
				if (info != null) {
					dataStream = state.getInput();
					// A short skip to the saved offset fails verification, as in processRequest.
					if (offset != 0 && dataStream.skip(offset) != offset) {
						throw new DataTransferException(TransferError.TRANSFER_VERIFICATION_FAILED);
					}
				}
			}
				
			// On success, exactly one block is sent per call.
			if (info == null) {
				// no data found
				state.cleanup();
				return;
			}
				
			// request is a send-next-block request
			processTransferBlock(userState, state, info);
		} catch (Throwable e) {
			state.cleanup();
			processError(userState, info, convertToError(e));
		}
	}
	
	/**
	 * Default handler for a missing URL during the first request: it reports the error and returns
	 * null, which stops the transfer.
	 */
	protected TransferInfo processUrlNotFound(ConnectionState userState, TransferState transState, TransferInfo info) {
		processError(userState, info, new TransferError(ErrorCodes.ERR_DX_URL_NOT_FOUND, info.getUrl()));
		return null;
	}

	/**
	 * Same default as processUrlNotFound, but used when a continued transfer finds the URL
	 * missing.
	 */
	protected TransferInfo continueUrlNotFound(ConnectionState userState, TransferState transState, TransferInfo info) {
		processError(userState, info, new TransferError(ErrorCodes.ERR_DX_URL_NOT_FOUND, info.getUrl()));
		return null;
	}
	
	//-------------------------------------------------------------------------
	protected final void processError(ConnectionState userState, TransferInfo info, TransferError error) {
		// The error travels inside a TransferBlockMessage. A UserConnectionException here is only
		// logged, because the connection is already gone.
		try {
			send(userState, new TransferBlockMessage(info, error), true);
		} catch (UserConnectionException e) {
			// we have no problem, connection has been already lost
			println(LogConstants.ERROR, e.getMessage());
		}
	}
}
