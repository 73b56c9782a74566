package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.WrappedException;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.TransferError;

/**
 * A request queued for a user connection: its identity (token, URL), mode, expiration, the
 * message that is (re)sent for it, and the last lifecycle state reported for it. Subclasses
 * override the lifecycle hooks, calling super first, and handle the replies.
 */
public abstract class UserRequestData
{
    private final String m_token;
    private final String m_requestUrl;
    private final int m_mode;
    private final long m_expirationTime;
    private final boolean m_remote;

    private TransferMessage m_message;
    private int m_status = -1;

    /**
     * @param token token of the transfer
     * @param requestUrl URL of the requested item; the key of the request in its queue
     * @param mode RequestConstants mode
     * @param expirationTime absolute time (ms) after which the request fails;
     *        Long.MAX_VALUE for never
     * @param remote whether the request comes from the peer
     */
    protected UserRequestData(String token, String requestUrl, int mode, long expirationTime, boolean remote)
    {
        m_token = token;
        m_requestUrl = requestUrl;
        m_mode = mode;
        m_expirationTime = expirationTime;
        m_remote = remote;
    }

    public final String getToken()
    {
        return m_token;
    }

    public final String getRequestUrl()
    {
        return m_requestUrl;
    }

    public final int getMode()
    {
        return m_mode;
    }

    public final long getExpirationTime()
    {
        return m_expirationTime;
    }

    public final boolean isRemote()
    {
        return m_remote;
    }

    public boolean isExpired()
    {
        return Platform.getCurrentTime() > m_expirationTime;
    }

    /**
     * @return the last UserRequestStatusConstants state reported, -1 before any
     */
    public final int getStatus()
    {
        return m_status;
    }

    /** The message sent for this request. */
    public final TransferMessage getMessage()
    {
        return m_message;
    }

    protected final void setMessage(TransferMessage message)
    {
        m_message = message;
    }

    /**
     * Handles a reply of the peer.
     *
     * @return true when the request is finished and leaves the queue
     */
    public abstract boolean processReply(ConnectionState state, TransferMessage msg)
        throws WrappedException;

    public void started(ConnectionState state)
    {
        m_status = UserRequestStatusConstants.STARTED;
    }

    public void resumed(ConnectionState state)
    {
        m_status = UserRequestStatusConstants.RESUMED;
    }

    public void suspended(ConnectionState state)
    {
        m_status = UserRequestStatusConstants.SUSPENDED;
    }

    public void failed(TransferError err, ConnectionState state)
    {
        m_status = UserRequestStatusConstants.FAILED;
    }

    public void finished(ConnectionState state)
    {
        m_status = UserRequestStatusConstants.FINISHED;
    }

    public void toString(StringBuffer buffer)
    {
        buffer.append(m_requestUrl);
        buffer.append('/');
        buffer.append(m_token);
        buffer.append('/');
        buffer.append(RequestConstants.toString(m_mode));
        buffer.append('/');
        UserRequestStatusConstants.expirationToString(buffer, m_expirationTime);
        buffer.append('/');
        buffer.append(m_status < 0 ? "-" : UserRequestStatusConstants.toStatusString(m_status));
        if (m_remote)
        {
            buffer.append("/remote");
        }
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        toString(buffer);
        return buffer.toString();
    }
}
