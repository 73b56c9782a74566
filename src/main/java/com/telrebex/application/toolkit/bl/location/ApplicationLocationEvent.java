/*
 * Carries one location notification (a type code plus an optional message) from the manager's
 * platform callbacks to a deferred run, which hands it back to the manager for dispatch.
 */
package com.telrebex.application.toolkit.bl.location;

import com.telrebex.common.toolkit.bl.IRunnable;

public class ApplicationLocationEvent implements IRunnable {

    private final int                       m_type;
    private final String                    m_message;
    private ApplicationLocationManager      m_manager;

    ApplicationLocationEvent(ApplicationLocationManager m, int type, String message) {
        m_manager = m;
        m_type = type;
        m_message = message;
    }

    public String getMessage( ) {
        return m_message;
    }

    public void run() {
        if(null != m_manager)
            m_manager.onEvent(m_type, m_message);
        // Clearing the reference turns any second run into a no-op, so one event is delivered at
        // most once.
        m_manager = null;
    }

}
