/*
 * A multi-panel of tabs. add takes a panel with its TabHeader and returns an int, tabs are hidden
 * or shown by index, and an animation type can be set.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.panel.TabHeader;

public interface ITabbedPanel extends IMultiPanel
{
	public int add(IPanel child, TabHeader tabHeader);
	public void setAnimationType(int animationType);
	public void hide(int index);
	public void show(int index);
}
