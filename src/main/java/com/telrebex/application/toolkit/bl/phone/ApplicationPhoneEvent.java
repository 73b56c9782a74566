/*
 * Carries one call notification (a type code, the call and an optional error) from the phone
 * manager's platform callbacks to a deferred run, which hands it back to the manager for dispatch.
 */
package com.telrebex.application.toolkit.bl.phone;

import com.telrebex.application.toolkit.ui.platform.phone.ICallError;
import com.telrebex.application.toolkit.ui.platform.phone.IPhoneCall;
import com.telrebex.common.toolkit.bl.IRunnable;

public class ApplicationPhoneEvent implements IRunnable {

    private final int                       m_type;
    private final IPhoneCall                m_call;
    private final ICallError                m_error;
    private final ApplicationPhoneManager   m_phone;

    ApplicationPhoneEvent(ApplicationPhoneManager p, int type, IPhoneCall c, ICallError e) {
        m_phone = p;
        m_type = type;
        m_call = c;
        m_error = e;
    }

    public void run() {
        // The manager reference is never cleared, so every run dispatches again to the current
        // listeners.
        m_phone.onEvent(m_type, m_call, m_error);
    }

}
