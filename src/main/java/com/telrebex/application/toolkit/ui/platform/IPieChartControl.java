/*
 * A pie chart whose sectors are addressed by index: setValue gives a sector a ChartItemInfo, and
 * each sector's color can be set and read back. Separate flags control 3D drawing, labels and
 * borders.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public interface IPieChartControl extends IChartControl
{
	public boolean is3D();
	public boolean isLabelShown();
	public boolean isBorderDrawn();
	public void set3D(boolean is3D);
	public void setLabelShown(boolean labelShown);
	public void setBorderDrawn(boolean borderDrawn);
	public void setValue(int index, ChartItemInfo value);
	public void setSectorColor(int sectorIndex, ApplicationColor color);
	public ApplicationColor getSectorColor(int sectorIndex);
}
