/*
 * Wraps a platform picker widget made by the control factory and keeps it in step with an optional
 * ChoiceDataModel. Loading from the model rebuilds the widget's elements from the model's choices
 * when it has any, then restores the selected index. Saving writes the index back, and also the
 * selected text when the model has no choice list. Elements added here are bound to this picker
 * and seeded from the shared item stamp, which picker styles update.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.ChoiceDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.IPickerControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.PickerStyle;
import com.telrebex.application.toolkit.ui.styles.SelectableControlStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class PickerControl extends SelectableControl
{
	public PickerControl(UIApplication application, String id)
	{
		super(application, id);
		m_widget = UIPlatform.getControlFactory().createPickerControl(this);
	}

	private Background m_active;
	/**
	 * Set only when the model is a ChoiceDataModel; any other model leaves it null, so both
	 * transfer methods do nothing.
	 */
	private ChoiceDataModel m_model;
	/**
	 * Default look for elements passed to addElement or setPlaceHolder; applyPickerStyle updates
	 * it.
	 */
	Stamp m_itemVisualElement = new Stamp();
	
	/**
	 * Sets the data model to use when the value for a control needs to be retrieved from or stored to a data model.
	 * @param dataModel The model to use.
	 * @throws DataSourceException
	 */
	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException
	{
		if (dataModel instanceof ChoiceDataModel)
		{
			m_model = (ChoiceDataModel)dataModel;
		}
		else
		{
			m_model = null;
		}
		
		super.setDataModel(dataModel);
	}

	@Override
	protected void setModelValueFromControl(int flags)
	{
		if (m_model != null)
		{
			m_model.setSelectedIndex(getSelectedIndex());
			
			// Without a model choice list, the selected element's text is stored as the value;
			// getChoiceValue gives null when the index is invalid, such as -1.
			if (m_model.getChoices() == null)
			{
				m_model.setValue(getChoiceValue(getPickerControl()));
			}
		}
	}
	
	/**
	 * With 3 elements, index -1 or 3 returns null rather than reaching the widget.
	 */
	public String getChoice(int index)
	{
		String choice = null;
		int total = getPickerControl().getSize();
		
		if (index >= 0 && index < total)
		{
			choice = getPickerControl().getElement(index).getText();
		}
		
		return choice;
	}
	
	private String getChoiceValue(IPickerControl control)
	{
		String value = null;
		int total = control.getSize();
		int selected = control.getSelectedIndex();
		
		if (selected >= 0 && selected < total)
		{
			value = control.getElement(control.getSelectedIndex()).getText();
		}
		
		return value;
	}

	@Override
	protected void setValueFromDataModel()
	{
		super.setValueFromDataModel();

		if (m_model != null)
		{
			// When the model has its own choices, existing elements are cleared first; otherwise the
			// model's choices would be appended after the old ones.
			if (m_model.getChoices() != null)
			{
				clearAll();
				setChoices(m_model.getChoices());
			}
			// Runs even without model choices, so it selects among the elements the widget already
			// holds.
			setSelectedIndex(m_model.getSelectedIndex());
		}
	}
	
	public void setChoices(List choices)
	{
		// A null list adds nothing, but doneAddingElements is still called.
		int size = choices == null ? 0 : choices.size();
		for (int i = 0; i < size; i++)
		{
			addElement(new PickerElement(choices.getItem(i)));
		}
		
		doneAddingElements();
	}
	
	public void doneAddingElements()
	{
		getPickerControl().doneAddingElements();
	}
	
	private IPickerControl getPickerControl()
	{
		return ((IPickerControl)m_widget);
	}

	public Background getActiveBackground()
	{
		return m_active;
	}

	public void setActiveBackground(Background background)
	{
		m_active = background;
		getPickerControl().setActiveBackground(background);
	}
	
	public Stamp getItemStamp()
	{
		return m_itemVisualElement;
	}

	public void addElement(PickerElement item)
	{
		item.setPicker(this);
		// setPicker runs first so the element carries this picker's defaults; the widget's return
		// value becomes its index.
		item.m_index = getPickerControl().addElement(item);
	}
	
	public void setMenuItemLabel(String str)
	{
		getPickerControl().setMenuItemLabel(str);
	}

	public PickerElement getElement(int index)
	{
		return getPickerControl().getElement(index);
	}
	
	public void clearAll()
	{
		getPickerControl().clearAll();
	}
	
	public int getSelectedIndex()
	{
		return getPickerControl().getSelectedIndex();
	}
	
	public void setSelectedIndex(int selectedIndex)
	{
		getPickerControl().setSelectedIndex(selectedIndex);
	}
	
	public int getSize()
	{
		return getPickerControl().getSize();
	}
	
	public void setPlaceHolder(PickerElement ph)
	{
		ph.setPicker(this);
		// The placeholder goes to setPlaceHolder, not addElement, so it keeps index -1.
		ph.m_index = -1;
		getPickerControl().setPlaceHolder(ph);
	}
	
	protected void applyPickerStyle(PickerStyle pickerStyle)
	{
		if (pickerStyle != null)
		{
			Background activeBackground = pickerStyle.getActiveBackground();
			
			if (activeBackground != null)
			{
				// An earlier background, set directly or by a previous style, is kept; a disposed
				// control is skipped.
				if (getActiveBackground() == null && !isDisposed())
				{
					this.setActiveBackground(activeBackground);
				}
			}
			
			m_itemVisualElement.apply(pickerStyle.getItemVisualElement());
		}
	}
	
    @Override
    protected void applySelectableControlStyle(SelectableControlStyle listStyle)
    {
    	super.applySelectableControlStyle(listStyle);
    	
    	if (listStyle instanceof PickerStyle)
    	{
    		applyPickerStyle((PickerStyle)listStyle);
    	}
    }
    
    @Override
    public void setVisualStyle(VisualStyleHider hider)
    {
    	baseSetStyle(hider);
    	
    	PickerStyle pickerStyle = null;
    	VisualStyle style = hider.getStyle();
    	
    	// A container style gives its font and nested Picker style; any other non-picker style
    	// leaves pickerStyle null, which applyPickerStyle ignores.
    	if (style instanceof ContainerStyle)
    	{
	    	//
        	//UIPlatform font support
        	//
	    	ContainerStyle containerStyle = (ContainerStyle)style;
        	applyFont(containerStyle.getFont());
        	// End UIPlatform support

        	pickerStyle = containerStyle.Picker;
    	}
    	else if (style instanceof PickerStyle)
    	{
    		pickerStyle = (PickerStyle)style;
    	}
    	
    	applyControlStyle(pickerStyle);
    	// The override above forwards to applyPickerStyle when the style is a PickerStyle.
    	applySelectableControlStyle(pickerStyle);
    }
}
