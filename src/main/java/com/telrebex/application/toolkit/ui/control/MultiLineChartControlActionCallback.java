/*
 * Contract that MultiLineChartControl implements to fill per-item chart info and to relay label
 * clicks.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public interface MultiLineChartControlActionCallback
        extends ControlActionCallback {
    public void fillItemInfo(int row, int col, int series, ChartItemInfo info);
    public void fireLabelClick(int labelIdx);
}
