/*
 * Contract for a row of radio buttons addressed by the integer that addButton returns; visibility,
 * enabled state, focus and selection are all set through that number.
 */
package com.telrebex.android.core.ui.views;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.ButtonElement;

public interface IRadioGroupView {		
	public void setSelectionListener(RadioGroupSelectionListener listener);
	public void setButtonSpacing(int spacing);
	public int  addButton(ButtonElement label);
	public void setButtonVisibile(int buttonNumber, boolean visible);
	public boolean isButtonVisible(int buttonNumber);
	public void setButtonEnabled(int buttonNumber, boolean enabled);
	public boolean isButtonEnabled(int buttonNumber);
	public void setFocusedIndex(int buttonNumber);
	public void setBackground(Background background);	
	public int  getButtonCount();	
	public void setSelectedIndex(int index);
}
