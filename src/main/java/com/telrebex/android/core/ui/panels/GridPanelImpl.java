/*
 * Grid panel built on the table panel that records grid-line style, line colour and frozen row and
 * column counts, and returns them through getters. Those values are only stored here, with line
 * colour defaulting to light gray. Line thickness is applied as the table's vertical and
 * horizontal gap, so neighbouring cells are spaced apart by that many units.
 */
package com.telrebex.android.core.ui.panels;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.panel.GridPanel;
import com.telrebex.application.toolkit.ui.platform.IGridPanel;

public class GridPanelImpl extends TablePanelImpl implements IGridPanel {

    private static final int LINE_WIDTH = 1;

    private int m_lineStyle;
    private ApplicationColor m_lineColor;
    private int m_frozenColumnCount;
    private int m_frozenRowCount;

    public GridPanelImpl(GridPanel gridPanel, boolean scroll) {
        super(gridPanel, scroll, 1, 1);
        m_lineStyle = 0;
        // Light gray is the default line colour; setGridLineColor(null) restores it.
        m_lineColor = ApplicationColors.LightGray;
    }

    @Override
    public void setNumberOfFrozenColumns(int frozenColumnCount) {
        m_frozenColumnCount = frozenColumnCount;
    }

    @Override
    public void setNumberOfFrozenRows(int frozenRowCount) {
        m_frozenRowCount = frozenRowCount;
    }

    public int getFrozenColumnCount() {
        return m_frozenColumnCount;
    }

    public int getFrozenRowCount() {
        return m_frozenRowCount;
    }

    public ApplicationColor getLineColor() {
        return m_lineColor;
    }

    public int getLineStyle() {
        return m_lineStyle;
    }

    public void setGridLineColor(ApplicationColor color) {
        // Null resets the colour to the light gray default instead of storing null, so
        // getLineColor never returns null.
        if (color != null) {
            m_lineColor = color;
        } else {
            m_lineColor = ApplicationColors.LightGray;
        }
    }

    public void setGridLineThickness(int lineThickness) {
        // Thickness becomes the spacing between cells in both directions, for example 2 leaves a
        // 2-unit gap between rows and between columns.
        super.setVGap(lineThickness);
        super.setHGap(lineThickness);
    }

    public void setGridLineStyle(int style) {
        m_lineStyle = style;
    }
}
