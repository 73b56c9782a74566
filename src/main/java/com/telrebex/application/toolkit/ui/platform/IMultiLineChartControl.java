/*
 * Declares a chart control that can reload its sizes and take a chart background color.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface IMultiLineChartControl extends IControl
{
	public void reloadSizes();
	public void setChartBackColor(ApplicationColor color);
}
