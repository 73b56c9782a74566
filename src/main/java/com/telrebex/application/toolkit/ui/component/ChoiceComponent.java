package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.ChoiceDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Create a choice component that can be used to select a single value from
 * a set of choices.
 * <p/>
 * The choices are the values of the choices attribute over the rows of the
 * choices query. When a choices key attribute is also set, each choice has
 * a key, and the key is used as the value of this component instead of the
 * displayed text, so that choices with the same text can be told apart.
 */
public class ChoiceComponent extends Component implements ChoiceDataModel, DataModelChangeListener
{
	/**
	 * Holds the choice list, the optional keys and the selection. This component forwards nearly
	 * all choice state to it.
	 */
	private ChoiceRowsComponent m_choicesComponent;

	/**
	 * Name: ChoiceComponent
	 * <p/>
	 * Constructor.
	 *
	 * @param application the application
	 * @param name the name
	 */
	public ChoiceComponent(UIApplication application, String name) {
		super(application, name);
		// The helper is named after this component with a "_choices" suffix. This component
		// listens to it so that choice changes reach this component's own listeners.
		m_choicesComponent = new ChoiceRowsComponent(application, name + "_choices");
		m_choicesComponent.addListener(this);
	}

	/**
	 * Name: addField
	 * <p/>
	 * Add a field to this component's data source.
	 *
	 * @see com.telrebex.clientvdsc.application.datasource.DataSourceAttribute
	 * @param attribute the attribute to add
	 */
	@Override
	public void addField(DataSourceAttribute attribute) {
		super.addField(attribute);
		// Nullability is checked only after the base class has added the field. It decides whether
		// the helper offers a leading empty choice.
		m_choicesComponent.resetNeedEmpty(isNullable());
	}

	/**
	 * Name: getChoicesModel
	 * <p/>
	 * The choices model is the component that generates the choices.
	 *
	 * @return the component that generates the choices
	 */
	public final Component getChoicesModel() {
		return m_choicesComponent.getChoicesModel();
	}

	/**
	 * Name: setChoicesModel
	 * <p/>
	 * Set the model associated with the choices.
	 *
	 * @param choicesModel the model that provides the choices.
	 */
	public final void setChoicesModel(Component choicesModel) {
		// The helper repopulates its choices from the new model at once.
		m_choicesComponent.setChoicesModel(choicesModel);
	}

	/**
	 * Name: setChoicesAttribute
	 * <p/>
	 * Sets the choices attribute to the specified attribute
	 *
	 * @param attribute the attribute that holds the text value of the model
	 */
	public final void setChoicesAttribute(DataSourceAttribute attribute) {
		// This replaces any model set through setChoicesModel with a text component on this
		// attribute, then repopulates.
		m_choicesComponent.setChoicesAttribute(attribute);
	}

	/**
	 * Name: setChoicesKeyAttribute
	 * <p/>
	 * Set the choices key attribute to the specified attribute.
	 *
	 * @param attribute the attribute that holds the key value of the model
	 */
	public final void setChoicesKeyAttribute(DataSourceAttribute attribute) {
		// Null removes the key attribute, so the value falls back to the choice text.
		m_choicesComponent.setChoicesKeyAttribute(attribute);
	}

	/**
	 * Name: getChoices
	 * <p/>
	 * Gets the complete set of choices in the choice box.
	 *
	 * @return a list of choices.
	 */
	@Override
	public List getChoices() {
		return m_choicesComponent.getChoices();
	}

	/**
	 * Name: getSelectedIndex
	 * <p/>
	 * Gets the currently selected index in the list.
	 *
	 * @return the selected index.
	 */
	@Override
	public int getSelectedIndex() {
		return m_choicesComponent.getSelectedIndex();
	}

	/**
	 * Name: setSelectedIndex
	 * <p/>
	 * Set the selected position in the list. This function is called when the
	 * user chooses a position from the list.
	 * <p/>
	 * This function is also responsible for establishing the new field value.
	 *
	 * @param selected index of the list.
	 */
	@Override
	public void setSelectedIndex(int selected) {
		// An index out of range is kept, but the value becomes null.
		m_choicesComponent.setSelectedIndex(selected);
	}

	/**
	 * Name: getValue
	 * <p/>
	 * Get the value of the choice. This is the key value if a key attribute
	 * is supplied, otherwise the text value of the choice.
	 *
	 * @see #getKeyValue
	 * @return String value of the the component value
	 */
	@Override
	public String getValue() {
		return m_choicesComponent.getValue();
	}

	/**
	 * Name: setValue
	 * <p/>
	 * Set the value of this component with the string supplied.
	 *
	 * @param value the string value
	 */
	@Override
	public void setValue(String value) {
		//  Set it on us, and pass down to the choices component where we are
		//  leaning for a lot of the heavy weight data processing.
		m_choicesComponent.setValue(value);
		super.setValue(value);
	}

	/**
	 * Name: setRows
	 * <p/>
	 * Reset the query associated with the choices.
	 *
	 * @param query the query that returns the choices rows
	 * @throws DataSourceException problems extracting the data from the model
	 */
	public void setRows(MutableDataQuery query) throws DataSourceException {
		// The empty-choice setting must be in place before the query changes, because populating
		// copies it into the pending flag.
		m_choicesComponent.resetNeedEmpty(isNullable());
		m_choicesComponent.setRows(query);
	}

	/**
	 * Name: modelChanged
	 * <p/>
	 * Called when the choices component this choice component listens
	 * to changes.
	 *
	 * @see com.telrebex.application.toolkit.ui.model.DataModelChangeListener
	 * @param event the information about the change.
	 */
	@Override
	public void modelChanged(DataModelChangeEvent event) {
		// Passes the helper's event type on to this component's listeners before the base handling
		// runs.
		fireModelChangeEvent(event.getType());
		super.modelChanged(event);
	}

	/**
	 * Name: setText
	 * <p/>
	 * Set the text of the choice for 'result' use only!!!
	 *
	 * @param text string value to set
	 */
	public void setText(String text) {
		// This goes through setValue. When a key attribute is set, the text is matched against
		// keys, not displayed text. A second change event follows.
		this.setValue(text);
		this.fireModelChangeEvent(DataModelChangeEvent.VALUE);
	}

	/**
	 * Name: getText
	 * <p/>
	 * Get the text value of the choice for 'result use only'!!!!
	 *
	 * @return the string value of this component
	 */
	public String getText() {
		// Displayed text of the selected choice. When nothing is selected, it returns the last
		// value set.
		return m_choicesComponent.getStringValue();
	}

	/**
	 * Name: getKeyValue
	 * <p/>
	 * Get the key value of the choice. The key value is the key value from
	 * the choices query. If there is no key value provided, this function
	 * returns null.
	 *
	 * @see #getValue
	 * @return the string value of the key attribute.
	 */
	public String getKeyValue() {
		// Null when no key attribute is set or no choice is selected.
		return m_choicesComponent.getKeyValue();
	}
}
