/*
 * Runs client timers on a platform timer that exists only between start and stop. start creates
 * the timer from the platform registry if none is held, and stop closes and drops it. Every
 * scheduling or cancel call is skipped while no timer is held. Listener-based schedules wrap the
 * listener and a timer event in a ClientTimerTask, whose run calls back into fireEvent, so
 * listener exceptions are logged here instead of reaching the timer.
 */
package com.telrebex.client.core.services.timer;

import com.telrebex.client.core.platform.ClientCorePlatformRegistry;
import com.telrebex.client.toolkit.services.ClientTimerEvent;
import com.telrebex.client.toolkit.services.ClientTimerService;
import com.telrebex.client.toolkit.services.ClientTimerServiceListener;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public final class ClientTimerServiceImpl extends AbstractService implements ClientTimerService, ServiceFactory {
    
    private final Log m_log;
    /**
     * Null before start and after stop; schedule and cancel test it and do nothing while it is
     * null.
     */
    private IClosableTimer m_timer;
    
    public ClientTimerServiceImpl(Log log) {
        super("Timer Service");
        m_log = log;
    }
    
    /**
     * @see com.telrebex.common.core.services.AbstractService#start()
     */
    public synchronized void start() {
        if (null == m_timer) {
            m_timer = ClientCorePlatformRegistry.getPlatform().createTimer();
        }
        super.start();
    }
    
    /**
     * @see com.telrebex.common.core.services.AbstractService#stop()
     */
    public synchronized void stop() {
        if (null != m_timer) {
            // The timer is closed and the field cleared, so nothing is scheduled or cancelled until
            // start runs again.
            m_timer.close();
            m_timer = null;
        }
        super.stop();
    }
    
    /**
     * @see com.telrebex.common.toolkit.services.ServiceFactory#create()
     */
    public Service create() {
        // Returns this service itself, so every create call yields the same instance.
        return this;
    }
    
    /**
     * @see com.telrebex.client.toolkit.services.ClientTimerService#schedule(long, int, boolean, boolean, com.telrebex.client.toolkit.services.ClientTimerServiceListener)
     */
    public void schedule(long timerID, int interval, boolean repeat, boolean invokeWithoutWait, ClientTimerServiceListener listener) {
        ClientTimerEvent event = new ClientTimerEvent(this, timerID);
        // The immediate call runs on the caller's thread and happens even while the service is
        // stopped, so a listener may fire once with no later ticks.
        if (invokeWithoutWait) {
            fireEvent(event, listener);
        }
        if (null == m_timer) {
            return;
        }
        // One event is built per schedule call and reused by every tick of a repeating timer, so
        // each firing carries the same timer ID.
        ClientTimerTask task = new ClientTimerTask(this, event, listener);
        if (repeat) {
            // Repeating timers use interval as both first delay and period: interval 500 runs
            // after 500, then every 500, until cancel(timerID).
            m_timer.schedule(timerID, task, interval, interval);
        } else {
            m_timer.schedule(timerID, task, interval);
        }
    }
    
    /**
     * @see com.telrebex.client.toolkit.services.ClientTimerService#cancel(long)
     */
    public void cancel(long timerID) {
        if (null != m_timer) {
            m_timer.cancel(timerID);
        }
    }
    
    /**
     * @see com.telrebex.client.toolkit.services.ClientTimerService#schedule(long, com.telrebex.common.toolkit.bl.IRunnable, int)
     */
    public void schedule(long timerID, IRunnable runnable, int interval) {
        if (null != m_timer) {
            m_timer.schedule(timerID, runnable, interval);
        }
    }

    /**
     * @see com.telrebex.client.toolkit.services.ClientTimerService#schedule(long, com.telrebex.common.toolkit.bl.IRunnable, int, int)
     */
    public void schedule(long timerID, IRunnable runnable, int delay, int interval) {
        if (null != m_timer) {
            m_timer.schedule(timerID, runnable, delay, interval);
        }
    }

    /**
     * Catches any Exception from the listener and logs it as an error, so a failing listener
     * breaks neither the caller of schedule nor the timer running the task.
     */
    void fireEvent(ClientTimerEvent event, ClientTimerServiceListener listener) {
        try {
            listener.timerFired(event);
        } catch (Exception e) {
            m_log.println("Exception while firing timer event", LogConstants.ERROR, e);
        }
    }
    
}
