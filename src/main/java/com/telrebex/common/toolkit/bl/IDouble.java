package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Double  
 *
 */
public interface IDouble {
    /**
     * Exposes the value in both float and double precision.
     */
    float floatValue();
    double doubleValue();
}
