package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;

/**
 * Data, message ID and send mode of a message sent on a session
 */
public final class CMSessionSendInfo
{
    public final ByteArrayIOStream m_data;
    
    public final int m_msgID;
    
    /**
     * Its getConfirmSent decides whether retiring a confirmed send raises an event or frees send
     * space.
     */
    final SendMode m_mode;
    
    CMSessionSendInfo(ByteArrayIOStream data, int msgID, SendMode mode)
    {
        m_data = data;
        m_msgID = msgID;
        m_mode = mode;
    }

    @Override
    public String toString()
    {
        // Prints the ID and the available bytes, e.g. "[SI: 42{128}]".
        return("[SI: "+m_msgID+'{'+m_data.available()+"}]");
    }
}
