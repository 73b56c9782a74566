/*
 * A selectable button control with an int image draw mode that can be read and set.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IImageButtonControl extends IBaseSelectableControl
{
	public int getImageDrawMode();
	public void setImageDrawMode(int imageDrawingMode);
}
