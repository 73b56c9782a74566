/*
 * Integer codes for text alignment and drawing mode, such as the TEXT_ALIGNMENT_* values that
 * IToolBar.setAlignmentIfExtraSpace takes.
 */
package com.telrebex.application.toolkit.ui.platform;

public final class TextDrawingOptions {
	
	/// text alignment
	public static final int TEXT_ALIGNMENT_LEFT		= 0;
	public static final int TEXT_ALIGNMENT_CENTER	= 1;
	public static final int TEXT_ALIGNMENT_RIGHT	= 2;

	/**
	 * The horizontal names are aliases, so TEXT_HORIZONTAL_ALIGNMENT_RIGHT equals
	 * TEXT_ALIGNMENT_RIGHT (2).
	 */
	public static final int TEXT_HORIZONTAL_ALIGNMENT_LEFT	= TEXT_ALIGNMENT_LEFT;
	public static final int TEXT_HORIZONTAL_ALIGNMENT_CENTER = TEXT_ALIGNMENT_CENTER;
	public static final int TEXT_HORIZONTAL_ALIGNMENT_RIGHT	= TEXT_ALIGNMENT_RIGHT;

	/**
	 * Vertical codes reuse 0 to 2, so only the parameter they are passed to tells them apart from
	 * horizontal ones.
	 */
	public static final int TEXT_VERTICAL_ALIGNMENT_TOP		= 0;
	public static final int TEXT_VERTICAL_ALIGNMENT_CENTER	= 1;
	public static final int TEXT_VERTICAL_ALIGNMENT_BOTTOM	= 2;

	/// text drawing modes
	public static final int MODE_CLIP 				= 0;
	public static final int MODE_LEFT_TRUNCATION	= 1;
	public static final int MODE_RIGHT_TRUNCATION	= 2;
	public static final int MODE_MIDDLE_TRUNCATION	= 3;
	public static final int MODE_WORD_WRAP			= 4;
}
