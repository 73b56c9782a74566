package com.telrebex.client.toolkit.bl.sync;

import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;

/**
 * exception thrown when a sync operation is stopped
 *
 */
public class ClientSyncServiceStoppedException extends ClientSyncException{

    /**
     * empty constructor
     *
     */
    public ClientSyncServiceStoppedException() {
        // Carries no message or cause. The type alone signals a stopped sync.
        super();
    }
   
}
