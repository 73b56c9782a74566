package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.bl.sync.SyncException;

/** a sorted change set suitable for random access by location */
public class LocationSortedChangeSet
    extends SortedChangeSet
{
    /** constructs an empty set */
    public LocationSortedChangeSet()
        throws SyncException
    {
    }

    /** constructor that initializes a location-based table */
    public LocationSortedChangeSet(ChangeSet chs)
        throws SyncException
    {
        super(chs);
    }

    // Overrides
    @Override
    protected ChangeComparator createChangeComparator() {
        // moveTo casts m_cmp to this type, so this must stay a LocationChangeComparator.
        return new LocationChangeComparator();
    }

    /** moves to a particular location */
    public Change moveTo(Location loc)
        throws SyncException
    {
        ((LocationChangeComparator) m_cmp).setLocation(loc);
        // Reuses the shared comparator, overwriting the target left by any earlier moveTo or add.
        return moveTo(m_cmp);
    }
}
