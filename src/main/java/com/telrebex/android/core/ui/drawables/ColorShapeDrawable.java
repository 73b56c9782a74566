package com.telrebex.android.core.ui.drawables;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

/**
 * Solid-fill ShapeDrawable backed by BackgroundShape. Radius 0 fills the clip with the color; a
 * non-zero radius draws a rounded rectangle.
 */
public class ColorShapeDrawable 
	extends ShapeDrawable
{

	/**
	 * Constructor
	 * 
	 * @param color 	 The fill color
	 * @param cornerRadius The corner radius
	 */
	public ColorShapeDrawable(int color, int cornerRadius) {
		super(new BackgroundShape(cornerRadius));
		
		getPaint().setStyle(Paint.Style.FILL);
		getPaint().setColor(color);
	}
	
	/**
	 * Set corner radius
	 * 
	 * @param radius The corner radius
	 */
	public void setCornerRadius(int radius) {
		((BackgroundShape)getShape()).setCornerRadius(radius);
	}
	
}
