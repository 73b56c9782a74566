/*
 * Adapts one listener registration to the timer's runnable interface: each run hands the stored
 * event and listener to the owning service's fireEvent, which logs listener exceptions instead of
 * rethrowing them.
 */
package com.telrebex.client.core.services.timer;

import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.common.toolkit.bl.IRunnable;

final class ClientTimerTask implements IRunnable {
    
    private final ClientTimerServiceImpl m_timer;
    private final ClientTimerEvent m_event;
    private final ClientTimerServiceListener m_listener;
    
    ClientTimerTask(ClientTimerServiceImpl timer, ClientTimerEvent event, ClientTimerServiceListener listener) {
        m_timer = timer;
        m_event = event;
        m_listener = listener;
    }
    
    /**
     * @see com.telrebex.common.toolkit.bl.IRunnable#run()
     */
    public void run() {
        // All three references must be non-null; otherwise the run does nothing.
        if (null != m_timer && null != m_event && null != m_listener) {
            m_timer.fireEvent(m_event, m_listener);
        }
    }
    
}
