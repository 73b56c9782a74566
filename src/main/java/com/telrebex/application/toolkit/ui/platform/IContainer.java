/*
 * Adds to IWidget the settings that style a container, namely background, insets and overlay. It
 * also adds a layout() request that takes no arguments.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;

public interface IContainer extends IWidget
{
	public void layout();
	public void setBackground(Background background);
	public void setInsets(Insets insets);
	public void setOverlay(Overlay overlay);
}
