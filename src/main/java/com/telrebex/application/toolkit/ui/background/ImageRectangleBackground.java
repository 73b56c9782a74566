/*
 * Image background that positions one image inside the painted area by a horizontal and a vertical
 * alignment code, or tiles it across the area. For each axis, paint works out a draw origin, a
 * size and a tiling flag, then passes them to a single drawImage call.
 */
package com.telrebex.application.toolkit.ui.background;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class ImageRectangleBackground extends Background
{
    protected IImage m_image;
    protected int m_xAlign;
    protected int m_yAlign;
    protected int m_repeat;

    public ImageRectangleBackground(IImage image, int xAlign, int yAlign, int repeat)
    {
        m_image = image;
        m_xAlign = xAlign;
        m_yAlign = yAlign;
        m_repeat = repeat;
    }

    public Border getBorder() {
        return null;
    }

    public void paint(IGraphics g, float x, float y, float width, float height) {
        // With a null image nothing is painted, and the area is left untouched.
        if (m_image != null) {
            float xAlign = x;
            float yAlign = y;
            // The image's natural size is the default drawn size; it is replaced by the area size
            // only on an axis that is tiled.
            int imageWidth = m_image.getWidth();
            int imageHeight = m_image.getHeight();
            boolean xRepeat = false;
            boolean yRepeat = false;
            // alignment 3 tiles the image, 1 centres it, 2 puts it at the right/bottom edge
            if (m_xAlign == 3) {
                // When tiling, the drawn span covers the whole width starting at x. For example,
                // x=10 and width=100 give a span of 100.
                imageWidth = (int)width;
                xRepeat = true;
            } else {
                if (m_xAlign == 1) {
                    // Centring example: x=10, width=100 and an image 40 wide give 10+30=40; an
                    // image wider than the area gets a negative offset and overhangs both sides
                    // equally.
                    xAlign += ((width - imageWidth) / 2);
                } else if (m_xAlign == 2) {
                    // Right-edge example: x=10, width=100 and an image 40 wide give 70. Any code
                    // other than 1, 2 or 3, such as 0 or -1, leaves the image at x.
                    xAlign += (width - imageWidth);
                }
            }
            if (m_yAlign == 3) {
                // The vertical axis follows the same rules, using y, the height and the image
                // height.
                imageHeight = (int)height;
                yRepeat = true;
            } else {
                if (m_yAlign == 1) {
                    yAlign += ((height - imageHeight) / 2);
                } else if (m_yAlign == 2) {
                    yAlign += (height - imageHeight);
                }
            }
            g.drawImage(m_image,
                        xAlign, yAlign,
                        imageWidth, imageHeight,
                        xRepeat, yRepeat);
        }
    }
}
