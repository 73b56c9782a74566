package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IRadioGroup;

/**
 * Represents a <code>RadioGroup</code> control built on the <code>ToolBar</code> class that tracks a selected element.
 *
 * @see com.telrebex.application.toolkit.ui.control.ToolBar
 */
public class RadioGroup extends ToolBar
{  

	/**
	 * Creates an instance of this control. 
	 * @param application Reference to the application instance.
	 * @param id Reserved identifier for the control.
	 */
 	public RadioGroup(UIApplication application, String id)
 	{
		// The radio group widget is assigned after the ToolBar constructor returns, replacing any
		// widget the base set.
		super(application, id, false);
	    m_widget = UIPlatform.getControlFactory().createRadioGroup(this);
	}
	
	
	/**
	 * Retrieves the index of the selected toolbar item.
	 * @return The index of the selected toolbar item.
	 */
	public int getSelectedIndex()
	{
		// Index meaning, including the value when nothing is selected, comes from the platform
		// radio group widget.
		return getRadioGroupControl().getSelectedIndex();
	}
	
	/**
	 * Sets the index of the selected toolbar item.
	 * @param index The index of the toolbar item to set.
	 */
	public void setSelectedIndex(int index)
	{
		getRadioGroupControl().setSelectedIndex(index);
	}
	
	/**
	 * Retrieves the platform control as a radio group.
	 */
	private IRadioGroup getRadioGroupControl()
	{
		return (IRadioGroup)m_widget;
	}

}
