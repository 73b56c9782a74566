/*
 * Last step in closing a session, dispatched from the session's event queue. It empties whatever
 * events are still queued, logs them as dropped without dispatching them, and then lets the
 * session conclude the close.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMSession;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.IQueue;
import com.telrebex.common.toolkit.platform.Platform;

final class CMSessionCloseEvent extends CMSessionEvent implements CMEvent
{
    private final CMSessionImpl m_cmSession;

    CMSessionCloseEvent(CMSessionImpl cmSession)
    {
        super(CMSessionEvent.EVENT_CLOSE);
        m_cmSession = cmSession;
    }

    @Override
    public void dispatch(CMSubscribers subscribers, EncodableInput input) throws CMException
    {
        // dump the rest of the queue
        IQueue queue = m_cmSession.m_queueEvents;
        // The drain and its log text are built only when events remain, so a normal close goes
        // straight to concludeClose.
        if (!queue.isEmpty())
        {
            StringBuffer sb = new StringBuffer();
            sb.append(Platform.toString(queue));
            sb.append("=[");
            
            int n = 0;
            Object obj;
            try
            {
                // tryRemove is polled until it returns null, and each removed event is only
                // written into the text, never dispatched; with two leftover events the text is
                // the queue's string followed by =[a, b].
                while ((obj = queue.tryRemove()) != null)
                {
                    if (n++ > 0)
                    {
                        sb.append(", ");
                    }

                    sb.append(Platform.toString(obj));
                }
            }
            catch (ClosedInterruptedException e)
            {
                // A closed queue ends the drain early, but the text still gets its closing bracket
                // and the close still concludes.
                sb.append("... closed");
            }
            sb.append(']');
            if (m_cmSession.m_log.isPrintable(LogConstants.WARNING))
            {
                m_cmSession.m_log.println(LogConstants.WARNING, "Dropping unexpected events upon close; "+sb.toString());
            }
        }

        // at this point we're done, officially
        m_cmSession.concludeClose();
    }

    @Override
    public CMSession getOwnerCMSession()
    {
        return (m_cmSession);
    }

    @Override
    public int getMessageID()
    {
        return 0;
    }

}
