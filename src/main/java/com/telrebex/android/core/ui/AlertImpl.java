/*
 * Shows and hides an alert panel on top of a parent panel, either at once or as a sliding and
 * optionally fading bitmap snapshot. show requests a layout of the whole view tree and then, 200
 * ms later on the main thread, sizes the alert and places it far off screen. It then turns the two
 * anchor descriptions into start and end coordinates inside the parent and either sets the alert
 * at the end point or builds an AnimateDrawable from a snapshot. hide works at once: it removes
 * the alert from the parent and animates a snapshot when animation applies. onAnimationEnd sets
 * the final placement, reports the outcome through onShow and clears the animation state that show
 * and hide set up.
 */
package com.telrebex.android.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.telrebex.android.core.ui.drawables.AnimateDrawable;
import com.telrebex.android.core.ui.panels.ContainerImpl;
import com.telrebex.android.core.ui.panels.PanelImpl;
import com.telrebex.android.core.ui.views.LayoutView.LayoutParams;
import com.telrebex.application.toolkit.ui.Alert;
import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.ContainerSize;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Position;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.platform.IAlert;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IPanel;

/**
 * Alert panel whose view is positioned with absolute x, y, width and height layout params inside
 * the parent panel.
 */
public class AlertImpl extends PanelImpl implements IAlert
{
	/**
	 * onAnimationEnd reports the alert as shown only when the state is SHOW; hide sets HIDE so the
	 * same callback reports it as hidden.
	 */
	private static final int ANIMATION_STATE_NONE = 0;
	private static final int ANIMATION_STATE_SHOW = 1;
	private static final int ANIMATION_STATE_HIDE = 2;
	
	/**
	 * Indices into the two-element coordinate arrays.
	 */
	private static final int X = 0;
	private static final int Y = 1;
	
	/**
	 * Passed to createAnimation; an animationType of 1 selects a fade, and any other non-zero type
	 * only translates.
	 */
	private static final int FADE_NONE = 0;
	private static final int FADE_IN = 1;
	private static final int FADE_OUT = 2;

	/**
	 * Set by setParent; show and hide dereference it, so it must be set first.
	 */
	private PanelImpl m_parentPanel;
	private Position m_startPosition;
	private AnchorPosition m_anchorStartPosition;
	private Position m_endPosition;
	private AnchorPosition m_anchorEndPosition;
	private AnimateDrawable m_animationDrawable;
	private int m_animationState;
	
	/**
	 * Top-left of the alert at the start and end of the move, in the parent's coordinates;
	 * recomputed by setupAnchorsCoordinates on every show and hide.
	 */
	private int[] m_startAnchorViewXY;
	private int[] m_endAnchorViewXY;
	
	/**
	 * Null means the alert takes its preferred size.
	 */
	private ContainerSize m_size;
	
	/**
	 * Bound to the main looper so the delayed part of show runs on the UI thread whatever thread
	 * calls show.
	 */
	private Handler m_callbackHandler;
	
	public AlertImpl(Alert alert)
	{
		super(alert, true);
		
		// Children are laid out in a table; add and startNewRow cast m_layoutManager back to this
		// type.
		m_layoutManager = new TableLayout(alert.getLog(), 0, 0);
		
		m_callbackHandler = new Handler(Looper.getMainLooper());
	}

	// IPanel methods
	public void add(IDrawable drawable, String constraints)
	{
		// The drawable becomes a child first, then its constraints are registered with the table
		// layout.
		addDrawable((DrawableImpl)drawable);
		
		m_layoutManager.addLayoutComponent((DrawableImpl)drawable, constraints);
	}

	public int startNewRow()
	{
		return ((TableLayout)m_layoutManager).startNewRow();
	}

	public void setColumnWidth(int col, int widthType, int colSize)
	{
		super.setColumnWidth(col, widthType, colSize);
	}

	public void setRowHeight(int row, int heightType, int rowSize)
	{
		super.setRowHeight(row, heightType, rowSize);
	}

	// IAlert methods.
	public void setParent(IPanel parent)
	{
		m_parentPanel = (PanelImpl) parent;
	}

	public void setSize(ContainerSize size)
	{
		m_size = size;
	}

	/**
	 * The root is used rather than the parent so that every anchor view is re-laid out; show calls
	 * this before its delayed task reads anchor bounds.
	 */
	private void requestFullLayout()
	{
		View rootView = m_parentPanel.getView().getRootView();
		rootView.requestLayout();
	}
	
	public void show (final int animationType, 
					  final int animationDuration, 
					  final Position startPosition, 
					  final AnchorPosition anchorStartPosition, 
					  final Position endPosition, 
					  final AnchorPosition anchorEndPosition)
	{
		final View parentPanelView = m_parentPanel.getView();
		
		requestFullLayout();
		
		// The fields are assigned only when this task runs, 200 ms after the layout request.
		m_callbackHandler.postDelayed(new Runnable() {
			public void run() 
			{
				m_startPosition = startPosition;
				m_anchorStartPosition = anchorStartPosition;
				m_endPosition = endPosition;
				m_anchorEndPosition = anchorEndPosition;
			
				// Measuring and sizing must come first, because the anchor arithmetic subtracts an
				// offset based on the alert's width and height.
				LayoutParams offscreenParams = createOffScreenLayoutParams();
				
				if (shouldIgnoreAnimation(animationType, animationDuration))
				{
					m_animationState = ANIMATION_STATE_NONE;
					setupAnchorsCoordinates(offscreenParams);
					                                   
					// Without animation the alert goes straight to the end coordinates at the
					// computed size and onShow(true) fires at once.
					LayoutParams newParams = new LayoutParams(m_endAnchorViewXY[X], m_endAnchorViewXY[Y], offscreenParams.width, offscreenParams.height);
					m_view.setLayoutParams(newParams);
					
					m_parentPanel.addAlert(AlertImpl.this);
					
					((Alert)m_container).onShow(true);
					
					parentPanelView.invalidate();
				}
				else
				{
					// The alert is added with off-screen params so its view exists and has a size
					// for the snapshot without appearing at its final place.
					m_animationState = ANIMATION_STATE_SHOW;
					m_parentPanel.addAlert(AlertImpl.this);
					
					setupAnchorsCoordinates(offscreenParams);					
					m_view.setLayoutParams(offscreenParams);
					
					// The snapshot is taken in a later message on the parent's queue, after the
					// off-screen params have been applied.
					parentPanelView.post(new Runnable() {
						public void run()
						{
							m_animationDrawable = new AnimateDrawable(createBitmapDrawable(), 
									  					createAnimation(animationType == 1 ? FADE_IN : FADE_NONE, animationDuration));
						
							// startNow starts the timing from the current moment, and invalidating
							// the parent makes it redraw while the drawable is held here.
							m_animationDrawable.getAnimation().startNow();
					
							parentPanelView.invalidate();
							
						}
					});
				}				
			}
		}, 200);
	}
	
	/**
	 * Unlike show, hide runs at once with no delay or layout request.
	 */
	public void hide (final int animationType, 
					  final int animationDuration,
					  final Position startPosition, 
					  final AnchorPosition anchorStartPosition,
					  final Position endPosition,
					  final AnchorPosition anchorEndPosition)
	{
		m_animationState = ANIMATION_STATE_HIDE;

		m_startPosition = startPosition;
		m_anchorStartPosition = anchorStartPosition;
		m_endPosition = endPosition;
		m_anchorEndPosition = anchorEndPosition;

		if (shouldIgnoreAnimation(animationType, animationDuration))
		{
			m_parentPanel.deleteAlert(this);
			((Alert)m_container).onShow(false);
		}
		else
		{
			// Coordinates use the alert's current size from its layout params before it is
			// removed; the snapshot is then drawn from the detached view.
			setupAnchorsCoordinates(getAlertLayoutParams());

			m_parentPanel.deleteAlert(this);			
			m_animationDrawable = new AnimateDrawable(createBitmapDrawable(), 
					  									createAnimation(animationType == 1 ? FADE_OUT : FADE_NONE, animationDuration));
			
			m_animationDrawable.getAnimation().startNow();
			
			m_parentPanel.getView().invalidate();
		}
	}

	public AnimateDrawable getAnimationDrawable()
	{
		return m_animationDrawable;
	}
	
	/**
	 * Moves the view to the end coordinates, keeping its size, and reports shown for SHOW and
	 * hidden for HIDE before resetting both animation fields.
	 */
	public void onAnimationEnd()
	{
		LayoutParams params = getAlertLayoutParams();
		m_view.setLayoutParams(new LayoutParams(m_endAnchorViewXY[X], m_endAnchorViewXY[Y], params.width, params.height));
		
		((Alert)m_container).onShow(m_animationState == ANIMATION_STATE_SHOW);
		m_animationDrawable = null;
		m_animationState = ANIMATION_STATE_NONE;
	}
	
	/**
	 * Animation is skipped for type 0, duration 0 or a parent not attached to a window, in which
	 * case the final state is applied immediately.
	 */
	private boolean shouldIgnoreAnimation(int animationType, int animationDuration)
	{
		return animationType == 0 || 
			   animationDuration == 0 || 
			   !m_parentPanel.isAttachedToWindow();
	}
	
	/**
	 * Places the alert at 9999, 9999 so it is laid out outside the visible area until it is moved;
	 * its size comes from m_size when set, otherwise from the preferred size.
	 */
	private LayoutParams createOffScreenLayoutParams()
	{
		m_view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		
		Dimension prefDims = getPreferredDimensions();
		
		int derivedWidth = (m_size == null) ? prefDims.m_width : getSizeToUse(m_size.getWidth(), m_size.getWidthType(), Display.getWidth(), prefDims.m_width);
		int derivedHeight = (m_size == null) ? prefDims.m_height : getSizeToUse(m_size.getHeight(), m_size.getHeightType(), Display.getHeight(), prefDims.m_height); 

		return new LayoutParams(9999, 9999, derivedWidth, derivedHeight);
	}
	
	private LayoutParams getAlertLayoutParams()
	{
		return (LayoutParams)m_view.getLayoutParams();
	}
	
	/**
	 * For example, type 2 with spec 50 on a 1080-pixel display gives 540, and 33 on 1000 gives 330
	 * after integer division; any type other than 0 and 2 returns specSize unchanged.
	 */
	private int getSizeToUse(int specSize, int sizeType, int displaySize, int prefSize)
	{
		// Type 0: display size if a size is given, else the preferred size; type 2: percentage of the display
		if (sizeType == 0)
		{
			return (specSize > 0) ? displaySize : prefSize;
		}
		else if (sizeType == 2)
		{
			return (specSize * displaySize) / 100;
		}

		return specSize;		
	}

	/**
	 * The translation uses absolute parent coordinates from start to end, which works because the
	 * snapshot's bounds sit at 0,0.
	 */
	private Animation createAnimation(int fadeType, int duration)
	{
		AnimationSet set = new AnimationSet(true);

		TranslateAnimation translateAnimation = new TranslateAnimation(m_startAnchorViewXY[X], m_endAnchorViewXY[X], m_startAnchorViewXY[Y], m_endAnchorViewXY[Y]);
		set.addAnimation(translateAnimation);

		if (fadeType != FADE_NONE)
		{
			AlphaAnimation alphaAnimation = (fadeType == FADE_IN) ? new AlphaAnimation(0.0f, 1.0f)
																  : new AlphaAnimation(1.0f, 0.0f);
			set.addAnimation(alphaAnimation);
		}

		// The duration set on the AnimationSet applies to both child animations.
		set.setDuration(duration);
		set.setRepeatCount(0);
		
		LayoutParams params = getAlertLayoutParams();

		// The set must be initialized with the alert and parent sizes before it can produce
		// transformations.
		set.initialize(params.width, params.height, m_parentPanel.getWidth(), m_parentPanel.getHeight());

		return set;
	}
	
	/**
	 * The bitmap size comes from the layout params, so both must be positive; Bitmap.createBitmap
	 * throws IllegalArgumentException for a zero or negative width or height.
	 */
	private Bitmap createBitmap()
	{
		ViewGroup.LayoutParams layoutParams = m_view.getLayoutParams();
		
		Bitmap bitmap = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(bitmap);
		m_view.draw(canvas);
		
		return bitmap; 
	}
		
	private BitmapDrawable createBitmapDrawable()
	{
		BitmapDrawable bitmapDrawable = new BitmapDrawable(m_view.getResources(), createBitmap());

		// Bounds start at the origin so that only the animation's translation decides where the
		// snapshot is drawn.
		bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());

		return bitmapDrawable;
	}

	/**
	 * Matches by identity among the container's direct children only; when there is no match and
	 * the parent is acceptable, a null anchor or an anchor wrapping the container resolves to the
	 * container's own view.
	 */
	private static View findDrawableViewIn(ContainerImpl container, Drawable drawable, boolean acceptParentAsValidComponent)
	{
        if (null != container && null != drawable)
        {
       		int childComponentCount = container.getComponentCount();
        	
        	for (int i=0; i < childComponentCount; i++)
        	{
        		if (drawable == container.getComponent(i))
        		{
        			return ((DrawableImpl)drawable.getDrawable()).getView();
        		}
        	}
        }
        
        return ((acceptParentAsValidComponent) && (drawable == null || drawable.getDrawable() == container)) ? container.m_view : null;
    }
    
    /**
     * Returns coordinates relative to the parent panel: the parent itself is the origin, and a
     * direct child's left and top are already relative to it.
     */
    private int[] getScreenPositionFor(View view, boolean isParent)
    {
    	int[] screenPos = new int[2];
    	
    	if (isParent)
    	{
    		screenPos[X] = 0;
    		screenPos[Y] = 0;	
    	}
    	else
    	{
		    screenPos[X] = view.getLeft();
		    screenPos[Y] = view.getTop();
    	}
    	
    	return screenPos;
    }
    
    /**
     * Each coordinate is anchor origin plus offset plus the anchor-side adjustment minus the
     * alert-side adjustment; for example, anchor left 20, offset 5, anchor adjustment 100 and
     * alert adjustment 30 give x = 95.
     */
    private void setupAnchorsCoordinates(LayoutParams alertLayoutParams)
    {
		View parentView = m_parentPanel.getView();
		
		// Get the start anchor view.
		View startView = findDrawableViewIn(m_parentPanel, m_anchorStartPosition.getAnchor(), true);
		// An anchor that is neither a direct child of the parent nor the parent itself throws
		// IllegalStateException.
		if (startView == null)
		{
			throw new IllegalStateException("Start anchor not part of parent.");
		}
		boolean isStartViewParent = (startView == parentView); 

		// Get the end anchor view.
		View endView = findDrawableViewIn(m_parentPanel, m_anchorEndPosition.getAnchor(), true);
		if (endView == null)
		{
			throw new IllegalStateException("End anchor not part of parent.");
		}
		boolean isEndViewParent = (endView == parentView);

		// These sizes come from the anchors' last layout pass.
		int startAnchorWidth = startView.getWidth();
	    int startAnchorHeight = startView.getHeight();
	    int endAnchorWidth = endView.getWidth();
	    int endAnchorHeight = endView.getHeight();

	    m_startAnchorViewXY = getScreenPositionFor(startView, isStartViewParent);
	    
    	m_startAnchorViewXY[X] += (m_anchorStartPosition.getXoffset() + 
    							  Position.adjustDimensionForPosition(m_anchorStartPosition.getHorizontalPositionType(), startAnchorWidth)) -
    							  Position.adjustDimensionForPosition(m_startPosition.getHorizontalPositionType(), alertLayoutParams.width);
    	m_startAnchorViewXY[Y] += m_anchorStartPosition.getYoffset() + 
							  Position.adjustDimensionForPosition(m_anchorStartPosition.getVerticalPositionType(), startAnchorHeight) - 
							  Position.adjustDimensionForPosition(m_startPosition.getVerticalPositionType(), alertLayoutParams.height);

    	m_endAnchorViewXY = getScreenPositionFor(endView, isEndViewParent);
    	
    	m_endAnchorViewXY[X] += m_anchorEndPosition.getXoffset() +
							   Position.adjustDimensionForPosition(m_anchorEndPosition.getHorizontalPositionType(), endAnchorWidth) -
							   Position.adjustDimensionForPosition(m_endPosition.getHorizontalPositionType(), alertLayoutParams.width);
    	m_endAnchorViewXY[Y] += m_anchorEndPosition.getYoffset() + 
							  Position.adjustDimensionForPosition(m_anchorEndPosition.getVerticalPositionType(), endAnchorHeight) - 
							  Position.adjustDimensionForPosition(m_endPosition.getVerticalPositionType(), alertLayoutParams.height);
    }

}
