/*
 * An edit control with a cancel button that can be shown or hidden, and a value-changing-paused
 * delay in milliseconds.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ISearchBar extends IEditControl
{
	public void showCancelButton(boolean animated, boolean show);

	public void setOnValueChangingPausedDelay(int delayInMillis);
}
