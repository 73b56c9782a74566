/*
 * Message that carries a list of analytics events. encode writes the base Message fields through
 * super first, then the event count, then each event in list order. decode reads them back in the
 * same order and rebuilds each event with the no-argument AnalyticsEventImpl constructor.
 * resetThisMessage empties the list so the instance can be reused.
 */
package com.telrebex.common.core.bl.analytics;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEvents;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

public final class AnalyticsMessage extends Message implements AnalyticsEvents
{
    public static final int MSG_ID = 1901;

    private ArrayImpl m_events;

    public AnalyticsMessage()
    {
        m_events = new ArrayImpl();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvents#getEventCount()
     */
    public int getEventCount()
    {
        return m_events.size();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvents#getEvent(int)
     */
    public AnalyticsEvent getEvent(int index)
    {
        return (AnalyticsEvent) m_events.getElement(index);
    }

    /**
     * {@inheritDoc}
     */
    public void decode(EncodableInput encIn) throws IOException
    {
        // Base fields come first, mirroring the order in encode.
        super.decode(encIn);

        int cnt = encIn.decodeInt();
        for (int i=0; i<cnt; i++)
        {
            AnalyticsEventImpl evt = new AnalyticsEventImpl();
            evt.decode(encIn);
            m_events.add(evt);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void encode(EncodableOutput encOut) throws IOException
    {
        super.encode(encOut);

        int cnt = getEventCount();
        encOut.encodeInt(cnt);
        for (int i=0; i<cnt; i++)
        {
            // Each event is cast to AnalyticsEventImpl, so addEvent must receive only that class
            // or encoding fails with a ClassCastException.
            final AnalyticsEventImpl evt = (AnalyticsEventImpl)getEvent(i);
            evt.encode(encOut);
        }
    }

    public int getID()
    {
        return MSG_ID;
    }

    public void resetThisMessage()
    {
        m_events.clear();
    }

    public void addEvent(AnalyticsEvent evt)
    {
        m_events.add(evt);
    }
}
