/*
 * Size types passed with a value to row-height and column-width setters.
 */
package com.telrebex.application.toolkit.ui;

public class Sizing {
	public static final int PREFERRED = 0;
	public static final int PIXELS = 1;
	public static final int PERCENTS = 2;
}
