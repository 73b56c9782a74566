/*
 * Runs one blocking wait loop per registered connection on behalf of ThreadedSelectorImpl. Each
 * turn waits in the selector's receive or accept method for the connection's kind, reports to the
 * handler through onActivity, then blocks on a semaphore until resume() releases it, so the
 * handler gets one report per resume. The loop ends after a disconnect (a negative receive result
 * or an IOException, still reported once), or on InterruptedException. close() marks the thread
 * closed, closes the semaphore and, for notifiers only, waits for run to finish.
 */
package com.telrebex.common.core.platform;

import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.toolkit.bl.InterruptedException;
import com.telrebex.common.toolkit.bl.LogPlatformThread;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.SelectableConnection;
import com.telrebex.common.toolkit.bl.io.SelectorHandler;
import com.telrebex.common.toolkit.bl.io.SelectorKey;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;
import com.telrebex.common.toolkit.platform.Platform;

final class SelectorNotifyThread extends LogPlatformThread {
    private final SelectorKey m_key;
    private final ThreadedSelectorImpl m_selector;
    private final SelectorHandler m_handler;
    /**
     * Written by close() on another thread and read by the run loop, so it is volatile.
     */
    private volatile boolean m_bClosed;
    /**
     * Created with zero permits, so the first acquire blocks until the first resume().
     */
    private final ISemaphore m_canResume;

    SelectorNotifyThread(ILog log, SelectorKey key, ThreadedSelectorImpl selector, SelectorHandler handler) {
        // thread name contains connection to simplify debug
        super(log, "select-" + Platform.toString(key.getConnection()));
        m_key = key;
        m_selector = selector;
        m_handler = handler;
        m_bClosed = false;
        m_canResume = Platform.createSemaphore(0);
    }
    
    public void run() {
        boolean bContinue = true;
        SelectableConnection conn = m_key.getConnection();
        boolean bReceive = conn instanceof SocketConnection;
        // activity passed to the handler: 1 for sockets, 8 for notifiers
        int where = bReceive ? 1 : 8;
        while (bContinue) {
            try {
                if (m_log.isPrintable(LogConstants.FINER)) m_log.println(LogConstants.FINER, "Waiting");
                try {
                    if (bReceive) {
                        // A negative result means the peer disconnected; the handler is still told
                        // before the loop stops.
                        int r = m_selector.waitUntilCanReceive((SocketConnection) conn);
                        if (r < 0) {
                            if (m_log.isPrintable(LogConstants.FINE)) m_log.println(LogConstants.FINE, "Incoming disconnected");
                            bContinue = false;
                        } else if (m_log.isPrintable(LogConstants.FINEST)) {
                            m_log.println(LogConstants.FINEST, "Incoming ready");
                        }
                    } else {
                        m_selector.waitUntilCanAccept((StreamConnectionNotifier) conn);
                        if (m_log.isPrintable(LogConstants.FINEST)) m_log.println(LogConstants.FINEST, "Incoming accepted");
                    }
                } catch (IOException e) {
                    if (m_log.isPrintable(LogConstants.FINE)) m_log.println(LogConstants.FINE, "Incoming disconnected due to", e);
                    bContinue = false;
                }
                // Also reached after a disconnect or IOException, so the handler sees the final
                // activity; no acquire follows, and run ends.
                m_handler.onActivity(m_key, m_selector, where);
                if (bContinue) {
                    // Covers a close() that came before this point, so the thread stops here
                    // rather than blocking in acquire.
                    if (m_bClosed) throw new InterruptedException();
                    m_canResume.acquire();
                }
            } catch (InterruptedException e) {
                if (m_log.isPrintable(LogConstants.FINE)) m_log.println(LogConstants.FINE, "Stopping due to cleanup", e);
                bContinue = false;
            } catch (Throwable e) {
                if (m_log.isPrintable(LogConstants.WARNING)) m_log.println(LogConstants.WARNING, "Ignoring select error", e);
            }
        }
        if (m_log.isPrintable(LogConstants.FINE)) m_log.println(LogConstants.FINE, "Stopped");
    }
    
    void resume() {
        m_canResume.release();
    }
    
    /**
     * Close thread.
     */
    void close() {
        // A second call does nothing.
        if (!m_bClosed) {
            m_bClosed = true;
            m_canResume.close();
            // threads of socket connections are not joined
            if (!(m_key.getConnection() instanceof SocketConnection)) try {
                join();
            } catch (InterruptedException e) {
                if (m_log.isPrintable(LogConstants.WARNING)) m_log.println(LogConstants.WARNING, "Cannot fully cleanup on thread stop", e);
            }
        }
    }
}
