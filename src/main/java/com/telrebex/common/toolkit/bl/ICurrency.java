package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for currency values
 *
 */
public interface ICurrency {
    /**
     * The value is exposed only as float or double.
     */
    float floatValue();
    double doubleValue();
}
