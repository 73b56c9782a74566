/*
 * Adds to the service start/stop callbacks: per-credentials availability notices and handleEvent,
 * which receives each TransferEvent together with a string id and the reporting TransferService.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.repository.Credentials;

public interface TransferServiceListener extends ServiceListener
{
    public void serviceAvailable(Credentials credentials, TransferService service);

    public void serviceUnavailable(Credentials credentials, TransferService service);

    /**
     * The id arrives separately from the event; TransferEvent itself holds no id.
     */
    public void handleEvent(TransferEvent tEvent, String id, TransferService service);
}
