/*
 * Adapts a toolkit button control to an Android ButtonView. The constructor builds the view and
 * styles its label, and setText gives the view the platform's default button background when the
 * first text arrives. Each back-color setter stores a PorterDuff color filter under a ControlState
 * key in the view's filter map, then refreshes the view's drawable state.
 */
package com.telrebex.android.core.ui.controls;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;

import com.telrebex.android.core.ui.views.ButtonView;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IButtonControl;

public class ButtonControlImpl extends BaseButtonControlImpl implements IButtonControl
{
    public ButtonControlImpl (Control control)
    {
        super (control);
        
        // The same ButtonView is kept in both fields: m_view for the inherited generic code and
        // m_buttonView for the button-specific calls below.
        m_view = m_buttonView = new ButtonView (getContext (), this);
        
        m_buttonView.setHorizontalTextAlignment (Gravity.CENTER_HORIZONTAL);
        m_buttonView.setHorizontalImageAlignment (0);
        // The text appearance is set first so that the text color set just below overrides the
        // color this style brings.
        m_buttonView.getLabelView ().setTextAppearance (getContext (), android.R.style.TextAppearance_Inverse);

        ColorStateList csl = null;
        
        try
        {
            // A ColorStateList lets the label color follow the view's pressed, focused and enabled
            // states; if the lookup fails, the inverse style's color stays in place.
            csl = getContext ().getResources ().getColorStateList (android.R.color.primary_text_light);
            m_buttonView.getLabelView ().setTextColor (csl);
        }
        catch (Resources.NotFoundException ex)
        {
            // if this occurs we will use the default color map and not update that map
        }
    }
    
    @Override
    public void setText (String text)
    {
        // Only non-null text on a view with no background installs the default button background;
        // a background already set is kept, and null text leaves the view as it is.
        if ((text != null) && (m_buttonView.getBackground () == null))
        {
            m_buttonView.setBackgroundResource (android.R.drawable.btn_default);
        }

        super.setText (text);
    }
    
	@Override
	public void setBackColor (ApplicationColor backColor)
	{
	    if (backColor != null)
	    {
  		    // SRC_ATOP tints only the drawable's opaque pixels, so the button keeps its shape
  		    // while taking the new fill; refreshDrawableState makes the view re-evaluate its state
  		    // right away instead of on the next state change.
  		    m_buttonView.getColorFilterMap ().put (ControlState.ENABLED, new PorterDuffColorFilter (backColor.getValue (),
  		                                                                               PorterDuff.Mode.SRC_ATOP));
		    m_buttonView.refreshDrawableState ();
	    }
	}

	@Override
    public void setDisabledBackColor (ApplicationColor disabledBackColor)
	{
	    if (disabledBackColor != null)
	    {
  		    m_buttonView.getColorFilterMap ().put (ControlState.DISABLED, new PorterDuffColorFilter (disabledBackColor.getValue (),
  		                                                                                PorterDuff.Mode.SRC_ATOP));
		    m_buttonView.refreshDrawableState ();
	    }
	}

    @Override
    public void setFocusedBackColor (ApplicationColor focusedBackColor)
    {
	    if (focusedBackColor != null)
	    {
  		    m_buttonView.getColorFilterMap ().put (ControlState.FOCUSED, new PorterDuffColorFilter (focusedBackColor.getValue (),
  		                                                                               PorterDuff.Mode.SRC_ATOP));
  		    // Pressed reuses the focused color, as this class has no separate pressed-color
  		    // setter.
  		    m_buttonView.getColorFilterMap ().put (ControlState.PRESSED, new PorterDuffColorFilter (focusedBackColor.getValue (),
  		                                                                               PorterDuff.Mode.SRC_ATOP));
		    m_buttonView.refreshDrawableState ();
	    }
	}

    @Override
    public void setSelectedBackColor (ApplicationColor selectedBackColor)
    {
        if (selectedBackColor != null)
        {
            m_buttonView.getColorFilterMap ().put (ControlState.SELECTED, new PorterDuffColorFilter (selectedBackColor.getValue (),
                                                                                        PorterDuff.Mode.SRC_ATOP));
            m_buttonView.refreshDrawableState ();
        }
    }
    
    @Override
    public void setBorderColor (ApplicationColor backColor)
    {
    }
    
    @Override
    public void setDisabledBorderColor (ApplicationColor disabledBackColor)
    {
    }

    @Override
    public void setFocusedBorderColor (ApplicationColor focusedBackColor)
    {
    }
    
    @Override
    public void setSelectedBorderColor (ApplicationColor selectedBackColor)
    {
    }
    @Override
    public void setShowFocusRectangle (boolean showFocusRectangle)
    {
    }
}
