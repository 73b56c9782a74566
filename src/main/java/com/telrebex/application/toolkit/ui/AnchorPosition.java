/*
 * Position that is also tied to an anchor drawable and two offsets; Alert uses it for its show and
 * hide anchors.
 */
package com.telrebex.application.toolkit.ui;

public class AnchorPosition extends Position {
    private Drawable m_anchor;
    private int m_xoffset;
    private int m_yoffset;

    public AnchorPosition(int vertical, int horizontal, Drawable anchor, int verticalAnchorOffset, int horizontalAnchorOffset) {
        super(vertical, horizontal);
        this.m_anchor = anchor;
        // The vertical offset is stored in m_xoffset and read by getXoffset, and the horizontal
        // one in m_yoffset through getYoffset; setOffset maps them the same way.
        this.m_xoffset = verticalAnchorOffset;
        this.m_yoffset = horizontalAnchorOffset;
    }

    public AnchorPosition() {
    }

    public void setAnchor(Drawable anchor) {
        this.m_anchor = anchor;
    }

    public Drawable getAnchor() {
        return this.m_anchor;
    }

    public void setOffset(int verticalAnchorOffset, int horizontalAnchorOffset) {
        this.m_xoffset = verticalAnchorOffset;
        this.m_yoffset = horizontalAnchorOffset;
    }

    public int getYoffset() {
        return this.m_yoffset;
    }

    public int getXoffset() {
        return this.m_xoffset;
    }
}
