package com.telrebex.application.toolkit.ui;

/**
 * A Screen Listener provides a mechanism for notification of various events
 * related to a Screen.
 */
public interface ScreenListener extends ContainerListener {

	/**
	 * Called when a container begins changing to full screen.
	 * 
	 * @param screen
	 *            The screen where the container was set as full screen.
	 * @param container
	 *            The container which was set as full screen.
	 */
	void onBeginChangeToFullScreen(Screen screen, Container container);

	/**
	 * Called when a container has finished changing to full screen.
	 * 
	 * @param screen
	 *            The screen where the container was set as full screen.
	 * @param container The container set as full screen.
	 */
	void onEndChangeToFullScreen(Screen screen, Container container);

	/**
	 * Called when a container begins leaving full screen.
	 * 
	 * @param screen The screen which is no longer in full screen mode.
	 * @param container The container which is no longer in full screen mode.
	 */
	void onBeginChangeFromFullScreen(Screen screen, Container container);

	/**
	 * Called when a container has finished leaving full screen.
	 * 
	 * @param screen The screen which is no longer set as full screen.
	 * @param container The container which is no longer in full screen mode.
	 */
	void onEndChangeFromFullScreen(Screen screen, Container container);

	/**
	 * Called when the device has changed orientation, usually due to device
	 * rotation.
	 * 
	 * @param screen The current screen where orientation changed.
	 * @param newOrientation New screen orientation defined by
	 *            ApplicationDevice.SCREEN_ORIENTATION_XXX.
	 */
	void onScreenOrientationChange(Screen screen, int newOrientation);

	/**
	 * Called when the device has changed orientation from an old to a new
	 * orientation.
	 * 
	 * @param screen The current screen where orientation changed.
	 * @param oldOrientation Previous screen orientation.
	 * @param newOrientation New screen orientation.
	 */
	void onScreenOrientationChange(Screen screen, int oldOrientation, int newOrientation);

	/**
	 * Called when the device has started a change of orientation, usually due to device
	 * rotation.
	 * 
	 * @param screen The current screen where orientation changed.
	 * @param newOrientation New screen orientation defined by
	 *            ApplicationDevice.SCREEN_ORIENTATION_XXX.
	 */
	void onStartOrientationChange(Screen screen, int newOrientation);

	/**
	 * Called when the device has changed to a new orientation.
	 * 
	 * @param screen The current screen which orientation changed.
	 * @param newOrientation Defined by ApplicationDevice.SCREEN_ORIENTATION_XXX
	 */
	void onEndOrientationChange(Screen screen, int newOrientation);

	/**
	 * Called when the layout is changed due to an orientation change.
	 * 
	 * @param screen The current screen where orientation changed.
	 * @param newOrientation New screen orientation defined by
	 *            ApplicationDevice.SCREEN_ORIENTATION_XXX.
	 */
	void onOrientationLayoutChange(Screen screen, int newOrientation);
	
	/**
     * Called when the screen keyboard visibility has changed.
     * 
     * @param isVisible keyboard status, true when shown.
     */
    void onScreenKeyboardVisibilityChange(Screen screen, boolean isVisible);

    /**
     * Called on input event.
     * 
     * @param inputEvent The input event.
     */
    void onInputEvent(Screen screen, InputEvent inputEvent);

    /**
     * Called when the screen menu is ready to be displayed.
     * 
     * @param screen the current screen instance.
     */
    void onMenuDisplay(Screen screen);
}
