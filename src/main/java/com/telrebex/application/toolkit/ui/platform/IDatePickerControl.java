/*
 * A selectable control that holds one IDate. It has a separate background for its active state and
 * an int style code.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.common.toolkit.bl.IDate;

public interface IDatePickerControl extends ISelectableControl
{
	public IDate getDate();
	public void setActiveBackground(Background background);
	public void setDate(IDate date);
	public void setStyle(int style);
}
