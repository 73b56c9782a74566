package com.telrebex.common.toolkit.bl;

/**
 * An interface for objects that provide a comparison method.
 */
public interface Comparable {
    /**
     * In this package the simple name refers to this interface, not java.lang.Comparable.
     */
    int compareTo(Object o);
}
