/*
 * A text control with horizontal and vertical alignment, a truncation style, and word wrap bounded
 * by an available width and a maximum number of lines.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ILabelControl extends ITextControl
{
	public int getHorizontalAlignment();
	public int getVerticalAlignment();
	public void setHorizontalAlignment(int horizontalAlignment);
	public void setTruncationDrawingStyle(int style);
	public void setVerticalAlignment(int verticalAlignment);
	public void setWordWrapWidth(int availableWidth,int maximumLines);
}
