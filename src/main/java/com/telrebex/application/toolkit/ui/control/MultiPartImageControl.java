/*
 * Wraps a platform multi-part image widget, which the control factory builds with this control as
 * its callback. The widget reports image requests, selection and zoom start, change and finish
 * through the fire methods, and each one is rebroadcast to the registered listeners. Every other
 * public method forwards straight to the widget for sizing, scrolling, zoom scale, drag images and
 * image content. The widget exists from construction on, so any method can be called once the
 * control is built.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.AnimatedImageList;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IMultiPartImageControl;

/**
 * Control that shows images in parts and forwards image and zoom events to its listeners.
 */
public class MultiPartImageControl extends HeavyweightControl implements MultiPartImageControlActionCallback {
	public MultiPartImageControl(UIApplication app, String name) {
		super(app, name);
		// Every delegating method below casts this widget to IMultiPartImageControl through
		// getImageControl.
		m_widget = UIPlatform.getControlFactory().createMultiPartImageControl(this);
	}

	@Override
	public void fireRequestForImage(int idx) {
		// Each fire method notifies, in listener order, only the listeners that implement
		// MultiPartImageControlActionListener, passing this control; other listeners are skipped.
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultiPartImageControlActionListener) {
				((MultiPartImageControlActionListener)l).onImageRequested(this, idx);
			}
		}
	}

	@Override
	public final void fireImageSelection(int idx) {
		for (ControlActionListener li : getActionListeners()) {
			if (li instanceof MultiPartImageControlActionListener) {
				((MultiPartImageControlActionListener)li).onImageSelected(this, idx);
			}
		}
	}

	public @Override final void fireZoomStarted(int zoomScale) {
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultiPartImageControlActionListener) 	{
				((MultiPartImageControlActionListener)l).onZoomStarted(this, zoomScale);
			}
		}
	}
	
	public @Override final void fireZoomFinished(int zoomScale) {
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultiPartImageControlActionListener) 	{
				((MultiPartImageControlActionListener)l).onZoomFinished(this, zoomScale);
			}
		}
	}
	
	public @Override final void fireZoomChanged(int zoomScale) {
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultiPartImageControlActionListener) 	{
				((MultiPartImageControlActionListener)l).onZoomChanged(this, zoomScale);
			}
		}
	}
	
	public int getContentItemHeight() {
		return getImageControl().getContentItemHeight();
	}
	
	public int getContentItemWidth() {
		return getImageControl().getContentItemWidth();
	}
	
	public void scrollTo(int idx, final boolean animated) {
		getImageControl().scrollTo(idx, animated);
	}
	
	public void setContentItemPreferredSize(int itemWidth, int itemHeight) {
		getImageControl().setContentItemPreferredSize(itemWidth, itemHeight);
	}
	
	public void setAnimatedImageList(AnimatedImageList images) {
		getImageControl().setAnimatedImageList(images);
	}
	
	public void setSize(int size) {
		getImageControl().setSize(size);
	}
	
	public void getSize() {
		getImageControl().getSize();
	}
	
	public void disableHorizontalBounce(final boolean bounce) {
		getImageControl().disableHorizontalBounce(bounce);
	}
	
	public void setImage(IImage img, int idx) {
		getImageControl().setImage(img, idx);
	}
	
	public void setLeftDragImage(IImage img) {
		getImageControl().setLeftDragImage(img);
	}
	
	public void setRightDragImage(IImage img) {
		getImageControl().setRightDragImage(img);
	}
	
	public int getZoomScale() {
		return getImageControl().getZoomScale();
	}

	public void setZoomScale(int scale) {
		getImageControl().setZoomScale(scale);
	}	

	/**
	 * The cast throws ClassCastException if the factory returned a widget that is not an
	 * IMultiPartImageControl.
	 */
	private IMultiPartImageControl getImageControl() {
		return (IMultiPartImageControl)m_widget;
	}

	@Override
	protected void setModelValueFromControl(int idx) {
		
	}	

}
