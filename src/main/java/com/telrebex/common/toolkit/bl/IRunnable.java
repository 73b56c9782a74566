package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Runnable  
 *
 */
public interface IRunnable {
    /**
     * Same single-method shape as java.lang.Runnable.
     */
    void run();
}
