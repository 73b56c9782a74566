package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListener;

/** Listener for control changes */
public interface AnimatedPanelListener extends ContainerListener
{
	/** Callback method, that will be invoked at end of animation, if <code>immediate</code>
	 * of {@link AnimatedPanel#fireOnModeChange(boolean, boolean)} was set to <code>false</code>  
	 */
	void onAnimationFinished(AnimatedPanel animatedPanel);
	
	/** Callback method, that will be invoked at start of animation, if <code>immediate</code>
	 * of {@link AnimatedPanel#fireOnModeChange(boolean, boolean)} was set to <code>false</code>  
	 */
	void onAnimationStarted(AnimatedPanel animatedPanel, boolean extended);
	
	/** Callback method, that will be invoked on change mode */
	void onModeChange(AnimatedPanel animatedPanel, boolean extended, boolean immediate);
}
