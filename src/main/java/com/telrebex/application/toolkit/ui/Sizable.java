package com.telrebex.application.toolkit.ui;

/**
 * Implemented by widgets that report a preferred size within given maximum bounds.
 */
public interface Sizable {
	/**
	 * Asks a widget about its preferred size for a given boundary.
	 * 
	 * @param maxWidthPx The size of the maximum width.
	 * @param maxHeightPx The size of the maximum height.
	 * @return The size the widget prefers in pixels.
	 */
	Dimension getPreferredSizeFor(int maxWidthPx, int maxHeightPx);
}
