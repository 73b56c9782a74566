/*
 * A single-document transfer that runs as a child of a repository info request. It takes its
 * token, service, mode and expiry from the parent and sends its transfer events through the
 * parent. It reports failure or completion back to the parent so the parent can count down its
 * outstanding children.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.ConnectionState;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.services.TransferError;
import com.telrebex.common.toolkit.services.TransferEvent;

/**
 * @exclude
 */
public class DataTransferRepositoryEntryRequest extends DataTransferRequest {

	private final DataTransferRepositoryInfoRequest m_parent;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param doc
	 * @param remote
	 *            <code>true</code> when the request is handling events remotely
	 * @throws RepositoryException
	 */
	public DataTransferRepositoryEntryRequest(
		DataTransferRepositoryInfoRequest parent,
		RepositoryConnection doc, boolean remote)
		throws RepositoryException {

		super(parent.getToken(), parent.getTransferService(), doc,
			parent.getMode(), parent.getExpirationTime(), remote);

		m_parent = parent;
	}

	@Override
	public void fireTransferEvent(TransferEvent event) {
		// Routes events through the parent, so they go out via the repository service under the
		// parent's token.
		m_parent.fireTransferEvent(event);
	}

	@Override
	public void failed(TransferError err, ConnectionState state) {
		super.failed(err, state);

		// super.failed runs first, so the document's failure event is fired before the parent
		// counts the error.
		m_parent.childFailed(state, err);
	}

	@Override
	public boolean processReply(ConnectionState state, TransferMessage msg)
		throws IOException, RepositoryException {

		boolean result = super.processReply(state, msg);

		if (result) {
			m_parent.childCompleted(state);
		}

		return result;
	}
}
