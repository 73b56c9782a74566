/*
 * Carries the synchronization engine's messages between the client and the server over the
 * application's message service. The constructor registers the object with the service for the
 * sync message type, and close removes that registration before the base class closes. Outgoing
 * messages are logged and sent without blocking. Incoming, bounced and delivered messages that are
 * SyncMessage instances go to the inherited handlers, and losing the server aborts the engine. The
 * object shares the service with the application, so each instance should be closed once it is no
 * longer needed.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageServiceListener;
import com.telrebex.common.core.bl.sync.PeerConnection;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.core.bl.sync.SyncMessage;
import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.services.Service;

/**
 * The client end of a synchronization conversation: sync messages go out through the
 * application's message service, and the service's reports on sync messages (received, bounced,
 * delivered) and on the server going away are handed to the sync engine.
 */
final class ClientPeerConnection extends PeerConnection implements ClientMessageServiceListener
{
    /** Sent with delivery confirmation, without blocking (like request/reply messages). */
    private static final SendMode SEND_MODE = new SendMode(SendMode.CONFIRM_SENT | SendMode.NO_BLOCK);

    /** Names the message type the listener is registered for. */
    private static final SyncMessage SYNC_MESSAGE = new SyncMessage();

    private final ClientMessageService m_service;

    ClientPeerConnection(SyncLog log, ClientMessageService service)
    {
        super(log);
        m_service = service;
        // From here on the service may call this object's listener methods, even before the base
        // class has handled anything.
        m_service.addMessageServiceListener(SYNC_MESSAGE, this);
    }

    protected void sendMessage(SyncMessage msg) throws SyncException
    {
        // The message is logged before the send, so a send that fails still shows up in the log.
        logSend(msg);
        try
        {
            m_service.sendMessage(msg, SEND_MODE);
        }
        catch (Exception ex)
        {
            // Whatever the service throws reaches the engine as a SyncException built from the
            // original exception.
            throw SyncException.convertToSyncException(ex);
        }
    }

    protected void close() throws SyncException
    {
        // The listener is removed first, so the service stops handing messages to a connection
        // that the base class is closing.
        m_service.removeMessageServiceListener(SYNC_MESSAGE, this);
        super.close();
    }

    //----------------------------------------------------------------------
    // ClientMessageServiceListener: only sync messages are passed on.

    public void messageReceived(ClientMessageService source, Message msg)
    {
        // The instanceof check guards the cast, and any other message type is ignored.
        if (msg instanceof SyncMessage)
        {
            handleReceivedMessage((SyncMessage) msg);
        }
    }

    public void messageBounced(ClientMessageService source, Message msg, int errorCode)
    {
        if (msg instanceof SyncMessage)
        {
            handleBouncedMessage((SyncMessage) msg, errorCode);
        }
    }

    public void messageDelivered(ClientMessageService source, Message msg)
    {
        if (msg instanceof SyncMessage)
        {
            handleConfirmedMessage((SyncMessage) msg);
        }
    }

    public void serverUnavailable(ClientMessageService source, int reason)
    {
        // This is the only server event that has an effect, and it calls the inherited
        // abortRunningEngine. The remaining server, push and service callbacks below are left
        // empty.
        abortRunningEngine();
    }

    public void messageStatusChanged(ClientMessageService source, Message msg)
    {
    }

    public void serverAvailable(ClientMessageService source)
    {
    }

    public void serverStarting(ClientMessageService source)
    {
    }

    public void serverRecovering(ClientMessageService source)
    {
    }

    public void serverConnectionRequestGranted(ClientMessageService source,
            ApplicationPermission appPermission)
    {
    }

    public void serverConnectionRequestDenied(ClientMessageService source,
            ApplicationPermission appPermission)
    {
    }

    public void serverConnectionRequestFailed(ClientMessageService source, int errorCode)
    {
    }

    public void serverConnectionRequestAttempted(ClientMessageService source)
    {
    }

    public void pushNotificationRegistrationSucceeded(ClientMessageService source)
    {
    }

    public void pushNotificationRegistrationCancelled(ClientMessageService source)
    {
    }

    public void pushNotificationRegistrationFailed(ClientMessageService source, int errorNumber,
            String errorMessage)
    {
    }

    public void pushedDataWereReceived(ClientMessageService source, IProperty notificationData,
            int notificationType)
    {
    }

    public void serviceStarted(Service service)
    {
    }

    public void serviceStopped(Service service)
    {
    }
}
