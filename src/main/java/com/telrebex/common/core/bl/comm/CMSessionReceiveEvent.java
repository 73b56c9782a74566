/*
 * Hands messages received on a session to their subscribers. The base class decodes the incoming
 * data for each subscriber in turn, and this class logs the receipt at FINE and calls the
 * handler's received callback; a true result stops further delivery.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Dispatches a received message to the handlers subscribed to it
 */
public final class CMSessionReceiveEvent extends CMSessionDispatchableEvent
{
    private final CMSessionImpl m_cmSession;

    public CMSessionReceiveEvent(CMSessionImpl cmSession, int msgID, InputStream data)
    {
        super(cmSession, EVENT_RECEIVED, msgID, data);
        m_cmSession = cmSession;
    }

    @Override
    protected boolean dispatchInternal(CMMessageHandler handler, Message msg, int retryLevel, long timeDecode)
    {
        if (m_cmSession.m_log.isPrintable(LogConstants.FINE))
        {
            m_cmSession.m_log.println(LogConstants.FINE, getLog("--> Receive message", msg, retryLevel, timeDecode));
        }
        
        return (handler.received(m_cmSession, msg));
    }

    @Override
    protected int getBadDecodeErrorCode()
    {
        // Reported to the handler when decoding or dispatching the received data throws.
        return CMError.ERR_CANNOT_DECODE_RECEIVED;
    }

}
