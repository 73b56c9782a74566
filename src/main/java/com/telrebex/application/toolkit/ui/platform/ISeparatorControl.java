/*
 * A heavyweight separator whose width and height are read and set as ints.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ISeparatorControl extends IHeavyweightControl
{
	public int getHeight();
	public int getWidth();
	public void setHeight(int height);
	public void setWidth(int width);
}
