/*
 * A status screen that is activated, shows a title, a status text and progress with its minimum
 * and maximum, and is closed, with isClosed reporting whether it was.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IStatusScreen
{
	public void activate();
	public void setTitle(String title);
	public void setStatus(String status);
	public void setProgress(int progress, int minimumProgress, int maximumProgress);
	public void close();
	public boolean isClosed();
}
