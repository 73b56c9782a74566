/*
 * A heavyweight control that shows one IImage. It reports its content size, accepts a preferred
 * content size and has an int draw mode.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IImageControl extends IHeavyweightControl
{
	public int getContentHeight();
	public int getContentWidth();
	public IImage getImage();
	public int getImageDrawMode();
	public void setContentPreferredSize(int width,int height);
	public void setImage(IImage image);
	public void setImageDrawMode(int imageDrawingMode);
}
