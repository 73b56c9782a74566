package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IContainer;

/**
 * <code><b>ContainerListenerCallback</b></code> is the interface through which a <code>Container</code>
 * receives its life-cycle events and manages its listeners.
 * 
 */
public interface ContainerListenerCallback
{
	/**
	 * Returns the platform container that background, overlay, insets and layout calls are
	 * forwarded to. Container casts its platform widget to IContainer here, so a widget of another
	 * type throws ClassCastException. Container checks isDisposed() before each of those forwarded
	 * calls.
	 */
	IContainer getContainer();

	/**
	 * Called when a <code>Container</code> has been opened.
	 */
	void onOpen();

	/**
	 * Called when a <code>Container</code> has been created.
	 */
	void onCreate();

	/**
	 * Called when a <code>Container</code> has been closed.
	 */
	void onClose();

	/**
	 * Called when a <code>Container</code> has been activated.
	 */
	void onActivate();

	/**
	 * Called when a <code>Container</code> has been deactivated.
	 */
	void onDeactivate();

	/**
	 * Adds an <code>ContainerListener</code> to be notified for this
	 * <code>Container</code>'s events.
	 * @param containerListener listener to be notified
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onCreate(Container) on creation
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onClose(Container) on closing
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onActivate(Container) on activation
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onOpen(Container) on open
	 */
	void addListener(ContainerListener containerListener);

	/**
	 * Removes the specified listener from the list of <code>ContainerListener</code>
	 * for this <code>Container</code>.
	 * 
	 * @param containerListener listener to be removed
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onCreate(Container) on creation
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onClose(Container) on closing
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onActivate(Container) on activation
	 * @see com.telrebex.application.toolkit.ui.ContainerListener#onOpen(Container) on open
	 */
	void removeListener(ContainerListener containerListener);
}
