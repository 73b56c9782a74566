package com.telrebex.application.toolkit.ui.platform.radio;

/**
 * Interface used by objects that want to receive notification that the phone is turned on or off.
 *
 * @see IRadioManager
 */
public interface IRadioListener
{
    /**
     * Called when the phone is turned off. radioOn is called when it is turned on again.
     */
    public void radioOff();
    public void radioOn();
}
