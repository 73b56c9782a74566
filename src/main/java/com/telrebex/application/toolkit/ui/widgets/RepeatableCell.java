package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Sizable;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.control.RepeatableControl;
import com.telrebex.application.toolkit.ui.layout.LayoutSpacer;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.RepeaterStyle;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * Template for one repeated cell. Widgets are laid out once in a TableLayoutContainer, bound to a
 * data row in setup and drawn in paint.
 */
public class RepeatableCell extends Container implements WidgetListener, Sizable
{
  public static final int CONFIGURATION_CHANGED = 0;
  protected Background m_cellBackground;
  protected boolean m_changing;
  protected Background m_focusedCellBackground;
  private ArrayImpl m_listeners;
  private final int m_type;
  private Stamp m_cellItemVisualElement = new Stamp();
  private final Object m_listenersLock = new Object();
  protected RepeatableControl m_parent;
  protected TableLayoutContainer m_sectionContainer;

  public RepeatableCell(RepeatableControl control, int i)
  {
    super(control.getApplication(), control.getId());
    m_parent = control;
    m_type = i;
    m_sectionContainer = new TableLayoutContainer(getLog());
    m_sectionContainer.setParent(control.getDrawableArea());
  }

  public int getType()
  {
    return m_type;
  }

  public Background getFocusedCellBackground()
  {
    return m_focusedCellBackground;
  }

  public Background getCellBackground()
  {
    return m_cellBackground;
  }

  public void setCellBackground(Background background)
  {
    m_cellBackground = background;
  }

  public void setFocusedCellBackground(Background background)
  {
    m_focusedCellBackground = background;
  }

  public Dimension getPreferredCellSize(int i, int j)
  {
    // After destroy the container is null. The preferred size then equals the requested size, the
    // gaps and startNewRow give 0, and the setters do nothing.
    return m_sectionContainer != null ? m_sectionContainer.getPreferredDimensions(i, j) : new Dimension(i, j);
  }

  public void setColumnWidth(int i, int j, int k)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setColumnWidth(i, j, k);
  }

  public void setHGap(int i)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setHGap(i);
  }

  public void setRowHeight(int i, int j, int k)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setRowHeight(i, j, k);
  }

  public void setVGap(int i)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setVGap(i);
  }

  public int getHGap()
  {
    return m_sectionContainer != null ? m_sectionContainer.getHGap() : 0;
  }

  public int getVGap()
  {
    return m_sectionContainer != null ? m_sectionContainer.getVGap() : 0;
  }

  public int startNewRow()
  {
    return m_sectionContainer != null ? m_sectionContainer.startNewRow() : 0;
  }

  private void add(LayoutWidget layoutwidget, String s)
  {
    if(m_sectionContainer != null)
    {
      m_sectionContainer.add(layoutwidget, s);
      // Stamp widgets take the current cell-item defaults when added. Later style changes reach
      // them through updateContainers.
      if(layoutwidget instanceof StampWidget)
        ((StampWidget)layoutwidget).setDefaults(m_cellItemVisualElement);
    }
  }

  public void addComponent(Component component, String s)
  {
    ComponentWidget componentwidget = new ComponentWidget(component);
    add(componentwidget, s);
    // Every child reports to this cell with update type 0, which is CONFIGURATION_CHANGED.
    // widgetChanged ignores these reports.
    componentwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addComponent(Stamp stamp, Component component, String s)
  {
    ComponentWidget componentwidget = new ComponentWidget(stamp, component);
    add(componentwidget, s);
    componentwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addSpacer(int i, int j, String s)
  {
    LayoutWidget layoutspacer = new LayoutSpacer(i, j);
    add(layoutspacer, s);
    layoutspacer.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addStamp(Stamp stamp, String s)
  {
    StampWidget stampwidget = new StampWidget(stamp);
    add(stampwidget, s);
    stampwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void paint(CellInfo cellinfo, IGraphics graphics, int i, int j, int k, int l, boolean flag)
  {
    // This overload always passes true for the final draw flag.
    paint(cellinfo, graphics, i, j, k, l, flag, true);
  }

  public void setup(CellInfo cellinfo, boolean flag)
  {
    if(m_sectionContainer != null)
    {
      // setup must run before paint. paint draws with cellinfo.getBackground(), which is chosen
      // here from the focus flag.
      cellinfo.setBackground(flag ? m_focusedCellBackground : m_cellBackground);
      m_sectionContainer.bind(cellinfo.getDataRow());
    }
  }

  public void paint(CellInfo cellinfo, IGraphics graphics, int i, int j, int k, int l, boolean flag, boolean flag1)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.draw(graphics, i, j, k, l, cellinfo.getBackground(), flag, flag1, 0);
  }

  public void widgetChanged(LayoutWidget layoutwidget, int i)
  {
  }

  public void destroy()
  {
    if(m_sectionContainer != null)
    {
      // The container is released and the control reference dropped. Afterwards every
      // container-backed method is a no-op.
      m_sectionContainer.destroy();
      m_sectionContainer = null;
    }
    m_parent = null;
    super.destroy();
  }

  public Dimension getPreferredSizeFor(int i, int j)
  {
    return getPreferredCellSize(i, j);
  }

  public void applyCellStyle(RepeaterStyle repeaterstyle)
  {
    if(repeaterstyle != null)
    {
      // Style backgrounds only fill gaps. A background set explicitly, before or after this call,
      // is never replaced by the style.
      if(m_cellBackground == null && repeaterstyle.getCellBackground() != null)
        setCellBackground(repeaterstyle.getCellBackground());
      if(m_focusedCellBackground == null && repeaterstyle.getFocusedCellBackground() != null)
        setFocusedCellBackground(repeaterstyle.getFocusedCellBackground());
      // Cell-item defaults are always applied, then pushed to the container so existing stamps
      // pick them up.
      m_cellItemVisualElement.apply(repeaterstyle.getCellItem());
      updateContainers();
    }
  }

  private void updateContainers()
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setDefaults(m_cellItemVisualElement);
  }
}
