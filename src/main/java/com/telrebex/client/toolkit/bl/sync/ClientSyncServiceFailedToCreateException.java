package com.telrebex.client.toolkit.bl.sync;

import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;

/**
 * exception thrown when we cannot create a 
 * ClientSyncService
 *
 */
public class ClientSyncServiceFailedToCreateException extends ClientSyncException{
    /**
     * Keeps the cause so the reason creation failed stays visible to callers.
     */
    public ClientSyncServiceFailedToCreateException(Throwable t) {
        super(t);
    }    
}
