/*
 * A progress indicator with three tracker images, one each for the normal, focused and disabled
 * states.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IGaugeControl extends IProgressIndicatorControl
{
	public void setTrackerDisabledImage(IImage trackerDisabledImage);
	public void setTrackerFocusedImage(IImage trackerFocusedImage);
	public void setTrackerImage(IImage trackerImage);
}
