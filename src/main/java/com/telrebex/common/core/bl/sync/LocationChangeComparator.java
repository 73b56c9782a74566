package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.Location;

/**
 * Change comparator that compares to locations.
 */
class LocationChangeComparator
    implements ChangeComparator // package-private
{
    private Location m_loc;

    /** sets the location to compare against from a change */
    @Override
    public void setChange(Change ch) {
        setLocation(ch.getLocation());
    }

    public void setLocation(Location loc) {
        m_loc = loc;
    }

    /** compares specified location against some stored location */
    @Override
    public int compare(Change ch) {
        // The sign convention must match getPosition: positive means the change lies after the
        // target.
        return ch.getLocation().compareTo(m_loc);
    }
}
