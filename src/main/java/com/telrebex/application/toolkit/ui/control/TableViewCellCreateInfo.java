/*
 * Holder through which a listener hands back a created table view cell. reset() clears it before
 * reuse.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.panel.TableViewCell;

public class TableViewCellCreateInfo {
    TableViewCell m_panel;

    public TableViewCell getPanel() {
        return m_panel;
    }

    public void setPanel(TableViewCell panel) {
        this.m_panel = panel;
    }

    void reset() {
        m_panel = null;
    }

}
