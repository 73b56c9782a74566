/*
 * Paints a solid fill with rounded corners under a border, or the border alone when the color is
 * null. The constructor builds the layered drawable once. paint then sizes it to the requested
 * rectangle and draws it on the canvas of a GraphicsImpl. Subclasses replace m_drawable and
 * m_baseDrawable with their own layers.
 */
package com.telrebex.android.core.ui.backgrounds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.drawables.BackgroundShape;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public class BackgroundImpl extends Background
{
    protected ApplicationColor m_color;
    protected Drawable         m_drawable;
    protected BorderImpl       m_border;
    protected Drawable		   m_baseDrawable;

    public BackgroundImpl(final ApplicationColor color, final BorderImpl border)
    {
        m_color = color;
        m_border = border;

        // The fill is listed first so the border drawable draws over it. border is dereferenced in
        // both branches, so it must not be null.
        if (m_color != null)
        {
        	m_baseDrawable = new ShapeDrawable(new BackgroundShape(border.getCornerRadius()));
        	((ShapeDrawable) m_baseDrawable).getPaint().setStyle(Paint.Style.FILL);
        	((ShapeDrawable) m_baseDrawable).getPaint().setColor(color.getValue());
        	m_drawable = new LayerDrawable(new Drawable[] { m_baseDrawable, m_border.getDrawable() });
        }
        else
        {
        	m_drawable = m_border.getDrawable();
        }
    }

    public ApplicationColor getColor()
    {
        return m_color;
    }

    public Drawable getDrawable()
    {
        return m_drawable;
    }
    
    public Drawable getBaseDrawable()
    {
        return m_baseDrawable;
    }
    
    public Insets getBorderInsets()
    {
        return m_border;
    }
    
    public BorderImpl getBorder() {
		return m_border;
	}

    @Override
    public void paint(final IGraphics iGraphics, final float x, final float y, final float width, final float height)
    {
    	 // Bounds start at 0,0 because the canvas is translated to (x, y) below. Sizes are
    	 // truncated, so a width of 10.7 draws 10 pixels. save and restore undo the translation
    	 // and clip. iGraphics must be a GraphicsImpl.
    	 m_drawable.setBounds(0, 0, (int)width, (int)height);
    	 final Canvas canvas = ((GraphicsImpl)iGraphics).getCanvas();
    	 canvas.save();
    	 canvas.translate(x, y);
    	 canvas.clipRect(0, 0, (int)width, (int)height);
    	 m_drawable.draw(canvas);
    	 canvas.restore();
    }
}
