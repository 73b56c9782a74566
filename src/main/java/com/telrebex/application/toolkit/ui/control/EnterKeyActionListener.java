package com.telrebex.application.toolkit.ui.control;

/**
 * Implemented by anyone who wants to get notified when the user hits Enter on the
 * keyboard.
 */
public interface EnterKeyActionListener extends ValueControlActionListener {

    /**
     * Called when the user has pressed the Enter key on the keyboard.
     * 
     * @param control The control that sent the event.
     */
    void onEnterKeyPressed(Control control);
    
    /**
     * Callback fired for EnterKeyActionListeners when the user presses "esc" (i.e. escape) on the
     * keyboard.
     * 
     * @param control The control that sent the event.
     */
    public void onEscapeKeyPressed(Control control);

}
