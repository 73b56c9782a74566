/*
 * Receives transfer messages with a UserCallbackTypes event type and connection state.
 */
package com.telrebex.common.core.bl.transfer.userconnection;

public interface UserConnectionCallback {

    void handleReply(ConnectionState state, int type, TransferMessage reply);

}
