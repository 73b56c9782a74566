package com.telrebex.common.toolkit.bl;

/**
 * Provides generalized interface for string formatting 
 *
 */
public interface IFormat {
    /**
     * Single-value and array forms of the same formatting operation.
     */
    String format(Object format);
    String format(Object[] formats);
}
