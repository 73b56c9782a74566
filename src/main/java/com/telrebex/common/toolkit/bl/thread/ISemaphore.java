package com.telrebex.common.toolkit.bl.thread;

/**
 * A <code>ISemaphore</code> manages a set of virtual permits.
 * <p>
 * Semaphores will often be used to restrict the number of threads that can
 * access some resource. Permits can be acquired, blocking threads until a
 * permit becomes available or the operation times out. Permits can be released
 * by a different thread than the one that acquired it.
 * <p>
 * The <code>ISemaphore</code> can be closed and when closed, threads acquiring
 * permits no longer block and the presence of the semaphore is ignored. Threads
 * blocked when the semaphore is closed throw an exception.
 */
public interface ISemaphore extends IClosableWaitItem {

    /**
     * Acquire a permit, blocking if necessary.
     *
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *     thread was interrupted while waiting, this call terminates and this
     *     exception is thrown. Both the thread's interrupt status and the
     *     semaphore remain unchanged.
     */
    public void acquire() throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Try to acquire a permit without blocking.
     *
     * @return whether a permit was acquired
     */
    public boolean tryAcquire();

    /**
     * Acquire a permit, blocking if necessary up to a timeout period.
     * 
     * @param timeout if a permit cannot be acquired in this time period, this
     *     method returns false
     *
     * @return whether a permit was acquired before the timeout expired
     *
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *     thread was interrupted while waiting, this call terminates and this
     *     exception is thrown. Both the thread's interrupt status and the
     *     semaphore remain unchanged.
     */
    public boolean acquire(int timeout) throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Releases a permit.
     */
    public void release();

}
