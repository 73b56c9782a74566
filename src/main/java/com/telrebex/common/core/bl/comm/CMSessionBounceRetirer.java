package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * NOTE: This class can throw a CMException which needs to be caught.
 *       retireSentNoException() functionality is implemented in the superclass.
 */
final class CMSessionBounceRetirer extends CMSessionRetirer
{
    private final int m_nCause;
    private final CMSessionImpl m_cmSession;


    CMSessionBounceRetirer(CMSessionImpl cmSession, int nCause)
    {
        super(cmSession);
        m_nCause = nCause;
        // Kept here as well because the superclass field is private.
        m_cmSession = cmSession;
    }

    @Override
    String getActionString()
    {
        return RETIRE_BOUNCE_STR;
    }

    @Override
    String getGlyph()
    {
        return RETIRE_BOUNCE_GLYPH;
    }

    @Override
    void process(CMSessionSendInfo ssi) throws CMException
    {
        // Every retired message is bounced with the cause given at construction. An exception here
        // is caught per message by retireSentNoException.
        m_cmSession.bounceMessage(ssi, m_nCause);
    }

}
