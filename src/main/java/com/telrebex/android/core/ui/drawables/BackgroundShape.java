/*
 * Fills the shape's area with the paint: as a rounded rectangle when any corner radius is
 * non-zero, and as a plain color fill otherwise. Radii are stored when set, while the rectangle
 * and path are rebuilt on every draw from the shape's current size.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BackgroundShape
	extends Shape
{

	private RectF	 m_rect;
	private Path 	 m_path;
	private float[]  m_cornerRadii;
	private boolean  m_isRounded;
	
	/**
	 * Constructor
	 * 
	 * @param radius
	 */
	public BackgroundShape(int radius) {
		super();
		
		m_rect 		 = new RectF();
		m_path 		 = new Path();
		m_cornerRadii= new float[8];
		m_isRounded  = false;
		
		setCornerRadius(radius);
	}
	
	/**
	 * Set corner radius
	 * 
	 * @param radius
	 */
	public void setCornerRadius(int radius) {
		setCornerRadii(radius, radius, radius, radius);
	}
	
	/**
	 * Set corner radius
	 * 
	 * @param topLeft
	 * @param topRight
	 * @param bottomRight
	 * @param bottomLeft
	 */
	public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
		
		// The OR of the four values is non-zero exactly when at least one radius is non-zero.
		m_isRounded = ((topLeft | topRight | bottomRight | bottomLeft) != 0);
		
		// addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
		// bottom-right, bottom-left, so each radius is stored twice.
		m_cornerRadii[0] = m_cornerRadii[1] = (float)topLeft;
		m_cornerRadii[2] = m_cornerRadii[3] = (float)topRight;
		m_cornerRadii[4] = m_cornerRadii[5] = (float)bottomRight;
		m_cornerRadii[6] = m_cornerRadii[7] = (float)bottomLeft;
		
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		
		m_rect.set(0, 0, getWidth(), getHeight());
		
		// With every radius zero, drawColor fills the whole canvas clip with the paint's color,
		// ignoring the shape size and the paint's other settings.
		if (m_isRounded) {
			
			m_path.reset();
			m_path.addRoundRect(m_rect, m_cornerRadii, Path.Direction.CW);
			
			canvas.drawPath(m_path, paint);
			
		}
		else
			canvas.drawColor(paint.getColor());
		
	}
	
}
