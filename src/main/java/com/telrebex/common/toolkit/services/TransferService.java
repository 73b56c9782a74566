package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.Credentials;

/**
 * Listeners registered here are also told when the service becomes available or unavailable for
 * given credentials.
 */
public interface TransferService extends Service
{
    /**
     * Adds a TransferServiceListener to the Collection of Listeners that will be
     * notified upon changes in the status of this service
     *
     * @param listener The listener of interest
     */
     public void addTransferServiceListener(TransferServiceListener listener);

    /**
     * Removes a TransferServiceListener from the Collection of Listeners that will be
     * notified upon changes in the status of this service
     *
     * @param tEvtListener The listener that does not desire to be notified any longer
     */
    public void removeTransferServiceListener(TransferServiceListener tEvtListener);
    
    /**
     * Cancel All Transfers for the given credentials
     * */
    public boolean stopAll(Credentials credentials);
     
}
