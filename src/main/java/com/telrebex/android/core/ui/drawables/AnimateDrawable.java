/*
 * Draws a wrapped bitmap drawable through an optional view Animation. On each draw it samples the
 * animation at the current animation clock and applies the resulting matrix to the canvas and the
 * resulting alpha to the bitmap. The animation can be given at construction or replaced later.
 * hasStarted and hasEnded report its progress, treating a missing animation as not started and
 * already ended.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimateDrawable 
	extends ProxyDrawable
{

	private Animation 	 m_animation;
	private Transformation m_transformation = new Transformation();
	
	/**
	 * Constructor
	 * 
	 * @param proxy	BitmapDrawable
	 */
	public AnimateDrawable(BitmapDrawable proxy) {
		super(proxy);
	}
	
	/**
	 * Constructor
	 * 
	 * @param proxy	BitmapDrawable
	 * @param animation Animation
	 */
	public AnimateDrawable(BitmapDrawable proxy, Animation animation) {
		super(proxy);
		
		m_animation = animation;
	}
	
	/**
	 * Get animation
	 * 
	 * @return Animation
	 */
	public Animation getAnimation() {
		return m_animation;
	}
	
	/**
	 * Set animation
	 * 
	 * @param animation Animation
	 */
	public void setAnimation(Animation animation) {
		m_animation = animation;
	}
	
	/**
	 * If animation has started
	 * 
	 * @return	boolean
	 */
	public boolean hasStarted() {
		boolean result = false;
		
		if (m_animation != null)
			if (m_animation.hasStarted())
				result = true;
		
		return result;
	}
	
	/**
	 * If animation has ended
	 * 
	 * @return	boolean
	 */
	public boolean hasEnded() {
		boolean result = true;
		
		if (m_animation != null)
			result = m_animation.hasEnded();
		
		return result;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		Drawable drawable = getProxy();
		
		if (drawable != null) {
			
			// Saving first lets restoreToCount undo the animation matrix, so later drawing on the
			// same canvas is not shifted or scaled.
			int restoreCount = canvas.save();
			
			if (m_animation != null) {
				
				// Sampling at the animation clock moves the animation to the present moment; the
				// same Transformation object is reused on every frame rather than allocated.
				m_animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), m_transformation);
		        canvas.concat(m_transformation.getMatrix());
		        
			}
			
			// Alpha 0.5 gives (int)(255 * 0.5) = 127. Without an animation the transformation
			// keeps its last value, which for a fresh Transformation is full opacity, 255.
			if (drawable instanceof BitmapDrawable)
				((BitmapDrawable)drawable).setAlpha((int)(255f * m_transformation.getAlpha()));
			
			drawable.draw(canvas);
			
			canvas.restoreToCount(restoreCount);
			
		}
		
	}

}
