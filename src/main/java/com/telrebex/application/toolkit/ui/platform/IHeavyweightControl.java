/*
 * Extends IControl with back colours for the normal, focused and disabled states, a Border, and an
 * editable flag that can be read and set. Foreground colours come from IControl.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;

public interface IHeavyweightControl extends IControl
{
	public boolean isEditable();
	public void setBackColor(ApplicationColor color);
	public void setBorder(Border border);
	public void setDisabledBackColor(ApplicationColor color);
	public void setEditable(boolean editable);
	public void setFocusedBackColor(ApplicationColor color);
}
