/*
 * Dispatches one message event to the handlers subscribed to its message ID, in subscriber order.
 * Each subscriber's message object is reset and decoded from the event's data, then passed to the
 * subclass's dispatchInternal, and the first handler that returns true ends the dispatch.
 * Subclasses choose only the callback, the log line and the error code for a failure. When there
 * is more than one subscriber, the data is copied into a resettable stream. However the dispatch
 * ends, the original data is closed.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Base for events that decode a message and hand it to the subscribed handlers,
 * one after another until a handler accepts it. The message data is closed once
 * the dispatch ends.
 */
public abstract class CMSessionDispatchableEvent extends CMSessionMessageEvent implements CMEvent
{

    private final InputStream m_data;
    private final CMSessionImpl m_cmSession;
    /**
     * Set once the message data has been closed
     */
    private volatile boolean m_bClosed;

    CMSessionDispatchableEvent(CMSessionImpl cmSession, int type, int msgID, InputStream data)
    {
        super(type, msgID);
        m_data = data;
        m_cmSession = cmSession;
        m_bClosed = false;
    }

    @Override
    public final void dispatch(CMSubscribers subscribers, EncodableInput input)
    {
        try
        {
            // A null subscriber table means nothing listens on this session at all, so the message
            // is logged and dropped; the finally block still closes the data.
            if (subscribers == null)
            {
                if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                {
                    m_cmSession.m_log.println(LogConstants.WARNING, "Dropped completely unsubscribed message (" + m_msgID
                            + ") during dispatch " + toStringType(m_type));
                }
            }
            else
            {
                // Subscribers are looked up by message ID and position, starting at 0; i is also
                // the retry level passed to dispatchInternal and shown as retry # in the logs.
                CMSubscriber subs = subscribers.getSubscriber(m_msgID, 0);
                int i = 0;
                if (subs == null)
                {
                    if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                    {
                        m_cmSession.m_log.println(LogConstants.WARNING, "Dropped unsubscribed message (" + m_msgID + ") during dispatch "
                                + toStringType(m_type));
                    }
                }
                else
                {
                    boolean bMore = true;

                    InputStream data;
                    // Checking for a second subscriber up front decides whether the data must be
                    // resettable; with a single subscriber the original stream is decoded directly
                    // and never reset.
                    if (subscribers.getSubscriber(m_msgID, 1) != null)
                    {
                        // multiple subscribers for this message, duplicate the data so it can be reset for each
                        data = ByteArrayInputStream.convertFrom(m_data);
                    }
                    else
                    {
                        data = m_data;
                    }

                    while (bMore && (subs != null))
                    {
                        CMMessageHandler handler = subs.getHandler();
                        try
                        {
                            Message message = subs.getMessage();
                            message.reset();

                            input.setSource(data);
                            // Decode time is measured from here. On success the elapsed time goes
                            // to dispatchInternal for the log line; on failure the exception is
                            // rethrown to the per-handler catch.
                            long timeDecode = Platform.getCurrentTime();
                            try {
                                message.decode(input);
                            } catch (Throwable e) {
                                timeDecode = Platform.getCurrentTime() - timeDecode;
                                throw e;
                            }

                            if (dispatchInternal(handler, message, i, Platform.getCurrentTime() - timeDecode))
                            {
                                bMore = false;
                            }
                            else
                            {
                                // not handled, try the next subscriber
                                i++;

                                // Only a handler that returns false moves the loop on, and the
                                // next subscriber then reads the same data rewound; this is the
                                // resettable copy, made because a further subscriber existed.
                                subs = subscribers.getSubscriber(m_msgID, i);
                                if (subs != null)
                                {
                                    ((ByteArrayInputStream)data).reset();
                                }
                            }
                        }
                        catch (Throwable t)
                        {
                            // Any failure while decoding or dispatching is logged and reported to
                            // that same handler through error() with the subclass's error code. It
                            // then ends the loop, so no further subscriber is tried.
                            if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                            {
                                m_cmSession.m_log.println(LogConstants.WARNING, "Cannot dispatch event " + toStringType(m_type), t);
                            }

                            // A failing error() callback is only logged, so it cannot keep the
                            // data from being closed.
                            try
                            {
                                handler.error(m_cmSession, getBadDecodeErrorCode(), m_msgID);
                            }
                            catch (Throwable t2)
                            {
                                if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                                {
                                    m_cmSession.m_log.println(LogConstants.WARNING, "Cannot dispatch error", t2);
                                }
                            }

                            i++;
                            subs = null;
                        }
                    }

                    // bMore is still true when every subscriber declined or a failure stopped the
                    // loop, so both cases log the message as unhandled.
                    if (bMore && m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                    {
                        m_cmSession.m_log.println(LogConstants.WARNING, "Dropped unhandled message (" + m_msgID + ") during dispatch "
                                + toStringType(m_type));
                    }
                }
            }
        }
        catch (IOException e)
        {

            // An IOException can only reach here from steps outside the per-handler try, such as
            // copying the data for several subscribers.
            if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
            {
                m_cmSession.m_log.println(LogConstants.WARNING, "Dropped unhandled message (" + m_msgID + ") during dispatch "
                                + toStringType(m_type) + " due to", e);
            }
        }
        finally
        {
            // Closing runs on every path, including dropped and failed messages.
            close();
        }
    }

    /**
     * Closes the message data, once
     */
    private void close()
    {
        // The flag is set before closing, so later calls do nothing and a failing close is not
        // retried.
        if (!m_bClosed)
        {
            m_bClosed = true;
            try
            {
                m_data.close();
            }
            catch (IOException e)
            {
                if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                {
                    m_cmSession.m_log.println(LogConstants.WARNING, "Cannot completely resources for message input stream", e);
                }
            }
        }
    }

    @Override
    public CMSession getOwnerCMSession()
    {
        return (m_cmSession);
    }

    /**
     * Builds the FINE log line for subclasses. With s "--> Receive message" and retry level 2 it
     * yields "--> Receive message (retry #2): ", then the message's class name and decode time;
     * level 0 omits the retry part.
     */
    final String getLog(String s, Message message, int nRetryLevel, long timeDecode)
    {
        StringBuffer sb = new StringBuffer(s);

        if (nRetryLevel > 0)
        {
            sb.append(" (retry #").append(nRetryLevel).append(')');
        }
        sb.append(": ").append(Platform.getClass(message).getName()).append(
                " (decoded in: " + Platform.toString(timeDecode) + " ms)");

        return (sb.toString());
    }

    /**
     * Hands the decoded message to the handler
     * 
     * @return <code>true</code> if the message was handled and no further subscriber should get it
     */
    protected abstract boolean dispatchInternal(CMMessageHandler handler, Message message, int nRetryLevel, long timeDecode);

    /**
     * Error code passed to handler.error() when decoding or dispatching to that handler throws.
     */
    protected abstract int getBadDecodeErrorCode();

}
