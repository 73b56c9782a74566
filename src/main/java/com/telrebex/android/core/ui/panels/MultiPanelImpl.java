/*
 * Abstract container that keeps child panels in the order they were added, plus a selected-panel
 * field for subclasses to use. addPanel only records a panel; it does not attach the panel's view.
 */
package com.telrebex.android.core.ui.panels;

import com.telrebex.application.toolkit.ui.panel.MultiPanel;
import com.telrebex.application.toolkit.ui.platform.IMultiPanel;

import java.util.ArrayList;

public abstract class MultiPanelImpl extends ContainerImpl implements
        IMultiPanel {

    /**
     * Never assigned here; subclasses set and read it.
     */
    protected ContainerImpl m_selected;
    protected ArrayList<ContainerImpl> m_panels;

    public MultiPanelImpl(MultiPanel multiPanel, boolean scroll) {
        super(multiPanel, scroll);
        m_panels = new ArrayList<ContainerImpl>();
    }

    public void addPanel(ContainerImpl panel) {
        m_panels.add(panel);
    }
}
