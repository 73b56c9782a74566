package com.telrebex.application.toolkit.ui.control;

/**
 * This interface provides API for creation/description of a listener which receives selection
 * callbacks from a {@link RichLabelControl}.
 */
public interface RichTextActionListener extends ControlActionListener{

	/**
	 * Gets the control that raised the event, plus the same three strings.
	 */
	public void onSelection(RichLabelControl control, String value, String url, String data);
}
