/*
 * Notified by ToolBar.fireToolBarButtonClicked, which passes its isButtonClick flag through
 * unchanged.
 */
package com.telrebex.application.toolkit.ui.control;

public interface ToolBarActionListener extends ControlActionListener {
    public void onToolBarButtonClicked(ToolBar toolBar, int selectedIndex, ToolBarButton button, boolean isButtonClick);
}
