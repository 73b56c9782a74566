/*
 * A container shown at an AnchorPosition and later dismissed, with show and dismiss each returning
 * a boolean. It has a styled title bar with a title, an image and left and right actions, plus a
 * blocking flag and a ContainerSize. Children are laid out in rows and columns: startNewRow
 * returns an int, add takes a layout expression string, and row heights and column widths each
 * take a sizing option and a weight.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ContainerSize;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public interface IPopover extends IContainer
{
	public boolean show(boolean animated, AnchorPosition anchorPosition);
	public boolean dismiss();
	public boolean isShowing();
	public void setBlocking(boolean blocking);
	public void setLeftTitleBarAction(ApplicationAction action);
	public void setRightTitleBarAction(ApplicationAction action);
	public void setTitle(String title);
	public void setTitleBarStyle(TitleBarStyle style);
	public void setImage(IImage image);
	public void add(IDrawable child, String expression);
	public void setSize(ContainerSize containerSize);
	public int startNewRow();
	public void setRowHeight(int row, int sizingOptions, int weight);
	public void setColumnWidth(int column, int sizingOptions, int weight);
}
