/*
 * Lets the tab widget report focus changes; TabbedPanel passes each index on to its focus
 * listeners.
 */
package com.telrebex.application.toolkit.ui.panel;

public interface TabbedPanelActionCallback extends MultiPanelActionCallback
{
	void fireFocusChangedEvent(int index);
}
