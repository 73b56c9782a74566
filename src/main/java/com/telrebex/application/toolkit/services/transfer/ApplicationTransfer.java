package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.client.core.bl.repository.BaseRepositoryEntry;
import com.telrebex.client.core.bl.repository.ExternalFileRepositoryEntry;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.transfer.ClientTransfer;
import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.clientvdsc.application.services.ApplicationService;
import com.telrebex.clientvdsc.application.services.ProjectLog;
import com.telrebex.clientvdsc.toolkit.services.ClientDataServiceException;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.RepositoryConnectionTransferEvent;
import com.telrebex.common.toolkit.services.RepositoryTransferEvent;
import com.telrebex.common.toolkit.services.TransferError;
import com.telrebex.common.toolkit.services.TransferEvent;
import com.telrebex.common.toolkit.services.TransferService;

/**
 * The Class ApplicationTransfer.
 */
public class ApplicationTransfer extends ApplicationService implements ClientTransfer, ApplicationTransferCallback,
		ClientMessageServiceListener {
	
	/** The m_log. */
	protected final ProjectLog m_log;
	
	/** The application. */
	protected final UIApplication m_application;
	
	/** The m_client. */
	protected final Client m_client;
	
	/** The m_available. */
	protected volatile boolean m_available;

	/** The m_id. */
	private final String m_id;

	/** The m_url. */
	protected final String m_url;

	/** The m_repository. */
	protected final Repository m_repository;

	/**
	 * Instantiates a new application transfer.
	 *
	 * @param application the application
	 * @param protocol the protocol
	 * @param extension the extension
	 * @throws RepositoryException the repository exception
	 * @throws ClientDataServiceException the client data service exception
	 */
	public ApplicationTransfer(UIApplication application, String protocol, String extension)
			throws RepositoryException, ClientDataServiceException {
		// The log and application are stored first because every later step and every early
		// callback depends on them.
		m_log = application.getLog();

		m_application = application;
		// Get the client
		//
		m_client = (Client) application.getClient();

		// Check availability from the message service
		//
		ClientMessageService messageService = m_application.getMessageService().getService();
		// Registering before reading the status means a change after the read still arrives
		// through serverAvailable or serverUnavailable; reading first could miss one. This runs
		// before m_id, m_url and m_repository are set, so those callbacks must use only
		// m_available and the event queue.
		messageService.addServiceListener(this);
		// Only status 1 counts as available; any other status leaves the flag false until a
		// callback sets it.
		m_available = (messageService.getMessageServiceStatus() == 1);
		//
		// Get the application ID
		//
		m_id = m_application.getApplicationID();
		//
		// Build the repository URL
		//
		StringBuffer sb = new StringBuffer("file://");
		sb.append(protocol);
		sb.append(m_id);
		if (extension != null) {
			sb.append('.');
			sb.append(extension);
		}
		// Every document URL in this class is this value plus "/" plus the document name, and
		// list() strips exactly that prefix.
		m_url = sb.toString();

		// Get the credentials
		//
		Credentials cred = m_client.getClientService().getUserCredentials();

		// Create the repository
		//
		m_repository = m_client.getRepositoryService().createRepository(m_url, cred);
	}

	/**
	 * Adds the listener.
	 *
	 * @param listener the listener
	 */
	@Override
	public final void addListener(ClientTransferListener listener) {
		addServiceListener(listener);
	}

	/**
	 * Removes the listener.
	 *
	 * @param listener the listener
	 */
	@Override
	public final void removeListener(ClientTransferListener listener) {
		removeServiceListener(listener);
	}

	/**
	 * Checks if is available.
	 *
	 * @return true, if is available
	 */
	public boolean isAvailable() {
		// Read without locking; the field is volatile because the message service and transfer
		// service callbacks write it from their own threads.
		return m_available;
	}

	/**
	 * Service available.
	 *
	 * @param credentials the credentials
	 * @param transferService the transfer service
	 */
	@Override
	public final void serviceAvailable(Credentials credentials, TransferService transferService) {
		// The flag is set before the event is queued, so listeners that call isAvailable() from
		// the event see the new value.
		m_available = true;
		notifyTransferAvailable();
	}

	/**
	 * Service unavailable.
	 *
	 * @param credentials the credentials
	 * @param transferService the transfer service
	 */
	@Override
	public final void serviceUnavailable(Credentials credentials, TransferService transferService) {
		// Same order as serviceAvailable: flag first, then the queued event.
		m_available = false;
		notifyTransferNotAvailable();
	}

	/**
	 * Creates the token.
	 *
	 * @return the string
	 */
	protected static String createToken() {
		return Platform.toString(Platform.createUID());
	}

	/* ----------------------------------------------
	 * Repository access methods
	 */
	/**
	 * List.
	 *
	 * @return the list
	 */
	public final List list() {
		// The list is created outside the try, so entries added before a failure are still
		// returned. A null connection array gives an empty list.
		List list = new List();
		try {
			RepositoryConnection[] connections = m_repository.list();
			if (connections != null) {
				int idx = m_url.length() + 1;
				for (int i=0; i<connections.length; i++) {
					list.add(connections[i].getUrl().substring(idx));
				}
			}
		} catch (Throwable th) {
			// Any Throwable is logged and swallowed; the caller only sees the possibly partial
			// list.
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "failed to list repository." + m_id, th);
			}
		}
		return list;
	}

	/**
	 * Removes all documents.
	 *
	 * @return true, if successful
	 */
	public final boolean removeAll() {
		// Returns true only when removeAll returns without throwing.
		boolean success = false;
		try {
			m_repository.removeAll();
			success = true;
		} catch (Throwable th) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "failed to removeAll in repository." + m_id, th);
			}
		}
		return success;
	}

	/**
	 * Removes the document.
	 *
	 * @param document the document
	 * @return true, if successful
	 */
	public final boolean remove(String document) {
		// False means either that the repository returned false or that the call threw; the caller
		// cannot tell which.
		boolean status = false;
		try {
			String url = m_url + "/" + document;
			status = m_repository.remove(url);
		} catch (Throwable th) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING, "Cannot access repository to remove document: "
						+ document, th);
			}
		}
		return status;
	}

	/**
	 * Exists.
	 *
	 * @param document the document
	 * @return true, if successful
	 */
	public final boolean exists(String document) {
		// As in remove, false covers both "does not exist" and a failed lookup.
		boolean status = false;
		try {
			String url = m_url + "/" + document;
			status = m_repository.exists(url);
		} catch (Throwable th) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING,
						"Cannot access repository to determine whether document exists: "
								+ document, th);
			}
		}
		return status;
	}

	/**
	 * Checks for data.
	 *
	 * @param document the document
	 * @return true, if successful
	 */
	public final boolean hasData(String document) {
		boolean status = false;
		try {
			String url = m_url + "/" + document;
			// open is tried only on an existing document, and a version of -1 counts as no data.
			// If the document disappears between the two calls, the failure is caught and false is
			// returned.
			if (m_repository.exists(url)) {
				status = (m_repository.open(url).getVersion() != -1L);
			}
		} catch (Throwable th) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING,
						"Cannot access repository to determine whether document has data: "
								+ document, th);
			}
		}
		return status;
	}

	/**
	 * Handle event.
	 *
	 * @param transferEvent the transfer event
	 * @param token the token
	 * @param transferService the transfer service
	 */
	@Override
	public final void handleEvent(TransferEvent transferEvent, String token,
			TransferService transferService) {
		// Both event kinds share state codes 0 to 5. Code 6 means removing for a connection event
		// but finished-with-errors for a repository event, and code 7 (progress) exists only for
		// connection events. Unmatched states and other event types are dropped without notice.
		int state = transferEvent.getEvtState();
		if (transferEvent instanceof RepositoryConnectionTransferEvent) {
			RepositoryConnectionTransferEvent rcte = (RepositoryConnectionTransferEvent) transferEvent;
			// Connection events report the document URL, while repository events report the
			// repository URL.
			String url = rcte.getDocument().getUrl();
			if (state == 0) {
				notifyTransferStarted(token, url);
			} else if (state == 1) {
				notifyTransferResumed(token, url);
			} else if (state == 2) {
				notifyTransferSuspended(token, url);
			} else if (state == 3) {
				TransferError te = rcte.getError();
				// A missing error is reported as code -1 with a null message instead of failing.
				notifyTransferFailed(token, url, (te == null ? -1 : te.getCode()), (te == null ? null
						: te.getMessage()));
			} else if (state == 4) {
				notifyTransferFinished(token, url);
			} else if (state == 5) {
				notifyTransferNoChanges(token, url);
			} else if (state == 6) {
				notifyTransferRemoving(token, url);
			} else if (state == 7) {
				notifyTransferUpdating(token, url, rcte.getSize(), rcte.getTotalSize());
			}
		}
		if (transferEvent instanceof RepositoryTransferEvent) {
			RepositoryTransferEvent rte = (RepositoryTransferEvent) transferEvent;
			String url = rte.getRepository().getUrl();
			if (state == 0) {
				notifyTransferStarted(token, url);
			} else if (state == 1) {
				notifyTransferResumed(token, url);
			} else if (state == 2) {
				notifyTransferSuspended(token, url);
			} else if (state == 3) {
				TransferError te = rte.getError();
				notifyTransferFailed(token, url, (te == null ? -1 : te.getCode()), (te == null ? null
						: te.getMessage()));
			} else if (state == 4) {
				notifyTransferFinished(token, url);
			} else if (state == 5) {
				notifyTransferNoChanges(token, url);
			} else if (state == 6) {
				notifyTransferFinishedWithErrors(token, url);
			}
		}
	}

	/**
	 * Notify transfer finished.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferFinished(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer finished: " + url);
		}
		// Notification goes through fireEvent, so listeners run later on the UI thread; only the
		// log line runs on the caller's thread.
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.FINISHED, url));
	}

	/**
	 * Notify transfer finished with errors.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferFinishedWithErrors(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer finished with errors: " + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token,
				ApplicationTransferEvent.FINISHED_WITH_ERRORS, url));
	}

	/**
	 * Notify transfer started.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferStarted(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer started: " + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.STARTED, url));
	}

	/**
	 * Notify transfer resumed.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferResumed(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer resumed: " + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.RESUMED, url));
	}

	/**
	 * Notify transfer no changes.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferNoChanges(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer found no changes: " + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token,
				ApplicationTransferEvent.NO_CHANGES, url));
	}

	/**
	 * Notify transfer suspended.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferSuspended(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer suspended: " + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.SUSPENDED, url));
	}

	/**
	 * Notify transfer available.
	 */
	protected void notifyTransferAvailable() {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer is available");
		}
		// Availability events carry no token and no URL; listeners get only the transfer.
		fireEvent(new ApplicationTransferEvent(this, null, ApplicationTransferEvent.AVAILABLE, null));
	}

	/**
	 * Notify transfer not available.
	 */
	protected void notifyTransferNotAvailable() {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer is not available");
		}
		fireEvent(new ApplicationTransferEvent(this, null, ApplicationTransferEvent.NOT_AVAILABLE,
				null));
	}

	/**
	 * Notify transfer failed.
	 *
	 * @param token the token
	 * @param url the url
	 * @param errorCode the error code
	 * @param errorMessage the error message
	 */
	private void notifyTransferFailed(Object token, String url, int errorCode, String errorMessage) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE,
					"Transfer failed: " + url + ", code=" + Platform.toString(errorCode)
							+ ", message=" + errorMessage);
		}
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.FAILED, url,
				errorCode, errorMessage));
	}

	/**
	 * Notify transfer removing.
	 *
	 * @param token the token
	 * @param url the url
	 */
	private void notifyTransferRemoving(Object token, String url) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(LogConstants.FINE, "Transfer removing:" + url);
		}
		fireEvent(new ApplicationTransferEvent(this, token, ApplicationTransferEvent.REMOVING, url));
	}

	/**
	 * Notify transfer updating.
	 *
	 * @param token the token
	 * @param url the url
	 * @param size the size
	 * @param totalSize the total size
	 */
	private void notifyTransferUpdating(Object token, String url, long size, long totalSize) {
		if (getLog().isPrintable(LogConstants.FINE)) {
			getLog().println(
					LogConstants.FINE,
					"Transfer updating: " + url + ", size=" + Platform.toString(size)
							+ ", totalSize=" + Platform.toString(totalSize));
		}
		fireEvent(new ApplicationTransferEvent(this, token, url, size, totalSize));
	}

	/**
	 * Fire event.
	 *
	 * @param runnable the runnable
	 */
	@Override
	protected void fireEvent(IRunnable runnable) {
		// All listener calls made through this class are deferred to the UI with invokeLater and
		// are never made on the reporting thread.
		m_application.getUI().invokeLater(runnable);
	}

	/**
	 * Gets the log.
	 *
	 * @return the log
	 */
	@Override
	public final ProjectLog getLog() {
		return m_log;
	}

	/**
	 * Gets the repository.
	 *
	 * @return the repository
	 */
	public final Repository getRepository() {
		return m_repository;
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public final String getUrl() {
		return m_url;
	}

	/**
	 * Gets the document path.
	 *
	 * @param document the document
	 * @return the document path
	 */
	public final String getDocumentPath(String document) {
		String path = null;
		try {
			String url = m_url + "/" + document;
			// Both casts assume the repository is a BaseRepositoryEntry whose entries are
			// ExternalFileRepositoryEntry. A ClassCastException is caught like any other failure
			// and yields null.
			ExternalFileRepositoryEntry entry = (ExternalFileRepositoryEntry) ((BaseRepositoryEntry) m_repository)
					.find(url);
			// Null when no entry matches the URL.
			path = entry == null ? null : entry.getDocumentPath();
		} catch (Throwable th) {
			if (m_log.isPrintable(LogConstants.WARNING)) {
				m_log.println(LogConstants.WARNING,
						"Cannot access repository to determine whether document exists: "
								+ document, th);
			}
		}
		return path;
	}

	/* ----------------------------------------------
	 * Callback methods
	 */
	/**
	 * On transfer started.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferStarted(ClientTransfer transfer, Object token, String url) {
		// These callbacks re-issue events from another ClientTransfer as this object's events. The
		// transfer argument is dropped, so listeners always see this instance as the source.
		notifyTransferStarted(token, url);
	}

	/**
	 * On transfer suspended.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferSuspended(ClientTransfer transfer, Object token, String url) {
		notifyTransferSuspended(token, url);
	}

	/**
	 * On transfer resumed.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferResumed(ClientTransfer transfer, Object token, String url) {
		notifyTransferResumed(token, url);
	}

	/**
	 * On transfer available.
	 *
	 * @param transfer the transfer
	 */
	@Override
	public final void onTransferAvailable(ClientTransfer transfer) {
		notifyTransferAvailable();
	}

	/**
	 * On transfer not available.
	 *
	 * @param transfer the transfer
	 */
	@Override
	public final void onTransferNotAvailable(ClientTransfer transfer) {
		notifyTransferNotAvailable();
	}

	/**
	 * On transfer failed.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 * @param errorCode the error code
	 * @param errorMessage the error message
	 */
	@Override
	public final void onTransferFailed(ClientTransfer transfer, Object token, String url,
			int errorCode, String errorMessage) {
		notifyTransferFailed(token, url, errorCode, errorMessage);
	}

	/**
	 * On transfer no changes.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferNoChanges(ClientTransfer transfer, Object token, String url) {
		notifyTransferNoChanges(token, url);
	}

	/**
	 * On transfer updating.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 * @param size the size
	 * @param totalSize the total size
	 */
	@Override
	public final void onTransferUpdating(ClientTransfer transfer, Object token, String url,
			long size, long totalSize) {
		notifyTransferUpdating(token, url, size, totalSize);
	}

	/**
	 * On transfer removing.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferRemoving(ClientTransfer transfer, Object token, String url) {
		notifyTransferRemoving(token, url);
	}

	/**
	 * On transfer finished.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferFinished(ClientTransfer transfer, Object token, String url) {
		notifyTransferFinished(token, url);
	}

	/**
	 * On transfer finished with errors.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 */
	@Override
	public final void onTransferFinishedWithErrors(ClientTransfer transfer, Object token, String url) {
		notifyTransferFinishedWithErrors(token, url);
	}

	/**
	 * Server starting.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void serverStarting(ClientMessageService clientMessageService) {
		// no-op
	}

	/**
	 * Server recovering.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void serverRecovering(ClientMessageService clientMessageService) {
		// no-op
	}

	/**
	 * Server available.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void serverAvailable(ClientMessageService clientMessageService) {
		// Same order as serviceAvailable: flag first, then the queued event.
		m_available = true;
		notifyTransferAvailable();
	}

	/**
	 * Server unavailable.
	 *
	 * @param clientMessageService the client message service
	 * @param reason the reason
	 */
	@Override
	public void serverUnavailable(ClientMessageService clientMessageService, int reason) {
		// The int argument is ignored; any unavailability clears the flag.
		m_available = false;
		notifyTransferNotAvailable();
	}

	/**
	 * Server connection request attempted.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void serverConnectionRequestAttempted(ClientMessageService clientMessageService) {
		// no-op
	}

	/**
	 * Server connection request granted.
	 *
	 * @param clientMessageService the client message service
	 * @param applicationPermission the application permission
	 */
	@Override
	public void serverConnectionRequestGranted(ClientMessageService clientMessageService,
			ApplicationPermission applicationPermission) {
		// no-op
	}

	/**
	 * Server connection request denied.
	 *
	 * @param clientMessageService the client message service
	 * @param applicationPermission the application permission
	 */
	@Override
	public void serverConnectionRequestDenied(ClientMessageService clientMessageService,
			ApplicationPermission applicationPermission) {
		// no-op
	}

	/**
	 * Server connection request failed.
	 *
	 * @param clientMessageService the client message service
	 * @param errorCode the error code
	 */
	@Override
	public void serverConnectionRequestFailed(ClientMessageService clientMessageService, int errorCode) {
		// no-op
	}

	/**
	 * Message received.
	 *
	 * @param clientMessageService the client message service
	 * @param message the message
	 */
	@Override
	public void messageReceived(ClientMessageService clientMessageService, Message message) {
		// no-op
	}

	/**
	 * Message bounced.
	 *
	 * @param clientMessageService the client message service
	 * @param message the message
	 * @param errorCode the error code
	 */
	@Override
	public void messageBounced(ClientMessageService clientMessageService, Message message, int errorCode) {
		// no-op
	}

	/**
	 * Message delivered.
	 *
	 * @param clientMessageService the client message service
	 * @param message the message
	 */
	@Override
	public void messageDelivered(ClientMessageService clientMessageService, Message message) {
		// no-op
	}

	/**
	 * Message status changed.
	 *
	 * @param clientMessageService the client message service
	 * @param message the message
	 */
	@Override
	public void messageStatusChanged(ClientMessageService clientMessageService, Message message) {
		// no-op
	}

	/**
	 * Pushed data were received.
	 *
	 * @param clientMessageService the client message service
	 * @param property the property
	 * @param notificationType the notification type
	 */
	@Override
	public void pushedDataWereReceived(ClientMessageService clientMessageService, IProperty property, int notificationType) {
		// no-op
	}

	/**
	 * Push notification registration succeeded.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void pushNotificationRegistrationSucceeded(ClientMessageService clientMessageService) {
		// no-op
	}

	/**
	 * Push notification registration failed.
	 *
	 * @param clientMessageService the client message service
	 * @param errorNumber the error number
	 * @param errorMessage the error message
	 */
	@Override
	public void pushNotificationRegistrationFailed(ClientMessageService clientMessageService, int errorNumber, String errorMessage) {
		// no-op
	}

	/**
	 * Push notification registration cancelled.
	 *
	 * @param clientMessageService the client message service
	 */
	@Override
	public void pushNotificationRegistrationCancelled(ClientMessageService clientMessageService) {
		// no-op
	}
}
