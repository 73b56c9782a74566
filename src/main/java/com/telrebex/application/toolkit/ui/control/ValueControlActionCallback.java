/*
 * Callback a control uses to fire a value change event with a durationFeedbackMode.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ValueControlActionCallback extends ControlActionCallback {
    public void fireControlValueChangeEvent(int durationFeedbackMode);
}
