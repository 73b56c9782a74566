package com.telrebex.application.toolkit.ui;

/**
 * Holder of scroll indicator appearance settings only; it draws nothing. Both backgrounds stay
 * null until they are set.
 */
public class ScrollIndicator {
	private static final int DEFAULT_WIDTH = 8;
	private Background m_areaBG;
	private Background m_trackerBG;
	/**
	 * Starts at DEFAULT_WIDTH (8). setSizeHint stores any value without a range check.
	 */
	private int m_sizeHint = DEFAULT_WIDTH;

	/**
	 * Sets the background of the scroll indicator area.
	 * 
	 * @param background Background of the scroll indicator.
	 */
	public void setAreaBackground(Background background) {
		m_areaBG = background;
	}

	/**
	 * Gets the scroll indicator background.
	 * 
	 * @return Scroll indicator background.
	 */
	public Background getAreaBackground() {
		return m_areaBG;
	}

	/**
	 * Sets the background of the track area.
	 * 
	 * @param background Background of a tracker.
	 */
	public void setTrackerBackground(Background background) {
		m_trackerBG = background;
	}

	/**
	 * Gets the track area background.
	 * 
	 * @return Track area background.
	 */
	public Background getTrackerBackground() {
		return m_trackerBG;
	}

	/**
	 * Sets preferred default size of the scroll indicator.
	 * 
	 * @param size Preferred size for the scroll indicator.
	 */
	public void setSizeHint(int size) {
		m_sizeHint = size;
	}

	/**
	 * Gets the preferred default size of the scroll indicator.
	 * 
	 * @return Preferred default size of the scroll indicator.
	 */
	public int getSizeHint() {
		return m_sizeHint;
	}
}
