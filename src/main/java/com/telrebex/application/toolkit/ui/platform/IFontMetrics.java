/*
 * Measures text in the current font. It gives the font height, the width of a string, and the
 * height text needs when wrapped to a fixed width, all as floats.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationFont;

public interface IFontMetrics
{
	public ApplicationFont getFont();
	public void setFont(ApplicationFont font);
	public float getFontHeight();
	public float getStringWidth(String text);
	public float getWrappedTextHeight(String text, float fixedWidth);
}
