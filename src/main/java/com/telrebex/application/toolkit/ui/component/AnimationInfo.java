/*
 * Holds an animation's duration and its frames in the order they were added; getImage reads a
 * frame by zero-based position.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * This class represents an animation.
 *
 */
public class AnimationInfo {
    private long m_duration;
    private ArrayImpl m_images = new ArrayImpl();

    /**
     * Sets the duration for the animation.
     */
    public void setDuration(long duration) {
        m_duration = duration;
    }

    /**
     * Gets the duration for the animation.
     */
    public long getDuration() {
        return m_duration;
    }

    public void addImage(IImage image) {
        m_images.add(image);
    }

    public void addImage(ImageReference image) {
        // The reference is resolved when it is added; getImage later casts whatever was stored to
        // IImage.
        m_images.add(image.getImage());
    }

    public IImage getImage(int index) {
        return (IImage)m_images.getElement(index);
    }

    public int getImageCount() {
        return m_images.size();
    }
}
