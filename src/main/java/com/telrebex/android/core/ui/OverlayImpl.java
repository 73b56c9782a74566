package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * The Android implementation for the Overlay class. It is used to
 * "overlay" small items on top of controls, such as an icon on top of a button
 * or label.
 */
@SuppressWarnings("unused")
public class OverlayImpl extends Overlay {
    /**
     * The image to render into the overlay.
     */
    private IImage m_image;
    /**
     * Alignment in the X direction.
     */
    private int m_xAlign;
    /**
     * Alignment in the Y direction.
     */
    private int m_yAlign;

    /**
     * Creates a new Overlay with the given IImage.
     * 
     * @param image             the image to render in the overlay.
     * @param x                 the X alignment for the icon.
     * @param y                 the Y alignment for the icon.
     */
    public OverlayImpl(IImage image, int x, int y) {
        m_image = image;
        m_xAlign = x;
        m_yAlign = y;
    }

    /**
     * Paints the image; alignment 1 = center, 2 = far edge, 3 = stretch.
     */
    @Override
    public void paint(IGraphics g, float x, float y, float w, float h) {
        // m_image must not be null, since its size drives the placement.
        int imgWidth = m_image.getWidth();
        int imgHeight = m_image.getHeight();
        // Any other alignment value leaves x where it is. Stretch sets the drawn width to w,
        // truncated: w 100.5 gives 100.
        if (m_xAlign == ALIGNMENT_X_SCALE_TO_FIT) {
            w = (int) w;
        } else if (m_xAlign == ALIGNMENT_X_CENTER) {
            // Centers within w: w 100, image 20 and x 10 give x 50. The far edge (2) gives 90.
            x = (w - imgWidth) / 2 + x;
        } else if (m_xAlign == ALIGNMENT_X_RIGHT) {
            x = w - imgWidth + x;
        }

        if (m_yAlign == ALIGNMENT_Y_SCALE_TO_FIT) {
            h = (int) h;
        } else if (m_yAlign == ALIGNMENT_Y_CENTER) {
            y = (h - imgHeight) / 2 + y;
        } else if (m_yAlign == ALIGNMENT_Y_BOTTOM) {
            y = h - imgHeight + y;
        }
        // Only stretched axes scale; the others draw at the image's own size, whatever w or h is.
        g.drawImage(m_image, x, y, w, h, m_xAlign == ALIGNMENT_X_SCALE_TO_FIT,
                m_yAlign == ALIGNMENT_Y_SCALE_TO_FIT);

    }

}
