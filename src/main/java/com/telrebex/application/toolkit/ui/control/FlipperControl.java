package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.ChoiceDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.FlipperStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Button that cycles through a list of choice strings on each click and shows the selected one as
 * its text.
 */
public class FlipperControl extends BackgroundButtonControl {

	/**
	 * -1 means no selection. Any value outside 0 to getSize()-1 displays as empty text.
	 */
	private int m_selected = -1;
	private List m_choices;
	// Dataconnector management
	private ChoiceDataModel m_model;

	public FlipperControl(UIApplication application, String name) {
		super(application, name);
	}
	
	/**
	 * Sets the DataModel that drives this control. A ChoiceDataModel is also kept
	 * for choice handling.
	 * 
	 * @param model The DataModel that will drive this control.
	 * @throws DataSourceException 
	 */
	@Override
	public void setDataModel(final DataModel model) throws DataSourceException {
		// Only a ChoiceDataModel drives choices and selection. Other models clear m_model, so the
		// control is emptied on the next model read.
		if (model instanceof ChoiceDataModel) {
			m_model = (ChoiceDataModel) model;
		} else {
			m_model = null;
		}
		super.setDataModel(model);
	}
	
	/**
	 * Takes the current selection of the control and sets it in the model.
	 * 
	 * @param source tells where the code flow originates.
	 */
	@Override
	protected void setModelValueFromControl(int source) {
		if (m_model != null) {
			m_model.setSelectedIndex(getSelectedIndex());
			// When the model has no choices list, the displayed text is also written back as the
			// model value.
			if(m_model.getChoices() == null)
				m_model.setValue(getText());
		}
	}
	
	/**
	 * Takes the current value out of the DataModel and into the control.
	 */
	@Override
	protected void setValueFromDataModel() {
		super.setValueFromDataModel();
		if (m_model != null) {
			// The model's list is used by reference, not copied. A model without a choice list
			// keeps the control's own choices.
			if (m_model.getChoices() != null)
				setChoices(m_model.getChoices());
			m_selected = m_model.getSelectedIndex();
		}
		else
		{
			setChoices(null);
			m_selected = -1;
		}
		updateText();
	}
	
	/**
	 * Returns the choice for the given index.
	 * 
	 * @param index The index to return the choice for.
	 */
	public String getChoice(int index) {
		return (m_choices == null ? null : m_choices.getItem(index));
	}

	/**
	 * Returns the list of choices.
	 * 
	 * @return The actual choices in use as a List. No copies are made.
	 */
	public List getChoices() {
		return m_choices;
	}
	
	/**
	 * Returns the number of choices available for this control.
	 * 
	 * @return The number of choices in the list, or 0 if none are set.
	 */
	public int getSize() {
		return(m_choices == null ? 0 : m_choices.size());
	}

	/**
	 * Returns the currently selected index or -1 if none is selected.
	 * 
	 * @return The selected index or -1.
	 */
	public int getSelectedIndex() {
		return m_selected;
	}
    
    /**
     * Sets the list of choices.
     * 
     * @param choices A List with choice text.
     */
    public void setChoices(List choices) {
        // Stored by reference. The selection is not adjusted and the text is not refreshed until
        // the selection next changes.
        m_choices = choices;
    }

    public void addChoice(String choice) {
        if (m_choices == null) {
            m_choices = new List();
        }
        m_choices.add(choice);
    }

    /**
     * Drops the list rather than emptying it, so getChoices returns null afterwards. m_selected is
     * left as it was.
     */
    public void clearAllChoices() {
        if (m_choices != null) {
            m_choices = null;
        }
    }	

	private String _getText() {
		int size = getSize();
		// An out-of-range selection, including -1 or an index beyond a shortened list, shows an
		// empty string.
		return (m_selected >= 0 && m_selected < size ? m_choices.getItem(m_selected) : "");
	}
	
	private void updateText() {
		String text = _getText();
		setText(text);
	}
	
	@Override
	public void fireOnClick()
	{
		// cycles to the next choice, wrapping around at the end
		int size = getSize();
		if (size > 0) {	// check for no choices
			// With 3 choices, clicks go 0, 1, 2, 0. From -1, the first click selects 0.
			m_selected = (m_selected + 1) % size;
		} else
		{
			m_selected = -1;
		}
		// The model and the text are updated before super.fireOnClick runs, so listeners see the
		// new selection.
		setModelValueFromControl(1);
		
		updateText();

		super.fireOnClick();

	}	
	
	/**
	 * Sets the selected index and pushes it into the dataModel.
	 * 
	 * @param selected The index to select or -1 for no selection.
	 */
	public void setSelectedIndex(int selected) {
		// No range check is made. An out-of-range index is stored and pushed to the model, and the
		// text becomes empty.
		m_selected = selected;
		setModelValueFromControl(0);
		updateText();
	}

	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		super.baseSetStyle(hider);
		FlipperStyle style = null;
		VisualStyle visualStyle = hider.getStyle();
		if (visualStyle instanceof ContainerStyle) {
			ContainerStyle cs = (ContainerStyle) visualStyle;
			applyFont(cs.getFont());
			style = cs.Flipper;
		} else if (visualStyle instanceof FlipperStyle) {
			style = (FlipperStyle) visualStyle;
		}
		applyControlStyle(style);
		applySelectableControlStyle(style);
	}
}
