/*
 * A lightweight rich-text label whose width is set by an int width type and a width value.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.richtext.RichTextContainer;

public interface IRichLabelControl extends ILightweightControl, RichTextContainer
{
	public void setWidthType(int widthType, int width);
}
