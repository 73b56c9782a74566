package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * Instances of this class are notified of {@link ClientSyncService}.
 *
 * The application needs to implement this class and add an instance as a listener to the sync service.
 * The listener's handleSyncEvent(...) method will be called by the service when an event related to the
 * <code>ClientSyncService</code> has been occurred.
 */
public interface ClientSyncListener extends ServiceListener
{
    /**
     * Listener's callback method. Called whenever the state of the <code>ClientSyncService</code>
     * changes. These state changes are called <i>events</i>.
     *
     * @param event An instance of
     * {@link ClientSyncEvent ClientSyncEvent} describing the new event
     * @param message the message received, if any
     */
    void handleSyncEvent(ClientSyncEvent event, String message);
}
