package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.util.Random  
 *
 */
public interface IRandom {
    /**
     * Only int values are exposed, with no range argument.
     */
    int nextInt();
}
