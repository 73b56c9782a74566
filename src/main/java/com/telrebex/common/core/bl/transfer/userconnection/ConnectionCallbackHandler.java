/*
 * Routes communication-layer events for one transfer message type to a UserConnectionCallback.
 * subscribe registers the handler with CMSubscribers. After that, received, delivered and bounced
 * events whose message ID equals the stored message's ID reach the callback as RECEIVED, CONFIRMED
 * or BOUNCED, together with the connection service's current state.
 */
package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.core.bl.comm.CMSubscribers;
import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

public class ConnectionCallbackHandler implements CMMessageHandler {

    private final UserConnectionService m_connection;
    private final TransferMessage m_message;
    private final UserConnectionCallback m_callback;

    ConnectionCallbackHandler(UserConnectionService connection, TransferMessage message,
            UserConnectionCallback callback) {
        m_connection = connection;
        m_message = message;
        m_callback = callback;
    }

    void subscribe(CMSubscribers service) {
        try {
            // Registration is keyed by the stored message's class; if that throws, the message
            // instance itself is passed instead.
            service.addHandler(this, Platform.getClass(m_message));
        } catch (Exception e) {
            // fall back to registering the handler with the message object
            service.addHandler(this, m_message);
        }
    }

    private boolean _internalHandleReply(Message message, int type) {
        boolean result;
        // IDs are compared rather than instances, so any message with the same ID matches, e.g.
        // every TransferConfirmMessage reports 1416; a non-matching message yields false without
        // reaching the callback.
        if (m_message.getID() != message.getID()) {
            result = false;
        } else {
            m_callback.handleReply(m_connection.getCurrentState(), type, (TransferMessage) message);
            result = true;
        }
        return result;
    }

    public boolean bounced(CMSession session, Message message, int error) {
        return _internalHandleReply(message, UserCallbackTypes.BOUNCED);
    }

    public boolean delivered(CMSession session, Message message) {
        return _internalHandleReply(message, UserCallbackTypes.CONFIRMED);
    }

    /**
     * Errors are acknowledged with true and never forwarded to the callback.
     */
    public boolean error(CMSession session, int severity, int code) {
        return true;
    }

    public boolean received(CMSession session, Message message) {
        return _internalHandleReply(message, UserCallbackTypes.RECEIVED);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.comm.CMMessageHandler#statusChanged(com.telrebex.common.toolkit.bl.comm.CMSession, com.telrebex.common.toolkit.messages.Message, int)
     */
    public boolean statusChanged(CMSession session, Message message, int statusCode) {
        return false;
    }

}
