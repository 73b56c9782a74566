package com.telrebex.common.toolkit.bl.thread;

/**
 * A closable wait item is an object which can be used to block a thread for
 * some reason, but which can be closed, causing such reasons to be ignored.
 * <p>
 * Calling close in such an item causes any threads waiting on the item from
 * operations which can block (waiting on a monitor, acquiring a mutex, etc) to
 * stop blocking and become active again. Once closed, actions which would cause
 * a thread to be blocked become no-ops immediately returning an indicator that
 * the item was closed (e.g. throwing a
 * <code>ClosedInterruptedException</code>).
 */
public interface IClosableWaitItem {

    /**
     * Closes the object. Once closed, operations that cause threads to be
     * blocked are ignored. Also, if any threads are currently blocked waiting
     * on this object, they will be alerted (e.g. throwing
     * <code>ClosedInterruptedException</code> as if an interrupt was received
     * on the thread) and will be unblocked.
     */
    void close();
}
