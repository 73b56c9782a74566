package com.telrebex.common.toolkit.bl.thread;

/**
 * A boolean condition variable is a construct with a maintained true/false
 * state where threads can wait for the state to become "true" before continuing.
 */
public interface IBooleanCondition extends IClosableWaitItem {

    /**
     * Sets the condition to be true or false and signals threads that are
     * waiting if necessary.
     * 
     * @param cond the new state of the condition
     */
    public void setCondition(boolean cond);


    /**
     * Wait indefinitely for the state of the condition to match
     * the desired waiting state.
     * <p>
     * If the thread's interrupt status is set, this method throws an
     * InterruptedException at entry.
     * 
     * @param state the desired waiting state
     * 
     * @exception ClosedInterruptedException if the condition got unblocked due
     *      to a close() call
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if
     *      interrupted while waiting, this call terminates and this exception
     *      is thrown. Both the thread's interrupt status and the condition
     *      remain unchanged.
     */
    public void waitUntil(boolean state) throws com.telrebex.common.toolkit.bl.InterruptedException;

    /**
     * Wait up to a timeout period for the state of the condition to match
     * the desired waiting state.
     * <p>
     * If the thread's interrupt status is set, this method throws an
     * InterruptedException at entry.
     * 
     * @param state the desired waiting state
     * @param timeout if the condition is not signaled in this time period,
     *      this method returns false
     *
     * @return whether the desired state was reached before the timeout expired
     * 
     * @exception ClosedInterruptedException if the condition got unblocked due
     *      to a close() call
     * @exception com.telrebex.common.toolkit.bl.InterruptedException if
     *      interrupted while waiting, this call terminates and this exception
     *      is thrown. Both the thread's interrupt status and the condition
     *      remain unchanged.
     */
    public boolean waitUntil(boolean state, int timeout)
            throws com.telrebex.common.toolkit.bl.InterruptedException;
}
