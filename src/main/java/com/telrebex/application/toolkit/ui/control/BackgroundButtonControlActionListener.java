/*
 * Action listener variant that also receives long presses of a background button.
 */
package com.telrebex.application.toolkit.ui.control;

public interface BackgroundButtonControlActionListener extends ControlActionListener {
	void onLongPress(BackgroundButtonControl btn);
}
