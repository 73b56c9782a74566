/*
 * Adds to a choice control check boxes given as one delimiter-separated string, plus a hasChoices
 * query.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IMultiChoiceControl extends IChoiceControl
{
	public boolean hasChoices();
	public void setCheckBoxes(String checkBoxes, char delimiter);
}
