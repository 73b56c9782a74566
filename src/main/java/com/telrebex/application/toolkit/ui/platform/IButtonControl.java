/*
 * Adds border colors for the normal, focused, disabled and selected states, a selected background
 * color, and a flag that draws a focus rectangle.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface IButtonControl extends IBaseButtonControl
{
	public void setFocusedBorderColor(ApplicationColor color);
	public void setBorderColor(ApplicationColor color);
	public void setDisabledBorderColor(ApplicationColor color);
	public void setSelectedBorderColor(ApplicationColor color);
	public void setSelectedBackColor(ApplicationColor color);
	public void setShowFocusRectangle(boolean show);
}
