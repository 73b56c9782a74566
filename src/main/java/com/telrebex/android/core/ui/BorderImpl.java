package com.telrebex.android.core.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;

/**
 * Android implementation of the border class used to render border to Gui components.
 * 
 */
public class BorderImpl extends Border {
	
	/**
	 * Two floats (X and Y) for each of the four corners.
	 */
	private static final int RADII_COORD_SIZE = 8;
	
	private PaintDrawable m_drawable;
	
	private final int m_borderWidth;
	
	private final int m_lineStyle;
	
	/**
	 * Radii for the four corners in clockwise order (top-left, top-right, bottom-right, bottom-left). Each corner receives two radius values [X, Y]. The corners
     * are calculated in clockwise order:
     * float[] radii = {topLeftX, topLeftY, topRightX, topRightY, bottomRightX, bottomRightY, bottomLeftX, bottomLeftY};
     */
	private final float[] m_cornerRadii;
	
	/**
	 * 
	 * @param lineStyle line style, -1 for no border
	 * @param left Left border size of the component in pixels. This value should include rounded corner radius, if any.
	 * @param top Top border size of the component in pixels. This value should include rounded corner radius, if any.
	 * @param right Right border size of the component in pixels. This value should include rounded corner radius, if any.
	 * @param bottom Bottom border size of the component in pixels. This value should include rounded corner radius, if any.
	 * @param color Color of the border.
	 * @param borderWidth stroke width of the border; 1 draws a hairline
	 */
	private BorderImpl(int lineStyle, int left, int top, int right, int bottom, ApplicationColor color, int borderWidth) {
        // Each inset is the width plus the corner radius, so content clears rounded corners. For
        // example, width 2 and radius 6 give an inset of 8.
        super(left, top, right, bottom);
        m_lineStyle = lineStyle;
        m_borderWidth = borderWidth;
        m_cornerRadii = new float[RADII_COORD_SIZE];
        // Style -1 still gets a transparent drawable, so getDrawable and setCornerRadii always
        // have one. draw() skips it.
        if (m_lineStyle != -1) {
	        PaintDrawable paintDrawable = null;
	        if (color != null) {
	        	paintDrawable = new PaintDrawable(color.getValue());
	        } else {
	        	paintDrawable = new PaintDrawable();
	        }
	        paintDrawable.getPaint().setStyle(Paint.Style.STROKE);
	        // if we want real width of 1px, set width to 0.
	        if (m_borderWidth == 1) {
	        	// A stroke width of 0 is Paint's hairline: one pixel wide whatever the canvas
	        	// scale.
	        	paintDrawable.getPaint().setStrokeWidth(0.f);
	        } else {
	        	paintDrawable.getPaint().setStrokeWidth(m_borderWidth);
	        }
	        // Style 2 gives 1 px on and 1 px off, and style 3 gives 4 on and 2 off, both with
	        // phase 1. Any other style is solid.
	        if (m_lineStyle == 2) {
	        	paintDrawable.getPaint().setPathEffect(new DashPathEffect(new float[] {1, 1}, 1)); // dotted points
	        } else if (m_lineStyle == 3) {
	        	paintDrawable.getPaint().setPathEffect(new DashPathEffect(new float[] {4, 2}, 1)); // dashes
	        }
	        m_drawable = paintDrawable;
        } else {
        	m_drawable = new PaintDrawable(Color.TRANSPARENT);
        }
    }
	
	/**
	 * 
	 * @param lineStyle line style, -1 for no border
	 * @param color Color of the border.
	 * @param width border width
	 * @param topLeftRadius	top-left corner radius
	 * @param	topRightRadius	top-right corner radius
	 * @param   bottomRightRadius bottom-right corner radius
	 * @param 	bottomLeftRadius bottom-left corner radius
	 */
	public BorderImpl(int lineStyle, ApplicationColor color, int width, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
		 this(lineStyle, width + topLeftRadius, width + topRightRadius, width + bottomRightRadius, width + bottomLeftRadius, color, width);
		 // Must follow this(...), because m_drawable has to exist first. Both branches of that
		 // constructor set it.
		 setCornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
	}
	
	/**
	 * 
	 * @param lineStyle line style, -1 for no border
	 * @param color Color of the border.
	 * @param width border width
	 * @param radius corner radii for component
	 */
	 public BorderImpl(int lineStyle, ApplicationColor color, int width, int radius) {
		 this(lineStyle, width + radius, width + radius, width + radius, width + radius, color, width);
		 setCornerRadii(radius, radius, radius, radius);
	 }
	 
	 
	 /**
	 * 
	 * @param topLeft top-left corner radius
	 * @param topRight top-right corner radius
	 * @param bottomRight bottom-right corner radius
	 * @param footerBottom bottom-left corner radius
	 */
	public void setCornerRadii(int topLeft, int topRight, int bottomRight, int footerBottom) {
		// X and Y get the same value for each corner, so corners are circular arcs.
		m_cornerRadii[0] = topLeft;
		m_cornerRadii[1] = topLeft; 
		m_cornerRadii[2] = topRight;
		m_cornerRadii[3] = topRight;
		m_cornerRadii[4] = bottomRight;
		m_cornerRadii[5] = bottomRight;
		m_cornerRadii[6] = footerBottom;
		m_cornerRadii[7] = footerBottom;
		m_drawable.setCornerRadii(m_cornerRadii);
	}

	 /**
	 * Draw border.
	 * 
	 * @param canvas The target canvas to draw to.
	 * @param x The starting x-coordinate to draw to.
	 * @param y The starting y-coordinate to draw to.
	 * @param width The right edge of the area to fill with the border.
	 * @param height The bottom edge of the area to fill with the border.
     */
    public void draw(Canvas canvas, int x, int y, int width, int height) {
    	if (m_lineStyle != -1) {
    		// width and height are edges, not sizes: the size is edge minus origin, and bounds
    		// start at 0,0, not at x,y. For example, x 10 and width 110 give 100 px.
    		m_drawable.setBounds(0, 0, width - x, height - y);
    		m_drawable.draw(canvas);
    	}
	}
	

	 /**
	 * Get drawable used to draw border generated with this class.
	 * 
	 * @return the border drawable
	 */
	public Drawable getDrawable() {
		return m_drawable;
	}


	public int getCornerRadius() {
		// Reports only the top-left X radius, even when corners differ.
		return (int) m_cornerRadii[0];
	}


	public float[] getCornerRadii() {
		// Returns the internal array itself, not a copy.
		return m_cornerRadii;
	}

	public int getBorderWidth() {
		return m_borderWidth;
	}
	
	
}
