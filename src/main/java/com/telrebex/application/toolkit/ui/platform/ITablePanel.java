package com.telrebex.application.toolkit.ui.platform;

public interface ITablePanel extends IPanel
{
	public void setHGap(int hGap);
	public void setVGap(int vGap);
	public void add(IDrawable child, String expression);
	public int startNewRow();
	/**
	 * Row and column sizing each take a size, a sizing option code and a weight.
	 */
	public void setRowHeight(int rowHeight, int sizingOption, int weight);
	public void setColumnWidth(int columnWidth, int sizingOption, int weight);	
	public void setShowArrowButtons(boolean showArrowButtons);
}
