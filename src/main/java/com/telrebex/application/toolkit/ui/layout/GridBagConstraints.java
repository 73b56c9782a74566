package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Border;

/**
 * Where and how a component sits in a TableLayout: its cell (m_gridx, m_gridy), the number of
 * columns and rows it spans, the anchor inside the cell (0x10 left, 0x20 right, neither = centred
 * horizontally; 0x01 top, 0x02 bottom, neither = centred vertically), the fill bits (0x100 fills the
 * cell's width, 0x200 its height), the cell padding and the minimum content size.
 */
public class GridBagConstraints
{
    public static final int ANCHOR_LEFT = 0x10;
    public static final int ANCHOR_RIGHT = 0x20;
    public static final int ANCHOR_TOP = 0x01;
    public static final int ANCHOR_BOTTOM = 0x02;
    public static final int FILL_HORIZONTAL = 0x100;
    public static final int FILL_VERTICAL = 0x200;

    public int m_gridx;
    public int m_gridy;
    public int m_gridwidth = 1;
    public int m_gridheight = 1;
    public int m_weightx;
    public int m_weighty;
    public int m_anchor;
    public int m_fill;
    public Border m_insets = new Border(0, 0, 0, 0);
    public int m_minWidth;
    public int m_minHeight;

    /**
     * Size of the content currently drawn in the cell; TableLayout.AdjustForGravity reads it.
     */
    int m_currWidth;
    int m_currHeight;

    public GridBagConstraints()
    {
    }

    public void setCurrWidth(int width)
    {
        m_currWidth = width;
    }

    public void setCurrHeight(int height)
    {
        m_currHeight = height;
    }
}
