/*
 * Wraps a java.lang.Thread behind IThread. One constructor adopts an existing thread; the other
 * builds a new thread around an IRunnable, through the Task adapter, and starts it at once.
 * Hashing, equality and text follow the wrapped thread, so two wrappers of one thread are equal.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.IThread;

public class IThreadImpl implements IThread {
    
    
    /**
     * Adopts the given thread as it is, without starting it.
     */
    protected IThreadImpl(final Thread thread) {
        m_thread = thread;
    }
    
    
    protected IThreadImpl(final String name, final IRunnable runnable) {
        // Without a name the thread keeps its default one.
        m_thread = (name == null ? new Thread(new Task(runnable)) : new Thread(new Task(runnable), name));
        
        // Runs after m_thread is set, so start sees the new thread and the caller receives an
        // object whose thread is already started.
        start();
    }
    
    
    protected void start() {
        m_thread.start();
    }
    
    
    public final void interrupt() {
        m_thread.interrupt();
    }
    
    
    /**
     * Turns the platform interrupt into the toolkit's InterruptedException and passes the original
     * exception to it.
     */
    public final void join() throws com.telrebex.common.toolkit.bl.InterruptedException {
        try {
            m_thread.join();
        } catch (java.lang.InterruptedException e) {
            throw new com.telrebex.common.toolkit.bl.InterruptedException(e);
        }
    }
    
    
    public final int hashCode() {
        return m_thread.hashCode();
    }
    
    
    public final String toString() {
        return m_thread.getName();
    }
    
    
    public final boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IThreadImpl)) {
            equal = m_thread.equals(((IThreadImpl)object).m_thread);
        }
        return equal;
    }
    
    
    /**
     * The Thread associated with the receiver.
     */
    final Thread getThread() {
        return m_thread;
    }
    
    
    static final class Task implements java.lang.Runnable {
        Task(final IRunnable runnable) {
            m_runnable = runnable;
        }
        
        
        /**
         * With a null runnable the thread ends at once, without error.
         */
        public void run() {
            if (m_runnable != null) {
                m_runnable.run();
            }
        }
        
        
        final IRunnable m_runnable;
    }
    
    
    protected final Thread m_thread;
}

/* end-of-file */
