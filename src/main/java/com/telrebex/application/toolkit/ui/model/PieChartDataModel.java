package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

/**
 * A chart model that describes each item through a ChartItemInfo supplied by the caller.
 */
public interface PieChartDataModel extends ChartDataModel {
    //fills the chart item info for the specific item
    void fillItemInfo(int index, boolean selected, ChartItemInfo item);
}
