package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.io.EncodableInput;

/**
 * The first step in closing a session: when dispatched, it begins the close,
 * optionally bouncing the pending messages right away.
 */
final class CMSessionBeginCloseEvent extends CMSessionEvent implements CMEvent
{

    private final CMSessionImpl m_cmSession;
    private final boolean m_bBounceNow;

    CMSessionBeginCloseEvent(CMSessionImpl cmSession, boolean bBounceNow)
    {
        // The type is fixed to EVENT_BEGIN_CLOSE.
        super(CMSessionEvent.EVENT_BEGIN_CLOSE);
        m_cmSession = cmSession;
        m_bBounceNow = bBounceNow;
    }

    @Override
    public void dispatch(CMSubscribers subscribers, EncodableInput input) throws CMException
    {
        // The session itself decides what bBounceNow means for the pending messages.
        m_cmSession.beginClose(m_bBounceNow);
    }

    @Override
    public CMSession getOwnerCMSession()
    {
        return (m_cmSession);
    }

    @Override
    public int getMessageID()
    {
        // This event is not tied to a message, so it reports message ID 0.
        return 0;
    }

}
