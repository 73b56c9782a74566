/*
 * A heavyweight control with an edit border that holds one IDate. The date is bounded by a minimum
 * and a maximum, and the control has an int style code.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.common.toolkit.bl.IDate;

public interface IDateControl extends IHeavyweightControl,HasEditBorder
{
	public IDate getDate();
	public void setDate(IDate date);
	public void setMaximumDate(IDate maximum);
	public void setMinimumDate(IDate minimum);
	public void setStyle(int style);
}
