/*
 * Client contract for adjusting per-item chart info and reacting to a label click, identified by
 * its index.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public interface MultiLineChartControlActionListener
        extends ControlActionListener {
    public void onItemInfo(Control caller, int row, int col, int series, ChartItemInfo info);
    public void onLabelClick(Control caller, int labelIdx);
}
