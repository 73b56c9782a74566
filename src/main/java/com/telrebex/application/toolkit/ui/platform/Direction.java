/*
 * Defines four integer direction codes, 0 to 3, for both horizontal and both vertical orderings.
 */
package com.telrebex.application.toolkit.ui.platform;

public class Direction
{
	public final static int LEFT_TO_RIGHT = 0;
	public final static int RIGHT_TO_LEFT = 1;
	public final static int TOP_TO_BOTTOM = 2;
	public final static int BOTTOM_TO_TOP = 3;
}
