package com.telrebex.common.core.bl.transfer.userconnection;

/**
 * Listener for changes in connection availability.
 */
public interface UserConnectionListener {

    /**
     * Receives notification when state of connection changes.
     * @param service generating event
     * @param state for which availability has been changed
     * @param isAvailable true when the connection is available
     */
    void connectionAvailable(UserConnectionService service, ConnectionState state, boolean isAvailable);

}
