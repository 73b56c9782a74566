package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * A simple thread abstract wrapper.
 */
public abstract class PlatformThread implements IRunnable
{
    /**
     * Create the thread. Not started yet.
     * @param name The name of the thread.
     */
    public PlatformThread(String name)
    {
        m_name = name;
    }

    /**
     * Start running the thread.
     * This should be the call to go.
     */
    public void start()
    {
        // m_thread stays null until start. Before then interrupt does nothing, join returns at
        // once, and isCurrentThread is false.
        m_thread = Platform.startThread(m_name, this);
    }

    /**
     * Run method to be implemented.
     */
    public abstract void run();

    /**
     * Signal the thread.
     */
    public void interrupt()
    {
        if (m_thread != null)
            m_thread.interrupt();
    }

    /**
     * Join
     * @exception InterruptedException if waiting is interrupted.
     */
    public final void join() throws InterruptedException
    {
        // Returns at once if start was never called.
        if (m_thread != null)
            m_thread.join();
    }

    /**
     * Is the current running thread this one?
     */
    public final boolean isCurrentThread()
    {
        return m_thread != null && Platform.isCurrentThread(m_thread);
    }

    private IThread m_thread;
    private final String m_name;
}
