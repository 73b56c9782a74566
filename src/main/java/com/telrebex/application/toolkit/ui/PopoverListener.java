package com.telrebex.application.toolkit.ui;

/**
 * Event job interface for Popovers
 */
public interface PopoverListener extends ContainerListener
{
    /**
     * Popover dismissal callback
     * 
     * @param screen The associated screen
     * @param popover The associated popover
     */
    public void onDismiss(Screen screen, Popover popover);
}
