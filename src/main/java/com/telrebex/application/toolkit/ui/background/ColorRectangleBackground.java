/*
 * Solid rectangular background that fills the entire requested area with one color and reports no
 * border.
 */
package com.telrebex.application.toolkit.ui.background;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public class ColorRectangleBackground extends Background
{
    private ApplicationColor m_color;
    
    public ColorRectangleBackground(ApplicationColor c)
    {
        m_color = c;
    }
    
    public ApplicationColor getColor()
    {
        return m_color;
    }

    /**
     * Returns no Border, unlike ColorRoundedBackground, which reports its corner arcs.
     */
    public Border getBorder() {
        return null;
    }

    public void paint(IGraphics g, float x, float y, float width, float height) {
        // The color must be set on the graphics context before the fill so that the fill uses it.
        g.setColor(m_color);
        g.fillRect(x, y, width, height);
    }
}
