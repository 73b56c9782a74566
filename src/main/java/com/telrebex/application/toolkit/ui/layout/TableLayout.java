package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Rectangle;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Grid layout driven by constraint strings such as "colspan=2, halign=right, hfill=fill".
 * <p>
 * Components are added in order: each goes into the next free column of the current row (cells
 * covered by a rowspan from a row above are skipped) and startNewRow moves on to column 0 of the
 * next row. Column widths and row heights are the largest preferred size of their one-cell
 * components (plus cell padding) unless set with setColumnWidth / setRowHeight:
 * <ul>
 * <li>type 0 (preferred): the value is a weight; the space left over in the container (or missing
 * from it) is shared by the weighted columns in proportion to their weights, weight 0 keeps the
 * preferred size;</li>
 * <li>type 1 (pixels): exactly the value, 0 collapses the column or row;</li>
 * <li>type 2 (percent): the value is a percentage of the container's client size.</li>
 * </ul>
 * Spanning components that do not fit widen the preferred columns they span. A component is then
 * placed in its cell: it takes the cell's width if it fills horizontally (or reports no preferred
 * size at all), otherwise its preferred width aligned by the anchor; the same for the height.
 * Components that are not visible take no space, and so do rows and columns that hold only such
 * components. Gaps go between columns and rows that take space, the container insets around all.
 */
public class TableLayout implements ILayoutManager
{
    private static final int NOT_SET = -1;
    private static final int PREFERRED = 0;
    private static final int PIXELS = 1;
    private static final int PERCENTS = 2;

    private final ILog m_log;
    private int m_hgap;
    private int m_vgap;

    /**
     * Components in the order added, with their constraints at the same index.
     */
    private ILayoutComponent[] m_components;
    private GridBagConstraints[] m_constraints;

    /**
     * Where the next component goes. The current row counts as used once it got a component, was
     * returned by startNewRow or had its height set, so that the first startNewRow of an empty
     * table starts row 0 and one after setRowHeight(0, ...) starts row 1.
     */
    private int m_currentRow;
    private int m_currentColumn;
    private boolean m_currentRowUsed;

    /**
     * Cells taken so far, one array of columns per row.
     */
    private boolean[][] m_occupied;

    /**
     * Column and row settings (type NOT_SET when none) and the sizes of the last layout.
     */
    private int[] m_columnTypes;
    private int[] m_columnValues;
    private int[] m_rowTypes;
    private int[] m_rowValues;
    private int[] m_columnWidths = new int[0];
    private int[] m_rowHeights = new int[0];

    public TableLayout(ILog log, int hgap, int vgap)
    {
        m_log = log;
        m_hgap = hgap;
        m_vgap = vgap;
        clearAll();
    }

    /**
     * Forgets all components, their cells and the column and row settings, so that the layout can
     * be filled again. The gaps stay.
     */
    public void clearAll()
    {
        m_components = new ILayoutComponent[0];
        m_constraints = new GridBagConstraints[0];
        m_currentRow = 0;
        m_currentColumn = 0;
        m_currentRowUsed = false;
        m_occupied = new boolean[0][];
        m_columnTypes = new int[0];
        m_columnValues = new int[0];
        m_rowTypes = new int[0];
        m_rowValues = new int[0];
        m_columnWidths = new int[0];
        m_rowHeights = new int[0];
    }

    public int getHGap()
    {
        return m_hgap;
    }

    public int getVGap()
    {
        return m_vgap;
    }

    public void setHGap(int hgap)
    {
        m_hgap = hgap;
    }

    public void setVGap(int vgap)
    {
        m_vgap = vgap;
    }

    /**
     * Starts a new row and returns its index. Components added next go into it from column 0.
     */
    public int startNewRow()
    {
        if (m_currentRowUsed || (m_currentRow < m_rowTypes.length && m_rowTypes[m_currentRow] != NOT_SET))
        {
            m_currentRow++;
        }
        m_currentColumn = 0;
        m_currentRowUsed = true;
        return m_currentRow;
    }

    public void setColumnWidth(int column, int type, int value)
    {
        if (column < 0)
            return;
        if (column >= m_columnTypes.length)
        {
            m_columnTypes = grow(m_columnTypes, column + 1, NOT_SET);
            m_columnValues = grow(m_columnValues, column + 1, 0);
        }
        m_columnTypes[column] = type;
        m_columnValues[column] = value;
    }

    public void setRowHeight(int row, int type, int value)
    {
        if (row < 0)
            return;
        if (row >= m_rowTypes.length)
        {
            m_rowTypes = grow(m_rowTypes, row + 1, NOT_SET);
            m_rowValues = grow(m_rowValues, row + 1, 0);
        }
        m_rowTypes[row] = type;
        m_rowValues[row] = value;
    }

    /**
     * The width the last layout gave the column, 0 for a column it did not have.
     */
    public int getColumnWidth(int column)
    {
        return (column >= 0 && column < m_columnWidths.length) ? m_columnWidths[column] : 0;
    }

    public int getColumnCount()
    {
        return countColumns();
    }

    public int getAnchor(ILayoutComponent comp)
    {
        int index = indexOf(comp);
        return index < 0 ? 0 : m_constraints[index].m_anchor;
    }

    public int getFill(ILayoutComponent comp)
    {
        int index = indexOf(comp);
        return index < 0 ? 0 : m_constraints[index].m_fill;
    }

    /**
     * The constraints the component was added with (the layout's own object, not a copy), or
     * defaults for a component the layout does not know.
     */
    public GridBagConstraints getConstraints(ILayoutComponent comp)
    {
        int index = indexOf(comp);
        return index < 0 ? new GridBagConstraints() : m_constraints[index];
    }

    /**
     * Dimension(columns, rows) of the grid.
     */
    public Dimension getLayoutGridDimension(ILayoutContainer target)
    {
        return new Dimension(countColumns(), countRows());
    }

    /**
     * Moves and sizes r, a cell, to where content of the size set in c (setCurrWidth /
     * setCurrHeight) sits in it according to c's anchor and fill.
     */
    public void AdjustForGravity(GridBagConstraints c, Rectangle r)
    {
        if ((c.m_fill & GridBagConstraints.FILL_HORIZONTAL) == 0)
        {
            r.m_x = align(r.m_x, r.m_width, c.m_currWidth, c.m_anchor & 0x30,
                GridBagConstraints.ANCHOR_LEFT, GridBagConstraints.ANCHOR_RIGHT);
            r.m_width = c.m_currWidth;
        }
        if ((c.m_fill & GridBagConstraints.FILL_VERTICAL) == 0)
        {
            r.m_y = align(r.m_y, r.m_height, c.m_currHeight, c.m_anchor & 0x03,
                GridBagConstraints.ANCHOR_TOP, GridBagConstraints.ANCHOR_BOTTOM);
            r.m_height = c.m_currHeight;
        }
    }

    /**
     * The size the components need, without any extra space handed to weighted columns or rows.
     */
    public Dimension getMinSizeWithoutFill(ILayoutContainer target)
    {
        return preferredLayoutDimensions(target);
    }

    // ------------------------------------------------------------------ ILayoutManager

    /**
     * constraints is a constraint string (null or "" for the defaults) or a GridBagConstraints.
     * Adding a component again moves it to the next free cell with the new constraints.
     */
    public void addLayoutComponent(ILayoutComponent comp, Object constraints)
    {
        int at = indexOf(comp);
        if (at >= 0)
        {
            removeAt(at);
        }
        int row = m_currentRow;
        int column = firstFreeColumn(row, m_currentColumn);
        GridBagConstraints c;
        if (constraints instanceof GridBagConstraints)
        {
            c = copy((GridBagConstraints)constraints);
            c.m_gridx = column;
            c.m_gridy = row;
        }
        else
        {
            try
            {
                c = new CellConstraint(column, row, 0, 0, 0, 0, (String)constraints);
            }
            catch (RuntimeException e)
            {
                m_log.println(LogConstants.ERROR, "TableLayout: invalid constraints \"" + constraints + "\"", e);
                throw e;
            }
        }
        if (c.m_gridwidth < 1)
            c.m_gridwidth = 1;
        if (c.m_gridheight < 1)
            c.m_gridheight = 1;
        occupy(row, column, c.m_gridwidth, c.m_gridheight);
        m_currentColumn = column + c.m_gridwidth;
        m_currentRowUsed = true;

        int n = m_components.length;
        ILayoutComponent[] components = new ILayoutComponent[n + 1];
        GridBagConstraints[] all = new GridBagConstraints[n + 1];
        Platform.arraycopy(m_components, 0, components, 0, n);
        Platform.arraycopy(m_constraints, 0, all, 0, n);
        components[n] = comp;
        all[n] = c;
        m_components = components;
        m_constraints = all;
    }

    public void addLayoutComponent(ILayoutComponent comp, int index)
    {
        addLayoutComponent(comp, null);
    }

    /**
     * The component is no longer placed; its cells stay taken.
     */
    public void removeLayoutComponent(ILayoutComponent comp)
    {
        int at = indexOf(comp);
        if (at >= 0)
        {
            removeAt(at);
        }
    }

    public void invalidateLayout()
    {
    }

    public Dimension preferredLayoutDimensions(ILayoutContainer target)
    {
        Insets insets = target.getInsets();
        int[] widths = new int[countColumns()];
        int[] heights = new int[countRows()];
        boolean[] liveColumns = new boolean[widths.length];
        boolean[] liveRows = new boolean[heights.length];
        int clientWidth = target.getWidth() - horizontal(insets);
        int clientHeight = target.getHeight() - vertical(insets);
        measure(true, widths, liveColumns, clientWidth, false);
        measure(false, heights, liveRows, clientHeight, false);
        return new Dimension(total(widths, liveColumns, m_hgap) + horizontal(insets),
            total(heights, liveRows, m_vgap) + vertical(insets));
    }

    public Dimension minimumLayoutDimensions(ILayoutContainer target)
    {
        return preferredLayoutDimensions(target);
    }

    public Dimension maximumLayoutDimensions(ILayoutContainer target)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(ILayoutContainer target)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(ILayoutContainer target)
    {
        return 0.5f;
    }

    public void layoutContainer(ILayoutContainer target)
    {
        Insets insets = target.getInsets();
        int left = insets != null ? insets.getLeft() : 0;
        int top = insets != null ? insets.getTop() : 0;
        int[] widths = new int[countColumns()];
        int[] heights = new int[countRows()];
        boolean[] liveColumns = new boolean[widths.length];
        boolean[] liveRows = new boolean[heights.length];
        measure(true, widths, liveColumns, target.getWidth() - horizontal(insets), true);
        measure(false, heights, liveRows, target.getHeight() - vertical(insets), true);
        m_columnWidths = widths;
        m_rowHeights = heights;
        int[] xs = positions(widths, liveColumns, left, m_hgap);
        int[] ys = positions(heights, liveRows, top, m_vgap);

        for (int i = 0; i < m_components.length; i++)
        {
            ILayoutComponent comp = m_components[i];
            if (!comp.isComponentVisible())
                continue;
            GridBagConstraints c = m_constraints[i];
            Border pad = c.m_insets;
            int cellX = cellStart(xs, liveColumns, c.m_gridx, c.m_gridwidth);
            int cellWidth = cellEnd(xs, widths, liveColumns, c.m_gridx, c.m_gridwidth) - cellX
                - pad.getLeft() - pad.getRight();
            int cellY = cellStart(ys, liveRows, c.m_gridy, c.m_gridheight);
            int cellHeight = cellEnd(ys, heights, liveRows, c.m_gridy, c.m_gridheight) - cellY
                - pad.getTop() - pad.getBottom();
            cellX += pad.getLeft();
            cellY += pad.getTop();
            if (cellWidth < 0)
                cellWidth = 0;
            if (cellHeight < 0)
                cellHeight = 0;

            Dimension pref = comp.getPreferredDimensions();
            // A component that reports no preferred size at all takes the whole cell.
            boolean noSize = pref == null || (pref.m_width <= 0 && pref.m_height <= 0);
            int width = cellWidth;
            int height = cellHeight;
            int x = cellX;
            int y = cellY;
            if (!noSize && (c.m_fill & GridBagConstraints.FILL_HORIZONTAL) == 0)
            {
                width = Math.min(Math.max(pref.m_width, c.m_minWidth), cellWidth);
                x = align(cellX, cellWidth, width, c.m_anchor & 0x30,
                    GridBagConstraints.ANCHOR_LEFT, GridBagConstraints.ANCHOR_RIGHT);
            }
            if (!noSize && (c.m_fill & GridBagConstraints.FILL_VERTICAL) == 0)
            {
                height = Math.min(Math.max(pref.m_height, c.m_minHeight), cellHeight);
                y = align(cellY, cellHeight, height, c.m_anchor & 0x03,
                    GridBagConstraints.ANCHOR_TOP, GridBagConstraints.ANCHOR_BOTTOM);
            }
            comp.setDimensions(x, y, width, height);
        }
    }

    // ------------------------------------------------------------------ sizing

    /**
     * Fills sizes with the column widths (horizontal) or row heights of the grid and live with
     * whether each takes space. client is the container's size inside its insets; with distribute
     * the difference between it and the measured total is shared by the weighted preferred
     * columns or rows.
     */
    private void measure(boolean horizontal, int[] sizes, boolean[] live, int client, boolean distribute)
    {
        int n = sizes.length;
        int[] types = horizontal ? m_columnTypes : m_rowTypes;
        int[] values = horizontal ? m_columnValues : m_rowValues;
        int gap = horizontal ? m_hgap : m_vgap;
        int base = client > 0 ? client : 0;
        int[] type = new int[n];
        int[] value = new int[n];
        boolean[] content = new boolean[n];
        for (int k = 0; k < n; k++)
        {
            type[k] = k < types.length ? types[k] : NOT_SET;
            value[k] = k < values.length ? values[k] : 0;
        }

        // Components spanning one column or row give its preferred size.
        for (int i = 0; i < m_components.length; i++)
        {
            if (!m_components[i].isComponentVisible())
                continue;
            GridBagConstraints c = m_constraints[i];
            int start = horizontal ? c.m_gridx : c.m_gridy;
            int span = horizontal ? c.m_gridwidth : c.m_gridheight;
            for (int k = start; k < start + span && k < n; k++)
                content[k] = true;
            if (span == 1 && start < n)
                sizes[start] = Math.max(sizes[start], need(m_components[i], c, horizontal));
        }

        for (int k = 0; k < n; k++)
        {
            if (type[k] == PIXELS)
                sizes[k] = Math.max(value[k], 0);
            else if (type[k] == PERCENTS)
                sizes[k] = Math.max(value[k], 0) * base / 100;
            boolean fixed = type[k] == PIXELS || type[k] == PERCENTS;
            if (content[k])
                live[k] = !fixed || sizes[k] > 0;
            else
                live[k] = fixed ? sizes[k] > 0 : (type[k] == PREFERRED && value[k] > 0);
        }

        // Spanning components that do not fit widen the preferred columns or rows they span
        // (only those that take space).
        for (int i = 0; i < m_components.length; i++)
        {
            if (!m_components[i].isComponentVisible())
                continue;
            GridBagConstraints c = m_constraints[i];
            int start = horizontal ? c.m_gridx : c.m_gridy;
            int span = horizontal ? c.m_gridwidth : c.m_gridheight;
            if (span < 2)
                continue;
            int end = Math.min(start + span, n);
            int have = 0;
            int flexible = 0;
            boolean first = true;
            for (int k = start; k < end; k++)
            {
                if (live[k])
                {
                    have += sizes[k] + (first ? 0 : gap);
                    first = false;
                }
                if (live[k] && type[k] != PIXELS && type[k] != PERCENTS)
                    flexible++;
            }
            int missing = need(m_components[i], c, horizontal) - have;
            if (missing > 0 && flexible > 0)
            {
                for (int k = start; k < end; k++)
                {
                    if (live[k] && type[k] != PIXELS && type[k] != PERCENTS)
                    {
                        int share = missing / flexible;
                        missing -= share;
                        flexible--;
                        sizes[k] += share;
                    }
                }
            }
        }

        if (distribute)
        {
            int extra = client - total(sizes, live, gap);
            int weights = 0;
            for (int k = 0; k < n; k++)
            {
                if (type[k] == PREFERRED && value[k] > 0 && live[k])
                    weights += value[k];
            }
            if (extra != 0 && weights > 0)
            {
                for (int k = 0; k < n; k++)
                {
                    if (type[k] == PREFERRED && value[k] > 0 && live[k])
                    {
                        int share = (int)((long)extra * value[k] / weights);
                        extra -= share;
                        weights -= value[k];
                        sizes[k] = Math.max(sizes[k] + share, 0);
                    }
                }
            }
        }
    }

    /**
     * The space a component needs along one axis: its preferred size, at least its minimum from
     * the constraints, plus the cell padding.
     */
    private static int need(ILayoutComponent comp, GridBagConstraints c, boolean horizontal)
    {
        Dimension pref = comp.getPreferredDimensions();
        int size = pref == null ? 0 : (horizontal ? pref.m_width : pref.m_height);
        Border pad = c.m_insets;
        if (horizontal)
            return Math.max(size, c.m_minWidth) + pad.getLeft() + pad.getRight();
        return Math.max(size, c.m_minHeight) + pad.getTop() + pad.getBottom();
    }

    private static int total(int[] sizes, boolean[] live, int gap)
    {
        int sum = 0;
        boolean first = true;
        for (int k = 0; k < sizes.length; k++)
        {
            if (live[k])
            {
                sum += sizes[k] + (first ? 0 : gap);
                first = false;
            }
        }
        return sum;
    }

    private static int[] positions(int[] sizes, boolean[] live, int start, int gap)
    {
        int[] pos = new int[sizes.length];
        int at = start;
        boolean first = true;
        for (int k = 0; k < sizes.length; k++)
        {
            if (live[k])
            {
                if (!first)
                    at += gap;
                first = false;
                pos[k] = at;
                at += sizes[k];
            }
            else
            {
                pos[k] = at;
            }
        }
        return pos;
    }

    private static int cellStart(int[] pos, boolean[] live, int start, int span)
    {
        for (int k = start; k < start + span && k < pos.length; k++)
        {
            if (live[k])
                return pos[k];
        }
        return start < pos.length ? pos[start] : 0;
    }

    private static int cellEnd(int[] pos, int[] sizes, boolean[] live, int start, int span)
    {
        int end = cellStart(pos, live, start, span);
        for (int k = start; k < start + span && k < pos.length; k++)
        {
            if (live[k])
                end = pos[k] + sizes[k];
        }
        return end;
    }

    /**
     * Position of content of the given size in a space: at its start, at its end or centred.
     */
    private static int align(int at, int space, int size, int bits, int startBit, int endBit)
    {
        if (bits == startBit)
            return at;
        if (bits == endBit)
            return at + space - size;
        return at + (space - size) / 2;
    }

    private static int horizontal(Insets insets)
    {
        return insets != null ? insets.getLeft() + insets.getRight() : 0;
    }

    private static int vertical(Insets insets)
    {
        return insets != null ? insets.getTop() + insets.getBottom() : 0;
    }

    // ------------------------------------------------------------------ grid bookkeeping

    private int countColumns()
    {
        int n = m_columnTypes.length;
        for (int i = 0; i < m_constraints.length; i++)
            n = Math.max(n, m_constraints[i].m_gridx + m_constraints[i].m_gridwidth);
        return n;
    }

    private int countRows()
    {
        int n = m_rowTypes.length;
        for (int i = 0; i < m_constraints.length; i++)
            n = Math.max(n, m_constraints[i].m_gridy + m_constraints[i].m_gridheight);
        return n;
    }

    private int firstFreeColumn(int row, int column)
    {
        while (isOccupied(row, column))
            column++;
        return column;
    }

    private boolean isOccupied(int row, int column)
    {
        return row < m_occupied.length && m_occupied[row] != null
            && column < m_occupied[row].length && m_occupied[row][column];
    }

    private void occupy(int row, int column, int columns, int rows)
    {
        if (row + rows > m_occupied.length)
        {
            boolean[][] grown = new boolean[row + rows][];
            Platform.arraycopy(m_occupied, 0, grown, 0, m_occupied.length);
            m_occupied = grown;
        }
        for (int r = row; r < row + rows; r++)
        {
            boolean[] cells = m_occupied[r];
            if (cells == null || cells.length < column + columns)
            {
                boolean[] grown = new boolean[column + columns];
                if (cells != null)
                    Platform.arraycopy(cells, 0, grown, 0, cells.length);
                m_occupied[r] = cells = grown;
            }
            for (int k = column; k < column + columns; k++)
                cells[k] = true;
        }
    }

    private int indexOf(ILayoutComponent comp)
    {
        for (int i = 0; i < m_components.length; i++)
        {
            if (m_components[i] == comp)
                return i;
        }
        return -1;
    }

    private void removeAt(int at)
    {
        int n = m_components.length - 1;
        ILayoutComponent[] components = new ILayoutComponent[n];
        GridBagConstraints[] all = new GridBagConstraints[n];
        Platform.arraycopy(m_components, 0, components, 0, at);
        Platform.arraycopy(m_components, at + 1, components, at, n - at);
        Platform.arraycopy(m_constraints, 0, all, 0, at);
        Platform.arraycopy(m_constraints, at + 1, all, at, n - at);
        m_components = components;
        m_constraints = all;
    }

    private static GridBagConstraints copy(GridBagConstraints from)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.m_gridwidth = from.m_gridwidth;
        c.m_gridheight = from.m_gridheight;
        c.m_weightx = from.m_weightx;
        c.m_weighty = from.m_weighty;
        c.m_anchor = from.m_anchor;
        c.m_fill = from.m_fill;
        c.m_insets = from.m_insets != null ? from.m_insets : new Border(0, 0, 0, 0);
        c.m_minWidth = from.m_minWidth;
        c.m_minHeight = from.m_minHeight;
        return c;
    }

    private static int[] grow(int[] values, int size, int fill)
    {
        int[] grown = new int[size];
        Platform.arraycopy(values, 0, grown, 0, values.length);
        for (int k = values.length; k < size; k++)
            grown[k] = fill;
        return grown;
    }
}
