/*
 * Lets a control accept a Border to use as its edit border.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Border;

public interface HasEditBorder
{
	public void setEditBorder(Border editBorder);
}
