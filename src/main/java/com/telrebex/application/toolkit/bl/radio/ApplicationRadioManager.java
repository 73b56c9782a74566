package com.telrebex.application.toolkit.bl.radio;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * Radio monitor class. Applications implement
 * an ApplicationRadioListener interface to register themselves to this object.
 */
public class ApplicationRadioManager implements ApplicationRadioCallback
{
    /**
     * Event types passed to onEvent. Any value other than RADIO_OFF is delivered as the radio
     * being available.
     */
    public static final int RADIO_OFF = 0;
    public static final int RADIO_ON  = 1;

    private static final ApplicationRadioListener[] EMPTY = {};

    private ArrayImpl m_listeners;

    private final Object m_listenersLock = new Object();

    private String m_name;

    private final UIApplication m_application;

    /**
     * Create a new instance of this Radio Manager.
     *
     * @param application The associated application.
     * @param name The name of this Radio Manager (optional).
     */
    public ApplicationRadioManager(UIApplication application, String name)
    {
        m_name = name;

        m_application = application;

        // Registration happens inside the constructor, so a radio callback can arrive before it
        // returns. m_application is assigned first because fireEvent needs it.
        UIPlatform.getRadioManager().registerRadioListener(this);
    }

    public UIApplication getApplication()
    {
        return m_application;
    }

    /**
     * Returns the name of this Radio Manager.
     *
     * @return the name
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns a copy of the listeners that are to be notified.
     *
     * @return A copy of the listeners that are to be notified
     *         of Application Radio Events.
     */
    protected ApplicationRadioListener[] getListeners()
    {
        // The copy is taken under the lock so listeners may add or remove listeners while being
        // notified.
        synchronized(m_listenersLock)
        {
            if(m_listeners != null)
            {
                final ApplicationRadioListener[] list = new ApplicationRadioListener[m_listeners.size()];
                m_listeners.copyTo(list);
                return list;
            }
        }

        return EMPTY;
    }

    /**
     * @see com.telrebex.application.toolkit.bl.radio.ApplicationRadioCallback#addListener(com.telrebex.application.toolkit.bl.radio.ApplicationRadioListener)
     */
    public void addListener(ApplicationRadioListener listener)
    {
        synchronized(m_listenersLock)
        {
            if(m_listeners == null)
                m_listeners = new ArrayImpl();

            // A listener already present is not added again, so it is notified once per event.
            if(!m_listeners.contains(listener))
                m_listeners.add(listener);
        }
    }

    /**
     * @see com.telrebex.application.toolkit.bl.radio.ApplicationRadioCallback#removeListener(com.telrebex.application.toolkit.bl.radio.ApplicationRadioListener)
     */
    public void removeListener(ApplicationRadioListener listener)
    {
        synchronized(m_listenersLock)
        {
            // Removing the last listener leaves the platform registration in place; callbacks
            // still arrive and are delivered to no one.
            if(m_listeners != null)
                m_listeners.remove(listener);
        }
    }

    /**
     * Fire the proper event depending on the type of radio event.
     *
     * @param type The type of event fired.
     */
    void onEvent(int type)
    {
        final ApplicationRadioListener[] listeners = getListeners();

        for(int i = 0; i < listeners.length; i++)
        {
            // Only RADIO_OFF means unavailable; every other type is treated as on.
            if(type == RADIO_OFF)
                listeners[i].onRadioUnavailable();
            else
                listeners[i].onRadioAvailable();
        }
    }

    /**
     * Throw an ApplicationRadioEvent in the event thread given an event type.
     *
     * @param type The event that will be thrown in the event thread.
     */
    private void fireEvent(int type)
    {
        // Queued instead of called directly, so listeners run from the UI event queue rather than
        // the platform callback.
        final ApplicationRadioEvent e = new ApplicationRadioEvent(this, type);
        m_application.getUI().invokeLater(e);
    }

    /**
     * @see com.telrebex.application.toolkit.ui.platform.radio.IRadioListener#radioOff()
     */
    public void radioOff()
    {
        fireEvent(RADIO_OFF);
    }

    /**
     * @see com.telrebex.application.toolkit.ui.platform.radio.IRadioListener#radioOn()
     */
    public void radioOn()
    {
        fireEvent(RADIO_ON);
    }
}
