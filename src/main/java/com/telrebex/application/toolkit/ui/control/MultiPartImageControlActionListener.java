/*
 * Receives a multi-part image control's events; MultiPartImageControl calls these only on
 * listeners of this type, passing itself with the image index or zoom scale.
 */
package com.telrebex.application.toolkit.ui.control;

public interface MultiPartImageControlActionListener extends ControlActionListener {
	void onImageSelected(MultiPartImageControl control, int idx);
	void onImageRequested(MultiPartImageControl control, int idx);
    void onZoomStarted(MultiPartImageControl control, int zoomScale);
    void onZoomFinished(MultiPartImageControl control, int zoomScale);
    void onZoomChanged(MultiPartImageControl control, int zoomScale);
}
