/*
 * Per-user connection context: its communication session, credentials and validity, per-uid
 * transfer states with cleanup, and a request queue looked up by the asking subscriber.
 */
package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.repository.Credentials;

public interface ConnectionState {

    void cleanupAllTransferStates();
    void cleanupTransferState(String uid);
    CMSession getCMSession();
    TransferState getTransferState(String uid);
    UserRequestsQueue getRequestsQueue(UserConnectionSubscriber handler);
    Credentials getCredentials();
    boolean isValidConnection();
}
