/*
 * Lets a scrollable container fire reveal and conceal events for a child component.
 */
package com.telrebex.application.toolkit.ui;

public interface ScrollableContainerListenerCallback extends ContainerListenerCallback {

	void fireOnConceal(Drawable component);

	void fireOnReveal(Drawable component);

}
