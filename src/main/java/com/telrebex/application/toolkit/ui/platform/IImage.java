/*
 * An image with an integer pixel size and a transparent colour that can be set and read back.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface IImage
{
	public int getWidth();
	public int getHeight();
	public void setTransparentColor(ApplicationColor color);
	public ApplicationColor getTransparentColor();
}
