package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.ContainerSize;
import com.telrebex.application.toolkit.ui.Position;

public interface IAlert extends IContainer
{
	public void setSize(ContainerSize size);
	/**
	 * Columns and rows take a sizing type and a value, as in ITablePanel.
	 */
	public void setColumnWidth(int column, int widthType, int width);
	public void setRowHeight(int row, int heightType, int height);
	public void setParent(IPanel parent);
	public void add(IDrawable drawable, String name);
	/**
	 * Takes the animation type and duration, then the start and the end position, each with its anchor.
	 */
	public void show(int animationType, int animationDuration, Position startPosition, AnchorPosition startAnchor, Position endPosition, AnchorPosition endAnchor);
	public int startNewRow();
	/**
	 * Takes the same arguments as show, in the same order.
	 */
	public void hide(int animationType, int animationDuration, Position startPosition, AnchorPosition startAnchor, Position endPosition, AnchorPosition endAnchor);
}
