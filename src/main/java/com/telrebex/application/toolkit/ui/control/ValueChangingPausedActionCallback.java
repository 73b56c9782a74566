/*
 * Callback through which a control fires its value-changing-paused event to listeners.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ValueChangingPausedActionCallback extends ControlActionCallback {
    public void fireControlValueChangingPausedEvent();
}
