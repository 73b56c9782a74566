/*
 * A lightweight gauge with a low tracker and a high tracker, each holding a float value. The
 * initial values are set with an animated flag, and the getters return the current tracker values.
 * Each tracker has its own normal, disabled and focused images, and the fill has backgrounds for
 * the same three states.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface IRangedGaugeControl extends ILightweightControl 
{
	public void setLowInitialTrackerValue(float value, boolean animated);
	public float getLowTrackerValue();
	public void setHighInitialTrackerValue(float value, boolean animated);
	public float getHighTrackerValue();
	public void setLowTrackerImage(IImage image);
	public void setLowTrackerDisabledImage(IImage image);
	public void setLowTrackerFocusedImage(IImage image);
	public void setHighTrackerImage(IImage image);
	public void setHighTrackerDisabledImage(IImage image);
	public void setHighTrackerFocusedImage(IImage image);
	public void setFillBackground(Background background);
	public void setFillDisabledBackground(Background background);
	public void setFillFocusedBackground(Background background);
}
