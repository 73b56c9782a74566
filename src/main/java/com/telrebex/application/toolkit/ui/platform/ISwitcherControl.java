/*
 * A lightweight switcher with an item count, a focused index, a height and an int style.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ISwitcherControl extends ILightweightControl
{
	public void setCount(int count);
	public void setFocusedIndex(int focusedIndex);
	public void setHeight(int height); 
	public void setStyle(int style);
}
