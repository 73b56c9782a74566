/*
 * Hosts a horizontally scrolling strip of components placed by a ViewLayoutDelegate, snaps to a
 * boundary between columns after a finger lift or fling, and tells the ScrollableHorizontalPanel
 * when each component enters or leaves view. The inner HorizontalLayoutView records each child's
 * left and right x in m_xL_Cols and m_xR_Cols during its layout. The outer view reads those arrays
 * to compute snap targets, to restore the first visible column after relayout, and to compare
 * against m_revealed when firing reveal and conceal. An optional overlay and alert renderer are
 * painted over the content.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.telrebex.android.core.ui.AlertAnimator;
import com.telrebex.android.core.ui.AlertRenderer;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.OverlayImpl;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.WindowAttachmentListener;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.panel.ScrollableHorizontalPanel;

public class HorizontalScrollableLayoutView extends HorizontalScrollView
	implements AlertAnimator, HasOverlay, WindowAttachmentListener
{
	protected ScrollableHorizontalPanel m_container;	
		
	private HorizontalLayoutView m_layoutView=null;
	private ViewLayoutDelegate m_delegate=null;
	
	/**
	 * These three parallel arrays are indexed by child position and rebuilt on every inner layout
	 * pass; they are null before the first one.
	 */
	private boolean[] m_revealed = null; 
	private int[] m_xL_Cols = null;
	private int[] m_xR_Cols = null;
	/**
	 * Set on every size change so that the next layout fires reveal/conceal once for the restored
	 * position.
	 */
	boolean bNeedRevealConcealOnlayout = true;
	/**
	 * Index of the leftmost child overlapping the viewport, or -1 when none does; onLayout scrolls
	 * back to it.
	 */
	int m_nCurrentFirstChild = 0;
	
	private AlertRenderer m_alertRenderer;
	private OverlayImpl m_overlay;
	private GraphicsImpl m_graphics;
	private boolean m_isAttachedToWindow;
	
    private static final int SWIPE_MAX_OFF_PATH = 120;
    /**
     * Half of the last accepted fling's x velocity, set by onFling and reset to zero when
     * getAdjustedScrollPosition consumes it.
     */
    private int mFlingVelocity = 0; 
    private GestureDetector gestureDetector; 
    
	public HorizontalScrollableLayoutView(Context context, ViewLayoutDelegate delegate, ScrollableHorizontalPanel container)
	{
		super(context);
		m_delegate = delegate;
		m_graphics = new GraphicsImpl();
		setScrollbarFadingEnabled(true);
		setAnimation(null);
		setHorizontalFadingEdgeEnabled(false);
		m_container = container;
		gestureDetector = new GestureDetector(new MyGestureDetectListener());
	}

	public ViewLayoutDelegate getDelegate()
	{
		return m_delegate;
	}

	@Override
	public void setAlertRenderer(AlertRenderer alertRenderer)
	{
		m_alertRenderer = alertRenderer;
	}

	@Override
	public void setOverlay(OverlayImpl overlay)
	{
		m_overlay = overlay;
	}

	@Override
	public void addView(View view)
	{
		// All children go into one inner HorizontalLayoutView, created on the first call;
		// attaching it through the two-argument addView avoids re-entering this override.
		if (m_layoutView == null)
		{
			m_layoutView = new HorizontalLayoutView(getContext(), m_delegate);
			addView(m_layoutView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));			
		}			
		m_layoutView.addView(view);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (m_layoutView != null) {
			int layoutViewWidth = r - l;
			int layoutViewHeight = b - t;
			// The inner view is at least as wide as the viewport so that it can scroll, but no
			// taller than the viewport.
			int w = Math.max(layoutViewWidth, m_layoutView.getMeasuredWidth());
			int h = Math.min(layoutViewHeight, m_layoutView.getMeasuredHeight());			
			m_layoutView.layout(0, 0, w, h);
			int x;
			
			// Returns to the midpoint between the previous column's right edge and the first
			// visible column's left edge, the same points snapping uses; for example, 300 and 310
			// give x = 305. An index of -1 falls back to 0.
			if (m_nCurrentFirstChild > 0)
			{
			   x = (m_xL_Cols[m_nCurrentFirstChild] + m_xR_Cols[m_nCurrentFirstChild-1])/2;	
			}
			else
			{
				x = 0;
			}
			scrollTo(x, getScrollY());
			
			if (bNeedRevealConcealOnlayout)
			{
				bNeedRevealConcealOnlayout = false;
				fireRevealConceal(x);
			}
				
		}
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		bNeedRevealConcealOnlayout = true;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (m_overlay != null) {
			m_graphics.setCanvas(canvas);
			m_overlay.paint(m_graphics, 0, getScrollY(), getWidth(), getHeight());
		}
		if (m_alertRenderer != null) {
			m_alertRenderer.draw(canvas, this);			
		}
	}
	@Override
	protected void onAttachedToWindow() {
		m_isAttachedToWindow = true;
	}
	@Override
	protected void onDetachedFromWindow() {
		m_isAttachedToWindow = false;
	}
	@Override
	public boolean isAttachedToWindow() {
		return m_isAttachedToWindow;
	}
	
	/**
	 * Returns the snap x. Starting from 0, the loop tracks the last midpoint between neighbouring
	 * columns that lies left of the target. At the first midpoint at or past the target, it keeps
	 * whichever of the two is nearer, with ties going to the earlier one. For example, with
	 * midpoints 100 and 250 and a target of 200, 50 > 100 is false, so the result is 250. If no
	 * midpoint is reached, the last one is returned.
	 */
	private int getAdjustedScrollPosition() {
		// A positive velocityX moves the target left and a negative one moves it right.
		int newViewLeft = getScrollX() - mFlingVelocity; 
		int finalX = 0;
		mFlingVelocity = 0;
		int count = m_xL_Cols == null ? 0 : m_xL_Cols.length;
		int midPoint;					
		for (int i=1; i<count; i++) {
			midPoint = (m_xL_Cols[i] + m_xR_Cols[i-1]) / 2;  
			if (midPoint >= newViewLeft) {
				finalX = midPoint - newViewLeft > newViewLeft - finalX ? finalX : midPoint;
				break;								
			} else {
				finalX = midPoint;
			}
		}
		if (count > 0) {
			//Is the last element wider than the viewport, and its right edge at least as close as its left edge?
			int last = count - 1;
			int leftEdgeDelta = Math.abs(m_xL_Cols[last] - newViewLeft);  	
			if (m_xR_Cols[last] - m_xL_Cols[last] > getWidth()
					&& Math.abs(m_xR_Cols[last] - (newViewLeft + getWidth())) <= leftEdgeDelta) {
				finalX = m_xR_Cols[last] - getWidth();
			}
		}		
		return finalX;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {			
		super.onTouchEvent(ev);
		// A detected fling or any finger lift snaps to the adjusted position, firing
		// reveal/conceal for the destination before the smooth scroll starts; a move fires them
		// for the current offset. Returning true keeps the gesture coming here.
		if (gestureDetector.onTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_UP) {				
			int newX = getAdjustedScrollPosition(); 
			fireRevealConceal(newX);
			smoothScrollTo(newX, 0);									
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			fireRevealConceal(getScrollX());
		}		
		return true;
	}	

	/**
	 * A child counts as visible unless its left edge is at or past offset + width or its right
	 * edge is at or before offset. Events fire only when that differs from m_revealed, and the
	 * pass also recomputes m_nCurrentFirstChild. The delegate's component i is taken to be child
	 * i. The method does nothing before the first inner layout.
	 */
	private void fireRevealConceal(int nXOffset)
	{
		if (m_revealed != null)
		{
			int childCount = m_layoutView.getChildCount();
			int nRevealPos = nXOffset + getWidth();
			
			m_nCurrentFirstChild = -1;
			
			for( int i = 0;  i < childCount;  i++ )
			{
				Drawable drawable = m_delegate.getDrawableComponent(i).getDrawable();
				boolean bReplayConceal = true;
			
				if (m_nCurrentFirstChild < 0)
				{
				  // Save first component on screen.
				  if (m_xL_Cols[i] < nRevealPos  && m_xR_Cols[i] > nXOffset)
				  {
					  m_nCurrentFirstChild = i;
				  }
				}

				if (m_xL_Cols[i] >= nRevealPos)
				{
					bReplayConceal = false;
				}
				else if (m_xR_Cols[i] <= nXOffset)
				{
					bReplayConceal= false;
				}

				if (bReplayConceal != m_revealed[i]) 
				{
					if (bReplayConceal)
					{
						m_container.fireOnReveal(drawable);
					}
					else
					{
						m_container.fireOnConceal(drawable);
					}
					m_revealed[i] = bReplayConceal;
				}
			}
		}
	}
	
	public void reveal(View view)
	{
		int newViewLeft = getScrollX();
		// The result is -1 when the view already fits or is not a child, so no scroll happens.
		int finalX = m_layoutView.getScrollIntoViewPosition(view, newViewLeft, getWidth());
		if (finalX >= 0)
		{
			smoothScrollTo(finalX, 0);
			fireRevealConceal(finalX);
		}
	}
	
	class HorizontalLayoutView extends LayoutView {

		public HorizontalLayoutView(Context context, ViewLayoutDelegate delegate) {
			super(context, delegate);
		}
		
		@Override
		protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
			return new LayoutView.LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		
		/**
		 * The second argument receives the current scroll x. A child cut off on the left is
		 * aligned to its left edge; otherwise one cut off on the right is aligned flush right.
		 */
		public int getScrollIntoViewPosition(View view, int nCurrentFirstChild, int nWidth)
		{
			int childCount = getChildCount();

			for (int i = 0; i < childCount; i++) {
				if( getChildAt( i ) == view )
				{
					if (m_xL_Cols[i] < nCurrentFirstChild)
						return m_xL_Cols[i];
					if (m_xR_Cols[i] > (nCurrentFirstChild+nWidth))
					   return m_xR_Cols[i]-nWidth; 

					break;
				}
			}
			return -1;
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int layoutViewWidth = r - l;
			int layoutViewHeight = b - t;	
			m_delegate.layoutComponents(layoutViewWidth, layoutViewHeight);
			int x = 0;
			int y = 0;
			int children = getChildCount();
			
			// Arrays are reallocated on every pass, so every child reads as concealed again and
			// the next fireRevealConceal re-reveals those on screen; edges are recorded even for
			// GONE children.
			m_xL_Cols = new int[children];
			m_xR_Cols = new int[children];
			m_revealed = new boolean[children];
			for (int i = 0; i < children; i++) {
				View child = getChildAt(i);
				LayoutView.LayoutParams lp = (LayoutView.LayoutParams) child.getLayoutParams();
				x = lp.getX();
				y = lp.getY();
				if (child.getVisibility() != GONE) {
					child.layout(x, y, x + lp.width, y + lp.height);
				}
				m_revealed[i] = false;
				m_xL_Cols[i] = x;
				m_xR_Cols[i] = x + lp.width;
			}
		}
	}
	
	private class MyGestureDetectListener extends GestureDetector.SimpleOnGestureListener {
		
		@Override 
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			int width = getWidth();
			boolean bFling = false;
					
			// When both events exist, a gesture is rejected if it drifts more than 120 px
			// vertically or travels less than a fifth of the width horizontally; for width 500,
			// that minimum is 100 px.
			if (e2 != null) { 
				if (e2.getAction() != MotionEvent.ACTION_UP) {
					return false;
				} else if (e1 != null){
					float diff = Math.abs(e1.getY() - e2.getY());
					if( diff > SWIPE_MAX_OFF_PATH )
						return false;
					diff = Math.abs(e2.getX() - e1.getX());
					if (diff < width/5)
						return false;
				}
			}
			mFlingVelocity = 0; 
			// Only speeds above half the width count; with width 500, a velocityX of 1200 passes
			// and stores 600.
			if (Math.abs(velocityX) > width/2) {
				mFlingVelocity = (int)velocityX/2; 
				bFling = true;
			}
			return bFling;
		} 

	}	
}
