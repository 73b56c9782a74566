package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IRangedGaugeControl;

/**
 * Provides a gauge with two trackers that can be used to provide a visual indicator of where the control's thresholds are represented within the control's overall range.
 */
abstract public class RangedGaugeControl extends LightweightControl
{
	/**
	 * Backgrounds and tracker images are cached here so the getters keep returning them after
	 * disposal. Each setter stores first and forwards to the widget only while it is not disposed.
	 */
	private Background m_fillBackground;
	private Background m_fillFocusedBackground;
	private Background m_fillDisabledBackground;
	private IImage m_lowTrackerImage;
	private IImage m_lowTrackerFocusedImage;
	private IImage m_lowTrackerDisabledImage;
	private IImage m_highTrackerImage;
	private IImage m_highTrackerFocusedImage;
	private IImage m_highTrackerDisabledImage;
	
	/**
	 * This constructor should not be invoked directly in order to ensure the control is portable.
	 * @param application The UIApplication instance.
	 * @param name The identifier for the control.
	 */
	protected RangedGaugeControl(UIApplication application, String name)
	{
		// This constructor does not assign m_widget; every method below casts it to
		// IRangedGaugeControl.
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
	 * Sets the initial values for the trackers.  The values must satisfy 0 &lt;= low &lt;= high &lt;= 1, otherwise an exception is thrown.
	 * @param low The value of the 'low' tracker.
	 * @param high The value of the 'high' tracker.
	 */
	final public void setTrackerValues(float low, float high)
	{
		// Defaults to no animation.
		setTrackerValues(low, high, false);
	}
	
	/**
	 * Sets the initial values for the trackers.  The values must satisfy 0 &lt;= low &lt;= high &lt;= 1, otherwise an exception is thrown.
	 * @param low The value of the 'low' tracker.
	 * @param high The value of the 'high' tracker.
	 * @param animate Indicates if any transition animations will be applied.
	 */
	final public void setTrackerValues(float low, float high, boolean animate)
	{
		// The conditions are written as negations so that NaN in either argument fails a
		// comparison and throws. Examples: (0.2, 0.8) and (0, 1) are accepted, and equal values
		// are allowed; (0.8, 0.2), (-0.1, 0.5) and (0.5, 1.2) throw.
		if (!(low <= high) || !(low >= 0) || !(high <= 1))
		{
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
		}
		
		((IRangedGaugeControl)m_widget).setLowInitialTrackerValue(low, animate);
		((IRangedGaugeControl)m_widget).setHighInitialTrackerValue(high, animate);
	}

	/**
	 * Returns the current low tracker's value.
	 * @return The low tracker value.
	 */
	public final float getLowTrackerValue()
	{
		// Tracker values are read from the widget rather than cached, unlike the backgrounds and
		// images.
		return ((IRangedGaugeControl)m_widget).getLowTrackerValue();
	}
	
	/**
	 * Returns the current high tracker's value.
	 * @return The high tracker value.
	 */
	public final float getHighTrackerValue()
	{
		return ((IRangedGaugeControl)m_widget).getHighTrackerValue();
	}
	
	/**
	 * Sets the fill Background that will be applied to the control when it is in the normal state.
	 * @param fillBackground The Background to set for the control when it is in the normal state.
	 */
	public void setFillBackground(Background fillBackground)
	{
	    m_fillBackground = fillBackground;
	    // After disposal the background is only stored; the widget is not called.
	    if (isDisposed() == false)
	    {
	    	((IRangedGaugeControl)m_widget).setFillBackground(m_fillBackground);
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
    		((IRangedGaugeControl)m_widget).setFillFocusedBackground(m_fillFocusedBackground);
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
	    	((IRangedGaugeControl)m_widget).setFillDisabledBackground(m_fillDisabledBackground);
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
	
	/**
	 * Sets the image that will be rendered for the low tracker.
	 * @param lowTrackerImage The image to set for the low tracker.
	 */
	public void setLowTrackerImage(IImage lowTrackerImage)
	{
		// Low tracker image setters and getters are overridable, while the high tracker ones below
		// are final.
		m_lowTrackerImage = lowTrackerImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setLowTrackerImage(m_lowTrackerImage);
        }
	}

	/**
	 * Returns the current image used to render the low tracker.
	 * @return The current image used to render the low tracker.
	 */
	public IImage getLowTrackerImage()
	{
		return m_lowTrackerImage;
	}

	/**
	 * Sets the image that will be rendered for the low tracker when it is in the focused state.
	 * @param lowTrackerFocusedImage The image to set for the focused low tracker.
	 */
	public void setLowTrackerFocusedImage(IImage lowTrackerFocusedImage)
	{
		m_lowTrackerFocusedImage = lowTrackerFocusedImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setLowTrackerFocusedImage(m_lowTrackerFocusedImage);
        }
	}

	/**
	 * Returns the current image used to render the low tracker when the gauge control is in the focused state.
	 * @return The current image used to render the focused low tracker.
	 */
	public IImage getLowTrackerFocusedImage()
	{
		return m_lowTrackerFocusedImage;
	}
	
	/**
	 * Sets the image that will be rendered for the low tracker when it is in the disabled state.
	 * @param lowTrackerDisabledImage The image to set for the disabled low tracker.
	 */
	public void setLowTrackerDisabledImage(IImage lowTrackerDisabledImage)
	{
		m_lowTrackerDisabledImage = lowTrackerDisabledImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setLowTrackerDisabledImage(m_lowTrackerDisabledImage);
        }
	}

	/**
	 * Returns the current image used to render the low tracker when the gauge control is in the disabled state.
	 * @return The current image used to render the disabled low tracker.
	 */
	public IImage getLowTrackerDisabledImage()
	{
		return m_lowTrackerDisabledImage;
	}

	/**
	 * Sets the image that will be rendered for the high tracker.
	 * @param highTrackerImage The image to set for the high tracker.
	 */
	final public void setHighTrackerImage(IImage highTrackerImage)
	{
		// Final, unlike the low tracker counterparts, so subclasses cannot change how high tracker
		// images are stored or forwarded.
		m_highTrackerImage = highTrackerImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setHighTrackerImage(m_highTrackerImage);
        }
	}

	/**
	 * Returns the current image used to render the high tracker.
	 * @return The current image used to render the high tracker.
	 */
	final public IImage getHighTrackerImage()
	{
		return m_highTrackerImage;
	}

	/**
	 * Sets the image that will be rendered for the high tracker when it is in the focused state.
	 * @param highTrackerFocusedImage The image to set for the high tracker when the control is in the focused state.
	 */
	final public void setHighTrackerFocusedImage(IImage highTrackerFocusedImage)
	{
		m_highTrackerFocusedImage = highTrackerFocusedImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setHighTrackerFocusedImage(m_highTrackerFocusedImage);
        }
	}

	/**
	 * Returns the current image used to render the high tracker when the gauge control is in the focused state.
	 * @return The current image used to render the focused high tracker.
	 */
	final public IImage getHighTrackerFocusedImage()
	{
		return m_highTrackerFocusedImage;
	}

	/**
	 * Sets the image that will be rendered for the high tracker when it is in the disabled state.
	 * @param highTrackerDisabledImage The image to set for the high tracker when the control is in the disabled state.
	 */
	final public void setHighTrackerDisabledImage(IImage highTrackerDisabledImage)
	{
		m_highTrackerDisabledImage = highTrackerDisabledImage;
        if (!isDisposed())
        {
    		((IRangedGaugeControl)m_widget).setHighTrackerDisabledImage(m_highTrackerDisabledImage);
        }
	}

	/**
	 * Returns the current image used to render the high tracker when the gauge control is in the disabled state.
	 * @return The current image used to render the disabled high tracker.
	 */
	final public IImage getHighTrackerDisabledImage()
	{
		return m_highTrackerDisabledImage;
	}
	
	
	
}
