/*
 * Receives an Alert's input events and its show changes, with its panel and a flag that is true
 * for show.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.panel.Panel;

public interface AlertListener extends ContainerListener {
    void onInputEvent(Alert alert, InputEvent inputEvent);

    void onShow(Panel panel, Alert alert, boolean z);
}
