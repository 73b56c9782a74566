/*
 * A runnable holding one project event: a type code, an optional description and an optional
 * payload. run() goes through the project's registered listeners and, for each one that is a
 * VDSCProjectListener, calls the method matching the type. The payload is cast to the class that
 * method expects, so the creator must pair each type with the right payload. An exception from one
 * listener is logged and does not stop delivery to the others.
 */
package com.telrebex.clientvdsc.application.vdsc;

import com.telrebex.clientvdsc.toolkit.services.ClientSyncEvent;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.datasource.DataObjectEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataRowSetEvent;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

class VDSCProjectEvent implements IRunnable {
	public static final int DATA_DELETED	= 0;
	public static final int DATA_READY		= 1;
	
	public static final int LEASE_ABOUT_TO_EXPIRE = 2;
	public static final int LEASE_EXPIRED = 3;
	public static final int LEASE_RENEWED = 4;

	public static final int ROW_EVENT		= 5;
	public static final int ROW_SET_EVENT	= 6;
	public static final int OBJECT_EVENT	= 7;

	public static final int SYNC_EVENT = 8;

	public static final int SERVER_REQUESTED_SYNC = 9;
	public static final int SERVER_REQUESTED_FDR = 10;
	
	protected final VDSCProject m_project;
	protected final int m_type;
	protected final String m_description;
	/**
	 * DataRowEvent, DataRowSetEvent or DataObjectEvent for the row, row-set and object types,
	 * ClientSyncEvent for SYNC_EVENT, and null for the rest as created by VDSCProject.
	 */
	protected final Object m_event;

	protected VDSCProjectEvent(VDSCProject project, int type, String description, Object event) {
		m_project = project;
		m_type = type;
		m_description = description;
		m_event = event;
	}

	public int getType() {
		return m_type;
	}
	
	public String getDescription() {
		return m_description;
	}
	
	@Override
	public void run() {
		// Listeners that do not implement VDSCProjectListener are skipped silently.
		for (ServiceListener listener : m_project.getListeners()) {
			if (listener instanceof VDSCProjectListener) {
				notify((VDSCProjectListener) listener);
			}
		}
	}

	private void notify(VDSCProjectListener listener) {
		try {
			// A type code not listed here calls nothing.
			switch (m_type) {
			case DATA_DELETED:
				listener.onDataDeleted();
				break;
			case DATA_READY:
				listener.onDataReady();
				break;
	
			case ROW_EVENT:
				// A payload of the wrong class throws ClassCastException here, which the catch
				// below logs.
				listener.onRowEvent((DataRowEvent) m_event);
				break;
			case ROW_SET_EVENT:
				listener.onRowSetEvent((DataRowSetEvent) m_event);
				break;
			case OBJECT_EVENT:
				listener.onObjectEvent((DataObjectEvent) m_event);
				break;
	
			case LEASE_ABOUT_TO_EXPIRE:
				listener.onLeaseAboutToExpire();
				break;
			case LEASE_EXPIRED:
				listener.onLeaseExpired();
				break;
			case LEASE_RENEWED:
				listener.onLeaseRenewed();
				break;
	
			case SYNC_EVENT:
				listener.onSyncEvent((ClientSyncEvent) m_event, m_description);
				break;

			case SERVER_REQUESTED_SYNC:
				listener.onServerSyncRequest();
				break;
			case SERVER_REQUESTED_FDR:
				listener.onServerFDRRequest();
				break;
			}
		} catch (Exception e) {
			m_project.getLog().println(LogConstants.ERROR, "Exception in VDSCProjectEvent.notify", e);
		}
	}
	
}
