package com.telrebex.application.toolkit.ui;

/**
 * Represents insets around a rectangle.
 *
 */
public interface Insets
{
	/**
	 * Each value is the gap on that side of the rectangle.
	 */
	public int getLeft();
	public int getRight();
	public int getTop();
	public int getBottom();
	public Insets createCopy();
}
