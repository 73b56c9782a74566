package com.telrebex.application.toolkit.ui;

/**
 * Event job interface for popup screens
 */
public interface PopupListener extends ContainerListener
{
    /**
     * An input event has occurred
     *
     * @param popup The associated popup
     * @param inputEvent The event description
     */
    public void onInputEvent(Popup popup, InputEvent inputEvent);

    /**
     * Callback when the popup is shown or hidden.
     *
     * @param screen The associated screen
     * @param popup The associated popup
     * @param bool true if being shown
     */
    public void onShow(Screen screen, Popup popup, boolean bool);
}
