package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

/**
 * Declares the setters shared by selectable heavyweight controls: a normal image plus disabled,
 * selected and focused images, and a selected foreground color.
 */
public interface IBaseSelectableControl extends IHeavyweightControl
{
	public void setImage(IImage image);
	public void setDisabledImage(IImage image);
	public void setSelectedForeColor(ApplicationColor color);
	public void setSelectedImage(IImage image);
	public void setFocusedImage(IImage image);
}
