/*
 * Pixel data with a size; getBytes takes a pixel format and returns an Object, so callers cast the
 * result.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IImageData {
	public Object getBytes(int pixelFormat);
	public int getHeight();
	public int getWidth();
}
