/*
 * Declares a heavyweight browser whose content is set and read by an int content type, with start
 * and stop.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IBrowserControl extends IHeavyweightControl
{
	public void setContent(int ContentType, Object content);
	public Object getContent(int ContentType);
	public void start();
	public void stop();
}
