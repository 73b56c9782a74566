/*
 * Adds focus, enablement, font and per-state foreground colours to IDrawable. setFocus returns a
 * boolean, while hasFocus only reads the current state.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;

public interface IControl extends IDrawable {

	/**
	 * The abstract modifiers are implicit on interface methods and change nothing.
	 */
	public abstract boolean hasFocus();

	public abstract void setDisabledForeColor(ApplicationColor color);

	public abstract void setEnabled(boolean enable);

	public abstract boolean setFocus();

	public abstract void setFocusedForeColor(ApplicationColor color);

	public abstract void setFont(ApplicationFont font);

	public abstract void setForeColor(ApplicationColor color);
}
