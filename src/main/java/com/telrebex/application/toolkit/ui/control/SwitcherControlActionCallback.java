/*
 * Lets the switcher widget report a newly focused index.
 */
package com.telrebex.application.toolkit.ui.control;

public interface SwitcherControlActionCallback extends ControlActionCallback {

    void fireFocusedChanged(int index);

}
