/*
 * Builds Border objects from a color, either square-edged with a width or rounded with a radius.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;

public interface IBorderFactory
{
	public Border createSimpleBorder(ApplicationColor color, int width);
	public Border createRoundedBorder(ApplicationColor color, int radius);
}
