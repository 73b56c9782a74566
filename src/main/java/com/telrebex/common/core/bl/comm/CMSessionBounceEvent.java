/*
 * Turns a sent message that could not be delivered into a dispatchable event. The base class
 * decodes the stored send data for each subscriber, and this class logs the bounce with the
 * cause's error text and passes the cause to the handler.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Dispatches a bounced message to the handlers subscribed to it
 */
final class CMSessionBounceEvent extends CMSessionDispatchableEvent
{
    private final int m_nCause;
    private final CMSessionImpl m_cmSession;

    CMSessionBounceEvent(CMSessionImpl cmSession, CMSessionSendInfo ssi, int nCause)
    {
        // The message ID and data come from the send record, so handlers decode exactly the bytes
        // that were sent.
        super(cmSession, CMSessionEvent.EVENT_BOUNCED, ssi.m_msgID, ssi.m_data);
        m_nCause = nCause;
        m_cmSession = cmSession;
    }

    @Override
    protected int getBadDecodeErrorCode()
    {
        return CMError.ERR_CANNOT_DECODE_BOUNCED;
    }

    @Override
    protected boolean dispatchInternal(CMMessageHandler handler, Message msg, int retryLevel, long timeDecode)
    {
        if (m_cmSession.m_log.isPrintable(LogConstants.FINE))
        {
            m_cmSession.m_log.println(LogConstants.FINE, getLog("<-x Bounce message ["+Platform.getErrorString(m_nCause, null)+"]", msg, retryLevel, timeDecode));
        }

        return (handler.bounced(m_cmSession, msg, m_nCause));
    }

}
