/*
 * Scrolling container that holds one lazily created LayoutView, places every added view inside it,
 * and paints an optional overlay and alert renderer over the scrolled content. Layout pins the
 * inner view to the viewport width and stretches it to at least the viewport height. Drawing
 * passes the current vertical scroll offset to the overlay. The view keeps its own
 * window-attachment flag, which isAttachedToWindow reports.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.telrebex.android.core.ui.AlertAnimator;
import com.telrebex.android.core.ui.AlertRenderer;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.OverlayImpl;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.WindowAttachmentListener;

public class ScrollableLayoutView extends ScrollView implements AlertAnimator, HasOverlay, WindowAttachmentListener
{
    private LayoutView m_layoutView;
    private ViewLayoutDelegate m_delegate;
    private GraphicsImpl m_graphics;
    private AlertRenderer m_alertRenderer;
    
    private OverlayImpl m_overlay;
    private boolean m_isAttachedToWindow;

    public ScrollableLayoutView(Context context, ViewLayoutDelegate delegate)
    {
        super(context);
        m_delegate = delegate;
        m_graphics = new GraphicsImpl();
        setScrollbarFadingEnabled(true);
    }

    public ViewLayoutDelegate getDelegate()
    {
        return m_delegate;
    }

    public void setAlertRenderer(AlertRenderer alertRenderer)
    {
        m_alertRenderer = alertRenderer;
    }
    
    public void setOverlay(OverlayImpl overlay)
    {
        m_overlay = overlay;
    }
    
    /**
     * The inner LayoutView is created on the first call; the two-argument addView used here is
     * ScrollView's overload, so it does not recurse into this method.
     */
    public void addView(View view)
    {
        if (m_layoutView == null)
        {
            m_layoutView = new LayoutView(getContext(), m_delegate);
            addView(m_layoutView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                               FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        m_layoutView.addView(view);
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        if (m_layoutView != null)
        {
            // Example: a 480x800 viewport with a child measured at 600x300 lays the child out at
            // 480x800.
            int vw = r - l;
            int vh = b - t;
            int w = Math.min(vw, m_layoutView.getMeasuredWidth());
            int h = Math.max(vh, m_layoutView.getMeasuredHeight());
            m_layoutView.layout(0, 0, w, h);
            // Scrolling to the current position again lets ScrollView clamp it to the new content
            // height.
            scrollTo(getScrollX(), getScrollY());
        }     
    }
   
    @Override
    protected void dispatchDraw(Canvas canvas)
    {        
        super.dispatchDraw(canvas);

        if (m_overlay != null)
        {
            m_graphics.setCanvas(canvas);
            // Painted after the children, with the scroll Y as top, so the overlay covers the
            // visible part of the content.
            m_overlay.paint(m_graphics, 0, getScrollY(), getWidth(), getHeight());
        }
        if (m_alertRenderer != null)
        {
            // Drawn last, so alerts appear above both the content and the overlay.
            m_alertRenderer.draw(canvas, this);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        m_isAttachedToWindow = true;
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        m_isAttachedToWindow = false;
    }
    
    public boolean isAttachedToWindow()
    {
        return m_isAttachedToWindow;
    }
}
