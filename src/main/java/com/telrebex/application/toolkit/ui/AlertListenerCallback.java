/*
 * Operations Alert implements: listener registration, panel attachment, access to the platform
 * alert, and entry points for input events, show notifications and showing.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.panel.Panel;
import com.telrebex.application.toolkit.ui.platform.IAlert;

public interface AlertListenerCallback extends ContainerListenerCallback {
    void addListener(AlertListener alertListener);

    Panel getPanel();

    IAlert getUIAlert();

    void onInputEvent(InputEvent inputEvent);

    void onShow(boolean z);

    void removeListener(AlertListener alertListener);

    void setPanel(Panel panel);

    void show();
}
