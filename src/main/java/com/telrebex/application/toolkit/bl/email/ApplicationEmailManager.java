/*
 * Wraps the platform messaging application for one UIApplication and forwards message creation,
 * display and sending to it. Setting any of the three menu item names also registers this manager
 * as the platform's email listener. The callbacks it then receives are fanned out to the
 * ApplicationMessageListeners held here, with this manager passed as the source. The listener list
 * is guarded by one lock and copied before each dispatch.
 */
package com.telrebex.application.toolkit.bl.email;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.email.IEmail;
import com.telrebex.application.toolkit.ui.platform.email.IMessage;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplication;
import com.telrebex.application.toolkit.ui.platform.email.ISms;
import com.telrebex.common.core.bl.ArrayImpl;

public class ApplicationEmailManager implements ApplicationEmailCallback {

	private final UIApplication m_application;
	/**
	 * Fetched once in the constructor; every create, send and menu-name call goes through this
	 * instance.
	 */
	private final IMessagingApplication m_messagingApplication;
	
	/**
	 * Guards m_listeners. The dispatch methods hold it only while copying the list, not while
	 * calling listeners.
	 */
	private final Object m_listenersLock = new Object();
	/**
	 * Created on the first addListener; null means no listener has ever been added.
	 */
	private ArrayImpl m_listeners;
	
	private String m_name;
	
	public ApplicationEmailManager(UIApplication application, String name) {
		m_application = application;
		m_name = name;
		m_messagingApplication= UIPlatform.getMessagingApplication(application);
	}

	
	public UIApplication getApplication() {
		return m_application;
	}

	
	public String getName() {
		return m_name;
	}
	
	public IEmail createEmail() {
		return m_messagingApplication.createEmail();
	}
	
	public ISms createSms() {
		return m_messagingApplication.createSms();
	}
	
	public boolean supportsSms() {
		return m_messagingApplication.supportsSms();
	}
	
	
	public void showMessage(IMessage message) {
		m_messagingApplication.showMessage(message);
	}
	
	public void sendMessage(IMessage message) {
		m_messagingApplication.sendMessage(message);
	}
	
	/**
	 * Gets addToApplication
	 *
	 * @return String
	 */
	public String getAddToApplication() {
		return getAddToApplicationMenuItemName();
	}

	/**
	 * Sets addToApplication
	 * @param addToApplication
	 */
	public void setAddToApplication(String addToApplication) {
		setAddToApplicationMenuItemName(addToApplication);
	}


	/**
	 * Gets addFromApplication
	 *
	 * @return String
	 */
	public String getAddFromApplication() {
		return getAddFromApplicationMenuItemName();
	}

	/**
	 * Sets addFromApplication
	 * @param addFromApplication
	 */
	public void setAddFromApplication(String addFromApplication) {
		setAddFromApplicationMenuItemName(addFromApplication);
	}
	

	/**
	 * Gets addToApplication
	 *
	 * @return String
	 */
	public String getAddToApplicationMenuItemName() {
		return m_messagingApplication.getAddToApplication();
	}

	/**
	 * Sets addToApplication
	 * @param value
	 */
	public void setAddToApplicationMenuItemName(String value) {
		// Registration follows each name change so that the platform reports this menu action to
		// this manager. Calling the setter again registers again; whether duplicates are ignored
		// is up to the messaging application.
		m_messagingApplication.setAddToApplication(value);
		m_messagingApplication.registerEmailListener(this);
	}


	/**
	 * Gets addFromApplication
	 *
	 * @return String
	 */
	public String getAddFromApplicationMenuItemName() {
		return m_messagingApplication.getAddFromApplication();
	}

	/**
	 * Sets addFromApplication
	 * @param value
	 */
	public void setAddFromApplicationMenuItemName(String value) {
		// As with the add-to setter, registering here lets onAddFromApplication reach the
		// listeners.
		m_messagingApplication.setAddFromApplication(value);
		m_messagingApplication.registerEmailListener(this);
	}

	/**
	 * Gets detailsOf
	 *
	 * @return String
	 */
	public String getDetailsOfMenuItemName() {
		return m_messagingApplication.getDetailsOf();
	}

	/**
	 * Sets detailsOf
	 *
	 * @param detailsOf
	 */
	public void setDetailsOfMenuItemName(String detailsOf) {
		m_messagingApplication.setDetailsOf(detailsOf);
		m_messagingApplication.registerEmailListener(this);
	}

	
	/**
	 * A shared zero-length result for when no list exists, so a dispatch with no listeners
	 * allocates nothing.
	 */
	private static final ApplicationMessageListener[] EMPTY = new ApplicationMessageListener[0];
	
	/**
	 * Returns a fresh array copied under the lock; for example, two listeners give a length-2
	 * array that later add or remove calls leave unchanged.
	 */
	protected ApplicationMessageListener[] getListeners() {
		ApplicationMessageListener[] listeners;
		synchronized (m_listenersLock) {
			if (m_listeners != null) {
				listeners = new ApplicationMessageListener[m_listeners.size()];
				m_listeners.copyTo(listeners);
			} else {
				listeners = EMPTY;
			}
		}
		return listeners;
	}
	
	public void addListener(ApplicationMessageListener listener) {
		synchronized (m_listenersLock) {
			if (m_listeners == null) {
				m_listeners = new ArrayImpl();
			}
			// Duplicates are skipped, so adding the same listener twice still gives one callback
			// per event.
			if (!m_listeners.contains(listener)) {
				m_listeners.add(listener);
			}
		}
	}

	public void removeListener(ApplicationMessageListener listener) {
		synchronized (m_listenersLock) {
			// Before any add the list is null, and the call does nothing.
			if (m_listeners != null) {
				m_listeners.remove(listener);
			}
		}
	}
	
	@Override
	public void onAddFromApplication(IMessage message) {
		// The loop runs over the snapshot, so a listener that adds or removes listeners here
		// affects only later events. An exception from one listener ends the loop, and the
		// listeners after it miss this event.
		final ApplicationMessageListener[] listeners = getListeners();
		for(int c = 0; c < listeners.length; c++) {
			final ApplicationMessageListener l = listeners[c];
			l.onAddFromApplication(this, message);
		}
	}


	@Override
	public void onAddToApplication(IMessage message) {
		final ApplicationMessageListener[] listeners = getListeners();
		for(int c = 0; c < listeners.length; c++) {
			final ApplicationMessageListener l = listeners[c];
			l.onAddToApplication(this, message);
		}
	}


	@Override
	public void onDetailsOf(IMessage message) {
		final ApplicationMessageListener[] listeners = getListeners();
		for(int c = 0; c < listeners.length; c++) {
			final ApplicationMessageListener l = listeners[c];
			l.onDetailsOf(this, message);
		}
	}
}
