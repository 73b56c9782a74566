/*
 * Rounded rectangle background drawn in one color, whose corner arc sizes also serve as the four
 * values of its border.
 */
package com.telrebex.application.toolkit.ui.background;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public class ColorRoundedBackground extends Background
{
    private ApplicationColor m_color;

    private int m_arcWidth = 0;
    private int m_arcHeight = 0;

    public ColorRoundedBackground(ApplicationColor c, int arcwidth, int archeight)
    {
        m_color = c;
        m_arcWidth = arcwidth;
        m_arcHeight = archeight;
    }

    public Border getBorder() {
        // Arc height goes to the first and third Border arguments and arc width to the second and
        // fourth; a factory radius of 8 gives 8 on all four.
        return new Border(m_arcHeight, m_arcWidth, m_arcHeight, m_arcWidth);
    }

    public void paint(IGraphics g, float x, float y, float width, float height) {
        g.setColor(m_color);
        // The full area and the stored arcs are passed to drawRoundRect; with arcs of 0 the
        // corners come out square.
        g.drawRoundRect(x, y, width, height, m_arcWidth, m_arcHeight);
    }
}
