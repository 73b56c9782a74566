/*
 * Cell template for a repeating control that lays out components, stamps and spacers in a table
 * container and paints that container once per data row. Items are added with layout constraints,
 * each wrapped in a widget that has this cell as its listener. Stamp widgets take their item
 * defaults from one shared Stamp, which applyCellStyle fills from a repeater style. For each row,
 * setup puts the normal or focused background into the CellInfo and binds the row's data, and
 * paint then draws the container with that background. After destroy the container is gone, and
 * the sizing and adding methods return defaults or do nothing.
 */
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

public class RepeatableCell extends Container implements WidgetListener, Sizable
{
  /**
   * Update type given to every child widget registered by the add methods.
   */
  public static final int CONFIGURATION_CHANGED = 0;
  protected Background m_cellBackground;
  protected boolean m_changing;
  protected Background m_focusedCellBackground;
  private ArrayImpl m_listeners;
  private final int m_type;
  /**
   * One Stamp shared as the defaults of all stamp widgets, filled from the style's cell item.
   */
  private Stamp m_cellItemVisualElement = new Stamp();
  private final Object m_listenersLock = new Object();
  protected RepeatableControl m_parent;
  protected TableLayoutContainer m_sectionContainer;

  public RepeatableCell(RepeatableControl control, int type)
  {
    super(control.getApplication(), control.getId());
    m_parent = control;
    m_type = type;
    // The container's parent is the control's drawable area rather than this cell.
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

  public Dimension getPreferredCellSize(int maxWidth, int maxHeight)
  {
    // Without a container, for example after destroy, the full available size is returned: 240 by
    // 60 in gives 240 by 60 out.
    return m_sectionContainer != null ? m_sectionContainer.getPreferredDimensions(maxWidth, maxHeight) : new Dimension(maxWidth, maxHeight);
  }

  public void setColumnWidth(int column, int style, int width)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setColumnWidth(column, style, width);
  }

  public void setHGap(int hgap)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setHGap(hgap);
  }

  public void setRowHeight(int row, int style, int height)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setRowHeight(row, style, height);
  }

  public void setVGap(int vgap)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.setVGap(vgap);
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

  private void add(LayoutWidget layoutwidget, String constraints)
  {
    if(m_sectionContainer != null)
    {
      m_sectionContainer.add(layoutwidget, constraints);
      // Only StampWidget instances get the shared defaults, at the moment they are added;
      // applyCellStyle later pushes the same Stamp to the container.
      if(layoutwidget instanceof StampWidget)
        ((StampWidget)layoutwidget).setDefaults(m_cellItemVisualElement);
    }
  }

  public void addComponent(Component component, String constraints)
  {
    ComponentWidget componentwidget = new ComponentWidget(component);
    add(componentwidget, constraints);
    componentwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addComponent(Stamp stamp, Component component, String constraints)
  {
    ComponentWidget componentwidget = new ComponentWidget(stamp, component);
    add(componentwidget, constraints);
    componentwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addSpacer(int width, int height, String constraints)
  {
    LayoutWidget layoutspacer = new LayoutSpacer(width, height);
    add(layoutspacer, constraints);
    layoutspacer.setListener(this, CONFIGURATION_CHANGED);
  }

  public void addStamp(Stamp stamp, String constraints)
  {
    StampWidget stampwidget = new StampWidget(stamp);
    add(stampwidget, constraints);
    stampwidget.setListener(this, CONFIGURATION_CHANGED);
  }

  public void paint(CellInfo cellinfo, IGraphics graphics, int x, int y, int width, int height, boolean selected)
  {
    // Shorter form that always paints with focused set to true.
    paint(cellinfo, graphics, x, y, width, height, selected, true);
  }

  public void setup(CellInfo cellinfo, boolean selected)
  {
    if(m_sectionContainer != null)
    {
      // Must run before paint for each row, because paint draws whatever background is left in the
      // CellInfo: the focused background when selected, the normal one otherwise.
      cellinfo.setBackground(selected ? m_focusedCellBackground : m_cellBackground);
      m_sectionContainer.bind(cellinfo.getDataRow());
    }
  }

  public void paint(CellInfo cellinfo, IGraphics graphics, int x, int y, int width, int height, boolean selected, boolean focused)
  {
    if(m_sectionContainer != null)
      m_sectionContainer.draw(graphics, x, y, width, height, cellinfo.getBackground(), selected, focused, 0);
  }

  public void widgetChanged(LayoutWidget changedWidget, int cmd)
  {
  }

  public void destroy()
  {
    // A second destroy skips the container, because the field is already null.
    if(m_sectionContainer != null)
    {
      m_sectionContainer.destroy();
      m_sectionContainer = null;
    }
    m_parent = null;
    super.destroy();
  }

  public Dimension getPreferredSizeFor(int maxWidth, int maxHeight)
  {
    return getPreferredCellSize(maxWidth, maxHeight);
  }

  public void applyCellStyle(RepeaterStyle repeaterstyle)
  {
    if(repeaterstyle != null)
    {
      // Style backgrounds fill only values not already set, so backgrounds given through the
      // setters take precedence over the style.
      if(m_cellBackground == null && repeaterstyle.getCellBackground() != null)
        setCellBackground(repeaterstyle.getCellBackground());
      if(m_focusedCellBackground == null && repeaterstyle.getFocusedCellBackground() != null)
        setFocusedCellBackground(repeaterstyle.getFocusedCellBackground());
      // Item styling is applied to the shared Stamp, which is then handed to the container as its
      // defaults.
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
