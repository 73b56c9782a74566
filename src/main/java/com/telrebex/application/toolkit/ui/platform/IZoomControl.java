package com.telrebex.application.toolkit.ui.platform;

/**
 * The zoom scale is a percentage, so 50 means half size and 200 double.
 */
public interface IZoomControl extends IProgressBarControl {

	/**
	 * returns the zoom scale in percents
	 * 
	 * @return
	 */
	public int getZoomScale();

	/**
	 * sets the zoom scale in percents
	 * 
	 * @param scale
	 */
	public void setZoomScale(int scale);
}
