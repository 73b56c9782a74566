/*
 * Holds vertical and horizontal scroll offsets, both starting at zero and set independently, for
 * subclasses to use when painting a requested rectangle.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.platform.IGraphics;

public abstract class ScrollingCanvasPainter {

  protected int m_VScrollPosition = 0;
  protected int m_HScrollPosition = 0;

  public void setVScrollPosition(int vScrollPosition) {
    m_VScrollPosition = vScrollPosition;
  }

  public void setHScrollPosition(int hScrollPosition) {
    m_HScrollPosition = hScrollPosition;
  }

  public abstract void paintRectangle(IGraphics graphics, float left, float top, float width, float height);
}
