package com.telrebex.application.toolkit.ui.platform;

public interface ITablePanel extends IPanel
{
	public void setHGap(int hGap);
	public void setVGap(int vGap);
	public void add(IDrawable child, String expression);
	public int startNewRow();
	/**
	 * Row and column sizing each take an index, a sizing option code and a weight.
	 */
	public void setRowHeight(int row, int sizingOption, int weight);
	public void setColumnWidth(int column, int sizingOption, int weight);	
	public void setShowArrowButtons(boolean showArrowButtons);
}
