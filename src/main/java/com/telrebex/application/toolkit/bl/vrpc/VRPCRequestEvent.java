/*
 * An IRunnable that carries one outcome of a VRPC request (sent, delivered, reply received,
 * bounced, failed or timed out) to listeners. VRPCRequest builds one in each of its callbacks and
 * passes it to the project's _fireEvent. When run, it briefly points the callback request's
 * payload request at the request that raised the event. It then dispatches to every
 * VRPCDataRequestListener registered on the callback request and finally points the payload back
 * at the callback request itself.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * An event used for firing the request sent, request delivered, reply
 * received, request bounced, request failed and reply timeout events.
 */
public class VRPCRequestEvent implements IRunnable
{
    /** Indicates a REQUEST_SENT event. */
    public static final int REQUEST_SENT = 0;

    /** Indicates a REQUEST_DELIVERED event. */
    public static final int REQUEST_DELIVERED = 1;

    /** Indicates a REPLY_RECIEVED event. */
    public static final int REPLY_RECIEVED = 2;

    /** Indicates a REQUEST_BOUNCED event. */
    public static final int REQUEST_BOUNCED = 3;

    /** Indicates a REQUEST_FAILED event. */
    public static final int REQUEST_FAILED = 4;

    /** Indicates a REPLY_TIMEOUT event. */
    public static final int REPLY_TIMEOUT = 5;

    /** The VRPCRequest that caused the event. */
    protected final VRPCRequest m_request;

    /** The event number. */
    protected final int m_type;

    /** The cause of the bounce. */
    protected final int m_cause;

    /**
     * An optional message describing the event.
     *
     * @see #getDescription() */
    protected final String m_description;

    /**
     * Error text handed to onRequestFailed; VRPCRequest passes a message only from requestFailed
     * and null for every other event type.
     */
    protected final String m_error;

    /**
     * The log argument becomes the description. With FINE logging enabled, the listener count is
     * read from the callback request here at creation, so it can differ from the count seen later
     * in run.
     */
    public VRPCRequestEvent(VRPCRequest request, int eventType, String log,
        int cause, String error)
    {
        m_request = request;
        m_type = eventType;
        m_description = log;
        m_cause = cause;
        m_error = error;
        if (request.getLog().isPrintable(LogConstants.FINE))
        {
            ServiceListener[] listeners = request.m_callbackRequest.getListeners();
            m_request.getLog().println(LogConstants.FINE,
                (request.getName() + ": VRPCRequestEvent.create: listeners: " + listeners.length));

        }
    }

    /**
     * A number indicating what VRPCRequestEvent has occurred. One of:
     * REQUEST_SENT, REQUEST_DELIVERED, REPLY_RECIEVED, REQUEST_BOUNCED,
     * REQUEST_FAILED or REPLY_TIMEOUT
     */
    public int getType()
    {
        return m_type;
    }

    /** Returns a text description of the VRPCRequestEvent. */
    public String getDescription()
    {
        return m_description;
    }

    @Override
    public void run()
    {
        // Listeners always receive the callback request, so this assignment lets them reach the
        // request that actually fired through getPayloadRequest. For example, if request A has B
        // as its callback request, then during this run B.getPayloadRequest() returns A.
        m_request.m_callbackRequest.m_payloadRequest = m_request;
        ServiceListener[] listeners = m_request.m_callbackRequest.getListeners();
        if (m_request.getLog().isPrintable(LogConstants.FINE))
        {
            m_request.getLog().println(LogConstants.FINE,
                (m_request.getName() + ": VRPCRequestEventrun: listeners: " + listeners.length));

        }

        // Listeners that do not implement VRPCDataRequestListener are skipped silently.
        for (int i = 0; i < listeners.length; i++)
        {
            ServiceListener listener = listeners[i];
            if (listener instanceof VRPCDataRequestListener)
            {
                m_request.getLog().println(LogConstants.FINE,
                   m_request.getName() + ": VRPCRequestEvent.run: found VRPCDataRequestListener");

                notify((VRPCDataRequestListener) listener);
            }
        }
        // Restores the default set in the VRPCRequest constructor, where a request is its own
        // payload, so getPayloadRequest outside dispatch returns the callback request.
        m_request.m_callbackRequest.m_payloadRequest = m_request.m_callbackRequest;
    }

    /**
     * Selects one listener method from m_type and always passes the callback request rather than
     * m_request. A type outside the six constants calls nothing. An Exception thrown by the
     * listener is logged at ERROR and swallowed, so the loop in run still reaches the remaining
     * listeners.
     */
    private void notify(VRPCDataRequestListener listener)
    {
        try
        {
            switch (m_type)
            {
                case REQUEST_SENT :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REQUEST_SENT");
                    }

                    listener.onRequestSent(m_request.m_callbackRequest);
                    break;

                case REQUEST_DELIVERED :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REQUEST_DELIVERED");
                    }

                    listener.onRequestDelivered(m_request.m_callbackRequest);
                    break;

                case REPLY_RECIEVED :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REPLY_RECIEVED");
                    }

                    listener.onReplyReceived(m_request.m_callbackRequest);
                    break;

                case REQUEST_BOUNCED :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REQUEST_BOUNCED");
                    }

                    // Only the bounce event carries m_cause; the other events are created with a
                    // cause of 0.
                    listener.onRequestBounced(m_request.m_callbackRequest, m_cause);
                    break;


                case REQUEST_FAILED :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REQUEST_FAILED");
                    }

                    // The listener receives the error string given to requestFailed, which may be
                    // null if the VRPC layer supplied none.
                    listener.onRequestFailed(m_request.m_callbackRequest, m_error);
                    break;

                case REPLY_TIMEOUT :
                    if (m_request.getLog().isPrintable(LogConstants.FINE))
                    {
                        m_request.getLog().println(LogConstants.FINE, m_request.getName() + ":" + " REPLY_TIMEOUT");
                    }
                    listener.onReplyTimeout(m_request.m_callbackRequest);
                    break;
            }
        }
        catch (Exception ex)
        {
            m_request.getLog().println(LogConstants.ERROR, "Exception in VRPCRequestEvent.notify", ex);
        }
    }
}
