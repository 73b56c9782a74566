/*
 * Gives access to an ITablePanel as a clickable control, with separate backgrounds for the normal,
 * selected, focused and disabled states.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface IClickableTablePanel extends IControl
{
	public void setSelectedBackground(Background background);
	public ITablePanel getTablePanel();
	public void setBackground(Background background);
	public void setFocusedBackground(Background background);
	public void setDisabledBackground(Background background);
}
