/*
 * A toolbar whose selection is read and set as a single index.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IRadioGroup extends IToolBar
{
	public int getSelectedIndex();
	public void setSelectedIndex(int selectedIndex);
}
