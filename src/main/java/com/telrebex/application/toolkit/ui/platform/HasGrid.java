/*
 * Lets a control set its grid lines: the style as an int code, the color as an ApplicationColor
 * and the thickness as an int.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface HasGrid
{
	public void setGridLineStyle(int gridLineStyle);
	public void setGridLineColor(ApplicationColor gridLineColor);
	public void setGridLineThickness(int gridLineThickness);
}
