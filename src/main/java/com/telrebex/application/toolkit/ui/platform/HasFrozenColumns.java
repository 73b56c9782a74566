/*
 * Lets a control take the number of frozen columns as an int.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface HasFrozenColumns
{
	public void setNumberOfFrozenColumns(int number);
}
