package com.telrebex.client.toolkit.bl.sync;

import com.telrebex.clientvdsc.toolkit.services.SyncOperationException;

/**
 * exception thrown if a service
 * is asked to perform an invalid
 * sync operation
 *
 */
public class InvalidSyncOperationException extends SyncOperationException {
 
    /**
     * empty constructor
     *
     */
    public InvalidSyncOperationException() {
        // Carries no message or cause. The type alone marks the operation as invalid.
        super();
    }
}
