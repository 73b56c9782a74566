package com.telrebex.common.toolkit.bl;

/**
 * A time zone.
 */
public interface ITimezone
{
    /**
     * Returns a long string format of the time zone, e.g. "Pacific Standard Time"
     */
    public String getDisplayName();
}
