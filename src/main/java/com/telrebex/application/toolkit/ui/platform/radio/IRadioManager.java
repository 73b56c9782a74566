package com.telrebex.application.toolkit.ui.platform.radio;

/**
 * <code>IRadioManager</code> allows components to register to get informed when the phone is turned on or off.
 */
public interface IRadioManager
{
    /**
     * A registered listener receives radioOff and radioOn calls until it is passed to
     * unregisterRadioListener.
     */
    public void registerRadioListener(IRadioListener radioListener);
    public void unregisterRadioListener(IRadioListener radioListener);
}
