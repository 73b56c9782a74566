/*
 * Adds a message ID to an event and to its text, so received message 42 renders as
 * EVENT_RECEIVED/42.
 */
package com.telrebex.common.core.bl.comm;

abstract class CMSessionMessageEvent extends CMSessionEvent
{

    final int m_msgID;

    CMSessionMessageEvent(int type, int msgID)
    {
        super(type);
        m_msgID = msgID;
    }

    @Override
    public void appendToUndecorated(StringBuffer sb, int nFormatFlags)
    {
        int flags = (nFormatFlags+1);
        super.appendToUndecorated(sb, nFormatFlags);
        sb.append('/').append(m_msgID);
    }
    
    public int getMessageID()
    {
        return m_msgID;
    }

}
