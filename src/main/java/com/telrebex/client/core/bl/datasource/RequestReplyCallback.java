/*
 * Holds one request's delivery options and, when a reply timeout is set, starts a timer on sending
 * and cancels it on bounce. Subclasses supply the delivered and timeout handling; sent must run
 * before bounced for there to be a timer to cancel.
 */
package com.telrebex.client.core.bl.datasource;

import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class RequestReplyCallback {
    public final boolean m_withConfirmation;
    public final boolean m_withReply;
    public final boolean m_waitForServerToBecomeAvalaible;

	/**
	 * timeout waiting for reply in milliseconds.
	 */
    private final int m_serverReplyTimeout;
    protected ILong     m_timerId;
    public String       m_uid;
    
    protected RequestReplyCallback(boolean withConfirmation, boolean withReply, boolean waitForServerToBecomeAvalaible, int timeout) {
        m_withConfirmation = withConfirmation;
        m_withReply = withReply;
        m_waitForServerToBecomeAvalaible = waitForServerToBecomeAvalaible;

        // Timeout arrives in seconds and is kept in milliseconds, so 30 becomes 30000; zero or
        // negative means no timer is scheduled.
        m_serverReplyTimeout = timeout*1000;
    }

    protected void sent(ClientTimerService timerService, ClientTimerServiceListener tl) {
        if (m_serverReplyTimeout > 0) {
            long timerId = Platform.createUID();
            // Kept so bounced can cancel this same timer id.
            m_timerId = Platform.createLong(timerId);
            timerService.schedule(timerId, m_serverReplyTimeout, false, false, tl);
        }
    }

    protected abstract void delivered();

    protected abstract void timeout();

    /**
     * Bounced call-back notification
     */
    protected void bounced(ClientTimerService timerService, int mode) {
        // Null when sent was never called or no timeout was set, so there is nothing to cancel.
        if (m_timerId != null) {
            timerService.cancel(m_timerId.longValue());
        }
    }
}
