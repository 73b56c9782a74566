/*
 * A lightweight progress indicator with a float value, which can be set with or without animation,
 * and fill backgrounds for the normal, disabled and focused states.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface IProgressIndicatorControl extends ILightweightControl 
{
	public void setValue(float value, boolean animated);
	public float getValue();
	public void setFillBackground(Background background);
	public void setFillDisabledBackground(Background background);
	public void setFillFocusedBackground(Background background);
}
