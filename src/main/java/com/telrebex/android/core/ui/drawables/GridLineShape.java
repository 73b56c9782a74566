/*
 * Draws one grid line in the shape's area, using a color, thickness and numeric line style set
 * beforehand. Style 1 fills the whole shape rectangle. Any other style draws a single stroke along
 * the top edge at the set thickness, dotted for style 2 and dashed for style 3.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class GridLineShape
	extends Shape
{

	private int m_color;
	private int m_lineStyle;
	private int m_thickness;
	
	/**
	 * Set color
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		m_color = color;
	}
	
	/**
	 * Set thickness
	 * 
	 * @param thickness
	 */
	public void setThickness(int thickness) {
		m_thickness = thickness;
	}
	
	/**
	 * Set line style 
	 * 
	 * @param style
	 */
	public void setLineStyle(int style) {
		m_lineStyle = style;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		
		paint.setColor(m_color);
		paint.setStyle(Paint.Style.FILL);
		
		// 1: solid line, 2: dotted, 3: dashed
		if (m_lineStyle == 1) 
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		else {
			
			// The path effect stays on the passed paint after drawing. Styles other than 2 or 3
			// keep whatever effect the paint already had.
			if (m_lineStyle == 2)
				paint.setPathEffect(new DashPathEffect(new float[] {1, 1}, 1));
			else if (m_lineStyle == 3)
				paint.setPathEffect(new DashPathEffect(new float[] {4, 2}, 1));
			
			paint.setStrokeWidth(m_thickness);
			// The stroke is centred on y = 0, so half of its width lies above the shape's top
			// edge.
			canvas.drawLine(0, 0, getWidth(), 0, paint);
			
		}
		
	}
	
}
