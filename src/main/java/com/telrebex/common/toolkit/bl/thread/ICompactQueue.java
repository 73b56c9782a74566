package com.telrebex.common.toolkit.bl.thread;

/**
 * A compact queue represents a queue where duplicate entries are detected and
 * eliminated.
 */
public interface ICompactQueue extends IQueue {

    /**
     * Peeks the first element in the queue without removing it.
     * 
     * @return the head of the queue if non-null or null if no elements
     * 
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *      thread was interrupted.
     */
    public Object peek() throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Removes all members in the queue that match the key with the one specified.
     * 
     * @param key the key to be removed if found
     *
     * @return the size of the queue after trying to remove the key
     * @throws ClosedInterruptedException if the queue has been closed
     */
    public int removeAll(Object key) throws ClosedInterruptedException;

    /**
     * Rotates the first element in the queue. The removed first element is
     * added again to the queue.
     * 
     * @exception ClosedInterruptedException if the queue has been closed
     */
    public void rotate() throws ClosedInterruptedException;
}
