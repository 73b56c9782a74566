/*
 * Captures a handwritten signature. Touch events build a smoothed path for the current stroke,
 * which onDraw shows over an offscreen bitmap, and lifting the finger paints that stroke into the
 * bitmap for good. The outer control forwards width, color and clear calls to the inner view, and
 * wraps the bitmap as an image or image data, returning null before the view has been sized. The
 * bitmap and its canvas are created in onSizeChanged, so drawing and touch handling rely on that
 * having run first.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.ImageDataImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.application.toolkit.ui.platform.ISignatureCaptureControl;

/**
 * Android implementation of the signature capture control.
 */
public class SignatureCaptureControlImpl extends ControlImpl implements ISignatureCaptureControl
{
	
	private SignatureCaptureView m_captureView;
	
	public SignatureCaptureControlImpl(Control control)
	{
		super(control);
		m_captureView = new SignatureCaptureView(getContext());
		m_view = m_captureView;
	}

	public void clear() 
	{
		m_captureView.clear();
		
	}
	public void setLineWidth(int lineWidth) 
	{
		m_captureView.setLineWidth(lineWidth);
	}
	
	public void setLineColor(ApplicationColor color) 
	{
		// A null color leaves the current stroke color unchanged.
		if (color != null) {
			m_captureView.setLineColor(color.getValue());
		}
	}
	
	public IImage getImage() 
	{
		Bitmap bitmap = m_captureView.getBitmap();
		// The bitmap exists only after the view has been sized, so before that no image is
		// returned.
		return (bitmap != null) ? new ImageImpl(bitmap) : null;
	}

	
	public IImageData getImageData() 
	{
		Bitmap bitmap = m_captureView.getBitmap();
		return (bitmap != null) ? new ImageDataImpl(bitmap) : null;
	}
	
	
	/**
	 * This class is the view responsible for the actual operation of signature capturing
	 */
	private class SignatureCaptureView extends View {
		
		/**
		 * Minimum movement in pixels, along either axis, before a move event extends the path;
		 * smaller jitter is dropped.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		private float m_x, m_y;     
        private Path m_path = new Path();  
        private Paint m_bitmapPaint;
        private Bitmap m_bitmap;  
        private Canvas m_canvas;
        private Paint m_paint; 

		public SignatureCaptureView(Context context)
		{
			super(context);
			
			m_bitmapPaint = new Paint();
			m_bitmapPaint.setDither(true);
						
			m_paint = new Paint();
			m_paint.setAntiAlias(true);
			m_paint.setDither(true);
			
			m_paint.setStyle(Paint.Style.STROKE);
		}

		
		public void setLineWidth(int lineWidth)
		{
			m_paint.setStrokeWidth(lineWidth);
		}
		
		
		public void setLineColor(int lineColor)
		{	
			m_paint.setColor(lineColor);			
		}
		
		
		public void clear()
		{
	        m_path.reset();  
	        
	        if (m_bitmap != null)
	        {
	        	// Replaces the bitmap with a blank one of the same size instead of erasing pixels,
	        	// and rebinds the canvas so later strokes land on the new bitmap.
	        	m_bitmap = Bitmap.createBitmap(m_bitmap.getWidth(), m_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		        m_canvas = new Canvas(m_bitmap);  	        
	        }			
	        invalidate();
		}
		

		public Bitmap getBitmap()
		{
			return m_bitmap;
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			// Always asks for the full display size, whatever the parent's measure specs say.
			m_preferred.m_width = Display.getWidth();
			m_preferred.m_height = Display.getHeight();
			
			setMeasuredDimension(m_preferred.m_width, m_preferred.m_height);
		}
		
	    @Override  
	    protected void onSizeChanged(int w, int h, int oldw, int oldh)
	    {  
	        super.onSizeChanged(w, h, oldw, oldh);  
	        // Each size change makes a fresh bitmap, so strokes drawn before a resize are not
	        // kept.
	        m_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
	        m_canvas = new Canvas(m_bitmap);  
	    }
	           
	    @Override  
	    protected void onDraw(Canvas canvas)
	    {  
	        super.onDraw(canvas);  	        
	        // Finished strokes come from the bitmap; the stroke in progress is drawn from the path
	        // on top.
	        canvas.drawBitmap(m_bitmap, 0, 0, m_bitmapPaint);  	        
	        canvas.drawPath(m_path, m_paint);  
	    } 
	    
	    private void touchStarted(float x, float y)
	    {   	    	
	        m_path.reset();  
	        m_path.moveTo(x, y);  
	        m_x = x;  
	        m_y = y;  
	    }
	    
	    private void touchMoved(float x, float y)
	    {  
	        float dX = Math.abs(x - m_x);  
	        float dY = Math.abs(y - m_y);  
	        if ((dX >= TOUCH_TOLERANCE) || (dY >= TOUCH_TOLERANCE))  
	        {  
	            // The last accepted point is the control point and the midpoint is the end, which
	            // smooths the curve. E.g. last point (10,10), new (20,14): dX=10 passes the
	            // tolerance and the curve ends at (15,12). A move to (12,11) is ignored and the
	            // last point stays (10,10).
	            m_path.quadTo(m_x, m_y, (x + m_x)/2, (y + m_y)/2);  
	            m_x = x;  
	            m_y = y;  
	        }  
	    }  
	    
	    private void touchEnded()
	    {  
	        // Extends to the last accepted point, paints the stroke into the bitmap, then clears
	        // the path so it is not drawn twice.
	        m_path.lineTo(m_x, m_y);  
	        m_canvas.drawPath(m_path, m_paint);  
	  
	        m_path.reset();  
	    } 
		
	    @Override  
	    public boolean onTouchEvent(MotionEvent event)
	    {  
	        float x = event.getX();  
	        float y = event.getY();  
	          
	        switch (event.getAction())
	        {  
	            case MotionEvent.ACTION_DOWN:  
	            	touchStarted(x, y);  
	                invalidate();  
	                break;  
	            case MotionEvent.ACTION_MOVE:  
	            	touchMoved(x, y);  
	                invalidate();  
	                break;  
	            case MotionEvent.ACTION_UP: 
	            	touchEnded();  
	                invalidate();  
	                break;  
	        }  
	        // Consuming every event, including ACTION_DOWN, keeps the gesture's move and up events
	        // coming to this view.
	        return true;  
	    } 
	}
}
