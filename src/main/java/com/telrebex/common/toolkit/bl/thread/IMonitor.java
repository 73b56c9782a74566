package com.telrebex.common.toolkit.bl.thread;

/**
 * A <code>IMonitor</code> is a mutex with an associated condition variable.
 */
public interface IMonitor {

    /**
     * Acquire the lock.
     */
    public void enter();

    /**
     * Release the lock.
     */
    public void exit();

    /**
     * Waits for the lock to be signalled.
     *
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *      thread was interrupted.
     */
    public void await() throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Wait for the lock to be signalled up to some period.
     *
     * @param absWaitTime the time to wait
     *
     * @return the result of the wait
     * 
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *      thread was interrupted.
     */
    public boolean await(int absWaitTime) throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Signal all.
     */
    public void signalAll();
}
