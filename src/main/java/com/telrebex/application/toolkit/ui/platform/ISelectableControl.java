/*
 * Extends the base selectable control with backgrounds for the normal, focused, selected and
 * disabled states. It also takes separate horizontal and vertical alignment codes for text and for
 * the image, and spacing given as top, right, bottom and left.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface ISelectableControl extends IBaseSelectableControl
{
	public void setFocusedBackground(Background background);
	public void setSelectedBackground(Background background);
	public void setDisabledBackground(Background background);
	public void setBackground(Background background);
	public void setHorizontalTextAlignment(int horizontalTextAlignment);
	public void setHorizontalImageAlignment(int horizontalImageAlignment);
	public void setVerticalTextAlignment(int verticalTextAlignment);
	public void setVerticalImageAlignment(int verticalImageAlignment);
	public void setSpacing(int top, int right, int bottom, int left);
}
