/*
 * Lays out controls in left and right pairs, each with a String constraint. add returns an int,
 * and column widths and row heights are set per index.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IFormPanel extends IPanel
{
	public int add(IControl leftControl, String leftConstraints, IControl rightControl, String rightConstraints);
	public void setLeftColumnWidth(int index, int width);
	public void setRightColumnWidth(int index, int width);
	public void setRowHeight(int index, int heightAtWhichItShouldBeFixed, int minimumHeight);
}
