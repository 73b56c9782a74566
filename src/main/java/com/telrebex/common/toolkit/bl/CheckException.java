package com.telrebex.common.toolkit.bl;

/**
 * Runtime exception thrown when a logic check fails
 */

public class CheckException extends RuntimeException {
    /**
     * Creates generic CheckException
     */
    public CheckException() {
    }

    /**
     * Creates CheckException instance with the specified text message
     * @param message a text message to associate with the exception
     */
    public CheckException(String message) {
        // The no-argument constructor leaves the message null.
        super( message );
    }
}
