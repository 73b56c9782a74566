/*
 * Keeps three tracker images for a gauge: normal, focused and disabled. Each setter records the
 * image and forwards it to the IGaugeControl widget only while the control is not disposed, so the
 * getters still return the last image after disposal. Value reads and writes pass through
 * unchanged to the base class.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IGaugeControl;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * A GaugeControl shows a bar that is partially filled, with optional tracker images.
 */
public abstract class GaugeControl extends ProgressIndicatorControl {
	private IImage m_trackerImage;
	private IImage m_trackerFocusedImage;
	private IImage m_trackerDisabledImage;

	protected GaugeControl(UIApplication application, String name) {
		super(application, name);
	}
	
	/**
	 * Delegates unchanged; the animated flag is handed to the base implementation.
	 */
	@Override
	public void setValue(float f, boolean animated) {	
		super.setValue(f, animated);
	}
	
	@Override
	public float getValue() {
		return super.getValue();
	}
	
	public void setTrackerImage(IImage image) {
		m_trackerImage = image;
		if (!isDisposed()) {
			((IGaugeControl) m_widget).setTrackerImage(image);
		}
	}
	
	public IImage getTrackerImage() {
		return m_trackerImage;
	}

	public void setTrackerFocusedImage(IImage image) {
		m_trackerFocusedImage = image;
		if (!isDisposed()) {
			((IGaugeControl) m_widget).setTrackerFocusedImage(image);
		}
	}
	
	public IImage getTrackerFocusedImage() {
		return m_trackerFocusedImage;
	}
	
	public void setTrackerDisabledImage(IImage image) {
		m_trackerDisabledImage = image;
		if (!isDisposed()) {
			((IGaugeControl) m_widget).setTrackerDisabledImage(image);
		}
	}
	
	public IImage getTrackerDisabledImage() {
		return m_trackerDisabledImage;
	}
	
}
