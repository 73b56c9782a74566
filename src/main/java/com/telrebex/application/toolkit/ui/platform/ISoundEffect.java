package com.telrebex.application.toolkit.ui.platform;

/**
 * A sound that can be played normally or as an alert.
 */
public interface ISoundEffect
{
	public void play();
	public void alert();
}
