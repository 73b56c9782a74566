/*
 * Declares a heavyweight choice list with an edit border. Choices are added one at a time or
 * replaced as a List, and the selection is set by index or by choice text.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.collections.List;

public interface IChoiceControl extends IHeavyweightControl, HasEditBorder
{
	public void addChoice(String choice);
	public void clearAllChoices();
	public String getChoice(int index);
	public List getChoices();
	public int getNChoices();
	public int getSelectedIndex();
	public void setSelectedIndex(int index);
	public void setSelectedIndex(String choice);
	public void setChoices(List choices);
	public void setMenuItemLabel(String label);
}
