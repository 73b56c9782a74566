package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.core.bl.sync.SyncError;
import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Exception to be thrown when sync proxy operations fail.
 */
public class SyncException extends WrappedException {

    private SyncError m_error;

    /**
     * Creates a <code>SyncException</code> using the given sync error.
     * 
     * @param error the error to be used for this exception
     *
     * @throws IllegalArgumentException If there is no message for the error
     */
    public SyncException(SyncError error) {
        this(error, null);
    }

    /**
     * Creates a <code>SyncException</code> using the given sync error
     * and root <code>Throwable</code> cause.
     * 
     * @param error the error to be used for this exception
     * @param cause the root <code>Throwable</code> cause
     *
     * @throws IllegalArgumentException If there is no message for the error
     */
    public SyncException(SyncError error, Throwable cause) {
        // Java requires the super call first, so the message check below can only run after it. A
        // null error fails here with a NullPointerException.
        super(error.toString(), cause);

        // A null message aborts construction, so every instance keeps a non-null error.
        if (error.toString() == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("No exception message");
        }

        m_error = error;
    }

    /**
     * Creates a <code>SyncException</code> using the given error message.
     * 
     * @param message the error message used to construct this exception
     */
    public SyncException(String message) {
        this(message, null);
    }

    /**
     * Creates a <code>SyncException</code> with the given error message
     * and root <code>Throwable</code> cause.
     * 
     * @param message the error message used to construct this exception
     * @param cause the root <code>Throwable</code> cause
     */
    public SyncException(String message, Throwable cause) {
        // A plain message is wrapped in a new SyncError, so getSyncError returns a value for this
        // path too.
        this(new SyncError(message), cause);
    }

    /**
     * Creates a <code>SyncException</code> with the given 
     * <code>Throwable</code> cause.
     * 
     * @param cause the root <code>Throwable</code> cause
     */
    private SyncException(Throwable cause) {
        // A cause without a message falls back to its class name as the message.
        this((cause.getMessage() == null ?
                Platform.getClass(cause).getName() : cause.getMessage()), cause);
    }

    /**
     * Converts the given exception to a <code>SyncException</code>.
     * 
     * @param e the exception to convert to a <code>SyncException</code>
     * @return the converted exception
     */
    public static SyncException convertToSyncException(Throwable e) {
        // An existing SyncException is returned as is, so converting more than once never nests
        // wrappers.
        return e instanceof SyncException ?
                (SyncException) e : new SyncException(e);
    }

    /**
     * Returns the sync error.
     *
     * @return the sync error
     */
    public SyncError getSyncError() {
        return m_error;
    }
}
