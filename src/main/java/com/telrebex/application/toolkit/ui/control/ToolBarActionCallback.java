/*
 * ToolBar implements this to play the click sound and notify listeners.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ToolBarActionCallback extends ControlActionCallback {
    public void fireToolBarButtonClicked(int buttonIndex, ToolBarButton button, boolean isButtonClick);
}
