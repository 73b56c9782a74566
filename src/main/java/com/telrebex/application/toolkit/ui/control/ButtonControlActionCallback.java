package com.telrebex.application.toolkit.ui.control;

/**
 * Implemented by ButtonControl; fireOnLongPress passes the press on to its long-press listeners.
 */
public interface ButtonControlActionCallback extends ControlActionCallback
{
    /**
     * Called on a long press of the button.
     */
    public void fireOnLongPress();

}
