package com.telrebex.android.core.ui.controls;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.views.ButtonView;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.control.BackgroundButtonControl;
import com.telrebex.application.toolkit.ui.control.ButtonControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IBaseButtonControl;
import com.telrebex.application.toolkit.ui.platform.IControlWithTextShadow;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Supports the Android core implementation for XXXButtons and MenuItems.
 */
public abstract class BaseButtonControlImpl extends ControlImpl implements IBaseButtonControl, IControlWithTextShadow
{
	/**
	 * Holds one drawable per button state; each image setter replaces one state and then gives the
	 * view the combined state-list drawable.
	 */
	protected MultiStateDrawableContainer m_imageStateContainer;
	protected ApplicationColor m_selectedForeColor;
	
	/**
	 * Common button view.
	 */
	protected ButtonView m_buttonView;
	
	/**
	 * Disabled text shadow, this is independent of color state list rules.
	 */
	protected TextShadow m_disabledTextShadow;
	
	/**
	 * Focused text shadow, this is independent of color state list rules.
	 */
	protected TextShadow m_focusedTextShadow;
	
	/**
	 * Selected text shadow, this is independent of color state list rules.
	 */
	protected TextShadow m_selectedTextShadow;
	
	/**
	 * Text shadow, this is independent of color state list rules.
	 */
	protected TextShadow m_textShadow;
	
	/**
	 * Constructor.
	 * 
	 * @param control The control linked to this IControl.
	 */
	public BaseButtonControlImpl(Control control)
	{		
		super(control);
		
		// Created here so state images can build up across setter calls. m_buttonView is not
		// assigned in this class, so a subclass must set it before any method that uses it is
		// called.
		m_imageStateContainer = new MultiStateDrawableContainer();
	}
	
	public void requestAutomaticLayout()
	{
		m_buttonView.requestAutomaticLayout();
	}
	
	/**
	 * Sets the text displayed by this button control.
	 * 
	 * @param text  The text to display within the button.
	 */
	public void setText(String text)
	{
		m_buttonView.setText(text);
	}
	
	/**
	 * Gets the text displayed by this button control.
	 * 
	 * @return text  The text to display within the button.
	 */
	public String getText()
	{
		return m_buttonView.getText();
	}
	
	/*
	 * @see com.telrebex.application.toolkit.ui.platform.IButtonControl#setFont(com.telrebex.application.toolkit.ui.ApplicationFont)
	 */
	public void setFont(ApplicationFont font)
	{
		m_buttonView.setFont(font);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IButtonControl#setImage(IImage)
	 */
	public void setImage(IImage image)
	{
		m_imageStateContainer.setEnabled(getBitmapDrawable(image));
		
		// The view is given the container's drawable after every change, so the newly set state
		// image takes effect.
		m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IButtonControl#setFocusedImage(IImage)
	 */
	public void setFocusedImage(IImage image)
	{
		m_imageStateContainer.setFocused(getBitmapDrawable(image));
		
		m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IButtonControl#setSelectedImage(IImage)
	 */
	public void setSelectedImage(IImage image)
	{
		m_imageStateContainer.setSelected(getBitmapDrawable(image));
		
		m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IButtonControl#setDisabledImage(IImage)
	 */
	public void setDisabledImage(IImage image)
	{
		m_imageStateContainer.setDisabled(getBitmapDrawable(image));
		
		m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
	}
	
	private BitmapDrawable getBitmapDrawable(IImage image)
	{
		BitmapDrawable drawable = null;
		// A null image gives a null drawable, which is passed to the container for that state.
		if (image != null)
		{
			Resources resources = this.getContext().getResources();
			
			// Only ImageImpl is accepted; any other IImage fails here with a ClassCastException.
			drawable = new BitmapDrawable(resources, ((ImageImpl)image).getImage());
		}
		
		return drawable;
	}
	
	/*
	 * @see com.telrebex.android.core.ui.controls.ControlImpl#updateForeColorStateList()
	 */
	@Override
	protected void updateForeColorStateList()
	{
		m_buttonView.setForeColor(getColorStateList());
	}

	public void setSelectedForeColor(ApplicationColor color)
	{
		m_selectedForeColor = color;
		
		// The colour list is rebuilt at once, so a new selected colour shows without waiting for
		// another fore-colour change.
		updateForeColorStateList();
	}

	public void setDisabledTextShadow(TextShadow shadow)
	{
		m_disabledTextShadow = shadow;
	}

	public void setFocusedTextShadow(TextShadow shadow)
	{
		m_focusedTextShadow = shadow;
	}

	public void setSelectedTextShadow(TextShadow shadow)
	{
		m_selectedTextShadow = shadow;
	}

	public void setTextShadow(TextShadow shadow)
	{
		// A null shadow leaves the current shadow layer as it is. The blur radius is always 1.0f,
		// whatever the shadow holds.
		if (shadow != null)
		{
			m_buttonView.getLabelView().setShadowLayer(1.0f, shadow.getShadowXOffset(), shadow.getShadowYOffset(), shadow.getShadowColor().getValue());
		}
	}
	
	/*
	 * @see com.telrebex.android.core.ui.controls.ControlImpl#getColorStateList()
	 */
	@Override
	protected ColorStateList getColorStateList()
	{
		// ColorStateList uses the first row whose states all match, so order decides priority.
		// Focused beats pressed, which beats selected. The empty last row matches any state, so it
		// only catches what the enabled rows miss, which is the disabled state.
		int[][] states = new int[][] {
				
				new int[] {android.R.attr.state_enabled, android.R.attr.state_focused}, // Focused.
				new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, // Pressed.
				new int[] {android.R.attr.state_enabled, android.R.attr.state_selected},   // Selected.
				new int[] {android.R.attr.state_enabled}, // Enabled.
				new int[] {}                                      // Disabled.
		};
		
		// Each entry must stay at the same index as its row in states. An unset colour becomes
		// transparent, so text in that state cannot be seen. Pressed reuses the focused colour.
		int[] colors = new int[] {
				
				(m_focusedForeColor != null) ? m_focusedForeColor.getValue() : Color.TRANSPARENT, // Focused fore-color.
				(m_focusedForeColor != null) ? m_focusedForeColor.getValue() : Color.TRANSPARENT, // Pressed fore-color is also focused.
				(m_selectedForeColor != null) ? m_selectedForeColor.getValue() : Color.TRANSPARENT, // Selected fore-color.
				(m_foreColor != null) ? m_foreColor.getValue() : Color.TRANSPARENT, // Enabled fore-color.
				(m_disabledForeColor != null) ? m_disabledForeColor.getValue() : Color.TRANSPARENT, // Disabled fore-color.
		};
		
		return new android.content.res.ColorStateList(states, colors);
	}
	
	/**
	 * Fires onClick event on the linked control.
	 */
	public void onButtonClick()
	{
		m_control.fireOnClick();
	}
	
	/**
	 * Fires onPress event on the linked control.
	 */
	public void onButtonLongPress()
	{
		// Long presses reach only these two control types, tested in this order; for any other
		// control they are dropped.
		if (m_control instanceof BackgroundButtonControl)
		{
			((BackgroundButtonControl)m_control).fireOnLongPress();
		}
		else if (m_control instanceof ButtonControl)
		{
			((ButtonControl)m_control).fireOnLongPress();
		}
	}
}
