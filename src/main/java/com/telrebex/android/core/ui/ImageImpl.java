package com.telrebex.android.core.ui;

import android.graphics.Bitmap;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Implements the IImage interface by wrapping an Android Bitmap.
 */
public class ImageImpl implements IImage {
    /**
     * Underlying Android Bitmap instance.
     */
    private Bitmap m_bitmap;

    /**
     * Create a new ImageImpl wrapping an existing Bitmap.
     * 
     * @param bitmap            the Bitmap to wrap.
     */
    public ImageImpl(Bitmap bitmap) {
        // The bitmap may be null; width and height then report 0.
        m_bitmap = bitmap;
    }

    /**
     * @return the underlying Android Bitmap image.
     */
    public Bitmap getImage() {
        return m_bitmap;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImage#getTransparentColor()
     */
    @Override
    public ApplicationColor getTransparentColor() {
        // Transparent colors are not supported: this always returns null, and the setter ignores
        // its argument.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImage#setTransparentColor(com.telrebex.application.toolkit.ui
     * .ApplicationColor)
     */
    @Override
    public void setTransparentColor(ApplicationColor color) {
        // Not supported.
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImage#getHeight()
     */
    @Override
    public int getHeight() {
        // Reports 0 when no bitmap is wrapped, so callers can size around an empty image.
        return getImage() != null ? getImage().getHeight() : 0;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImage#getWidth()
     */
    @Override
    public int getWidth() {
        return getImage() != null ? getImage().getWidth() : 0;
    }

}
