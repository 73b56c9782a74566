package com.telrebex.application.toolkit.bl.radio;

/**
 * Interface to be implemented by classes which handle radio events.
 */
public interface ApplicationRadioListener
{
    /**
     * Radio is turned on.
     */
    void onRadioAvailable();

    /**
     * Radio is turned off.
     */
    void onRadioUnavailable();
}
