/*
 * Reports a sent message as delivered; the confirm retirer builds it from the send record when the
 * send mode asks for confirmation. The base class decodes the sent bytes, and each result is
 * passed to the handler's delivered callback.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMMessageHandler;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Dispatches a confirmed (delivered) message to the handlers subscribed to it
 */
final class CMSessionConfirmEvent extends CMSessionDispatchableEvent
{
    private final CMSessionImpl m_cmSession;

    CMSessionConfirmEvent(CMSessionImpl cmSession, CMSessionSendInfo ssi)
    {
        super(cmSession, CMSessionEvent.EVENT_CONFIRMED, ssi.m_msgID, ssi.m_data);
        m_cmSession = cmSession;
    }

    @Override
    protected int getBadDecodeErrorCode()
    {
        return CMError.ERR_CANNOT_DECODE_CONFIRMED;
    }

    @Override
    protected boolean dispatchInternal(CMMessageHandler handler, Message msg, int retryLevel, long timeDecode)
    {
        if (m_cmSession.m_log.isPrintable(LogConstants.FINE))
        {
            m_cmSession.m_log.println(LogConstants.FINE, getLog("<-+ Confirm message", msg, retryLevel, timeDecode));
        }

        // The handler's answer decides whether later subscribers also get the message.
        return (handler.delivered(m_cmSession, msg));
    }

}
