/*
 * The parent, listener, defaults, border and data row are remembered in fields so that
 * startNewLayout and add give layouts and widgets created later the same settings as earlier ones,
 * while content calls reach only m_current. Size, border and repaint requests are answered by the
 * layout at m_selected, which select moves independently of the layout being filled. dispose
 * destroys and empties the list, and create rebuilds layout 0 when the list is empty, so the
 * object can be used again.
 */
package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.widgets.ComponentWidget;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.LayoutContainer;
import com.telrebex.application.toolkit.ui.widgets.LayoutSelector;
import com.telrebex.application.toolkit.ui.widgets.LayoutWidget;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.application.toolkit.ui.widgets.StampWidget;
import com.telrebex.application.toolkit.ui.widgets.TableLayoutContainer;
import com.telrebex.application.toolkit.ui.widgets.WidgetListener;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * A list of table layouts of which one is selected: a section shows each item (or header, footer)
 * with the layout selected for it. Layout 0 always exists and is the default. Content, gaps, sizes
 * and rows are added to the current layout, which is the last one started; parent, listener,
 * defaults, border and data row go to every layout.
 */
public class MultiTableLayout implements LayoutSelector
{
    private final ILog m_log;
    /**
     * Holds only TableLayoutContainer elements, because startNewLayout is the one place that adds
     * to it and getLayout casts each element back.
     */
    private final ArrayImpl m_layouts = new ArrayImpl();
    /**
     * The layout that content, gaps and sizes go to; it is null from destroyLayouts until the next
     * startNewLayout.
     */
    private TableLayoutContainer m_current;
    /**
     * The index used for sizing, border and repaint; select keeps it in range by falling back to
     * 0.
     */
    private int m_selected;

    /**
     * Settings remembered for layouts and widgets created later; null means not set, in which case
     * they are not applied.
     */
    private HasMetrics m_parent;
    private WidgetListener m_listener;
    private int m_updateType;
    private Stamp m_defaults;
    private Border m_border;
    private DataRow m_row;
    private boolean m_disposed;

    public MultiTableLayout(ILog log)
    {
        m_log = log;
        // Creates layout 0, so getDefault and getSelected have an element to return from the
        // start.
        startNewLayout();
    }

    private TableLayoutContainer getLayout(int index)
    {
        return (TableLayoutContainer) m_layouts.getElement(index);
    }

    /**
     * Appends a new empty layout, makes it current and returns its index.
     */
    public int startNewLayout()
    {
        TableLayoutContainer layout = new TableLayoutContainer(m_log);
        if (m_border != null)
            layout.setBorder(m_border);
        // A new layout gets the listener only once a parent is stored; since setParent stores a
        // parent on its own, m_listener may still be null at this point.
        if (m_parent != null)
            layout.updateListener(m_parent, m_listener, m_updateType);
        if (m_row != null)
            layout.bind(m_row);
        m_layouts.add(layout);
        m_current = layout;
        // This is the index of the new layout: the first call after construction returns 1.
        return m_layouts.size() - 1;
    }

    public int startNewRow()
    {
        return m_current.startNewRow();
    }

    // ---------------------------------------------------------------- content of the current layout

    private int add(LayoutWidget widget, String constraints)
    {
        // The widget is placed first and then given the stored settings; defaults go only to a
        // StampWidget and the row only to a ComponentWidget.
        m_current.add(widget, constraints);
        if (m_defaults != null && widget instanceof StampWidget)
            ((StampWidget) widget).setDefaults(m_defaults);
        if (m_listener != null)
            widget.setListener(m_listener, m_updateType);
        if (m_row != null && widget instanceof ComponentWidget)
            ((ComponentWidget) widget).bind(m_row);
        // This is the position inside the current layout, not across all layouts: the third widget
        // added to a new empty layout returns 2.
        return m_current.getComponentCount() - 1;
    }

    public int addLayoutComponent(Component component, String constraints)
    {
        return add(new ComponentWidget(component), constraints);
    }

    public int addLayoutComponent(Stamp stamp, Component component, String constraints)
    {
        return add(new ComponentWidget(stamp, component), constraints);
    }

    public int addLayoutSpacer(int width, int height, String constraints)
    {
        return add(new LayoutSpacer(width, height), constraints);
    }

    public int addLayoutStamp(Stamp stamp, String constraints)
    {
        return add(new StampWidget(stamp), constraints);
    }

    /**
     * Removes the component from every layout.
     */
    public void remove(Component component)
    {
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).remove(component);
    }

    /**
     * Destroys all layouts and starts again with one empty layout 0.
     */
    public void clear()
    {
        // Layouts are destroyed before m_selected is reset, and startNewLayout then leaves one
        // layout, index 0, for getSelected to return.
        destroyLayouts();
        m_selected = 0;
        startNewLayout();
    }

    public int getHGap()
    {
        return m_current.getHGap();
    }

    public int getVGap()
    {
        return m_current.getVGap();
    }

    public void setHGap(int hgap)
    {
        m_current.setHGap(hgap);
    }

    public void setVGap(int vgap)
    {
        m_current.setVGap(vgap);
    }

    public void setColumnWidth(int column, int type, int value)
    {
        m_current.setColumnWidth(column, type, value);
    }

    public void setRowHeight(int row, int type, int value)
    {
        m_current.setRowHeight(row, type, value);
    }

    // ---------------------------------------------------------------- selection

    public LayoutContainer getDefault()
    {
        return getLayout(0);
    }

    public LayoutContainer getSelected()
    {
        return getLayout(m_selected);
    }

    /**
     * Selects layout index; an index without a layout selects the default layout and returns
     * false, so every item past the last layout is shown with layout 0.
     */
    public boolean select(int index)
    {
        // With two layouts, select(1) selects layout 1 and returns true; select(5) or select(-1)
        // selects layout 0 and returns false.
        boolean exists = index >= 0 && index < m_layouts.size();
        m_selected = exists ? index : 0;
        return exists;
    }

    public boolean hasElements()
    {
        for (int i = 0, l = m_layouts.size(); i < l; i++)
        {
            // This is true as soon as any layout has elements, not only the selected one.
            if (getLayout(i).hasElements())
                return true;
        }
        return false;
    }

    public Dimension getPreferredDimensions(int width, int height)
    {
        return getSelected().getPreferredDimensions(width, height);
    }

    // ---------------------------------------------------------------- settings for every layout

    public Border getBorder()
    {
        // The border is read from the selected layout, which holds m_border once setBorder has
        // been called.
        return getSelected().getBorder();
    }

    public void setBorder(Border border)
    {
        m_border = border;
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).setBorder(border);
    }

    public void updateListener(HasMetrics parent, WidgetListener listener, int type)
    {
        m_parent = parent;
        m_listener = listener;
        m_updateType = type;
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).updateListener(parent, listener, type);
    }

    public void setParent(HasMetrics parent)
    {
        // Only the parent is stored here; the listener and update type from updateListener stay as
        // they were.
        m_parent = parent;
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).setParent(parent);
    }

    public void setDefaults(Stamp defaults)
    {
        m_defaults = defaults;
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).setDefaults(defaults);
    }

    public boolean hasRow()
    {
        return m_row != null;
    }

    public DataRow getRow()
    {
        return m_row;
    }

    /**
     * Stores the row and binds the widgets of every layout to it.
     */
    public void setRow(DataRow row)
    {
        // A null row is stored as well, after which hasRow reports false; bind is still called on
        // each layout with it.
        m_row = row;
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).bind(row);
    }

    // ---------------------------------------------------------------- IWidget

    public void create(IWidget parent)
    {
        m_disposed = false;
        // dispose leaves the list empty, so creating again rebuilds layout 0 and resets the
        // selection; a list that still has layouts is kept as it is.
        if (m_layouts.size() == 0)
        {
            m_selected = 0;
            startNewLayout();
        }
    }

    public void dispose()
    {
        destroyLayouts();
        m_disposed = true;
    }

    public boolean isDisposed()
    {
        return m_disposed;
    }

    public void repaint()
    {
        // After dispose the list is empty, so this check also keeps getSelected from looking up
        // layout m_selected in an empty list.
        if (!m_disposed)
            getSelected().repaint();
    }

    private void destroyLayouts()
    {
        for (int i = 0, l = m_layouts.size(); i < l; i++)
            getLayout(i).destroy();
        // Emptying the list and the current reference leaves no layouts at all; clear and create
        // are the calls that add layout 0 back.
        m_layouts.clear();
        m_current = null;
    }
}
