package com.telrebex.common.toolkit.bl.thread;

/**
 * A <code>IMutex</code> is a mutually exclusive lock that threads
 * can acquire and release.
 */
public interface IMutex {

    /**
     * Acquire the lock.
     *
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *      thread was interrupted.
     */
    public void acquire() throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Try to acquire the lock.
     *
     * @return <code>true</code> if the lock was acquired, false otherwise
     */
    public boolean tryAcquire();

    /**
     * Releases the lock.
     */
    public void release();

    /**
     * Returns whether the lock is acquired or not.
     *
     * @return <code>true</code> if the lock is acquired.
     */
    public boolean isLocked();
}
