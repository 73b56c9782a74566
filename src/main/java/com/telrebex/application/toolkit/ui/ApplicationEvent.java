/*
 * Carries one application state change, made up of a type constant, a numeric code and a message,
 * and delivers it when run as an IRunnable. run walks the owning UIApplication's listener list,
 * skips listeners that are not ApplicationListener, and calls notify on each match. notify picks
 * the one callback that matches the type. Each listener's call is guarded on its own, so an
 * exception from one listener is logged and the remaining listeners still get the event.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

//-- class ApplicationEvent

/**
 * Event dispatched to notify service listeners of significant application state changes
 *
 */
class ApplicationEvent implements IRunnable {
	/**
	 * Type values for m_type. A value outside 0 to 7 reaches no case in notify, so the event is
	 * dropped for every listener without any log entry.
	 */
	static final int CLIENT_LOGGED_IN   = 0;
	static final int CLIENT_LOGGED_OUT  = 1;
	static final int LOGIN_STARTING     = 2;
	static final int LOGIN_FAILED       = 3;
	static final int LOGIN_COMPLETED    = 4;
	static final int USER_CHANGED       = 5;
	static final int DAY_CHANGED        = 6;
	static final int USER_INACTIVITY    = 7;

	private UIApplication m_application = null;
	private int           m_type        = 0;
	/**
	 * m_code is passed on only for CLIENT_LOGGED_OUT and LOGIN_FAILED, and m_message only for
	 * LOGIN_FAILED and LOGIN_COMPLETED; all other types ignore both.
	 */
	private int           m_code        = 0;
	private String        m_message     = null;

	ApplicationEvent(UIApplication application, int type, int code, String message) {
		m_application = application;
		m_type        = type;
		m_code        = code;
		m_message     = message;

	}

	public void run() {
		// The listener list is read when the event runs, not when it is built, so listeners added
		// in between still receive it.
		for (ServiceListener listener : m_application.getListeners())
			if (listener instanceof ApplicationListener)
				notify((ApplicationListener)listener);
	}

	private void notify(ApplicationListener listener) {
		try {
			switch (m_type) {
				case CLIENT_LOGGED_IN:
					listener.onLoggedIn();
					break;

				case CLIENT_LOGGED_OUT:
					listener.onLoggedOut(m_code);
					break;

				case LOGIN_STARTING:
					listener.onLoginStarting();
					break;

				case LOGIN_FAILED:
					listener.onLoginFailed(m_code, m_message);
					break;

				case LOGIN_COMPLETED:
					listener.onLoginCompleted(m_message);
					break;

				case USER_CHANGED:
					listener.onUserChanged();
					break;

				case DAY_CHANGED:
					listener.onDayChanged();
					break;

				case USER_INACTIVITY:
					listener.onUserInactivity();
					break;
			}
		} catch (Exception e) {
			// Only Exception is caught, so an Error thrown by a listener escapes this handler and
			// ends the loop in run.
			m_application.getLog().println(LogConstants.ERROR, "Exception in ApplicationEvent.notify", e);
		}
	}
}
