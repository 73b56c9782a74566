package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IPopup;

/**
 * Interface for popup listener callbacks
 */
public interface PopupListenerCallback extends ContainerListenerCallback
{
    /**
     * Adds a listener to this popup
     * @param listener The listener
     */
    public void addListener(PopupListener listener);

    /**
     * @return The current screen, or null if none
     */
    public Screen getScreen();

    /**
     * @return The popup's platform-dependent form
     */
    public IPopup getUIScreen();

    /**
     * Internal callback from the platform layer
     */
    public void onInputEvent(InputEvent inputEvent);

    /**
     * Internal callback from the platform layer
     * @param show true if being shown
     */
    public void onShow(boolean show);

    /**
     * Removes a listener from this popup
     * @param listener The listener
     */
    public void removeListener(PopupListener listener);

    /**
     * 
     * @param screen A screen to connect to this popup, or null
     */
    public void setScreen(Screen screen);
}
