/*
 * Lets UI code be notified on a timer: cancel and both schedule calls go to the client's timer
 * service under a UID made at construction, and schedule hands this object to that service. When
 * run is called, it queues an ApplicationTimerEvent through the application UI's invokeLater, and
 * that event notifies the listeners. Listener changes are guarded by one lock. Listeners are
 * copied out before notification, so a listener may add or remove listeners while it is being
 * called.
 */
package com.telrebex.application.toolkit.bl.timer;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Runs the application timer.
 */
public class ApplicationTimer implements ApplicationTimerCallback {
	
	private final static ApplicationTimerListener[] EMPTY = new ApplicationTimerListener[0];
	
	/**
	 * Created lazily on the first addListener; while it is null, getListeners returns the shared
	 * EMPTY array.
	 */
	private ArrayImpl m_listeners;

	private final Object m_listenersLock = new Object();
	
	private String m_name;

	private final UIApplication m_application;
	
	/**
	 * Identifies this timer to the timer service, so cancel and both schedule overloads refer to
	 * the same entry.
	 */
	private final long m_uid;

	public ApplicationTimer(UIApplication application, String name) {
		m_name = name;
		m_application = application;
		m_uid = Platform.createUID();
	}

	public void cancel() {
		getTimer().cancel(m_uid);
	}
	
	public void schedule(int delay) {
		getTimer().schedule(m_uid, this, delay);
	}
	
	public void schedule(int delay, int period) {
		getTimer().schedule(m_uid, this, delay, period);
	}

	private ClientTimerService getTimer() {
		return ((Client)getApplication().getClient()).getTimerService();
	}
	
	public UIApplication getApplication() {
		return m_application;
	}
	
	public String getName() {
		return m_name;
	}
	
	/**
	 * Copies the listeners into a new array under the lock, so the caller iterates without holding
	 * it; if no listener was ever added, the shared EMPTY array is returned.
	 */
	protected ApplicationTimerListener[] getListeners() {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				final ApplicationTimerListener[] result = new ApplicationTimerListener[m_listeners.size()];
				m_listeners.copyTo(result);
				return result;
			}
		}
		return EMPTY;
	}

	public void addListener(ApplicationTimerListener listener) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				m_listeners = new ArrayImpl();
			}
			// Adding the same listener twice keeps one entry, so it is notified once per fire.
			if (!m_listeners.contains(listener)) {
				m_listeners.add(listener);
			}
		}
	}
	
	public void removeListener(ApplicationTimerListener listener) {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				m_listeners.remove(listener);
			}
		}
	}

	public long getUid() {
		return m_uid;
	}

	private void callOnFire() {
		final ApplicationTimerEvent event = new ApplicationTimerEvent(this);
		m_application.getUI().invokeLater(event);
	}
	
	/**
	 * Drops all listeners but does not cancel the scheduled timer; a later fire still queues an
	 * event, and that event notifies nobody.
	 */
	public void destroy() {
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				m_listeners.clear();
			}
		}	
	}

	@Override
	public void run() {
		callOnFire();
	}

}
