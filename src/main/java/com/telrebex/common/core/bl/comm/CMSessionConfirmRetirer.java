package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * NOTE: This class can throw a CMException which needs to be caught.
 *       retireSentNoException() functionality is implemented in the superclass.
 * 
 * NOT a CMEvent.
 * 
 * Enqueues a confirm event when the send mode asks for it, otherwise frees send space.
 */
public final class CMSessionConfirmRetirer extends CMSessionRetirer
{
    private final CMSessionImpl m_cmSession;

    public CMSessionConfirmRetirer(CMSessionImpl cmSession)
    {
        super(cmSession);
        m_cmSession = cmSession;
    }

    @Override
    String getActionString()
    {
        return RETIRE_CONFIRM_STR;
    }

    @Override
    String getGlyph()
    {
        return RETIRE_CONFIRM_GLYPH;
    }

    @Override
    void process(CMSessionSendInfo ssi) throws CMException
    {
        // Exactly one branch runs. A confirmed send enqueues an event and releases no send space
        // here. Any other send releases one permit of m_semaSendSpace at once.
        if (ssi.m_mode.getConfirmSent())
        {
            m_cmSession.enqueueEvent(new CMSessionConfirmEvent(m_cmSession, ssi));
        }
        else
        {
            m_cmSession.m_semaSendSpace.release();
        }
    }

}
