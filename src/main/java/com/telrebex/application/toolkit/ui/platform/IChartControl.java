package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

/**
 * Declares the base chart contract: a row count with a label per row, a selected row, a switch for
 * value labels, and a chart background color that can be drawn as a gradient.
 */
public interface IChartControl extends IHeavyweightControl
{
	public boolean isValueLabelShown();
	public void setValueLabelShown(boolean shown);
	public int getNRows();
	public void setNRows(int rows);
	/**
	 * Returns a row index, matching the row argument of setSelectedItem.
	 */
	public int getSelectedItem();
	public void setSelectedItem(int row);
	public String getRowLabel(int row);
	public void setRowLabel(int row, String label);
	public boolean isChartBackgroundGradient();
	public void setChartBackgroundGradient(boolean format);
	public ApplicationColor getChartBackColor();
	public void setChartBackColor(ApplicationColor color);
}
