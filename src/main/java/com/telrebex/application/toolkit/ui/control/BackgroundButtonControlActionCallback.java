/*
 * Adds a long-press notification hook to the general control action callback.
 */
package com.telrebex.application.toolkit.ui.control;

public interface BackgroundButtonControlActionCallback extends ControlActionCallback {
	public void fireOnLongPress();
}
