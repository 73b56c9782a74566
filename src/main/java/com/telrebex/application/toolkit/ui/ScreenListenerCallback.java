/*
 * Screen implements this interface: each on* event method passes the event to every registered
 * ScreenListener, adding the Screen itself as the first argument. An exception thrown by one
 * listener is logged and skipped, so the rest still get the event. getUIScreen returns the
 * platform screen behind the Screen.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IScreen;

public interface ScreenListenerCallback extends ContainerListenerCallback {

	public abstract IScreen getUIScreen();

	public abstract void onBeginChangeFromFullScreen(Container container);

	public abstract void onBeginChangeToFullScreen(Container container);

	public abstract void onEndChangeFromFullScreen(Container container);

	public abstract void onEndChangeToFullScreen(Container container);

	public abstract void onEndOrientationChange(int newOrientation);

	public abstract void onInputEvent(InputEvent inputEvent);

	public abstract void onOrientationLayoutChange(int newOrientation);

	public abstract void onScreenKeyboardVisibilityChange(boolean isVisible);

	/**
	 * Screen's implementation calls both the one-argument and the two-argument
	 * onScreenOrientationChange on each listener, in that order.
	 */
	public abstract void onScreenOrientationChange(int oldOrientation, int newOrientation);

	public abstract void onStartOrientationChange(int newOrientation);

	public abstract void addListener(ScreenListener screenListener);

	public abstract void removeListener(ScreenListener screenListener);

}
