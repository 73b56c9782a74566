package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.widgets.LayoutWidget;

/**
 * An empty widget of a fixed preferred size that only takes room in a layout.
 */
public class LayoutSpacer extends LayoutWidget
{
    private final int m_width;
    private final int m_height;

    public LayoutSpacer(int width, int height)
    {
        super(width, height);
        m_width = width;
        m_height = height;
    }

    protected Dimension calculatePrefSize()
    {
        return new Dimension(m_width, m_height);
    }
}
