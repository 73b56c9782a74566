package com.telrebex.application.toolkit.ui;

/**
 * Contains options of when to automatically clear {@link TextEdit} text values.
 */
public final class TextClearMode {
	/**
	 * Clear the field while editing.
	 */
	public static final int CLEAR_MODE_WHILE_EDITING = 0x00000001;

	/**
	 * Clear the field unless editing.
	 */
	public static final int CLEAR_MODE_UNLESS_EDITING = 0x00000002;

	/**
	 * Always clear the field.
	 */
	public static final int CLEAR_MODE_ALWAYS = 0x00000003;

	/**
	 * Never clear the field.
	 */
	public static final int CLEAR_MODE_NEVER = 0x00000000;
}
