/*
 * Extends IToolBar with a percentage scale for the top back button.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ICarousel extends IToolBar
{
	public void setTopBackButtonScalePercentage(int percentage);
}
