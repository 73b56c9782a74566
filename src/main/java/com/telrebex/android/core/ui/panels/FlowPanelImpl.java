/*
 * Panel that arranges children one after another with a FlowLayout that starts from the arguments
 * 0, 0, 0. Adding a child puts it into both the view hierarchy and the layout manager, and the gap
 * and alignment setters forward to that FlowLayout.
 */
package com.telrebex.android.core.ui.panels;

import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.layout.FlowLayout;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IFlowPanel;

public class FlowPanelImpl extends PanelImpl implements IFlowPanel {

    public FlowPanelImpl(Container container, boolean scroll) {
        super(container, scroll);
        m_layoutManager = new FlowLayout(0, 0, 0);
    }

    public void add(IDrawable drawable) {
        addDrawable((DrawableImpl) drawable);
        // Both steps are needed: addDrawable only attaches the view, and the FlowLayout positions
        // only components registered with it, using an empty constraint.
        m_layoutManager.addLayoutComponent(((DrawableImpl) drawable), "");
    }

    public void setHGap(int gap) {
        ((FlowLayout) m_layoutManager).setHgap(gap);
    }

    public void setVGap(int gap) {
        ((FlowLayout) m_layoutManager).setVgap(gap);
    }

    public void setAlignment(int alignment) {
        ((FlowLayout) m_layoutManager).setAlignment(alignment);
    }
}
