/*
 * Extends IGraphics with one text call that takes a float position and size bounds, int
 * alignments, a color and a TextShadow.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.TextShadow;

public interface IAdvancedGraphics extends IGraphics
{
	public void drawString(String text, float x, float y, float maxWidth, float maxHeight, int hAlign, int vAlign, ApplicationColor color, TextShadow shadow);
}
