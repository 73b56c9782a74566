package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.SyncException;

/**
 * This is a useful encapsulation of unnamed recoverables that are propagated on the
 * callback and served on request.
 */
public abstract class SessionInfo
{
    public static final long STARTED_FDR_LSD = 0;
    public static final long UNKNOWN_LSD = -99;

    /**
     * Starts at UNKNOWN_LSD (-99), both as the current and as the committed value, so a new
     * instance is not dirty.
     */
    protected SessionInfoPropertyLong m_lastSyncDateProp = new SessionInfoPropertyLong(UNKNOWN_LSD);

    public SessionInfo()
        throws SyncException
    {
    }

    /** dumps into the string buffer */
    @Override
    public String toString() {
        return new StringBuffer().append("LSD(").append(m_lastSyncDateProp.toString()).append(')').toString();
    }

    /** retrieves the document last successful sync time */
    public long getLastSyncDate()
        throws SyncException
    {
        return m_lastSyncDateProp.getValue();
    }

    /** saves the value of the document last successful sync date */
    public void setLastSyncDate(long date)
        throws SyncException
    {
        m_lastSyncDateProp.setValue(date);
    }

    /** saves the values persistently */
    public final void commit()
        throws SyncException
    {
        // commit2 runs before the property is marked committed. If it throws, the value stays
        // dirty and a later commit writes it again.
        if (isDirty()) {
            commit2();
            m_lastSyncDateProp.commit();
        }
    }

    /** rolls back to whatever was there before */
    public void rollback()
        throws SyncException
    {
        // Restores only the last sync date. Subclasses with more state must roll that back
        // themselves.
        m_lastSyncDateProp.rollback();
    }

    /** checks whether the controlled state is dirty */
    protected boolean isDirty() {
        // Subclasses with extra persistent state may override this, so that commit() also saves
        // when only that state changed.
        return m_lastSyncDateProp.isDirty();
    }

    // commit2 specifies HOW the dirty state is saved
    protected abstract void commit2()
        throws SyncException;
}
