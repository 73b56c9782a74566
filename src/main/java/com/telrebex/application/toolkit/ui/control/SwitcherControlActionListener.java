/*
 * Receives the switcher and the index that just gained focus.
 */
package com.telrebex.application.toolkit.ui.control;

public interface SwitcherControlActionListener extends ControlActionListener {

    void onFocusChanged(SwitcherControl switcher, int focusedIndex);
}
