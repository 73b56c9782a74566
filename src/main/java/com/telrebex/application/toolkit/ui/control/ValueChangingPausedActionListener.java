/*
 * Receives the paused event; unlike the other listeners here, it does not extend
 * ControlActionListener.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ValueChangingPausedActionListener {
    public void onValueChangingPaused(Control control);
}
