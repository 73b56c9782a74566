package com.telrebex.common.toolkit.bl;

/**
 * Exception class to wrap data overflow exception.
 * The exception is thrown if data does not fit into a buffer.
 */
public class BufferOverflowException extends WrappedRuntimeException {
    /**
     * Creates buffer overflow exception
     */
    public BufferOverflowException() {
        // The cast selects the String constructor of WrappedRuntimeException, leaving the message
        // null.
        super( (String)null );
    }

    /**
     * Creates buffer overflow exception
     * @param message textual exception message
     */
    public BufferOverflowException( String message ) {
        super( message );
    }

    /**
     * Creates buffer overflow exception
     * @param message textual exception message
     * @param cause Throwable cause
     */
    public BufferOverflowException( String message, Throwable cause ) {
        super( message, cause );
    }
}
