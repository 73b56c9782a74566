/*
 * Shows one child panel at a time inside a ViewAnimator subclass that serves as the panel's view.
 * add appends each child view at the index matching m_panels and selects the first panel added.
 * setSelected hides the soft keyboard, picks in/out animations and switches the displayed child,
 * then refreshes the layout. For view-based transitions that switch is skipped and the refresh is
 * deferred to onAnimationEnd. Measuring and sizing delegate to the selected panel, and fall back
 * to the animator or an empty Dimension when nothing is selected.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ViewAnimator;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.animation.Animator;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.panel.MultiPanel;
import com.telrebex.application.toolkit.ui.platform.IPanel;
import com.telrebex.application.toolkit.ui.platform.IStackPanel;

/**
 * Android implementation of a stack panel
 */
public class StackPanelImpl extends MultiPanelImpl implements IStackPanel, Animation.AnimationListener {

	/**
	 * The animator hosting the child panel views; the constructor also makes it m_view, though
	 * subclasses may wrap it in another view.
	 */
	protected StackViewAnimator m_viewAnimator;
	
	public class StackViewAnimator extends ViewAnimator {
		
		public StackViewAnimator(Context context) {
			super(context);
		}
				
	    @Override
	    protected void onLayout(boolean bChanged, int arg1, int arg2, int arg3, int arg4) {
	        // Every child that is not GONE gets the full bounds at the origin, so the stacked
	        // panels overlap exactly; a 0,0,480,800 layout gives each child 480 by 800.
	        final int count = getChildCount();
	        for (int i = 0; i < count; i++) {
	        	final View child = getChildAt(i);
	            if (child.getVisibility() != GONE) {
	                child.layout(0, 0, arg3-arg1, arg4-arg2);
	            }
	        }
	    }
	    
	    @Override
	    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){            
            // With no panel selected, the default measurement is used. Otherwise only its view is measured.
            if (m_selected == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // The selected panel's view is measured with the parent's specs unchanged.
            m_selected.getView().measure(widthMeasureSpec, heightMeasureSpec); 
             
             final int measureWidthMod = MeasureSpec.getMode(widthMeasureSpec);
             final int measureHeightMod = MeasureSpec.getMode(heightMeasureSpec);
             
             // Example: an EXACTLY 480 width spec yields 480, while an UNSPECIFIED spec yields the
             // selected panel's preferred content width; height is chosen the same way.
             final int width =  measureWidthMod==MeasureSpec.UNSPECIFIED 
                                          ?  m_selected.getPrefContentDimensions().getWidth() 
                                          :  MeasureSpec.getSize(widthMeasureSpec); 

             
             final int height  = measureHeightMod==MeasureSpec.UNSPECIFIED 
                                           ? m_selected.getPrefContentDimensions().getHeight() 
                                           : MeasureSpec.getSize(heightMeasureSpec); 
            
            setMeasuredDimension(width, height);
	    }    	
	    
	    
	}	
	
	public StackPanelImpl(MultiPanel parent, boolean autoScrolling) {
		super(parent, autoScrolling);
		Activity parentActivity = ((ApplicationUI)(parent.getApplication().getUI())).getContext();
		m_viewAnimator = new StackViewAnimator(parentActivity);
		m_view = m_viewAnimator;
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IStackPanel#setSelected(IPanel, int)
	 */	
	@Override
	public void setSelected(final IPanel panel, final int view_transition) {

		if (panel != m_selected) {
			final InputMethodManager inputMgr = (InputMethodManager) AndroidClient.getInstance()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden now and the activity's soft input mode keeps it hidden, so it
			// is not left open over the incoming panel.
			inputMgr.hideSoftInputFromWindow(m_viewAnimator.getWindowToken(), 0);
			final ApplicationUI	applicationUI = (ApplicationUI)m_container.getApplication().getUI();
			applicationUI.getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// Clearing both animations first means a zero or view-based transition never reuses
			// the animations of an earlier switch.
			m_viewAnimator.setInAnimation(null);
			m_viewAnimator.setOutAnimation(null);
			boolean bViewRefreshRequired = true;
			if (view_transition != 0) {						
				if (Animator.isSimpleTransitionAnimation(view_transition)) {
					m_viewAnimator.setInAnimation(m_view.getContext(),
							Animator.getTransitionAnimationResourceId(view_transition, true));
					m_viewAnimator.setOutAnimation(m_view.getContext(),
							Animator.getTransitionAnimationResourceId(view_transition, false));
				}
				else if(Animator.isViewBasedAnimation(view_transition) && m_selected != null && panel != null) {
					// Possible only when both the outgoing and incoming panels exist; otherwise no
					// animation is set and the switch happens at once. The displayed child is not
					// changed here, and onAnimationEnd performs the refresh.
					bViewRefreshRequired = false;
					// The animation pivots on the animator's centre, half its current width and
					// height.
					Animation animation = Animator.getViewBasedAnimation(view_transition, m_selected.getView(), ((ContainerImpl)panel).getView(), m_viewAnimator.getWidth()/2, m_viewAnimator.getHeight()/2);
					animation.setAnimationListener(this);				
					m_viewAnimator.startAnimation(animation);
				}
			}
			// Assigned before refreshing because refreshAfterSelect lays out m_selected.
			m_selected = (ContainerImpl) panel;			
			if (bViewRefreshRequired) {
				// Relies on view order matching m_panels, which add maintains.
				m_viewAnimator.setDisplayedChild(m_panels.indexOf(panel));
				refreshAfterSelect();
			}
		}
	}
	
	/**
	 * Lays out the selected panel now, then posts a parent layout request to run later on the
	 * view's message queue; the parent is null while the view is detached.
	 */
	public void refreshAfterSelect() {
    	m_selected.layout();
		m_viewAnimator.post(new Runnable() {
			@Override
			public void run() {
				ViewParent parent = m_view.getParent();
				if(parent!=null) {
					parent.requestLayout();
				}
			}
		});    		    			
	}
	
	/**
	 * Lays out this container and then the visible child, which the animator does not do by
	 * itself.
	 */
	@Override
	public void layout() {
		super.layout();
		if(m_selected!=null)
			m_selected.layout();
	}
	
	@Override
	public int getWidth() {
		// Reports the selected panel's size; with nothing selected it reports the animator's own
		// size.
		return m_selected != null ? m_selected.getWidth() : m_viewAnimator.getWidth();
	}
	
	@Override
	public int getHeight() {
		return m_selected != null ? m_selected.getHeight() : m_viewAnimator.getHeight();
	}
	
	@Override
	public Dimension getPreferredDimensions() {
		return m_selected != null ? m_selected.getPreferredDimensions(): new Dimension();
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IStackPanel#add(IPanel)
	 */
	@Override
	public void add(final IPanel panel) {
		final ContainerImpl containerImpl = (ContainerImpl) panel;
		super.addPanel(containerImpl);
		// After addPanel, size()-1 is the new panel's index, so the view lands at the same
		// position as its panel.
		m_viewAnimator.addView(containerImpl.getView(), m_panels.size() - 1, 
				new	ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The first panel added becomes selected with no transition.
		if (m_selected == null) {
			setSelected(panel, 0);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Resetting and detaching the listener keeps this animation object from calling back into
		// the panel again.
		animation.reset();
		animation.setAnimationListener(null);
		refreshAfterSelect();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	
}
