package com.telrebex.common.core.services;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * Base abstract class for services.
 * The class notifies registered listeners when the service is started or stopped.
 */
public abstract class AbstractService extends ServiceConstants implements Service {
	protected final ServiceListener[] EMPTY_SERVICE_LISTENERS = new ServiceListener[0];
	private boolean m_started = false;
	private String m_title;
	private ArrayImpl m_listeners;

    /**
     * Creates a new instance of AbstractService
     */
    public AbstractService() {
		// Without a title, the text from Platform.toString(this) becomes the title, and toString()
		// returns it.
		m_title = Platform.toString(this);
    }

    /**
     * Creates a new instance of AbstractService with the given title
     * @param title service title
     */
    public AbstractService(String title) {
		m_title = title;
    }

    /**
     * Marks the service as started and notifies listeners
     */
    public void start() {
		setServiceStarted(true);
    }

    /**
     * Marks the service as stopped and notifies listeners
     */
    protected void stop() {
		setServiceStarted(false);
    }

	private void setServiceStarted(boolean value) {
		// Only a real change of state notifies listeners, so calling start() twice notifies them
		// once.
		if (m_started != value) {
			m_started = value;
			// The flag is updated first, so isStarted() called inside a callback already reports
			// the new state.
			notifyListeners(value);
		}
	}

	/**
	 * Gets a copy of the list of service listeners to notify
	 * @return service listeners
	 */
	protected synchronized ServiceListener[] getListeners() {
		// Returns a snapshot, so listeners added or removed during a notification don't change the
		// current round. When no listener was ever added, the shared empty array is returned.
		ServiceListener[] copyTo;
		if (m_listeners != null) {
			copyTo = new ServiceListener[m_listeners.size()];
			m_listeners.copyTo(copyTo);
		}
		else {
			copyTo = EMPTY_SERVICE_LISTENERS;
		}
		return copyTo;
	}

	/**
	 * Notifies all listeners about service status
	 * @param started true if started
	 */
	private void notifyListeners(boolean started) {
		// The copy is taken under the lock, but the callbacks run outside it.
		ServiceListener[] listeners = getListeners();
		for (ServiceListener listener : listeners) {
			if (started) {
				listener.serviceStarted(this);
			}
			else {
				listener.serviceStopped(this);
			}
		}
	}

	/**
     * The method is used to check if the service is started
     * @return started status, i.e. started or not
     */
    public boolean isStarted() {
		return m_started;
    }

    /**
     * Registers a listener to service events
     * @param listener service listener
     */
	public synchronized void addServiceListener(ServiceListener listener) {
		// The list is created on first registration.
		if (m_listeners == null) {
			m_listeners = new ArrayImpl();
		}
		// we don't want the mistakenly duplicated listeners
		if (!m_listeners.contains(listener)) {
			m_listeners.add(listener);
		}
	}

    /**
     * Unregisters a listener from service events
     * @param listener service listener
     */
	public synchronized void removeServiceListener(ServiceListener listener) {
		// Before any listener was added there is nothing to remove, so this does nothing.
		if (m_listeners != null) {
			m_listeners.remove(listener);
		}
	}

	public String toString() {
		return m_title;
	}
}
