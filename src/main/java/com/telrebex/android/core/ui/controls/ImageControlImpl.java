/*
 * Displays an image in an ImageView subclass. setImage pushes the ImageImpl's bitmap into the
 * view, and setImageDrawMode maps mode codes to scale types. The preferred size is the explicit
 * size from setContentPreferredSize once one has been given; otherwise the superclass result is
 * used, whose m_preferred the view's onMeasure updates.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.widget.ImageView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.ImageControl;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageControl;

/**
 * Android implementation of an image control.
 */
public class ImageControlImpl extends ControlImpl implements IImageControl {
    private ImageImpl m_image;
    private int m_drawMode;
    private Dimension m_preferredSize;

    /**
     * Constructor.
     * 
     * @param control control for the image.
     */
    public ImageControlImpl(ImageControl control) {
        super(control);
        m_view = new CustomImageView(((ApplicationUI) control.getApplication().getUI()).getContext());
        // m_drawMode is still 0 at this point, so the view starts with FIT_START.
        setImageDrawMode(m_drawMode);
    }

    @Override
    public int getContentHeight() {
        // Content size is the view's laid-out size, so it reads 0 before the first layout.
        return m_view.getHeight();
    }

    @Override
    public int getContentWidth() {
        return m_view.getWidth();
    }

    @Override
    public IImage getImage() {
        return m_image;
    }

    @Override
    public int getImageDrawMode() {
        return m_drawMode;
    }

    @Override
    public void setContentPreferredSize(int width, int height) {
        // One Dimension is reused, so a reference previously returned by getPreferredDimensions
        // sees later size changes.
        if (m_preferredSize == null) {
            m_preferredSize = new Dimension(width, height);
        } else {
            m_preferredSize.m_width = width;
            m_preferredSize.m_height = height;
        }
    }

    @Override
    public void setFont(ApplicationFont font) {
        // Not needed for Image Control
    }

    @Override
    public Dimension getPreferredDimensions() {

        Dimension preferred;
        // Once an explicit size has been set, it takes precedence over the measured size held by
        // the superclass.
        if (m_preferredSize != null) {
            preferred = m_preferredSize;
        } else {
            preferred = super.getPreferredDimensions();
        }

        return preferred;
    }

    @Override
    public void setImage(IImage image) {
        m_image = (ImageImpl) image;
        // Only a non-null image is passed on to the view.
        if (m_image != null) {
            ((CustomImageView) m_view).setImageBitmap(m_image.getImage());
        }
    }

    @Override
    public void setImageDrawMode(int drawMode) {
        m_drawMode = drawMode;

        // Codes 0, 4, 2 and 3 map to FIT_START, CENTER, FIT_XY and CENTER_INSIDE; any other code
        // is stored but keeps the previous scale type.
        if (m_drawMode == 0) {
            ((CustomImageView) m_view).setScaleType(ImageView.ScaleType.FIT_START);
        } else if (m_drawMode == 4) {
            ((CustomImageView) m_view).setScaleType(ImageView.ScaleType.CENTER);
        } else if (m_drawMode == 2) {
            ((CustomImageView) m_view).setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (m_drawMode == 3) {
            ((CustomImageView) m_view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    private class CustomImageView extends ImageView {
        public CustomImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Each measure pass copies the measured size into the control's preferred size, which
            // getPreferredDimensions falls back on when no explicit size has been set.
            m_preferred.m_width = this.getMeasuredWidth();
            m_preferred.m_height = this.getMeasuredHeight();
        }
    }
}
