/*
 * Callback that reports a selection as a value, URL and data string.
 */
package com.telrebex.application.toolkit.ui.control;

public interface RichTextActionCallback extends ControlActionCallback {
	void fireOnSelection(String value, String url, String data);
}
