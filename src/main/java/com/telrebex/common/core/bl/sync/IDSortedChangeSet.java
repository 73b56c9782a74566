package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;

/** a sorted change set suitable for random access by change ID */
public class IDSortedChangeSet
    extends SortedChangeSet
{
    /** constructs an empty set */
    IDSortedChangeSet()
        throws SyncException
    {
    }

    /** constructor that initializes from an existing change set */
    IDSortedChangeSet(ChangeSet chs)
        throws SyncException
    {
        super(chs);
    }

    // Overrides
    @Override
    protected ChangeComparator createChangeComparator() {
        // moveTo casts m_cmp to this type, so this must stay an IDChangeComparator.
        return new IDChangeComparator();
    }

    /** moves to a particular change ID */
    public Change moveTo(int changeID)
        throws SyncException
    {
        ((IDChangeComparator) m_cmp).setChange(changeID);
        // Reuses the shared comparator, overwriting the target left by any earlier moveTo or add.
        return moveTo(m_cmp);
    }
}
