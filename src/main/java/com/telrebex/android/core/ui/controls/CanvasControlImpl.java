package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.control.CanvasControl;
import com.telrebex.application.toolkit.ui.platform.ICanvasControl;

/**
 * The Class CanvasControlImpl.
 */
public class CanvasControlImpl extends ControlImpl implements ICanvasControl
{

    /**
     * The Class CanvasView.
     */
    private class CanvasView extends View implements View.OnClickListener
    {

        /** The m_graphics. */
        private GraphicsImpl m_graphics;

        /**
         * Instantiates a new canvas view.
         *
         * @param context the context
         */
        public CanvasView (Context context)
        {
            // Sends drawing, touch, focus and click events from this view to the owning
            // CanvasControl.
            super (context);
			
            m_graphics = new GraphicsImpl ();
			
            setOnClickListener (this);
        }

        /* (non-Javadoc)
		 * @see android.view.View#onMeasure(int, int)
		 */
		@Override
        protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
        {
            // super.onMeasure sets the measured size, but the preferred size comes from the
            // control, which measures with this view's graphics.
            super.onMeasure (widthMeasureSpec, heightMeasureSpec);

            // save the preferred size
            m_preferred = getCanvasControl ().getPreferredDimensionsWithoutBorder (m_graphics);
        }
        
        /* (non-Javadoc)
		 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
		 */
		@Override
		public boolean onTouchEvent (MotionEvent e)
        {
			boolean processed = false;

			// Only a release is turned into an InputEvent. The default View handling never sees
			// ACTION_UP, so a tap does not reach onClick that way.
			if (e.getAction () == MotionEvent.ACTION_UP)
            {
                // The first two arguments are always 0. Coordinates are cut to whole pixels, e.g.
                // 12.7 becomes 12.
                InputEvent inputEvent = new InputEvent (0, 0, (int)e.getX (), (int)e.getY ());
                getCanvasControl ().processInputEvent (inputEvent);
                // Returns false when the control did not consume the event, so parent views can
                // handle the release.
                processed = inputEvent.isConsumed ();
			}
            else
            {
                processed = super.onTouchEvent (e);
             }

			return processed;
        }
		
        /* (non-Javadoc)
		 * @see android.view.View#onFocusChanged(boolean, int, android.graphics.Rect)
		 */
		@Override
		protected void onFocusChanged (boolean gainFocus, int direction, Rect previouslyFocusedRect)
		{
			super.onFocusChanged (gainFocus, direction, previouslyFocusedRect);
			
			if (gainFocus)
			{
				m_control.fireOnFocusGained ();
			}
			else
			{
				m_control.fireOnFocusLost ();
			}
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick (View v)
        {
            m_control.fireOnClick ();
        }

		/* (non-Javadoc)
		 * @see android.view.View#onDraw(android.graphics.Canvas)
		 */
		@Override
        public void onDraw (Canvas rawCanvas)
        {
            // One GraphicsImpl is reused for every draw and pointed at the current canvas. paint
            // gets the view's current size.
            m_graphics.setCanvas (rawCanvas);
            getCanvasControl ().paint (getWidth (), getHeight (), m_graphics);
        }
    }

    /**
     * Instantiates a new canvas control impl.
     *
     * @param control the control
     */
    public CanvasControlImpl (CanvasControl control)
    {
        super (control);
        // The application's UI must be an ApplicationUI to supply the context.
        m_view = new CanvasView (((ApplicationUI)control.getApplication ().getUI ()).getContext ());
    }
    
    /**
     * Gets the canvas control.
     *
     * @return the canvas control
     */
    private CanvasControl getCanvasControl ()
    {
        // This cast holds because the constructor only accepts a CanvasControl.
        return ((CanvasControl)m_control);
    }

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.ICanvasControl#cacheEllipseArc(float, float, float, float, float, float, int)
	 */
	@Override
	public void cacheEllipseArc (float x, float y, float width, float height, float startAngle, float endAngle,
	                             int cached)
	{
		// ignore for now
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.ICanvasControl#clearArcCache()
	 */
	@Override
	public void clearArcCache ()
	{
		// ignore for now
	}
}
