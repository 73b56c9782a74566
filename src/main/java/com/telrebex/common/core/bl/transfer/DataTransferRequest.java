/*
 * Downloads one document block by block. The opening message carries the document's URL, current
 * version and size, and each reply block must start at the document's current end. The first data
 * block opens the stream and marks the version -1. The last block stores the remote version, or
 * the current time when that is -1, and closes the stream. Each lifecycle change fires a document
 * event through the service.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.RepositoryConnectionTransferEvent;
import com.telrebex.common.toolkit.services.TransferError;
import com.telrebex.common.toolkit.services.TransferEvent;

/**
 * @exclude
 */
class DataTransferRequest extends UserRequestData {

	private final DataTransferServiceImpl m_service;
	private final RepositoryConnection m_document;
	private final TransferInfo m_info;

	/**
	 * Opened lazily by the first data block that arrives.
	 */
	private OutputStream m_outputStream;

	/**
	 * Constructor.
	 * 
	 * @param doc
	 * @param remote
	 *            <code>true</code> when the request is handling events remotely
	 * @throws RepositoryException
	 */
	DataTransferRequest(String token, DataTransferServiceImpl service,
		RepositoryConnection doc, int mode, long expirationTime,
		boolean remote)
		throws RepositoryException {

		super(token, doc.getUrl(), mode, expirationTime, remote);

		m_document = doc;
		m_service = service;

		m_info = new TransferInfo(getRequestUrl(), m_document.getVersion(),
			m_document.getSize());

		setMessage(new TransferBlockMessage(m_info, TransferBlock.NULL));
	}

	public final Credentials getCredentials() throws RepositoryException {
		return m_document.getOwner();
	}

	public final RepositoryConnection getDocument() {
		return m_document;
	}

	@Override
	public void toString(StringBuffer buffer) {
		super.toString(buffer);

		buffer.append("{");
		m_info.toString(buffer);
		buffer.append("}");
	}

	@Override
	public boolean processReply(ConnectionState state, TransferMessage msg)
		throws RepositoryException, IOException {

		boolean finished = false;
		boolean complete = false;
		int messageType = msg.getID();

		// Only message 1411 is handled; any other reply returns false and leaves the request open.
		if (messageType == 1411) {
			try {
				TransferBlockMessage blockMsg = (TransferBlockMessage) msg;
				TransferBlock block = blockMsg.getData();
				int s = block.getSize();

				// A zero-size block carries no data, so the request finishes without opening a
				// stream.
				if (s == 0) { // File is up-to-date
					fireTransferEvent(new RepositoryConnectionTransferEvent(
						m_document, 5));
					finished(state);
					finished = true;
				}
				else {
					long off = block.getOffset();
					TransferInfo info = blockMsg.getTransferInfo();

					if (m_outputStream == null) {
						// The version drops to -1 before writing, so a partly written document
						// never matches a remote version in the repository walk.
						m_document.setVersion(-1);

						// Offset 0 opens a new output stream; a non-zero offset appends to what is
						// already stored.
						if (off == 0) {
							m_outputStream = m_document.openOutputStream();
						}
						else {
							m_outputStream = m_document.openAppendStream();
						}
					}

					// Each block must start exactly at the document's current size. Example: with
					// 4096 bytes stored, a block at offset 4096 is written, while one at 8192
					// fails verification and ends the request.
					if (off != m_document.getSize()) {
						failed(TransferError.TRANSFER_VERIFICATION_FAILED,
							state);
						finished = true;
					}
					else {
						m_outputStream.write(block.getData(), 0, s);
						m_outputStream.flush();

						// Progress event type 7 carries the service block size, the bytes now
						// stored and the remote total size.
						fireTransferEvent(new RepositoryConnectionTransferEvent(
							m_document,
							m_service.m_blockSize,
							m_document.getSize(),
							info.getSize(),
							7));

						if (block.isLast()) {
							long version = info.getVersion();

							if (version == -1) {
								version = Platform.getCurrentTime();
							}

							m_document.setVersion(version);
							finished(state);
							finished = true;
						}
					}
				}

				complete = true;
			}
			finally {
				// Closes the stream when an exception escapes after finished was set. On normal
				// exit complete is true and only the close below runs, so no path closes twice.
				if (!complete && finished && m_outputStream != null) {
					m_outputStream.close();
				}
			}

			if (finished && m_outputStream != null) {
				m_outputStream.close();
			}
		}

		return finished;
	}

	void fireTransferEvent(TransferEvent event) {
		m_service.fireTransferEvent(getToken(), event);
	}

	/**
	 * Runs the base handling first, then fires type 3 with a copy of the error's code and message.
	 */
	public void failed(TransferError err, ConnectionState state) {
		super.failed(err, state);

		fireTransferEvent(new RepositoryConnectionTransferEvent(m_document,
			3, new TransferError(err.getCode(),
				err.getMessage())));
	}

	@Override
	public void started(ConnectionState state) {
		super.started(state);

		int type = 0;

		fireTransferEvent(new RepositoryConnectionTransferEvent(m_document,
			type));
	}

	@Override
	public void suspended(ConnectionState state) {
		super.suspended(state);

		int type = 2;

		fireTransferEvent(new RepositoryConnectionTransferEvent(m_document,
			type));
	}

	@Override
	public void finished(ConnectionState state) {
		super.finished(state);

		// Finishing always fires type 4 on the document, in addition to any event the caller fired
		// just before.
		int type = 4;

		fireTransferEvent(new RepositoryConnectionTransferEvent(m_document,
			type));
	}

	@Override
	public void resumed(ConnectionState state) {
		super.resumed(state);

		int type = 1;

		fireTransferEvent(new RepositoryConnectionTransferEvent(m_document,
			type));
	}
}
