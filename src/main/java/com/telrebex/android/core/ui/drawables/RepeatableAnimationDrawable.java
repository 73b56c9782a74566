/*
 * Loops a frame animation a set number of times. It runs as a repeating AnimationDrawable, counts
 * frame advances in run, and stops itself once the last frame has been passed repeatCount times.
 * start and unscheduleSelf both reset the counters, so each start begins a fresh count. Intrinsic
 * and minimum sizes report the largest frame, measured lazily after frames are added.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class RepeatableAnimationDrawable
	extends AnimationDrawable
{

	private boolean m_recalculateDimensions;
	private int m_intrinsicWidth;
	private int m_intrinsicHeight;
	private int m_repeatCount;
	private int m_iterations;
	private int m_currentFrame;
	
	/**
	 * Constructor
	 */
	public RepeatableAnimationDrawable() {
		super();
		
		m_recalculateDimensions = true;
		
		// Repeating mode keeps the base class cycling, and the counting in run decides when to
		// stop.
		setOneShot(false);
	}
	
	/**
	 * Set repeat count
	 * 
	 * @param count
	 */
	public void setRepeatCount(int count) {
		m_repeatCount = count;
	}

	@Override
	public void run() {
		
		super.run();
		
		// Counts run calls in the current pass, comparing before incrementing. Example: 3 frames
		// and repeat count 2 end a pass at the 3rd and 6th calls, and the 6th stops the animation.
		// A count of 0 or less never stops it.
		if (m_currentFrame++ == (getNumberOfFrames() - 1)) {
			
			if (m_repeatCount > 0) {
			
				m_iterations++;
			
				if (m_iterations == m_repeatCount)
					unscheduleSelf(this);
				
				m_currentFrame = 0;
				
			}
			
		}
		
	}
	
	@Override
	public void start() {
		m_currentFrame = 0;
		m_iterations   = 0;
		super.start();
	}
	
	@Override
	public void unscheduleSelf(Runnable what) {
		// Resetting here also covers the stop triggered from run, so a later start counts from
		// zero.
		m_currentFrame = 0;
		m_iterations   = 0;
		super.unscheduleSelf(what);
	}
	
	@Override
	public void addFrame(Drawable frame, int duration) {
		super.addFrame(frame, duration);
		
		m_recalculateDimensions = true;
	}
	
	@Override
	public int getIntrinsicHeight() {
		calculateIntrinsicDimesions();
		return m_intrinsicHeight;
	}
	
	@Override
	public int getIntrinsicWidth() {
		calculateIntrinsicDimesions();
		return m_intrinsicWidth;
	}
	
	@Override
	public int getMinimumHeight() {
		// The minimum size equals the largest frame's size.
		return getIntrinsicHeight();
	}
	
	@Override
	public int getMinimumWidth() {
		return getIntrinsicWidth();
	}
	
	/*
	 * Calculate the drawable's dimensions
	 */
	private void calculateIntrinsicDimesions() {
		
		if (m_recalculateDimensions) {
			
			int numFrames = getNumberOfFrames();
			
			for (int frame = 0; frame < numFrames; ++frame) {
				// The maxima start from earlier results, so the reported size never shrinks.
				m_intrinsicWidth  = Math.max(m_intrinsicWidth,  getFrame(frame).getIntrinsicWidth());
				m_intrinsicHeight = Math.max(m_intrinsicHeight, getFrame(frame).getIntrinsicHeight());				
			}
			
			m_recalculateDimensions = false;
			
		}
		
	}
	
}
