package com.telrebex.application.toolkit.bl.radio;

import com.telrebex.application.toolkit.ui.platform.radio.IRadioListener;

/**
 * Interface to handle radio events.
 */
public interface ApplicationRadioCallback extends IRadioListener
{
    /**
     * Adds a listener.
     *
     * @param listener The listener to add.
     */
    void addListener(ApplicationRadioListener listener);

    /**
     * Removes a listener.
     *
     * @param listener The listener to remove.
     */
    void removeListener(ApplicationRadioListener listener);
}
