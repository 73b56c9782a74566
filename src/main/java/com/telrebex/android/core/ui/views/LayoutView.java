/*
 * A ViewGroup that places each child at the absolute x, y, width and height held in its
 * LayoutParams. Each layout pass first calls the ViewLayoutDelegate's layoutComponents. Measuring
 * gives every child a wrap-content spec and sizes the group to the bounds it is offered, or to the
 * delegate's preferred content size on an unspecified axis. Drawing adds a border around children
 * tagged with a ControlImpl, then an optional overlay and alert renderer on top.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrebex.android.core.ui.AlertAnimator;
import com.telrebex.android.core.ui.AlertRenderer;
import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.OverlayImpl;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.WindowAttachmentListener;
import com.telrebex.android.core.ui.controls.ControlImpl;

public class LayoutView extends ViewGroup implements AlertAnimator, HasOverlay, WindowAttachmentListener {
	private ViewLayoutDelegate m_layoutDelegate;
	private AlertRenderer m_alertRenderer;
	private OverlayImpl m_overlay;
	private GraphicsImpl m_graphics;
	private boolean m_isAttachedToWindow;

	public LayoutView(Context context, ViewLayoutDelegate layoutDelegate) {
		super(context);
		m_layoutDelegate = layoutDelegate;
		m_graphics = new GraphicsImpl();
	}

	public void setClickableAndFocusable( )
	{
		// The group itself takes focus and clicks instead of its children.
		setDescendantFocusability( ViewGroup.FOCUS_BLOCK_DESCENDANTS );
		setFocusable( true );
		setClickable( true );
	}
	public ViewLayoutDelegate getDelegate() {
		return m_layoutDelegate;
	}

	@Override
	public void setAlertRenderer(AlertRenderer alertRenderer) {
		m_alertRenderer = alertRenderer;
	}

	@Override
	public void setOverlay(OverlayImpl overlay) {
		m_overlay = overlay;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// onLayout casts each child's params to this class's LayoutParams.
		return p instanceof LayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int selfwidth, selfheight;
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// On an unbounded axis, as inside a scroll view, the delegate's preferred content size is
		// used; otherwise the full size offered is taken, even under AT_MOST.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			selfwidth = m_layoutDelegate.getPrefContentDimensions().getWidth();
		} else {
			selfwidth = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			selfheight = m_layoutDelegate.getPrefContentDimensions().getHeight();
		} else {
			selfheight = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(selfwidth, selfheight);
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		int parentWidthMode = MeasureSpec.getMode(parentWidthMeasureSpec);
		int parentHeightMode = MeasureSpec.getMode(parentHeightMeasureSpec);
		int childwidth = 0;
		int childheight = 0;
		if (parentWidthMode == MeasureSpec.UNSPECIFIED) {
			childwidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			childwidth = getChildMeasureSpec(parentWidthMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
		}
		if (parentHeightMode == MeasureSpec.UNSPECIFIED) {
			childheight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			childheight = getChildMeasureSpec(parentHeightMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
		}
		child.measure(childwidth, childheight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int layoutViewWidth = r - l;
		int layoutViewHeight = b - t;
		// The delegate is called before the loop reads each child's x, y, width and height from
		// its params.
		m_layoutDelegate.layoutComponents(layoutViewWidth, layoutViewHeight);
		int x = 0;
		int y = 0;
		int children = getChildCount();
		for (int i = 0; i < children; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				x = lp.m_x;
				y = lp.m_y;
				child.layout(x, y, x + lp.width, y + lp.height);
			}
		}
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean ret = super.drawChild(canvas, child, drawingTime);
		if( child.getTag() instanceof ControlImpl ) {
			ControlImpl c = (ControlImpl)(child.getTag());			 
			BorderImpl border = c.getBorder();
			if (border != null) {
				int left = child.getLeft();
				int top = child.getTop();
				int right = child.getRight();
				int bottom = child.getBottom();
				int scrollX = 0;
				int scrollY = 0;
				
				int sc = canvas.save();
				if (child instanceof EditText) { 
					canvas.translate( left, top );
					canvas.clipRect(0, 0, right-left, bottom-top);
				} else {
					scrollX = child.getScrollX();
					scrollY = child.getScrollY();
					canvas.translate( left-scrollX, top-scrollY );
					canvas.clipRect(scrollX, scrollY, right-left+scrollX, bottom-top+scrollY);
				}				
				border.draw(canvas, left, top, right, bottom);
				canvas.restoreToCount(sc);
			}
		}
		return ret;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw first, then the overlay over them, then the alert on top of both.
		super.dispatchDraw(canvas);

		if (m_overlay != null) {
			m_graphics.setCanvas(canvas);
			m_overlay.paint(m_graphics, 0, 0, getWidth(), getHeight());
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
	 * Holds the child's absolute position in the parent; width and height are used as pixel sizes
	 * by onLayout.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		private int m_x;
		private int m_y;

		public LayoutParams(int x, int y, int width, int height) {
			super(width, height);
			m_x = x;
			m_y = y;
		}

		public int getX() {
			return m_x;
		}

		public int getY() {
			return m_y;
		}

		@Override
		public String toString() {
			return "LayoutParams={x=" + m_x + " y=" + m_y + " w=" + width + " h=" + height + "}";
		}
	}

}
