/*
 * Runs IRunnables on a timer and keeps at most one TimerTask per long identifier in m_tasks, all
 * driven by one TimerQueue. Each schedule call builds a TimerTask and hands it to startTask, which
 * replaces any task under the same identifier. cancel and close stop tasks, and close also ends
 * the queue. Calls that touch the queue or the table are synchronized on this timer.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.cldc2.core.platform.timer.TimerQueue;
import com.telrebex.cldc2.core.platform.timer.TimerTask;
import com.telrebex.common.toolkit.bl.IClosableTimer;
import com.telrebex.common.toolkit.bl.IRunnable;

final class ITimerImpl implements IClosableTimer {
    
    
    public synchronized void close() {
        if (m_queue != null) {
            m_queue.close();
            m_queue = null;
        }
        
        m_tasks.clear();
    }
    
    
    synchronized void startTask(final long identifier, final TimerTask task) {
        // Makes a new queue on first use, after close, or once isAlive reports false, so
        // scheduling works again after a close.
        if ((m_queue == null) || !m_queue.isAlive()) {
            m_queue = new TimerQueue(this);
        }
        
        // Scheduling an identifier already in use stops the earlier task, so two schedule calls
        // with identifier 7 leave only the second in the table.
        TimerTask oldTask = (TimerTask)m_tasks.put(new Long(identifier), task);
        if (oldTask != null) {
            oldTask.stop(m_queue);
        }
        
        task.start(m_queue);
    }
    
    
    public void schedule(final long identifier, IRunnable runnable, int delay) {
        startTask(identifier, new TimerTask(runnable, delay));
    }
    
    
    public void schedule(final long identifier, IRunnable runnable, int delay, int period) {
        startTask(identifier, new TimerTask(runnable, delay, period));
    }
    
    
    public synchronized void cancel(final long identifier) {
        TimerTask task = (TimerTask)m_tasks.remove(new Long(identifier));
        if ((task != null) && (m_queue != null)) {
            task.stop(m_queue);
        }
    }
    
    
    
    
    private TimerQueue m_queue;
    
    
    private final java.util.Hashtable m_tasks = new java.util.Hashtable();
}

/* end-of-file */
