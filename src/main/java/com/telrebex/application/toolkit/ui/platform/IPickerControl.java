/*
 * A selectable picker of indexed PickerElements. Elements are cleared with clearAll, added one at
 * a time through addElement, which returns an int, and finished with doneAddingElements. Selection
 * is read and set by index, and the picker also takes a placeholder element, a menu item label and
 * an active background.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.PickerElement;

public interface IPickerControl extends ISelectableControl
{
	public void clearAll();
	public int addElement(PickerElement pickerElement);
	public void doneAddingElements();
	public PickerElement getElement(int index);
	public int getSize();
	public void setSelectedIndex(int index);
	public void setMenuItemLabel(String menuItemLabel);
	public void setPlaceHolder(PickerElement placeHolder);
	public int getSelectedIndex();
	public void setActiveBackground(Background background);
}
