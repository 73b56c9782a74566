package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IProgressBarControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.ProgressBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

/**
 * A progress bar control that can be associated with an arbitrary range of min to max values.  The control provides a visual clue regarding the relative value of the current value to the range specified.  
 * The minimum and maximum value properties are <b>not</b> bound to a data model.  Filling the progress bar is performed by using the control's <code>setValue</code> method.
 */
public class ProgressBarControl extends HeavyweightControl
{
	/**
	 * The widget comes from the platform factory; every method below casts m_widget to
	 * IProgressBarControl.
	 */
	public ProgressBarControl(UIApplication application, String id)
	{
		super(application, id);
		m_widget = UIPlatform.getControlFactory().createProgressBarControl(this);
	}
	
	
    /**
     * @ignore
     */
    protected ProgressBarControl(UIApplication application, String name, boolean deferredAlloc)
    {
        // This constructor leaves m_widget unset. A subclass using it must assign m_widget before
        // any getter or setter runs, since each one casts it.
        super(application, name);
    }
	
    /**
     * Retrieves the control by casting the framework object to a specialized interface.
     */
    private IProgressBarControl getProgressBarControl()
    {
        return (IProgressBarControl)m_widget;
    }	
    
    /**
    * Indicates that this control does not transfer the visual value of the control to a data model since the value of the control is set by application code
    * and not by a user.
    */
    @Override
    protected void setModelValueFromControl(int flags)
    {
    }	

	/**
	 * Retrieves the current maximum value for the progress bar.
	 * @return {int} The current maximum value for the control.
	 * @see ProgressBarControl#setMax
	 */
	public int getMax()
	{
		return getProgressBarControl().getMax();
	}
	
	/**
	 * Allows the developer to set the value for the progress bar.  If the value is less than the minimum or greater than the maximum value range, then the value will be set to the minimum or maximum.
	 * @param value {int} The value for the progress bar.
	 */
	public void setValue(int value)
	{
		// The value is clamped into the range. With min 0 and max 100, 150 becomes 100 and -5
		// becomes 0. If min exceeds max, the result is always min, because the lower bound is
		// applied last: min 10, max 5, value 7 gives 10.
		int constrainedValue = Math.max(Math.min(value, getMax()), getMin());
		getProgressBarControl().setValue(constrainedValue);
	}
	
	/**
	 * Assigns a minimum value for the progress bar.
	 * @param value {int} The minimum value for the progress bar.
	 */
	public void setMin(int value)
	{
		// Neither this nor setMax checks min against max or re-clamps the current value.
		getProgressBarControl().setMin(value);
	}
	
	/**
	 * Assigns a maximum value for the progress bar.
	 * @param value {int} The maximum value for the progress bar.
	 */
	public void setMax(int value)
	{
		getProgressBarControl().setMax(value);
	}
	
	/**
	 * Retrieves the current value for the progress bar.
	 * @return {int} The current value.
	 */
	public int getValue()
	{
		return getProgressBarControl().getValue();
	}
	
	/**
	 * Retrieves the current minimum value for the progress bar.
	 * @return {int} The current minimum value for the progress bar.
	 */
	public int getMin()
	{
		return getProgressBarControl().getMin();
	}
	
    /**
     * Sets the visual style for the control.
     * @param hider Holder of the style that should be applied to the control.
     * @see VisualStyle
     */
    @Override
    public void setVisualStyle(VisualStyleHider hider)
    {
    	super.setVisualStyle(hider);

    	ProgressBarStyle progressBarStyle = null;
    	VisualStyle style = hider.getStyle();
    	
    	if (style instanceof ContainerStyle)
    	{
    		ContainerStyle containerStyle = (ContainerStyle)style;
    		
    		//
        	//UIPlatform font support
        	//
        	applyFont(containerStyle.getFont());
        	// End UIPlatform support

    		progressBarStyle = containerStyle.ProgressBar;
    	}
    	else if (style instanceof ProgressBarStyle)
    	{
    		progressBarStyle = (ProgressBarStyle)style;
    	}
    	
    	applyControlStyle(progressBarStyle);
    	applyProgressBarStyle(progressBarStyle);
    }
    
    /**
     * Applies the settings defined in the style to this progress bar control.
     * @param progressBarStyle The style to apply.
     */
    private void applyProgressBarStyle(ProgressBarStyle progressBarStyle)
    {
    }    
	
}
