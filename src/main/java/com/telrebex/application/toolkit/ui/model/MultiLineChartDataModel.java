/*
 * Line chart data with several series per row and a count of data points, filled in by row, series
 * and point.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public abstract interface MultiLineChartDataModel extends ChartDataModel
{
  public abstract int getNSeriesPerRow();

  public abstract int getDataPoints();

  public abstract void fillItemInfo(int row, int series, int point, ChartItemInfo info);
}
