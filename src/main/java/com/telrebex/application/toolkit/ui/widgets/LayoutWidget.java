/*
 * Widget that takes part in layout, keeping a position, a current size and a preferred size, along
 * with anchor, fill and insets values for layout code to read. A layout pass places it through
 * setDimensions, which moves it and resizes it in place. A size change or a new parent raises the
 * needs-layout flag, and getPreferredDimensions or validateLayout clears it. Metrics come from the
 * parent, and having no parent counts as disposed. Drawing, visibility and style lookups are empty
 * defaults here, and static helpers map anchor and fill codes to alignment and mode codes.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Point;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IWidget;

public class LayoutWidget implements IWidget, ILayoutComponent, RequireCleanup
{
  protected int m_anchor;
  protected int m_fill;
  private Insets m_insets;
  /**
   * Set together with m_updateType by setListener and cleared by destroy.
   */
  WidgetListener m_listener;
  protected HasMetrics m_parent;
  int m_updateType;
  /**
   * Starts true, so a new widget reports that it needs layout until its preferred size is first
   * computed or validateLayout runs.
   */
  protected boolean m_needsLayout = true;
  protected Dimension m_dim;
  protected Dimension m_prefDim;
  protected Point m_point;

  /**
   * Every public constructor ends here, so the position always starts at (0, 0).
   */
  private LayoutWidget(Dimension dimension, Dimension preferredDimension)
  {
    m_dim = dimension;
    m_prefDim = preferredDimension;
    m_point = new Point(0, 0);
  }

  protected LayoutWidget()
  {
    // Both the current and the preferred size start as separate 0 by 0 objects.
    this(new Dimension(0, 0));
  }

  public LayoutWidget(int width, int height)
  {
    this(new Dimension(width, height));
  }

  public LayoutWidget(Dimension dimension)
  {
    // The given dimension becomes the preferred size, not the current size, which stays 0 by 0
    // until setDimensions or setComponentSize sets it.
    this(new Dimension(0, 0), dimension);
  }

  public void create(IWidget widget)
  {
  }

  public void destroy()
  {
    // Dropping the parent also makes isDisposed report true and getMetrics return null.
    m_parent = null;
    m_listener = null;
  }

  public void dispose()
  {
  }

  public void draw(IGraphics graphics, int x, int y, int width, int height, boolean focused, boolean selected)
  {
  }

  public WidgetListener getListener()
  {
    return m_listener;
  }

  public IFontMetrics getMetrics()
  {
    // Metrics are fetched through the parent on each call, so a widget with no parent, before
    // setParent or after destroy, has none.
    if(m_parent != null)
      return m_parent.getMetrics();
    else
      return null;
  }

  public boolean isDisposed()
  {
    return m_parent == null;
  }

  public boolean isValid()
  {
    return true;
  }

  public boolean isVisible()
  {
    return true;
  }

  public void repaint()
  {
  }

  TextShadow getTextShadow(boolean focused)
  {
    return null;
  }

  Background getBackground(boolean flag, boolean flag1)
  {
    return null;
  }

  ApplicationColor getForeColor(boolean flag, boolean flag1)
  {
    return null;
  }

  ApplicationFont getFont(boolean flag)
  {
    return null;
  }

  public int getUpdateType()
  {
    return m_updateType;
  }

  public void setListener(WidgetListener widgetlistener, int updateType)
  {
    m_listener = widgetlistener;
    m_updateType = updateType;
  }

  protected static int anchorToHorizontalAlignment(int anchor)
  {
    // Anchor 0 maps to 1 and anchor 32 maps to 2; every other anchor, for example 16, maps to 0.
    if(anchor == 0)
      return 1;
    if(anchor == 32)
      return 2;
    else
      return 0;
  }

  protected static int anchorToVerticalAlignment(int anchor)
  {
    if(anchor == 0)
      return 1;
    // For the vertical axis, 0 gives 1, 2 gives 2 and anything else gives 0.
    return anchor != 2 ? 0 : 2;
  }

  protected static int fillToMode(int fill)
  {
    // Fill 512 or 768 gives 4; any other fill, including 0, gives 2.
    return fill != 512 && fill != 768 ? 2 : 4;
  }

  public int getAnchor()
  {
    return m_anchor;
  }

  public void setAnchor(int anchor)
  {
    m_anchor = anchor;
  }

  public int getFill()
  {
    return m_fill;
  }

  public void setFill(int fill)
  {
    m_fill = fill;
  }

  public float getAlignmentX()
  {
    return 0;
  }

  public float getAlignmentY()
  {
    return 0;
  }

  public Dimension getDimensions()
  {
    return m_dim;
  }

  public int getHeight()
  {
    return m_dim.m_height;
  }

  public Dimension getMaximumDimensions()
  {
    // Minimum and maximum both delegate to getPreferredDimensions, so asking for either one also
    // recomputes the preferred size and clears the layout flag.
    return getPreferredDimensions();
  }

  public Dimension getMinimumDimensions()
  {
    return getPreferredDimensions();
  }

  public void setParent(HasMetrics hasmetrics)
  {
    // The parents are compared by reference, so passing the current parent again leaves the layout
    // flag unchanged.
    if(m_parent != hasmetrics)
    {
      m_parent = hasmetrics;
      invalidateLayout();
    }
  }

  public boolean isNeedsLayout()
  {
    return m_needsLayout;
  }

  public Dimension getPreferredDimensions()
  {
    // The preferred size is recomputed on every call, replacing any value stored by
    // setPreferredDimensions or validateSize. If calculatePrefSize returns null, the current size
    // is returned instead.
    m_prefDim = calculatePrefSize();
    m_needsLayout = false;
    return m_prefDim != null ? m_prefDim : m_dim;
  }

  public int getWidth()
  {
    return m_dim.m_width;
  }

  public int getX()
  {
    return m_point.m_x;
  }

  public int getY()
  {
    return m_point.m_y;
  }

  public boolean needsLayout()
  {
    return m_needsLayout;
  }

  public void invalidateLayout()
  {
    m_needsLayout = true;
  }

  public boolean isComponentVisible()
  {
    return true;
  }

  public boolean isMaximumDimensionSet()
  {
    return false;
  }

  public boolean isMinimumDimensionSet()
  {
    return false;
  }

  public boolean isPreferredDimensionSet()
  {
    return m_prefDim != null;
  }

  public void setComponentSize(int width, int height)
  {
    // Resizes the shared m_dim object in place, so Dimension references obtained from
    // getDimensions or getSize see the new values. An unchanged size does not invalidate.
    if(m_dim.m_width != width || m_dim.m_height != height)
    {
      m_dim.m_width = width;
      m_dim.m_height = height;
      invalidateLayout();
    }
  }

  public void setComponentVisible(boolean visible)
  {
  }

  public void setDimensions(int x, int y, int width, int height)
  {
    // The position is stored even when the size stays the same, and a move alone does not mark the
    // widget for layout.
    m_point.m_x = x;
    m_point.m_y = y;
    setComponentSize(width, height);
  }

  public void setMaximumDimension(Dimension point)
  {
  }

  public void setMinimumDimensions(Dimension objectPoint)
  {
  }

  protected void validateSize()
  {
    // Copies the current size into a new object, so later in-place resizes leave this preferred
    // size alone.
    m_prefDim = new Dimension(m_dim);
  }

  public void setPreferredDimensions(Dimension objectPoint)
  {
    m_prefDim = objectPoint;
  }

  public void validateLayout()
  {
    m_needsLayout = false;
  }

  protected Dimension calculatePrefSize()
  {
    // The default preferred size is the whole device screen.
    return new Dimension(ApplicationDevice.getScreenWidth(), ApplicationDevice.getScreenHeight());
  }

  public Point getLocation()
  {
    return m_point;
  }

  public Dimension getSize()
  {
    return m_dim;
  }

  public void setInsets(Insets insets)
  {
    m_insets = insets;
  }

  public Insets getInsets()
  {
    return m_insets;
  }
}
