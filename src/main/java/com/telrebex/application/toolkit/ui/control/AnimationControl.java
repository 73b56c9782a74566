/*
 * Wraps a platform image-animation widget and feeds it frames, timing and repeat settings. Each
 * call that changes frames, duration or repeat count throws while the control is animating, so
 * configuration belongs between stopAnimating and startAnimating. Frame loading and start/stop
 * skip the widget when it is null.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.AnimatedImageList;
import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IAnimationControl;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class AnimationControl extends LightweightControl {

	/**
	 * Set before the widget is told to start and cleared only after it has stopped, so the guards
	 * also hold during those calls.
	 */
	private boolean			m_isAnimating;

	public AnimationControl(UIApplication appl, String name) {
		super(appl, name);
		m_widget 	= UIPlatform.getControlFactory().createAnimationControl(this);
	}
	
	@Override
	protected void setModelValueFromControl(int complexIndex) {}
	
	public long getDuration() {
		return getImageControl().getDuration();
	}
	
	public int getRepeatCount() {
		return getImageControl().getRepeatCount();
	}
	
	public void setDuration(long time) {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		getImageControl().setDuration(time);
	}
	
	public void setRepeatCount(int count) {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		getImageControl().setRepeatCount(count);
	}

	public void startAnimating() {
		m_isAnimating	= true;
		if(m_widget != null) {
			getImageControl().startAnimating();
		}
	}
	
	public void stopAnimating() {
		if(m_widget != null) {
			getImageControl().stopAnimating();
		}
		m_isAnimating	= false;
	}
	
	/**
	 * Replaces the widget's whole configuration: images are cleared first, then duration and
	 * repeat count are copied, then frames are added in list order from index 0.
	 */
	public void applyImageList(AnimatedImageList imgList) {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		if(m_widget != null) {
			IAnimationControl imgCtl = getImageControl();
			imgCtl.clearImages();
			imgCtl.setDuration(imgList.getDuration());
			imgCtl.setRepeatCount(imgList.getRepeatCount());
			
			int count = imgList.size();
			for(int x=0; x < count; x++) {
				imgCtl.addImage(imgList.getImage(x));
			}
		}
	}
	
	public void addImage(IImage img) {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		if(m_widget != null) {
			getImageControl().addImage(img);
		}
	}
	
	public void addImage(String resourceName) {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		if(m_widget != null) {
			// The owning application turns the resource name into an image before it reaches the
			// widget.
			getImageControl().addImage(getApplication().createImageFromResource(resourceName));
		}
	}
	
	public void addImage(ImageReference imgRef) {
		// Goes through the IImage overload, so the same animating and null-widget checks apply.
		addImage(imgRef.getImage());
	}
	
	public void clearImages() {
		if(m_isAnimating) {
			throw new RuntimeException();
		}
		if(m_widget != null) {
			getImageControl().clearImages();
		}
	}
	
	private IAnimationControl getImageControl() {
		return (IAnimationControl)m_widget;
	}
}
