/*
 * A zoom control built on the progress bar control: the constructor calls the base constructor
 * with a true flag, then assigns m_widget a zoom widget from the platform control factory. Zoom
 * scale reads and writes go straight to that widget without caching.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IZoomControl;

public class ZoomControl extends ProgressBarControl {
	public ZoomControl(UIApplication app, String evtName) {
		super(app, evtName, true);

		m_widget = UIPlatform.getControlFactory().createZoomControl(this);
	}

	private IZoomControl getZoomControl() {
		return (IZoomControl) m_widget;
	}

	public int getZoomScale() {
		IZoomControl widget = getZoomControl();
		return widget.getZoomScale();
	}

	public void setZoomScale(int scale) {
		IZoomControl widget = getZoomControl();
		widget.setZoomScale(scale);
	}
}
