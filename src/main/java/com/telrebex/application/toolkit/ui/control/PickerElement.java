/*
 * Text item of a PickerControl that records its owning picker and the index the widget assigned,
 * which stays -1 until added.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.widgets.Stamp;

public class PickerElement extends Stamp
{
	PickerControl m_parent;

	public PickerElement()
	{
		
	}
	
	public PickerElement(String label)
	{
		setText(label);
	}
	
	int m_index = -1;
	
	void setPicker(PickerControl parent)
	{
		m_parent = parent;
		setupDefaults(m_parent == null ? null : m_parent.m_itemVisualElement);
	}

	public int getIndex()
	{
		return m_index;
	}
}
