/*
 * Builds an Overlay from an image and a width and height.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Overlay;

public interface IOverlayFactory
{
	public Overlay createOverlay(IImage image, int width, int height);
}
