/*
 * A control styled by Background objects for the normal, disabled and focused states, instead of
 * the back colours that heavyweight controls use.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface ILightweightControl extends IControl
{
	public void setBackground(Background background);
	public void setDisabledBackground(Background background);
	public void setFocusedBackground(Background background);
}
