package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.util.Enumeration  
 *
 */
public interface IEnumeration {
    /**
     * Callers check hasMoreElements before each nextElement, as with java.util.Enumeration.
     */
    boolean			hasMoreElements();
    Object			nextElement();
}
