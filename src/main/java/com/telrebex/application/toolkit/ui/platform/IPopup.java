/*
 * A container with a styled title bar and an image. It lays out children in rows and columns using
 * expression strings and per-row and per-column sizing, and it hides with an int animation code.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public interface IPopup extends IContainer
{
	public void setTitleBarStyle(TitleBarStyle style);
	public void setTitle(String title);
	public void setImage(IImage image);
	public int startNewRow();
	public void add(IDrawable child, String expression);
	public void setRowHeight(int row, int sizingOptions, int weight);
	public void setColumnWidth(int column, int sizingOptions, int weight);
	public void hide(int animation);
}
