/*
 * Common base for Android-backed toolkit controls. It keeps the toolkit Control, the border and
 * the editable flag, and it turns back and fore colors into Android drawables and color lists for
 * the view that each subclass assigns to m_view. Back colors go into a
 * MultiStateDrawableContainer, whose state-list drawable becomes the view's background, and each
 * shape is drawn with the current border's corner radius. Fore colors are only stored and then
 * passed to updateForeColorStateList, which a subclass can override and feed from
 * getColorStateList. Subclass constructors must set m_view before any back-color, enable or focus
 * call, because these methods dereference it.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.content.res.ColorStateList;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.drawables.ColorShapeDrawable;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IHeavyweightControl;

/**
 * The Class ControlImpl.
 */
public abstract class ControlImpl extends DrawableImpl implements IHeavyweightControl
{
    /** The m_control. */
    protected Control m_control;
    
    /** The m_border. */
    protected BorderImpl m_border;
    
    /** The m_is editable. */
    protected boolean m_isEditable;
    
    /** The m_fore color. */
    protected ApplicationColor m_foreColor;
    
    /** The m_focused fore color. */
    protected ApplicationColor m_focusedForeColor;
    
    /** The m_disabled fore color. */
    protected ApplicationColor m_disabledForeColor;
    
    /** The m_back color state container. */
    protected MultiStateDrawableContainer m_backColorStateContainer;
    
    /**
     * Instantiates a new control impl.
     *
     * @param control the control
     */
    public ControlImpl (Control control)
	{
		m_control = control;
		
        // One container per control holds the enabled, disabled, focused and selected back
        // drawables, so setting one state's color keeps the others.
        m_backColorStateContainer = new MultiStateDrawableContainer ();
    }
		
	/**
	 * Gets the context.
	 *
	 * @return the context
	 */
	protected Context getContext ()
	{
		// Reached through the toolkit application's UI, which must be an ApplicationUI or the cast
		// fails; subclass constructors call this after super, once m_control is set.
		return (((ApplicationUI)m_control.getApplication ().getUI ()).getContext ());
    }
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.ILightweightControl#getControl()
	 */
	public Control getControl ()
	{
		return (m_control);
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.ILightweightControl#isEditable()
	 */
	@Override
	public boolean isEditable ()
	{
		return (m_isEditable);
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setBackColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
    public void setBackColor (ApplicationColor backColor)
	{
	    if (backColor != null)
	    {
	        // The view gets the whole state-list drawable again after each change, so the new
	        // enabled drawable shows with the other states' drawables intact.
	        m_backColorStateContainer.setEnabled (new ColorShapeDrawable (backColor.getValue (), getBorderCornerRadius ()));
	        m_view.setBackgroundDrawable (m_backColorStateContainer.getStateListDrawable ());
	    }
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setBorder(com.telrebex.application.toolkit.ui.Border)
	 */
	@Override
	public void setBorder (Border border)
	{
		// A border that is not a BorderImpl throws ClassCastException here. A null border is
		// stored but leaves the existing drawables' radii as they were, and later color calls then
		// use radius 0.
		m_border = (BorderImpl)border;
		
		if (m_border != null)
		{
	        int cornerRadius = m_border.getCornerRadius ();
            
            // Drawables made before the border get its radius here, and those made after get it
            // from getBorderCornerRadius, so colors and border can be set in either order; for
            // example, a back color set first is built with radius 0, and a later border with
            // radius 8 rounds it to 8.
            if (m_backColorStateContainer.getDisabledDrawable () instanceof ColorShapeDrawable)
            {
                ((ColorShapeDrawable)m_backColorStateContainer.getDisabledDrawable ()).setCornerRadius (cornerRadius);
            }
            
            if (m_backColorStateContainer.getEnabledDrawable () instanceof ColorShapeDrawable)
            {
    	        ((ColorShapeDrawable)m_backColorStateContainer.getEnabledDrawable ()).setCornerRadius (cornerRadius);
            }
            
            if (m_backColorStateContainer.getFocusedDrawable () instanceof ColorShapeDrawable)
            {
    	        ((ColorShapeDrawable)m_backColorStateContainer.getFocusedDrawable ()).setCornerRadius (cornerRadius);
            }
            
            if (m_backColorStateContainer.getSelectedDrawable () instanceof ColorShapeDrawable)
            {
    	        ((ColorShapeDrawable)m_backColorStateContainer.getSelectedDrawable ()).setCornerRadius (cornerRadius);
            }
		}
	}
	
	/**
	 * Gets the border.
	 *
	 * @return the border
	 */
	public BorderImpl getBorder ()
	{
		return (m_border);
	}
	
    private int getBorderCornerRadius () {
        return m_border != null ? m_border.getCornerRadius () : 0;
    }
    
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setDisabledBackColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
	public void setDisabledBackColor (ApplicationColor disabledColor)
	{
	    if (disabledColor != null)
	    {
            m_backColorStateContainer.setDisabled (new ColorShapeDrawable (disabledColor.getValue (), getBorderCornerRadius ()));
            m_view.setBackgroundDrawable (m_backColorStateContainer.getStateListDrawable ());
	    }
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setEditable(boolean)
	 */
	@Override
	public void setEditable (boolean editable)
	{
		m_isEditable = editable;
	}
	
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setFocusedBackColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
	public void setFocusedBackColor (ApplicationColor focusedBackColor)
    {
	    if (focusedBackColor != null)
	    {
            m_backColorStateContainer.setFocused (new ColorShapeDrawable (focusedBackColor.getValue (), getBorderCornerRadius ()));
            m_view.setBackgroundDrawable (m_backColorStateContainer.getStateListDrawable ());
	    }
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#hasFocus()
	 */
	@Override
	public boolean hasFocus ()
	{
		return (m_view.hasFocus ());
    }
	
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setDisabledForeColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
	public void setDisabledForeColor (ApplicationColor disabledForeColor)
	{
		m_disabledForeColor = disabledForeColor;
		
        updateForeColorStateList ();
	}
	
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setEnabled(boolean)
	 */
	@Override
    public void setEnabled (boolean enabled)
	{
		// Focusability follows the enabled state, so setFocus on a disabled control returns false
		// without requesting focus.
		m_view.setEnabled (enabled);
		m_view.setFocusable (enabled);
    }
		
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setFocus()
	 */
	@Override
	public boolean setFocus ()
    {
		return (m_view.isFocusable () ? m_view.requestFocus () : false);
	}
	
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setFocusedForeColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
	public void setFocusedForeColor (ApplicationColor focusedForeColor)
	{
		m_focusedForeColor = focusedForeColor;
		
        updateForeColorStateList ();
	}
	
    /* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setForeColor(com.telrebex.application.toolkit.ui.ApplicationColor)
	 */
	@Override
	public void setForeColor (ApplicationColor foreColor)
	{
		m_foreColor = foreColor;
		
        updateForeColorStateList ();
	}
	
	/* (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IHeavyweightControl#setFont(com.telrebex.application.toolkit.ui.ApplicationFont)
     */
    @Override
    public void setFont (ApplicationFont font)
    {
        
    }
	
    /**
     * Hook run after each fore-color setter; the base version does nothing.
     */
    protected void updateForeColorStateList ()
    {
        
    }
    
    /**
     * Gets the color state list.
     *
     * @return the color state list
     */
    protected ColorStateList getColorStateList ()
    {
    	// ColorStateList picks the first entry whose state set matches, so order matters. An
    	// enabled view that is focused or pressed takes the focused color, any other enabled view
    	// takes the fore color, and the empty last set catches every remaining state, such as
    	// disabled.
    	int[][] states = new int[][]{
    		new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
    	    new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
    	    new int[]{android.R.attr.state_enabled},
    	    new int[]{}
    	};
    	
    	// An unset color becomes 0, which as an ARGB color int is fully transparent; for example,
    	// with only a fore color set, the focused and pressed enabled states map to 0.
    	int[] values = new int[]{
    			m_focusedForeColor != null ? m_focusedForeColor.getValue () : 0,
    			m_focusedForeColor != null ? m_focusedForeColor.getValue() : 0,
                m_foreColor != null ? m_foreColor.getValue() : 0,
                m_disabledForeColor != null ? m_disabledForeColor.getValue () : 0,
    	};
    	
    	return (new ColorStateList (states, values));
    }
		
	@Override
	public String toString ()
	{
	    // The control id prefixes the default description when a control is attached.
	    if (m_control != null) {
	        return (m_control.getId () + ": " + super.toString ());
	    }
		return (super.toString ());
	}
	
	@Override
	public Drawable getDrawable ()
	{
		// Returns the toolkit control itself when it implements Drawable, otherwise null.
		return (m_control instanceof Drawable ? (Drawable)m_control : null);
	}
}
