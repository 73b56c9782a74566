/*
 * Holds the checked state as an IBoolean rather than a primitive boolean.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.common.toolkit.bl.IBoolean;

public interface ICheckboxControl extends IHeavyweightControl
{
	public IBoolean getChecked();
	public void setChecked(IBoolean isChecked);
}
