package com.telrebex.common.toolkit.bl.thread;

/**
 * A queue is an object which stores items in a first-in, first-out manner.
 * <p>
 * The queue class provides operations that are from three different categories.
 * These, with varying block states are as follows:
 * <ul>
 * <li><i>Throws Exception</i> If the operation is attempted when it cannot
 *     be performed immediately, an exception is thrown.</li>
 * <li><i>Returns Special Value</i> If the operations can be performed
 *     immediately and the performed operation returns a descriptive value
 *     indicating the result of the operation.</li>
 * <li><i>Blocks</i> If the operation is attempted when it cannot be performed,
 *     the thread is blocked until it does or the thread's interrupt value
 *     changes.</li>
 * </ul>
 * <table border=1 cellspacing=0 cellpadding="5">
 * <tr align="center">
 * <td></td>
 * <td><b>Throws Exception</b></td>
 * <td><b>Returns Special Value</b></td>
 * <td><b>Blocks</b></td>
 * </tr>
 * <tr align="center">
 * <td align="left"><i>Insert</i></td>
 * <td>{@link #add(java.lang.Object) add(o)}</td>
 * <td>{@link #tryAdd(java.lang.Object) tryAdd(o)}</td>
 * <td>{@link #add(java.lang.Object) add(o)}</td>
 * </tr>
 * <tr align="center">
 * <td align="left"><i>Remove</i></td>
 * <td>{@link #remove() remove}</td>
 * <td>{@link #tryRemove() tryRemove}</td>
 * <td>{@link #remove() remove}</td>
 * </tr>
 * </table>
 */
public interface IQueue extends IClosableWaitItem {

    /**
     * Attempts to add an element to the queue. If the queue is closed then an
     * exception is thrown.
     * 
     * @param data the item to add
     * 
     * @return whether the item was added
     *
     * @throws ClosedInterruptedException if the queue is closed
     */
    public boolean tryAdd(Object data) throws ClosedInterruptedException;

    /**
     * Add an element to the queue.
     * 
     * @param data the object to be added to the queue
     * 
     * @exception ClosedInterruptedException if the queue is closed
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *     thread was interrupted while waiting, this call terminates and this
     *     exception is thrown. Both the thread's interrupt status and the
     *     queue remain unchanged.
     */
    public void add(Object data) throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Try to remove the element from the queue. If the queue is closed then it
     * throws an exception.
     * 
     * @return the object removed
     *
     * @throws ClosedInterruptedException if the queue is closed
     */
    public Object tryRemove() throws ClosedInterruptedException;

    /**
     * Remove the element on the queue and hang if necessary until there is
     * something in the queue.
     * 
     * @return the element removed from the head of the queue
     * 
     * @exception ClosedInterruptedException if the queue is closed
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if the
     *      thread was interrupted while waiting, this call terminates and this
     *      exception is thrown. Both the thread's interrupt status and the
     *      queue remain unchanged.
     */
    public Object remove() throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Returns the number of entries in the queue.
     *
     * @return the number of entries in the queue.
     */
    public int size();

    /**
     * Returns whether the queue is empty or not.
     *
     * @return true if the queue is empty
     */
    public boolean isEmpty();
}
