/*
 * Adds text to the base selectable control, giving the common base for buttons.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IBaseButtonControl extends IBaseSelectableControl
{
	public void setText(String text);
}
