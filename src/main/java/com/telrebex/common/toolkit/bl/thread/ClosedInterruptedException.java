package com.telrebex.common.toolkit.bl.thread;

/**
 * An exception which indicates that the action was interrupted because the
 * item being acted upon was closed.
 */
public class ClosedInterruptedException
        extends com.telrebex.common.toolkit.bl.InterruptedException {
}
