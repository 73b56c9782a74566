/*
 * Extends an image with a drawing surface taken by getGraphics and handed back by releaseGraphics.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IMemoryImage extends IImage
{
	public IGraphics getGraphics();
	public void releaseGraphics();
}
