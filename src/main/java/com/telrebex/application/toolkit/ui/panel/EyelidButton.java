package com.telrebex.application.toolkit.ui.panel;

/** Push button to switch animated form */
public final class EyelidButton extends AnimationStateButton
{
	public void hide() {super.setExtendedMode();}
	public void show() {super.setPrimaryMode();}
	/**
	 * True exactly when the panel is extended, since the base method returns the inverse.
	 */
	public boolean isHidden() {return !super.isExtendedMode();}
}
