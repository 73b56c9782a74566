package com.telrebex.common.toolkit.bl;

/**
 * Compares two objects for order.
 */
public interface Comparator {
    /**
     * Compares its two arguments for order.
     * @param o1 first object
     * @param o2 second object
     * @return 0 if objects are equal, negative value if first object is lower, positive one otherwise
     */
    int compare(Object o1, Object o2);
}
