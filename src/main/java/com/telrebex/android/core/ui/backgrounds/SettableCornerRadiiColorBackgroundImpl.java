/*
 * Draws a solid color background whose per-corner radii can change later, by layering a
 * PaintDrawable under the border. The superclass constructor still builds its own ShapeDrawable
 * layers, but this class keeps its own result in a field of the same name. getDrawable and paint
 * read that field. paint places the drawable directly at the given coordinates instead of
 * translating the canvas.
 */
package com.telrebex.android.core.ui.backgrounds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public class SettableCornerRadiiColorBackgroundImpl extends BackgroundImpl implements HasSettableCornerRadii
{
	private PaintDrawable m_paintDrawable;
	protected Drawable m_drawable;
	
    public SettableCornerRadiiColorBackgroundImpl(final ApplicationColor color, final BorderImpl border)
    {
        super(color, border);

        if (m_color != null)
        {
        	m_paintDrawable = new PaintDrawable(m_color.getValue());
        	m_paintDrawable.getPaint().setStyle(Paint.Style.FILL);
        	m_paintDrawable.setCornerRadii(m_border.getCornerRadii());
            m_drawable = new LayerDrawable(new Drawable[] { m_paintDrawable, m_border.getDrawable() });
        }
        else
        {
        	m_drawable = m_border.getDrawable();
        }
    }

    @Override
    public Drawable getDrawable()
    {
        return m_drawable;
    }
    
    public Insets getBorderInsets()
    {
        return m_border;
    }
    
	public void setCornerRadii(final int topLeft, final int topRight, final int bottomRight, final int bottomLeft) {
		m_border.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
		// m_paintDrawable is null when the color was null, and then only the border's radii
		// change.
		if (m_paintDrawable != null)
		 m_paintDrawable.setCornerRadii(m_border.getCornerRadii());
	}
	
	public void setCornerRadii(final BorderImpl border) {
		if (m_paintDrawable != null)
		 m_paintDrawable.setCornerRadii(m_border.getCornerRadii());
	}
	
    @Override
    public void paint(final IGraphics iGraphics, final float x, final float y, final float width, final float height)
    {
    	// Here the canvas is not translated, so bounds and clip sit at (x, y) directly. For x = 5
    	// and width = 10.6, the right edge is (int) 15.6, which is 15.
    	m_drawable.setBounds((int)x, (int)y, (int)(x + width), (int)(y + height));
        final Canvas canvas = ((GraphicsImpl)iGraphics).getCanvas();
        canvas.save();
        canvas.clipRect((int)x, (int)y, (int)(x + width), (int)(y + height));
        m_drawable.draw(canvas);
        canvas.restore();
    }
}
