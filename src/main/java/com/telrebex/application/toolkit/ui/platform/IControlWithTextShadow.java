/*
 * Sets a TextShadow for each of four drawing states: normal, focused, selected and disabled. It
 * extends nothing, so controls add it beside their main interface.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.TextShadow;

public interface IControlWithTextShadow
{
	public void setDisabledTextShadow(TextShadow shadow);
	public void setFocusedTextShadow(TextShadow shadow);
	public void setSelectedTextShadow(TextShadow shadow);
	public void setTextShadow(TextShadow shadow);
}
