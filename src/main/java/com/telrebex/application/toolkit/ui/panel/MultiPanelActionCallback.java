package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListenerCallback;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.platform.IMultiPanel;

/** Callback interface for multi panel */
public interface MultiPanelActionCallback extends ContainerListenerCallback, Drawable
{
	/** Sends notification event about the change of selection.
	 * This method must be called at the sub-classes.
	 *
	 * @param currentIndex selected panel index
	 */
	void fireSelectionChangedEvent(int currentIndex);

	/** Provides access to the internal platform-depended realization (internal use only) */
	IMultiPanel getMultiPanel();
}
