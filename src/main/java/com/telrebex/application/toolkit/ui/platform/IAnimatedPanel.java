/*
 * Declares a panel that is also visible, a container and drawable. It holds a primary and an
 * extended drawable, a button, and a mode flag that chooses between the two drawables.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.panel.AnimationStateButton;

public interface IAnimatedPanel extends IVisible, IContainer, IDrawable
{
	public void setButton(AnimationStateButton button);
	public void setPrimary(IDrawable primary);
	public void setExtended(IDrawable extended);
	public void setMode(boolean isPrimary);
	public boolean isExtendedMode();
}
