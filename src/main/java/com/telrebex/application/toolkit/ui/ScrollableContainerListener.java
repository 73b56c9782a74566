package com.telrebex.application.toolkit.ui;

/**
 * Listener notified when a child component of a scrollable container is
 * revealed or concealed.
 */
public interface ScrollableContainerListener extends ContainerListener {
	/**
	 * Called when the component is revealed.
	 * 
	 * @param parent Parent scroll container.
	 * @param component Child component that is being revealed.
	 */
	void onReveal(Container parent, Drawable component);

	/**
	 * Called when the component is concealed.
	 * 
	 * @param parent Parent scroll container.
	 * @param component Child component that is being concealed.
	 */
	void onConceal(Container parent, Drawable component);

}
