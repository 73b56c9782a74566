/*
 * Base for controls that offer a list of choices through a platform choice widget kept in step
 * with a ChoiceDataModel. The selected index is written to the model, and the model's choice list
 * and index are loaded into the widget. m_widget must hold a choice widget before these methods
 * run, because getChoiceControl casts it.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.ChoiceDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.IChoiceControl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class ChoiceControl extends EditableControl {

	private ChoiceDataModel m_model;

	public ChoiceControl(UIApplication application, String name) {
		super(application, name);
	}
	
	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException {
		// A model that is not a ChoiceDataModel unbinds this control, although the superclass
		// still receives it.
		if (dataModel instanceof ChoiceDataModel) {
			m_model = (ChoiceDataModel)dataModel; 
		} else {
			m_model = null;
		}
		super.setDataModel(dataModel);
	}
	
	@Override
	protected void setModelValueFromControl(int type) {
		if (m_model != null) {
			// The index goes to the model in every case.
			m_model.setSelectedIndex(getSelectedIndex());
			if (m_model.getChoices()==null) {	// model has no choice list: store the selected choice text as its value
				IChoiceControl choiceControl = getChoiceControl();
				m_model.setValue(choiceControl.getChoice(choiceControl.getSelectedIndex()));
			}
		}
	}
	
	@Override
	protected void setValueFromDataModel() {
		super.setValueFromDataModel();
		if (m_model != null) {
			// When the model has a choice list, it replaces the widget's choices before the index
			// is set, so the index refers to the new list. Otherwise the widget keeps its existing
			// choices.
			if (m_model.getChoices() != null) {
				clearAllChoices();
				setChoices(m_model.getChoices());
			}
			setSelectedIndex(m_model.getSelectedIndex());
		}
	}

	public void setMenuItemLabel(final String menuItemLabel) {
		getChoiceControl().setMenuItemLabel(menuItemLabel);
	}

	public String getChoice(final int index) {
		return getChoiceControl().getChoice(index);
	}

	public List getChoices() {
		return getChoiceControl().getChoices();
	}

	public int getNChoices() {
		return getChoiceControl().getNChoices();
	}

	public int getSelectedIndex() {
		return getChoiceControl().getSelectedIndex();
	}

	public void setChoices(final List choices) {
		getChoiceControl().setChoices(choices);
	}

	public void addChoice(final String choice) {
		getChoiceControl().addChoice(choice);
	}

	public void clearAllChoices() {
		getChoiceControl().clearAllChoices();
	}

	/**
	 * Overload that selects by choice text rather than by position.
	 */
	public void setSelectedIndex(final String newSelectedChoice) {
		getChoiceControl().setSelectedIndex(newSelectedChoice);
	}

	public void setSelectedIndex(final int newSelectedIndex) {
		getChoiceControl().setSelectedIndex(newSelectedIndex);
	}
	
	private IChoiceControl getChoiceControl() {
		return (IChoiceControl) m_widget;
	}

}
