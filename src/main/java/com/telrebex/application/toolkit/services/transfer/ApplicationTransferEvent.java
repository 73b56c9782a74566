package com.telrebex.application.toolkit.services.transfer;

import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * The Class ApplicationTransferEvent.
 */
public class ApplicationTransferEvent implements IRunnable {

	/** The Constant AVAILABLE. */
	public static final int AVAILABLE = 0;
	
	/** The Constant FAILED. */
	public static final int FAILED = 1;
	
	/** The Constant FINISHED. */
	public static final int FINISHED = 2;
	
	/** The Constant FINISHED_WITH_ERRORS. */
	public static final int FINISHED_WITH_ERRORS = 3;
	
	/** The Constant NOT_AVAILABLE. */
	public static final int NOT_AVAILABLE = 4;
	
	/** The Constant NO_CHANGES. */
	public static final int NO_CHANGES = 5;
	
	/** The Constant REMOVING. */
	public static final int REMOVING = 6;
	
	/** The Constant RESUMED. */
	public static final int RESUMED = 7;
	
	/** The Constant STARTED. */
	public static final int STARTED = 8;
	
	/** The Constant SUSPENDED. */
	public static final int SUSPENDED = 9;
	
	/** The Constant UPDATING. */
	public static final int UPDATING = 10;
	
	/** The M_transfer. */
	private ApplicationTransfer m_transfer;
	
	/** The M_token. */
	private Object m_token;
	
	/** The M_type. */
	private int m_type;
	
	/** The M_url. */
	private String m_url;
	
	/** The M_size. */
	private long m_size;
	
	/** The M_total size. */
	private long m_totalSize;
	
	/** The M_error code. */
	private int m_errorCode;
	
	/** The M_error message. */
	private String m_errorMessage;

	/**
	 * Instantiates a new application transfer event.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param type the type
	 * @param url the url
	 * @param size the size
	 * @param totalSize the total size
	 * @param errorCode the error code
	 * @param errorMessage the error message
	 */
	private ApplicationTransferEvent(ApplicationTransfer transfer, Object token, int type, String url, long size,
			long totalSize, int errorCode, String errorMessage) {
		// Initialize the event
		//
		m_transfer = transfer;
		m_token = token;
		m_type = type;
		m_url = url;
		m_size = size;
		m_totalSize = totalSize;
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
	}

	/**
	 * Instantiates a new application transfer event.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param type the type
	 * @param url the url
	 */
	public ApplicationTransferEvent(ApplicationTransfer transfer, Object token, int type, String url) {
		// Events without progress carry -1 for size and total size, and error code 0 with no
		// message. These type values belong to this class and do not match the state codes that
		// handleEvent receives; for example, STARTED is 8 here but state 0 there.
		this(transfer, token, type, url, -1, -1, 0, null);
	}

	/**
	 * Instantiates a new application transfer event.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param url the url
	 * @param size the size
	 * @param totalSize the total size
	 */
	public ApplicationTransferEvent(ApplicationTransfer transfer, Object token, String url, long size, long totalSize) {
		// Progress events are always typed UPDATING.
		this(transfer, token, UPDATING, url, size, totalSize, 0, null);
	}

	/**
	 * Instantiates a new application transfer event.
	 *
	 * @param transfer the transfer
	 * @param token the token
	 * @param type the type
	 * @param url the url
	 * @param errorCode the error code
	 * @param errorMessage the error message
	 */
	public ApplicationTransferEvent(ApplicationTransfer transfer, Object token, int type, String url, int errorCode,
			String errorMessage) {
		this(transfer, token, type, url, -1, -1, errorCode, errorMessage);
	}

	/* (non-Javadoc)
	 * @see com.telrebex.common.toolkit.bl.IRunnable#run()
	 */
	@Override
	public void run() {
		// Handle this event for each listener
		//
		ServiceListener[] listeners = m_transfer.getListeners();
		// This runs on the UI thread when the queued event executes. Listeners are read at that
		// moment, so a listener added after queuing but before running still gets the event.
		// Listeners that are not ClientTransferListener are skipped.
		for (ServiceListener listener : listeners) {
			if (listener instanceof ClientTransferListener) {
				notify((ClientTransferListener) listener);
			} // if
		} // for
	}

	/**
	 * Notify.
	 *
	 * @param listener the listener
	 */
	private void notify(ClientTransferListener listener) {
		// Notify the listener about this event - one of several possibilities
		//
		try {
			// An unknown type notifies nothing.
			switch (m_type) {
			case AVAILABLE:
				listener.onTransferAvailable(m_transfer);
				break;
			case FAILED:
				listener.onTransferFailed(m_transfer, m_token, m_url, m_errorCode, m_errorMessage);
				break;
			case FINISHED:
				listener.onTransferFinished(m_transfer, m_token, m_url);
				break;
			case FINISHED_WITH_ERRORS:
				listener.onTransferFinishedWithErrors(m_transfer, m_token, m_url);
				break;
			case NOT_AVAILABLE:
				listener.onTransferNotAvailable(m_transfer);
				break;
			case NO_CHANGES:
				listener.onTransferNoChanges(m_transfer, m_token, m_url);
				break;
			case REMOVING:
				listener.onTransferRemoving(m_transfer, m_token, m_url);
				break;
			case RESUMED:
				listener.onTransferResumed(m_transfer, m_token, m_url);
				break;
			case STARTED:
				listener.onTransferStarted(m_transfer, m_token, m_url);
				break;
			case SUSPENDED:
				listener.onTransferSuspended(m_transfer, m_token, m_url);
				break;
			case UPDATING:
				listener.onTransferUpdating(m_transfer, m_token, m_url, m_size, m_totalSize);
				break;
			} // switch
		} catch (Exception e) {
			// Caught per listener, so one throwing listener does not stop delivery to the rest;
			// Errors are not caught.
			m_transfer.getLog().println(LogConstants.ERROR, "Exception in ApplicationTransferEvent.notify", e);
		} // catch
	}
}
