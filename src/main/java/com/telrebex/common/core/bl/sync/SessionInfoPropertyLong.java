/*
 * Tracks a working long value alongside its last committed one. setValue changes only the working
 * value, commit copies it into the committed slot and rollback restores it; the property is dirty
 * while the two differ.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.SyncException;

public class SessionInfoPropertyLong
{
    private long m_lVal;
    private long m_lValCommitted;

    public SessionInfoPropertyLong(long val)
        throws SyncException
    {   
        m_lValCommitted = val;
        setValue(val);
    }

    @Override
    public String toString() {
        // Prints the committed value and, only when dirty, appends the pending one, e.g. 5->7.
        StringBuffer sb = new StringBuffer();
        sb.append(m_lValCommitted);
        if (isDirty()) {
            sb.append("->").append(m_lVal);
        }
        return sb.toString();
    }

    public long getValue(){
        return m_lVal;
    }

    public long getCommittedValue(){
        return m_lValCommitted;
    }

    public final void setValue(long value) {
        m_lVal = value;
    }

    public boolean isDirty() {
        return m_lVal != m_lValCommitted;
    }

    public void commit() {
        m_lValCommitted = m_lVal;
    }

    public void rollback() {
        m_lVal = m_lValCommitted;
    }
}
