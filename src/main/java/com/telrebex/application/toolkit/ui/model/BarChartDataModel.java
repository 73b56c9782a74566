/*
 * Chart data with several series per row; fills item info for one row, series and selection state.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public abstract interface BarChartDataModel extends ChartDataModel
{
  public abstract int getNSeries();

  public abstract void fillItemInfo(int row, int series, boolean selected, ChartItemInfo info);
}
