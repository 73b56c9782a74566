package com.telrebex.application.toolkit.ui;

/**
 * An anchor position relative to a drawable that also carries the size of the anchored area (for
 * example a point on a map, at the offset, of the given size).
 */
public class RelativeAnchorPosition extends AnchorPosition {
    private int m_width;
    private int m_height;

    public RelativeAnchorPosition() {
    }

    public void setSize(int width, int height) {
        m_width = width;
        m_height = height;
    }

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }
}
