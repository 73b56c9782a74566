package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;

/** change comparator that compares to change ID */
class IDChangeComparator
    implements ChangeComparator // package-private
{
    private int m_changeID;

    /** sets the change ID to compare against from a change */
    @Override
    public void setChange(Change ch) {
        setChange(ch.getChangeID());
    }

    public void setChange(int changeID) {
        m_changeID = changeID;
    }

    /** compares specified change ID against some stored ID */
    @Override
    public int compare(Change ch) {
        // Positive when the change's ID is above the target. SortedChangeSet's search relies on
        // this sign convention.
        return ch.getChangeID() - m_changeID;
    }
}
