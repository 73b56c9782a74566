package com.telrebex.application.toolkit.ui.platform;

/**
 * A screen shown at the explicit rectangle passed to push.
 */
public interface IDialog extends IScreen
{
	/** Push a dialog onto the screen at the given position and size. */
	public void push(int x, int y, int width, int height);
}
