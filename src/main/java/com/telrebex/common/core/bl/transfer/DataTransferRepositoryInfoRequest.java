/*
 * Synchronises a local repository with a remote listing. The request first sends an info message
 * that holds only its URL, and the reply's list of remote entries is merged against the local
 * documents. Unchanged entries are skipped, and stale or missing ones become child entry requests
 * queued on the transfer service. Local documents absent from the reply are removed. The request
 * finishes at once when no child was queued; otherwise it finishes when the last child reports
 * back through childCompleted or childFailed.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.core.bl.transfer.userconnection.UserRequestData;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.services.RepositoryConnectionTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferEvent;
import com.telrebex.common.toolkit.services.TransferError;
import com.telrebex.common.toolkit.services.TransferEvent;

/**
 * @exclude
 */
public final class DataTransferRepositoryInfoRequest extends UserRequestData {

	private final RepositoryTransferServiceImpl m_service;
	private final Repository m_repository;

	/**
	 * Counts queued children still outstanding. addChild raises it, childCompleted lowers it, and
	 * the request finishes when it reaches zero.
	 */
	private volatile int m_childCount;
	/**
	 * Counts children that reported failure; any non-zero count turns the final event type from 4
	 * into 6.
	 */
	private volatile int m_errors;
	/**
	 * Set when the walk itself threw, so that later child completions do not finish the request a
	 * second time.
	 */
	private volatile boolean m_walkFailed;

	/**
	 * Constructor.
	 * 
	 * @param token
	 * @param service
	 * @param repository
	 * @param mode
	 * @param expirationTime
	 * @param remote
	 *            <code>true</code> when the request is handling events remotely
	 * @throws RepositoryException
	 */
	DataTransferRepositoryInfoRequest(String token,
		RepositoryTransferServiceImpl service, Repository repository,
		int mode, long expirationTime, boolean remote)
		throws RepositoryException {

		super(token, repository.getUrl(), mode, expirationTime, remote);

		m_repository = repository;
		m_service = service;

		// The opening message holds only the repository URL, with version and size both -1.
		setMessage(new TransferInfoMessage(new TransferInfo(getRequestUrl(),
			-1, -1)));
	}

	public Repository getRepository() {
		return m_repository;
	}

	DataTransferServiceImpl getTransferService() {
		return m_service.getTransferService();
	}

	public Credentials getCredentials() throws RepositoryException {
		return m_repository.getOwner();
	}

	@Override
	public void toString(StringBuffer buffer) {
		super.toString(buffer);

		buffer.append("{");
		buffer.append(getRequestUrl());
		buffer.append("}");
	}

	@Override
	public final boolean processReply(ConnectionState state, TransferMessage msg)
		throws RepositoryException {

		TransferInfo[] list = ((TransferInfoMessage) msg).getList();
		RepositoryConnection[] localList = m_repository.list();

		// A null array from either side counts as length zero.
		int listLength = 0;
		int localListLength = 0;

		if (list != null) {
			listLength = list.length;
		}

		if (localList != null) {
			localListLength = localList.length;
		}

		String localURL = null;
		long localVersion = -1;
		long localSize = -1;

		String url = null;
		long version = -1;
		long size = -1;

		TransferInfo info = null;
		RepositoryConnection doc = null;

		int i = 0;
		int pos = 0;
		int compare = 0;
		int messages = 0;
		boolean changes = false;
		boolean delta = false;

		try {
			// This merge walk pairs entries correctly only when both arrays are in ascending URL
			// order. Example: remote a,c against local a,b, with a unchanged, fires 5 for a. It
			// then removes b because c sorts after it, and creates c as a child. With one child
			// queued, finishing waits for childCompleted.
			while (true) {
				while (i < listLength && info == null) {
					info = list[i];
					url = info.getUrl();
					version = info.getVersion();
					size = info.getSize();
				}

				while (pos < localListLength && doc == null) {
					doc = localList[pos];
					localURL = doc.getUrl();
					localVersion = doc.getVersion();
					localSize = doc.getSize();
				}

				// Recipe for success:
				//
				// - All documents must have a version whithin the info message.
				// - Local and remote versions of a single documents must match.
				// - Local and remote sizes of a single document must match.
				// - Send messages for all local documents not present in
				// the info message.

				if (info != null) {
					if (doc != null) {
						compare = url.compareTo(localURL);

						if (compare == 0) {
							// A version of -1 on either side never matches, so a document left at
							// -1 by an unfinished download is fetched again.
							if (version != -1 && version == localVersion
								&& size != -1 && size == localSize) {

								fireTransferEvent(new RepositoryConnectionTransferEvent(
									doc, 5));
							}
							else {
								addChild(state,
									new DataTransferRepositoryEntryRequest(
										this, doc, isRemote()));

								messages++;
								delta = true;
							}

							info = null;
							doc = null;

							pos++;
							i++;
						}
						else if (compare > 0) {
							// The remote URL sorts after the local one, so this local document is
							// absent from the reply and is deleted. Only pos advances, so the same
							// remote entry is compared with the next local one.
							fireTransferEvent(new RepositoryConnectionTransferEvent(
								doc, 6));

							doc.remove();

							delta = true;
							doc = null;

							pos++;
						}
						else {
							// The remote URL sorts before the local one, so the document is
							// created locally and fetched as a child. Only i advances.
							RepositoryConnection newDoc = m_repository.create(url);

							addChild(state,
								new DataTransferRepositoryEntryRequest(this,
									newDoc, isRemote()));

							messages++;
							delta = true;

							info = null;
							i++;
						}
					}
					else { // doc == null
						// Local documents are exhausted, so every remaining remote entry is
						// created and fetched.
						RepositoryConnection newDoc = m_repository.create(url);

						addChild(state, new DataTransferRepositoryEntryRequest(
							this, newDoc, isRemote()));

						messages++;
						delta = true;

						info = null;
						i++;
					}
				}
				else { // info == null
					if (doc != null) {
						// Remote entries are exhausted, so each remaining local document is
						// removed.
						fireTransferEvent(new RepositoryConnectionTransferEvent(
							doc, 6));

						doc.remove();

						delta = true;
						doc = null;

						pos++;
					}
					else {
						// With no children queued, the request finishes here: type 4 if any local
						// document was removed, otherwise 5. With children queued, finishing is
						// left to childCompleted.
						if (messages == 0) {
							int type = 5;

							if (delta) {
								type = 4;
							}

							finished(state);

							fireTransferEvent(new RepositoryTransferEvent(
								m_repository, type));

							fireRemoteEvent(state, type, null);
						}

						break;
					}
				}
			}
		}
		catch (RepositoryException e) {
			// Marking the walk as failed keeps already queued children from finishing the request
			// later; the reply is still returned as handled.
			m_walkFailed = true;
			failed(state, new TransferError(e.getError(), e.getMessage()));
		}

		return true;
	}

	private void fireRemoteEvent(ConnectionState state, int type,
		TransferError err) {

		if (isRemote()) {
			m_service.sendRemoteEvent(getToken(), getRequestUrl(), state, type,
				err);
		}
	}

	private void addChild(ConnectionState state,
		DataTransferRepositoryEntryRequest child) {

		getTransferService().addRequest(true, state, child);

		m_childCount++;
	}

	void childFailed(ConnectionState state, TransferError err) {
		// A failed child counts as both an error and a completion, so failures still count down
		// toward the final event.
		m_errors++;
		childCompleted(state);
	}

	void childCompleted(ConnectionState state) {
		// The last child to finish ends the request, unless the walk already failed it. Example:
		// with 3 children and 1 failure, the third completion fires type 6. With no failures it
		// fires 4.
		if (--m_childCount == 0 && !m_walkFailed) {
			int type = 4;

			if (m_errors > 0) {
				type = 6;
			}

			finished(state);

			fireTransferEvent(new RepositoryTransferEvent(m_repository, type));
			fireRemoteEvent(state, type, null);
		}
	}

	void fireTransferEvent(TransferEvent event) {
		m_service.fireTransferEvent(getToken(), event);
	}

	/**
	 * An overload with state first, distinct from the inherited failed(err, state). It fires type
	 * 3 locally with a copy of the error and passes the original error to the remote event.
	 */
	public void failed(ConnectionState state, TransferError err) {
		super.failed(err, state);

		fireTransferEvent(new RepositoryTransferEvent(m_repository,
			3, new TransferError(err.getCode(),
				err.getMessage())));

		fireRemoteEvent(state, 3, err);
	}

	@Override
	public void started(ConnectionState state) {
		super.started(state);

		// Started, suspended and resumed fire types 0, 2 and 1 respectively, both locally and, for
		// remote requests, through the service.
		int type = 0;

		fireTransferEvent(new RepositoryTransferEvent(m_repository, type));
		fireRemoteEvent(state, type, null);
	}

	@Override
	public void suspended(ConnectionState state) {
		super.suspended(state);

		int type = 2;

		fireTransferEvent(new RepositoryTransferEvent(m_repository, type));
		fireRemoteEvent(state, type, null);
	}

	@Override
	public void resumed(ConnectionState state) {
		super.resumed(state);

		int type = 1;

		fireTransferEvent(new RepositoryTransferEvent(m_repository, type));
		fireRemoteEvent(state, type, null);
	}
}
