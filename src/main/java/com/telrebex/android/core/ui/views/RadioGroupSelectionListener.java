/*
 * Callback that receives the clicked button's number and its ButtonElement.
 */
package com.telrebex.android.core.ui.views;

import com.telrebex.application.toolkit.ui.control.ButtonElement;

public interface RadioGroupSelectionListener {
	public void onButtonSelected(int id, ButtonElement button);
}
