/*
 * Retires the session's sent messages up to an acknowledged sequence number, one number at a time.
 * Each entry is removed from the session's to-retire map and handed to the subclass's process step
 * (bounce or confirm), and the session's unacknowledged counter is then moved past them.
 * Subclasses supply only the process step and the action name and glyph used in the logs.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

abstract class CMSessionRetirer
{
    static final String RETIRE_BOUNCE_STR = "bounce";
    static final String RETIRE_BOUNCE_GLYPH = "-x";
    static final String RETIRE_CONFIRM_STR = "confirm";
    static final String RETIRE_CONFIRM_GLYPH = "-+";

    private final CMSessionImpl m_cmSession;
    
    protected CMSessionRetirer(CMSessionImpl cmSession)
    {
        m_cmSession = cmSession;
    }
    
    abstract String getActionString();
    abstract String getGlyph();
    abstract void process(CMSessionSendInfo ssi) throws CMException;

    /**
     * Retires every sent message from the first unacknowledged sequence number up to (not including) seqNoEnd
     * 
     * @return The number of messages found and processed
     */
    public int retireSentNoException(short seqNoEnd)
    {
        String sAction = getActionString();
        String sGlyph = getGlyph();
        // Retiring starts at the first unacknowledged number, so entries retired by an earlier
        // call are not visited again.
        short seqNo = m_cmSession.m_rci.getSeqNoUnacked();
        
        if (m_cmSession.m_log.isPrintable(LogConstants.FINER))
        {
            if (CMSessionImpl.cmpSeqNo(seqNo, seqNoEnd) < 0)
            {
                m_cmSession.m_log.println(LogConstants.FINER, '*' + sGlyph + ' ' + sAction + " SN="
                        + (CMSessionImpl.toStringSeqNoRange(seqNo, m_cmSession.m_rci.getSeqNo())));
            }
        }

        short nOffset = 0;
        int nHandled = 0;
        CMSessionSendInfo ssi;
        
        try
        {
            while (CMSessionImpl.cmpSeqNo(seqNo, seqNoEnd) < 0)
            {
                try
                {
                    // Removing the entry rather than reading it means each send record is
                    // processed at most once; a null result is logged as lost but not counted.
                    ssi = (CMSessionSendInfo) m_cmSession.m_mapToRetire.remove((int) seqNo);
                    if (ssi == null)
                    {

                        if (m_cmSession.m_log.isPrintable(LogConstants.ERROR))
                        {
                            m_cmSession.m_log.println(LogConstants.ERROR, '!' + sGlyph + " Lost missing " + sAction + " SN="
                                    + CMFormat.toStringSeqNo(seqNo) + " (+" + nOffset + ')');
                        }
                    }
                    else
                    {
                        nHandled++;
                        process(ssi);
                    }
                }
                catch (Throwable t)
                {
                    // A failure on one entry is logged and the loop moves on, so later sequence
                    // numbers are still retired.
                    if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
                    {
                        m_cmSession.m_log.println(LogConstants.WARNING, "Lost " + sAction + "! " + CMFormat.toStringTerse(t));
                    }

                    if (m_cmSession.m_log.isPrintable(LogConstants.FINE))
                    {
                        m_cmSession.m_log.println(LogConstants.FINE, '!' + sGlyph + " Lost " + sAction + " SN="
                                + CMFormat.toStringSeqNo(seqNo) + " (+" + nOffset + ')', t);
                    }
                }
                
                // Sequence numbers are shorts, so incrementing wraps them; nOffset counts entries
                // from the start for the log lines only.
                seqNo++;
                seqNo = (short) seqNo;
                nOffset++;
                nOffset = (short) nOffset;
            }
        }
        finally
        {
            // Storing the counter in finally advances it even if the loop exits abnormally. For
            // example, unacked 5 and seqNoEnd 8 visit 5, 6 and 7, store 8 as unacked, and return 2
            // if 6 had no record.
            m_cmSession.m_rci.setSeqNoUnacked(seqNo);
        }

        return (nHandled);
    }
    
}
