/*
 * Gets the changed control itself, so one listener can serve several controls.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ValueControlActionListener extends ControlActionListener {
    public void onValueChange(Control control);
}
