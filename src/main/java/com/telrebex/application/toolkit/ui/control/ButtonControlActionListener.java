package com.telrebex.application.toolkit.ui.control;

/**
 * A listener needs this interface, not just ControlActionListener, to receive long presses.
 */
public interface ButtonControlActionListener extends ControlActionListener
{
    /**
     * Called on a long press of the button.
     *
     * @param button
     */
    public void onLongPress( ButtonControl button );

}
