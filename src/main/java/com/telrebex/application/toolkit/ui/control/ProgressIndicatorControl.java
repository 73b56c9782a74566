package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IProgressIndicatorControl;

/**
 * A light-weight progress indicator control that can be used to visually represent progress as a fraction between 0 and 1.
 **/
abstract public class ProgressIndicatorControl extends LightweightControl
{
	/**
	 * Backgrounds are kept here so the getters return them even after disposal; setters forward to
	 * the widget only while it is not disposed.
	 */
	private Background m_fillBackground;
	private Background m_fillFocusedBackground;
	private Background m_fillDisabledBackground;
	
	/**
	 * This constructor should not be invoked directly in order to ensure the control is portable.
	 * @param application The UIApplication instance.
	 * @param name The identifier for the control.
	 */
	protected ProgressIndicatorControl(UIApplication application, String name)
	{
		super(application, name);
	}
	
	/**
	 * This control does not support setting a value on the data model.
	 */	
	@Override
	protected void setModelValueFromControl(int flags)
	{
		//no-op.
	}
	
	/**
	 * Sets the value for the control as a fraction between 0 and 1.
	 * @param value The progress for the control.
	 */
	public void setValue(float value)
	{
		// Defaults to no animation.
		setValue(value, false);
	}
	
	/**
	 * Sets the value for the control as a fraction between 0 and 1.
	 * @param value The progress for the control.
	 * @param animate Determines if any implicit animations will be applied to the change in value.
	 */
	public void setValue(float value, boolean animate)
	{
		// Both ends are inclusive: 0 and 1 are accepted, while -0.1 and 1.5 throw before the
		// widget is touched.
		if (value < 0 || value > 1)
		{
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
		}
		
		((IProgressIndicatorControl)m_widget).setValue(value, animate);
	}
	
	/**
	 * Gets the current progress made as a fraction.
	 * @return The progress.
	 */
	public float getValue()
	{
		return ((IProgressIndicatorControl)m_widget).getValue();
	}
	
	/**
	 * Sets the fill Background that will be applied to the control when it is in the normal state.
	 * @param fillBackground The Background to set for the control when it is in the normal state.
	 */
	public void setFillBackground(Background fillBackground)
	{
	    m_fillBackground = fillBackground;
	    // After disposal the value is only stored; the widget is not called.
	    if (isDisposed() == false)
	    {
	    	((IProgressIndicatorControl)m_widget).setFillBackground(m_fillBackground);
	    }
	}

	/**
	 * Gets the current fill Background for the normal state.
	 * @return The current fill Background for the normal state.
	 */
	public Background getFillBackground()
	{
		return m_fillBackground;
	}

	/**
	 * Sets the fill Background that will be applied to the control when it is in the focused state.
	 * @param fillFocusedBackground The Background to set for the control when it is in the focused state.
	 */
	public void setFillFocusedBackground(Background fillFocusedBackground)
	{
		m_fillFocusedBackground = fillFocusedBackground;
        if (!isDisposed())
        {
    		((IProgressIndicatorControl)m_widget).setFillFocusedBackground(m_fillFocusedBackground);
        }
	}

	/**
	 * Gets the current fill Background for the focused state.
	 * @return The current fill Background for the focused state.
	 */
	public Background getFillFocusedBackground()
	{
		return m_fillFocusedBackground;
	}
	
	/**
	 * Sets the fill Background that will be applied to the control when it is in the disabled state.
	 * @param fillDisabledBackground The Background to set for the control when it is in the disabled state.
	 */
	public void setFillDisabledBackground(Background fillDisabledBackground)
	{
	    m_fillDisabledBackground = fillDisabledBackground;
	    if (isDisposed() == false)
	    {
	    	((IProgressIndicatorControl)m_widget).setFillDisabledBackground(m_fillDisabledBackground);
	    }
	}

	/**
	 * Gets the current fill Background for the disabled state.
	 * @return The current fill Background for the disabled state.
	 */
	public Background getFillDisabledBackground()
	{
		return m_fillDisabledBackground;
	}
}
