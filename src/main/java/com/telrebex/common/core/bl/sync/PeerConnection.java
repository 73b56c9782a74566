package com.telrebex.common.core.bl.sync;

import com.telrebex.common.core.bl.comm.CMError;
import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Represents the server-side base class of a client-server connection.
 */
public abstract class PeerConnection
{
    private SyncEngine m_eng;

    protected WrapperLog m_log;

    public PeerConnection(WrapperLog log) {
        m_log = (WrapperLog) Check.notNull(log, "Missing log");
    }

    /** sets the engine */
    public void setEndPoint(SyncEngine eng)
        throws SyncException
    {
        // The engine can be set only once per connection. close() clears it, after which a new one
        // may be set.
        if (eng != null) {
            if (m_eng == null) {
                m_eng = eng;
            } else {
                throw new SyncException("Endpoint already set");
            }
        } else {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null engine");
        }
    }
    
    /** sends a message */
    protected abstract void sendMessage(SyncMessage msg)
        throws SyncException;

    // Helpers
    
    protected void logSend(SyncMessage msg) {
        // Checking the level first skips building the message string when level 30 is off.
        if (m_log.isPrintable(LogConstants.FINE)) {
            // Arrow markers tell the direction apart: <--- sent, ---> received, <--x bounced, <--+
            // confirmed.
            m_log.println(LogConstants.FINE, "MSG <--- " + Platform.toString(msg));
        }
    }

    private void handleReceivedMessage(SyncMessage msg, boolean logIt) {
        if (logIt) {
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "MSG ---> " + Platform.toString(msg));
            }
        }
        // Requires an engine set by setEndPoint and not yet cleared by close().
        m_eng.handleReceivedMessageNoException(msg);
    }

    private void handleBouncedMessage(SyncMessage msg, int nErrorID, boolean logIt) {
        if (logIt) {
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "MSG <--x " + Platform.toString(msg));
            }
        }
        m_eng.handleBouncedMessageNoException(msg, nErrorID);
    }

    private void handleConfirmedMessage(SyncMessage msg, boolean logIt) {
        if (logIt) {
            if (m_log.isPrintable(LogConstants.FINE)) {
                m_log.println(LogConstants.FINE, "MSG <--+ " + Platform.toString(msg));
            }
        }
        m_eng.handleConfirmedMessageNoException(msg);
    }

    // EndPoint callback methods

    /**
     * Allows the client to report a successful reception of a message; some
     * messages bounce on the client's side because of internal errors or processing delays.
     * Non-bonced messages will later need to be ACK/NACK-ed by the client.
     */
    public void handleReceivedMessage(SyncMessage msg) {
        handleReceivedMessage(msg, true);
    }

    /** Allows the client to report an unsuccessful reception of a message */
    public void handleBouncedMessage(SyncMessage msg, int nErrorID) {
        handleBouncedMessage(msg, nErrorID, true);
    }

    /** Allows the client to report an uptake of the message on server */
    public void handleConfirmedMessage(SyncMessage msg) {
        handleConfirmedMessage(msg, true);
    }


    /**
     * Closes the connection by releasing the SyncEngine.
     */
    protected void close()
        throws SyncException
    {
        // Dispatching callbacks after this needs a new setEndPoint call first.
        m_eng = null;
    }

    /**
     * Aborts running engine if there is one.
     */
    protected void abortRunningEngine() {
        try {
            // State 0 is treated as not running, so no abort is sent.
            if (m_eng.getSyncStatus().getState() != 0) {
                m_eng.abortNoException(new SyncError(SyncError.ERR_UNREACHABLE, new int[]
                    { CMError.BOUNCE_GENERIC })); // by internal reason
                // aborting properly terminates the engine; we no longer need it here
            }
        } catch (Throwable ex) {
            // Any failure, including a missing engine, is only logged so that the caller never
            // sees an exception.
            if (m_log.isPrintable(LogConstants.WARNING)) {
                m_log.println(LogConstants.WARNING, "Cannot dispatch connection break", ex);
            }
        }
    }

    public SyncEngine getSyncEngine()
    {
        return m_eng;
    }
}
