package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListenerCallback;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.platform.IAnimatedPanel;

/** Interface for panel with animated transitions between inner containers
 */
public interface AnimatedPanelCallback extends ContainerListenerCallback, Drawable
{
	/**
	 * Notify that animation is started. This method must be called at the sub-classes.
	 * 
	 * @param extended expand (toward extended mode) or collapse (toward primary mode)
	 */
	void fireOnAnimationStarted(boolean extended);
	
 	/**
	 * Notify that animation is finished. This method must be called at the sub-classes.
	 */
	void fireOnAnimationFinished();
	
	/** Provides access to the internal platform-depended realization (internal use only) */
	IAnimatedPanel getAnimatedPanel();
}
