/*
 * Table cell that holds one MultiLineChartControlPainter stretched over a single-row,
 * single-column grid to draw one chart row of its owning control. The table reports the row
 * through onCellInfo, which points the painter at it, and a reused cell repaints before it is
 * shown again.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;

public class MultiLineChartCell
        extends TableViewCell {

    MultiLineChartControl mCtrl;
    MultiLineChartControlPainter m_chartPainter;

    MultiLineChartCell(UIApplication app, String uID, MultiLineChartControl ctrl) {
        super(app, uID);
        mCtrl = ctrl;
        setColumnWidth(0, 0, 1);
        setRowHeight(0, 0, 1);
        setBackColor(ctrl.getBackColor());
        m_chartPainter = new MultiLineChartControlPainter(ctrl);
        add(m_chartPainter, "hfill=fill,vfill=fill");

    }

    @Override
    public void fireOnPrepareForReuse() {
        // Cells are recycled across rows, so the painter must redraw once the cell is handed back
        // for another row.
        m_chartPainter.repaint();
    }

    @Override
    public void fireOnSelected(boolean selected) {
    }

    @Override
    public void fireOnEditing(boolean editing, boolean completed) {
    }

    @Override
    public void onCellInfo(CellInfo info, int section, int row) {
        // This assigns the data row this recycled cell now draws.
        m_chartPainter.setRow(row);
    }

    @Override
    public void applyTableViewCellStyle(TableViewStyle style) {
    }

}
