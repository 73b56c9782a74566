package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.ContainerSize;
import com.telrebex.application.toolkit.ui.Position;

public interface IAlert extends IContainer
{
	public void setSize(ContainerSize size);
	/**
	 * Columns and rows take a min and max bound, not a fixed size.
	 */
	public void setColumnWidth(int column, int minWidth, int maxWidth);
	public void setRowHeight(int row, int minHeight, int maxHeight);
	public void setParent(IPanel parent);
	public void add(IDrawable drawable, String name);
	/**
	 * Takes a cell plus two position and anchor pairs, one prefixed x.
	 */
	public void show(int row, int col, Position position, AnchorPosition anchor, Position xPosition, AnchorPosition xAnchor);
	public int startNewRow();
	/**
	 * Takes the same arguments as show, in the same order.
	 */
	public void hide(int row, int col, Position position, AnchorPosition anchor, Position xPosition, AnchorPosition xAnchor);
}
