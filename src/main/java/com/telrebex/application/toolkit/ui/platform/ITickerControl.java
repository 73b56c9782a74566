package com.telrebex.application.toolkit.ui.platform;

/**
 * Ticker whose items each have a top and a bottom label. Each tick moves the items a fixed number
 * of pixels, so a 2-pixel step every 50 ms moves them 40 pixels per second.
 */
public interface ITickerControl extends ILightweightControl {

	/**
	 * sets the height of the ticker
	 * 
	 * @param height
	 */
	public void setHeight(int height);

	/**
	 * sets the gap in pixels between two adjacent items 
	 * 
	 * @param pixels
	 */
	public void setInterItemGap(int pixels);

	/**
	 * sets the gap in pixels between the top and bottom label of a item 
	 * 
	 * @param pixels
	 */
	public void setIntraItemGap(int pixels);

	/**
	 * sets the time interval in miliseconds between two consecutive ticks
	 * 
	 * @param interval
	 */
	public void setScrollInterval(int interval);

	/**
	 * sets how many pixels to scroll in one tick
	 * 
	 * @param pixels
	 * @param direction
	 */
	public void setScrollType(int pixels, int direction);

	/**
	 * starts the ticker
	 * 
	 */
	public void startScrolling();

	/**
	 * stops the ticker
	 * 
	 */
	public void stopScrolling();

}
