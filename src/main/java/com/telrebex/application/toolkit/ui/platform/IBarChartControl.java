package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

/**
 * Extends the chart contract with several series per row. Each series has its own color, and bars
 * can show labels and borders and take an int visual style.
 */
public interface IBarChartControl extends IChartControl
{
	public ApplicationColor getSeriesColor(int series);
	public void setSeriesColor(int series, ApplicationColor color);
	public int getNSeries();
	public void setNSeries(int series);
	public boolean isBarLabelShown();
	public void setBarLabelShown(boolean shown);
	public boolean isBarBorderDrawn();
	public void setBarBorderDrawn(boolean drawn);
	public int getBarVisualStyle();
	public void setBarVisualStyle(int style);
	/**
	 * A value is addressed by row and series together, the two dimensions set through setNRows and
	 * setNSeries.
	 */
	public void setValue(int row, int series, ChartItemInfo info);
}
