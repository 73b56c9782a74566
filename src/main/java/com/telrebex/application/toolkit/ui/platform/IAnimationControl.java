/*
 * Declares a lightweight control that plays images added one by one. It has a repeat count and a
 * duration in milliseconds, and clearImages empties the list.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IAnimationControl extends ILightweightControl
{
	public void addImage(IImage image);
	public void clearImages();
	public void startAnimating();
	public void stopAnimating();
	public int getRepeatCount();
	public void setRepeatCount(int numberOfTimes);
	public long getDuration();
	public void setDuration(long ms);
}
