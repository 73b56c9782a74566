/*
 * Lets a control take the number of frozen rows as an int.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface HasFrozenRows
{
	public void setNumberOfFrozenRows(int number);
}
