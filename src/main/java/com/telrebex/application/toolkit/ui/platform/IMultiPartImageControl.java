/*
 * Declares a heavyweight control of indexed image parts. Each part is filled by setImage and
 * reached with scrollTo, with or without animation. It also carries a size value, a preferred
 * content item size, an animated image list, left and right drag images, an integer zoom scale and
 * a switch to disable horizontal bounce.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.bl.images.AnimatedImageList;

public interface IMultiPartImageControl extends IHeavyweightControl
{
	public void setSize(int size);
	public int getSize();
	public void setContentItemPreferredSize(int width, int height);
	public int getContentItemWidth();
	public int getContentItemHeight();
	public void setAnimatedImageList(AnimatedImageList animatedImageList);
	public void setLeftDragImage(IImage image);
	public void setRightDragImage(IImage image);
	public void setImage(IImage image, int index);
	public void setZoomScale(int scaleFactor);
	public int getZoomScale();
	public void disableHorizontalBounce(boolean disable);
	public void scrollTo(int index, boolean animated);
}
