/*
 * Calls a multi-part image widget makes on its owning control to report selection, image requests
 * and zoom progress.
 */
package com.telrebex.application.toolkit.ui.control;

public interface MultiPartImageControlActionCallback extends ControlActionCallback {
	 void fireImageSelection(int idx);
	 void fireRequestForImage(int idx);
     void fireZoomChanged(int zoomScale);
     void fireZoomFinished(int zoomScale);
     void fireZoomStarted(int zoomScale);
}
