package com.telrebex.application.toolkit.bl.radio;

import com.telrebex.common.toolkit.bl.IRunnable;

/**
 * Represents a radio event.
 */
public class ApplicationRadioEvent implements IRunnable
{
    private final ApplicationRadioManager m_radio;
    private final int m_type;

    /**
     * Package-private: created by ApplicationRadioManager and queued so listeners are called from
     * the UI event queue.
     */
    ApplicationRadioEvent(ApplicationRadioManager radio, int type)
    {
        m_radio = radio;
        m_type = type;
    }

    /**
     * @see com.telrebex.common.toolkit.bl.IRunnable#run()
     */
    public void run()
    {
        // This is in the event thread.
        m_radio.onEvent(m_type);
    }
}
