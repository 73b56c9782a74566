/*
 * Abstract base for transfer events, holding a state code and an optional TransferError, both
 * fixed at construction. Subclasses add the object being transferred and may define further state
 * codes.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.core.bl.transfer.userconnection.UserRequestStatusConstants;

public abstract class TransferEvent
{
    public final static int STARTED = 0;
    public final static int RESUMED = 1;
    public final static int SUSPENDED = 2;
    public final static int FAILED = 3;
    public final static int FINISHED = 4;
    /**
     * Highest base state; both repository event subclasses number their extra states from LAST +
     * 1, which is 5.
     */
    protected final static int LAST = FINISHED;

    private final int m_evtState;
    private final TransferError m_error;

    public TransferEvent(int evtState)
    {
        this(evtState, null);
    }

    public TransferEvent(int evtState, TransferError error)
    {
        m_evtState = evtState;
        m_error = error;
    }

    public int getEvtState() { return m_evtState; }

    public TransferError getError() { return m_error; }

    /**
     * Names a state only through UserRequestStatusConstants, whatever the subclass.
     */
    protected String toString(int evtState)
    {
    	return UserRequestStatusConstants.toStatusString(evtState);
    }
}
