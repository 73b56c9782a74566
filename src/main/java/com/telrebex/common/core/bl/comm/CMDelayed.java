/*
 * Base for timer tasks bound to one session. schedule and cancel bump a counter before calling the
 * session manager's timer. run takes a snapshot of the counter before acquiring the session lock,
 * and calls runUnsafe only if the counter is unchanged once the lock is held. A firing that was
 * cancelled or rescheduled while waiting for the lock is therefore dropped. Example: the timer
 * fires with counter 3, cancel raises it to 4 during the wait, and run does nothing.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.platform.Platform;

abstract class CMDelayed implements IRunnable
{
    /**
     * One id per instance, used for both schedule and cancel on the shared timer.
     */
    private final long m_timerId = Platform.createUID();
    private int m_nCounter = 0;
    protected final CMSessionImpl m_sess;
    private final ILog m_log;
    private final IClosableTimer m_timer;
    private final IMutex m_lock;

    public CMDelayed(CMSessionImpl sess)
    {
        m_sess = sess;
        m_log = sess.m_log;
        m_timer = sess.m_mgr.m_timer;
        m_lock = sess.m_lock;
    }

    //----------------
    // IRunnable implementation
    //----------------

    final public void run()
    {
        // Read before waiting for the lock, so a reschedule or cancel during the wait is detected.
        final int nCounter = getCounter();
        try
        {
            m_lock.acquire();
        }
        catch (com.telrebex.common.toolkit.bl.InterruptedException e)
        {
            if (m_log.isPrintable(LogConstants.WARNING))
            {
                m_log.println(LogConstants.WARNING, "Timer locking took too long", e);
            }
            return;
        }
        // Runtime failures are logged and swallowed so the timer keeps running, and the finally
        // block releases the lock in every case.
        try
        {
            if (nCounter == getCounter())
                runUnsafe();
        }
        catch (RuntimeException e) // Do not crash the timer
        {
            if (m_log.isPrintable(LogConstants.WARNING))
            {
                m_log.println(LogConstants.WARNING, "Timer failed", e);
            }
        }
        finally
        {
            m_lock.release();
        }
    }

    public void schedule(final int delayMs)
    {
        if (m_log.isPrintable(LogConstants.FINEST))
        {
            m_log.println(LogConstants.FINEST, "Scheduled " + delayMs + " ms " + toString());
        }
        incrementCounter();
        m_timer.schedule(m_timerId, this, delayMs);

    }

    public void cancel()
    {
        if (m_log.isPrintable(LogConstants.FINEST))
        {
            m_log.println(LogConstants.FINEST, "Cancelling " + toString());
        }

        incrementCounter();
        m_timer.cancel(m_timerId);
    }

    /**
     * Synchronized on this object rather than the session lock, so schedule and cancel never wait
     * on the session lock.
     */
    private synchronized void incrementCounter()
    {
        m_nCounter ++;
    }

    private synchronized int getCounter()
    {
        return m_nCounter;
    }

    protected abstract void runUnsafe();

    public String toString()
    {
        return "id=" + m_timerId;
    }

}
