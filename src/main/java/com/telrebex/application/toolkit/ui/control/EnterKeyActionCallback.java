package com.telrebex.application.toolkit.ui.control;

/**
 * Counterpart of EnterKeyActionListener. These calls fire for listeners of that type.
 */
public interface EnterKeyActionCallback extends ValueControlActionCallback {

	/**
	 * Callback fired for EnterKeyActionListeners when the user presses "enter" (i.e. return) in
	 * the editor field associated with a value control.
	 */
	void fireEnterKeyPressed();
	
	/**
	 * Callback fired for EnterKeyActionListeners when the user presses "esc" (i.e. escape) on the
	 * keyboard.
	 */
	void fireEscapeKeyPressed();
}
