package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;

/**
 * <code><b>ContainerListener</b></code> is the interface to monitor <code>Container</code> modifications.
 * 
 */
public interface ContainerListener extends StyleCallbackListener
{
	/**
	 * Called when a <code>Container</code> has been created.
	 * @param container the created <code>Container</code>
	 */
	void onCreate(Container container);

	/**
	 * Called when a <code>Container</code> has been opened.
	 * @param container the opened <code>Container</code>
	 */
	void onOpen(Container container);

	/**
	 * Called when a <code>Container</code> has been closed.
	 * @param container the closed <code>Container</code>
	 */
	void onClose(Container container);

	/**
	 * Called when a <code>Container</code> has been activated.
	 * @param container the activated <code>Container</code>
	 */
	void onActivate(Container container);

	/**
	 * Called when a <code>Container</code> has been deactivated.
	 * @param container the deactivated <code>Container</code>
	 */
	void onDeactivate(Container container);
}
