package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.control.SoftKeyboardButton;

/**
 * Implemented by UI Elements that use a SoftKeyboard.
 */
public interface UsesSoftKeyboard
{
    /**
     * Sets whether the keyboard should be dismissed when leaving the edit mode.
     * @param dismiss true to hide the keyboard when editing finishes
     */
    void setHidesKeyboardOnFinishEditing(boolean dismiss);

    /**
     * Enables or disables the Done Button.
     * @param enabled true to enable the Done Button
     */
    void enableDoneButton(boolean enabled);

    /**
     * Sets the button that acts as the Done Button.
     * @param doneButton the button that will function as the Done Button for the keyboard
     */
    void setDoneButton(SoftKeyboardButton doneButton);
}
