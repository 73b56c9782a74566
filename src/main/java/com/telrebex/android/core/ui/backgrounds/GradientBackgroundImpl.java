/*
 * Replaces the plain fill of BackgroundImpl with a GradientDrawable of two, four or eight colors
 * layered under the border. Each constructor passes a null color up, so the superclass leaves only
 * the border drawable. It then fills m_colors and calls initDrawable, which overwrites both
 * m_drawable and m_baseDrawable. Corner radii are read from the border, and the setCornerRadii
 * methods copy them onto the gradient again.
 */
package com.telrebex.android.core.ui.backgrounds;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;

public class GradientBackgroundImpl extends BackgroundImpl implements HasSettableCornerRadii
{
	private GradientDrawable m_gradientDrawable;
    int[] m_colors;

    public GradientBackgroundImpl(final ApplicationColor color1, final ApplicationColor color2, final ApplicationColor color3, 
    		final ApplicationColor color4, final BorderImpl border)
    {
        super(null, border);
        // Gradients of four and eight colors run from top-left to bottom-right. The two-color
        // constructor picks top-to-bottom or left-to-right instead.
        m_colors =  new int[4];
        m_colors[0] = color1.getValue();
        m_colors[1] = color2.getValue();
        m_colors[2] = color3.getValue();
        m_colors[3] = color4.getValue();
        initDrawable(GradientDrawable.Orientation.TL_BR);
    }
    
    public GradientBackgroundImpl(final ApplicationColor color1, final ApplicationColor color2, final ApplicationColor color3, 
    		final ApplicationColor color4, final ApplicationColor color5, final ApplicationColor color6, 
    		final ApplicationColor color7, final ApplicationColor color8, final BorderImpl border)
    {
        super(null, border);
        m_colors =  new int[8];
        m_colors[0] = color1.getValue();
        m_colors[1] = color2.getValue();
        m_colors[2] = color3.getValue();
        m_colors[3] = color4.getValue();
        m_colors[4] = color5.getValue();
        m_colors[5] = color6.getValue();
        m_colors[6] = color7.getValue();
        m_colors[7] = color8.getValue();
        initDrawable(GradientDrawable.Orientation.TL_BR);
    }
    
    public GradientBackgroundImpl(final ApplicationColor color1, final ApplicationColor color2,
    		final boolean vertical, final BorderImpl border)
    {
        super(null, border);
        m_colors =  new int[2];
        m_colors[0] = color1.getValue();
        m_colors[1] = color2.getValue();
        initDrawable(vertical ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
    }
    
	@Override
		public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
		// The border is updated first, and its radii are then copied, so the gradient gets the new
		// values.
		m_border.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
		 m_gradientDrawable.setCornerRadii(m_border.getCornerRadii());
	}
	
	@Override
		public void setCornerRadii(final BorderImpl border) {
		 // Copies the radii of the stored border onto the gradient.
		 m_gradientDrawable.setCornerRadii(m_border.getCornerRadii());
	}
    
    private void initDrawable(GradientDrawable.Orientation orientation)
    {
    	// Both fields refer to the same object, so getBaseDrawable returns the gradient.
    	// initDrawable needs m_colors and m_border set before it is called.
    	m_baseDrawable = m_gradientDrawable = new GradientDrawable(orientation, m_colors);
    	m_gradientDrawable.setCornerRadii(m_border.getCornerRadii());
        m_drawable = new LayerDrawable(new Drawable[] { m_gradientDrawable, m_border.getDrawable() });
    }
}
