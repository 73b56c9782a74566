package com.telrebex.common.toolkit.bl.vdsc;

/**
 * <code>VDSCChangeMarker</code> is a marker for a VDSC change operation that
 * can be compared for order.
 */
public interface VDSCChangeMarker {

    /**
     * Compares this object with the specified object for order.
     * 
     * @param obj the object to compare
     *
     * @return a negative integer, zero, or a positive integer as this object
     *         is less than, equal to, or greater than the specified object
     */
    int compareTo(VDSCChangeMarker obj);
}
