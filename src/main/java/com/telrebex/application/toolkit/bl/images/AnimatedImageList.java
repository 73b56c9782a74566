/*
 * An ordered list of frames with a duration and a repeat count that are stored for callers; the
 * name argument is not kept. Frames can be added as images, as resource names the application
 * turns into images, or as image references.
 */
package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.core.bl.ArrayImpl;

public class AnimatedImageList {

	private long m_duration;
	private int m_repeatCount;
	private ArrayImpl m_list = new ArrayImpl();
	private final UIApplication m_application;
	public AnimatedImageList(UIApplication application, String name) {
		m_application = application;
	}
	
	public long getDuration() {
		return m_duration;
	}
	
	public int getRepeatCount() {
		return m_repeatCount;
	}
	
	public void setDuration(long duration) {
		m_duration = duration;
	}
	
	public void setRepeatCount(int repeatCount) {
		m_repeatCount = repeatCount;
	}
	
	public void addImage(IImage image) {
		m_list.add(image);
	}
	public void addImage(String resourceName) {
		m_list.add(m_application.createImageFromResource(resourceName));
	}
	/**
	 * Resolves the reference now, so a null image is stored as a null frame and later bundle
	 * switches do not change this list.
	 */
	public void addImage(ImageReference reference) {
		addImage(reference.getImage());
	}
	
	public int size() {
		return m_list.size();
	}
	public IImage getImage(int index) {
		return (IImage) m_list.getElement(index);
	}
	
	public void clearImages() {
		m_list.clear();
	}
}
