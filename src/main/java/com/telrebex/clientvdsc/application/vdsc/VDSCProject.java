/*
 * Owns one connection to the client data service and the data objects registered against it, and
 * opens them either on the caller's thread or through run() on a background thread. open() fetches
 * connection parameters once, gets the connection once and subscribes to it, then initializes
 * registered objects in order and fires an opened event after all succeed. Each step is skipped
 * when already done, so a failed open can simply be repeated. Sync operations use a lazily created
 * sync service that reports back here. Data-source, sync and push notifications are turned into
 * VDSCProjectEvent instances and passed to fireEvent for project listeners.
 */
package com.telrebex.clientvdsc.application.vdsc;

import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;
import com.telrebex.clientvdsc.application.datasource.DataSourceProject;
import com.telrebex.clientvdsc.application.datasource.DataSourceProjectOpenedEvent;
import com.telrebex.clientvdsc.application.toolkit.Password;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.services.ClientDataService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncEvent;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.clientvdsc.toolkit.services.SyncPushNotificationEvent;
import com.telrebex.common.core.bl.vdsc.ConnectionParameters;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.Platform;

public class VDSCProject extends DataSourceProject 
								implements VDSCProjectCallback, IRunnable {
	/**
	 * Stays null until open() obtains it; most accessors below go through getConnection, which
	 * throws while it is null.
	 */
	private VDSCConnection m_connection;
	private ConnectionParameters m_parameters;
	private String m_password;
	/**
	 * Package-private and filled only by VDSCDataObject constructors, in construction order.
	 */
	final Array m_objects = new Array();
	private boolean m_linked;
	private boolean m_createIfError;
	private ClientSyncService m_syncService; 
	private ClientMessageService m_messageService;
	/**
	 * Number of objects at the start of m_objects already initialized, so a repeated open resumes
	 * where the last one failed.
	 */
	private int m_initializedObjects;
	/**
	 * Set only after every object registered at that time has initialized and the opened event was
	 * fired.
	 */
	private boolean m_opened;

	final void addObject(VDSCDataObject object) {
		m_objects.add(object);
	}
	
	public VDSCProject(ApplicationClient client, Application application, String name, String alias) {
		super(client, application, name, alias);
	}

	// User Interface

	// Return true if there is a connection and every data object was initialized
	public final boolean isOpened() {
		return m_connection != null && m_opened;
	}

	// return true if the password was set on existing parameters

	public final boolean changePassword(Password password) throws DataSourceException {
		if (m_parameters == null) {
			return false;
		}
		// Only the cached parameters object changes; a connection already obtained from it is not
		// requested again here.
		m_parameters.setPassword(password.getPassword());
		return true;
	}

	// return true if the database has data
	public final boolean hasData() throws DataSourceException {
		return m_connection != null
				&& m_connection.hasData();
	}

	// clear all data of the connection
	public final void clearData() throws DataSourceException {
		if (m_connection != null) {
			m_connection.clear();
		}
	}
	
	protected ClientSyncService getSyncService() {
		// Created on first use from the current message service and parameters; on failure it
		// stays null, the error is reported, and the next call tries again.
		if (m_syncService == null) {
			try {
				m_syncService = getClient().getSyncService(m_messageService, m_parameters);
				// Subscribes this project so sync progress arrives in handleSyncEvent.
				m_syncService.addServiceListener(this);
			} catch (Exception e) {
				reportError(e, "getSyncService");
			}
		}
		return m_syncService;  // null on error
	}

	private void open() {
		try {
			clearError();
			ClientDataService service = getClient().getDataService();
			// Parameters are fetched only once, so the password, linked flag and createIfError
			// from a later open call are ignored after the first successful fetch; changePassword
			// is the way to alter the password afterwards.
			if (m_parameters == null) {
				m_parameters = (ConnectionParameters) service.getConnectionParameters(
						m_application, 
						m_linked ? 0 : 1, 
						m_password, 
						m_createIfError, 
						getApplicationID());
			}
			if (m_connection == null) {
				m_connection = service.getConnection(m_parameters);

				// Subscribes so connection notifications arrive in dataChanged.
				m_connection.addDataSourceListener(this);
			}
			if (!m_opened) {
				// initialize the registered data objects

				int length = m_objects.size();
				// The size is read once, so objects registered during this loop wait for a later
				// open. Example: with 5 objects where the third throws, the counter stays at 2 and
				// the next open starts again at the third.
				for (; m_initializedObjects < length; m_initializedObjects++) {
					VDSCDataObject object = (VDSCDataObject) m_objects.getElement(m_initializedObjects);
					// If one object fails, the rest are skipped and no opened event fires.
					// A later open resumes initialization from the failed object.
					object.initialize();
				}

				m_opened = true;
				fireEvent(new DataSourceProjectOpenedEvent(this));
			}
		} catch (Throwable e) {
			// Throwable is caught so a background open cannot end its thread with an uncaught
			// error; callers learn of failure through isSuccess or the recorded error.
			reportError(e, "open");
		}
	}
	
	// synchronously open on the foreground, or asynchronously open on the background
	
	public final boolean open(ClientMessageService messageService, String password, boolean linked) {
		// Same as the four-argument form with createIfError false.
		return open(messageService, password, linked, false);
	}

	public final boolean open(ClientMessageService messageService, String password, boolean linked, boolean createIfError) {
		m_messageService = messageService;
		m_password = password;
		m_linked = linked;
		m_createIfError = createIfError;
		// Runs on the caller's thread; isSuccess reflects the error state that open() cleared at
		// its start and may have set.
		open();
		return isSuccess();
	}
	
	// open on a background thread; clients must wait for the notification that the project is opened
	public final void openOnBackground(ClientMessageService messageService, String password, boolean linked) {
		openOnBackground(messageService, password, linked, false);
	}

	public final void openOnBackground(ClientMessageService messageService, String password, boolean linked, boolean createIfError) {
		m_messageService = messageService;
		m_password = password;
		m_linked = linked;
		m_createIfError = createIfError;
		// Returns at once; run() performs open() on the new thread, so success is known only from
		// the opened event or the recorded error.
		Platform.startThread(getApplicationID(), this);
	}

	public final VDSCConnection getConnection() throws DataSourceException {
		if (m_connection == null) throw new DataSourceException("DataProject Not Opened!");
		return m_connection; 
	}

	public final VDSCConfig getConfig() throws DataSourceException {
		return getConnection().getConfig(); 
	}
	
	public final long getLSD() throws DataSourceException {
		return getConnection().getLSD();
	}
	
	public final void commit() throws DataSourceException {
		getConnection().save();
	}

	// DataServices

	final VDSCObject getObject(String name) throws DataSourceException {
		// Used by VDSCDataObject.initialize to fetch the backing object by name.
		return getConnection().getObject(name);
	}

	// Synchronization Services
	
	public final boolean startFDR(String parameters) {
		// Unlike startSync and startUpload, this does not save the connection before starting.
		try {
			clearError();
			ClientSyncService syncService = getSyncService();
			if (syncService != null) {
				syncService.startSyncOperation(1, parameters);
				return true;
			}
		} catch (Exception e) {
			reportError(e, "startFDR");
		}
		return false;
	}
	
	public final boolean startSync(String parameters) {
		try {
			clearError();
			// Pending changes are saved before the operation starts; this runs even if the sync
			// service then cannot be created. Before a connection exists this dereference throws,
			// and the catch below reports it and returns false.
			m_connection.save();
			ClientSyncService syncService = getSyncService();
			if (syncService != null) {
				syncService.startSyncOperation(0, parameters);
				return true;
			}
		} catch (Exception e) {
			reportError(e, "startSync");
		}
		return false;
	}
	
	public final boolean startUpload(String parameters) {
		try {
			clearError();
			m_connection.save();
			ClientSyncService syncService = getSyncService();
			if (syncService != null) {
				syncService.startSyncOperation(4, parameters);
				return true;
			}
		} catch (Exception e) {
			reportError(e, "startUpload");
		}
		return false;
	}
	
	// VDSCProjectCallback

	@Override
	public final void addListener(VDSCProjectListener listener) {
		// Listeners go into the base service-listener list, which VDSCProjectEvent.run reads
		// through getListeners.
		super.addServiceListener(listener);
	}
	
	@Override
	public final void removeListener(VDSCProjectListener listener) {
		super.removeServiceListener(listener);
	}
	
	@Override
	public final void handleSyncEvent(ClientSyncEvent event, String description) {
		fireEvent(new VDSCProjectEvent(this, VDSCProjectEvent.SYNC_EVENT, description, event));
	}

	@Override
	public final void dataChanged(DataSource dataSource, DataSourceEvent event) {
		// Event types not listed below fire nothing. For DATA_CHANGED the outcome depends on the
		// connection's state afterwards: with data it becomes DATA_READY, without data
		// DATA_DELETED, and if hasData throws, the error is only logged and no event fires.
		VDSCProjectEvent dataProjectEvent = null;
		DataSourceEventType eventType = event.getType();
		if (eventType == DataSourceEventType.DATA_CHANGED) {
			try {
				dataProjectEvent = new VDSCProjectEvent(this,
						(m_connection.hasData() ? VDSCProjectEvent.DATA_READY : VDSCProjectEvent.DATA_DELETED),
						null, null);
			} catch (DataSourceException e) {
				getLog().println(LogConstants.ERROR, "Exception calling connection.hasData", e);
			}
		} else if (eventType == DataSourceEventType.ROW_ADDED
				|| eventType == DataSourceEventType.ROW_DELETED
				|| eventType == DataSourceEventType.ROW_MODIFIED) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.ROW_EVENT, null, event);
		} else if (eventType == DataSourceEventType.ROW_SET_CHANGED) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.ROW_SET_EVENT, null, event);
		} else if (eventType == DataSourceEventType.OBJECT_CHANGED) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.OBJECT_EVENT, null, event);
		} else if (eventType == DataSourceEventType.LEASE_ABOUT_TO_EXPIRE) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.LEASE_ABOUT_TO_EXPIRE, null, null);
		} else if (eventType == DataSourceEventType.LEASE_EXPIRED) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.LEASE_EXPIRED, null, null);
		} else if (eventType == DataSourceEventType.LEASE_RENEWED) {
			dataProjectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.LEASE_RENEWED, null, null);
		}
		if (dataProjectEvent != null) {
			fireEvent(dataProjectEvent);
		}
	}
	
	public final String getSyncMessage() {
		// These sync accessors create the sync service as a side effect when it does not exist
		// yet, and return null, -1 or false when it cannot be created.
		ClientSyncService syncService = getSyncService();
		return syncService != null ? syncService.getMessage() : null;
	}
	
	public final int getCurrentSyncSegment() {
		ClientSyncService syncService = getSyncService();
		return syncService == null ? -1 : syncService.getCurrentSegment();
	}
	
	public final int getTotalSyncSegments() {
		ClientSyncService syncService = getSyncService();
		return syncService == null ? -1 : syncService.getTotalSegments();
	}
	
	public final boolean isSyncProgressMade() {
		ClientSyncService syncService = getSyncService();
		return syncService == null ? false : syncService.isProgressMade();
	}
	
	public final boolean stopSyncOperation() {
		try {
			clearError();
			ClientSyncService syncService = getSyncService();
			if (syncService != null) {
				syncService.stopCurrentSyncOperation();
				return true;
			}
		} catch (Exception e) {
			reportError(e, "stopSyncOperation");
		}
		return false;
	}

	// SyncPushNotificationListener
	
	@Override
	public void handleSyncPushNotificationEvent(SyncPushNotificationEvent event) {
		VDSCProjectEvent projectEvent = null;
		// Push event types other than the two handled here fire nothing; the project only notifies
		// listeners and starts no operation itself.
		switch (event.getEventType()) {
		case 0:
			projectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.SERVER_REQUESTED_SYNC, null, null);
			break;
		case 1:
			projectEvent = new VDSCProjectEvent(this, VDSCProjectEvent.SERVER_REQUESTED_FDR, null, null);
			break;
		}
		if (projectEvent != null) {
			fireEvent(projectEvent);
		}
	}

	// IRunnable Implementation for running open on a background thread
	
	@Override
	public void run() {
		// Same open() as the foreground path, using the settings stored by openOnBackground.
		open();
	}
	
}
