/*
 * Immutable event that pairs a source object with the numeric ID of a timer; timerFired listeners
 * receive it. The source is stored as given, with no null check.
 */
package com.telrebex.client.toolkit.services;

public final class ClientTimerEvent
{
    private final Object m_source;
    private final long   m_timerID;

    public ClientTimerEvent(final Object source, final long timerID)
    {
        m_source = source;
        m_timerID = timerID;
    }
    
    public Object getSource()
    {
        return m_source;
    }
    
    public long getTimerID()
    {
        return m_timerID;
    }
}
