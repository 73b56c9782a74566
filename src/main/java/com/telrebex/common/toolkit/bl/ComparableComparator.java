package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.ComparableComparatorImpl;

/**
 * Provides the comparator instance for Comparable objects
 */
public class ComparableComparator {
    /**
     * Delegates entirely to ComparableComparatorImpl.getInstance().
     */
    public static ComparableComparatorImpl getInstance() {
        return ComparableComparatorImpl.getInstance();
    }
}
