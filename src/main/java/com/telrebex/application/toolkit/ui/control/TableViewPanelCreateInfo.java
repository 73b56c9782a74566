/*
 * Holder through which a listener hands back a created header or footer panel. reset() clears it
 * before reuse.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.panel.TableViewPanel;

public class TableViewPanelCreateInfo {
    TableViewPanel m_panel;

    public TableViewPanel getPanel() {
        return m_panel;
    }

    public void setPanel(TableViewPanel panel) {
        this.m_panel = panel;
    }

    void reset() {
        m_panel = null;
    }

}
