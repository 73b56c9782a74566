package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IPopover;

/**
 * Interface for Popover listener callbacks
 */
public interface PopoverListenerCallback extends ContainerListenerCallback
{
    /**
     * Adds a listener to this popover
     * @param listener The listener
     */
    public void addListener(PopoverListener listener);

    /**
     * @return The current screen, or null if none
     */
    public Screen getScreen();

    /**
     * @return The popover's platform-dependent form
     */
    public IPopover getUIPopover();

    /**
     * Internal callback from the platform layer
     */
    public void onDismiss();

    /**
     * Removes a listener from this popover
     * @param listener The listener
     */
    public void removeListener(PopoverListener listener);

    /**
     * 
     * @param screen A screen connected to this popover, or null
     */
    public void setScreen(Screen screen);

    /**
     * Shows the popover or makes it visible
     *
     * @param isAnimated Whether or not to animate the display
     * @param position Where to anchor the popover
     * @return true if successful
     */
    public boolean show(boolean isAnimated, AnchorPosition position);
}
