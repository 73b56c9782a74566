package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Thread  
 *
 */
public interface IThread {
    void      interrupt();
    /**
     * join can throw InterruptedException, so callers must handle it.
     */
    void      join() throws InterruptedException;
}
