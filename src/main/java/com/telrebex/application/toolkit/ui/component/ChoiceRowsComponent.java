/*
 * Builds the option list for a choice box from the rows of a query and tracks the selected option.
 * On each rebuild, a helper component reads the choice text from every row into m_choices, and
 * when a key attribute is set a second helper fills the parallel m_keys list. The last value given
 * to setValue is kept and matched again after every rebuild, by key when keys exist and by text
 * otherwise. A blank leading choice for nullable fields is inserted lazily by getChoices.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.MultiRowDataModel;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class ChoiceRowsComponent extends MultiRowDataModel implements DataModelChangeListener
{
	// These are the choice values that will be used by the application.
	private List m_choices = new List();
	/**
	 * Null when no key attribute is set; otherwise it holds one key per entry of m_choices, at the
	 * same index.
	 */
	private List m_keys;
	private Component m_choicesComponent;
	private Component m_choiceKeyComponent;
	private DataRow m_row;


	/**
	 * One-shot flag: it is cleared once the blank choice is inserted, and reset from bNeedAddEmpty
	 * on each rebuild.
	 */
	boolean bAddEmpty = true;
	boolean bNeedAddEmpty = true; // Is this a non-required choicebox.
	/**
	 * Kept across rebuilds so the selection follows the value rather than a stale index.
	 */
	private String m_value;

	ChoiceRowsComponent(UIApplication application, String name) {
		super(application, name);
	}

	final Component getChoicesModel() {
		return m_choicesComponent;
	}

	final void setChoicesModel(Component choicesModel) {
		m_choicesComponent = choicesModel;
		try {
			populateRows();
		} catch (DataSourceException e) {
			getLog().println(LogConstants.ERROR,
					"Error populating choice list using " + choicesModel.getName(),
					e);
		}
	}

	final void setChoicesAttribute(DataSourceAttribute choiceAttribute) {
		// Replaces any model given earlier to setChoicesModel.
		m_choicesComponent = new TextComponent(super.getApplication(), "choices");

		if (choiceAttribute != null) {
			m_choicesComponent.addAttribute(choiceAttribute.getName());
		}

		try {
			populateRows();
		} catch (DataSourceException e) {
			getLog().println(LogConstants.ERROR,
					"Error populating choice list using " + choiceAttribute.getName(),
					e);
		}
	}

	final void setChoicesKeyAttribute(DataSourceAttribute choiceKeyAttribute ) {
		if (choiceKeyAttribute != null) {
			m_choiceKeyComponent = new TextComponent(super.getApplication(), "choiceKey");
			m_choiceKeyComponent.addAttribute(choiceKeyAttribute.getName());
			try {
				populateRows();
			} catch (DataSourceException e) {
				getLog().println(LogConstants.ERROR, "Error populating choice list using " + choiceKeyAttribute.getName(), e);
			}
		} else {
			// Without keys, getValue falls back to the choice text.
			m_choiceKeyComponent = null;
			m_keys = null;
		}
	}

	void resetNeedEmpty(boolean needEmpty){
		bNeedAddEmpty = needEmpty;
		bAddEmpty = needEmpty;
	}

	/**
	 * Shifts the selection so it still points at the same entry: index 2 becomes 3, and -1 becomes
	 * 0, which is the blank entry.
	 */
	void addEmptyChoice(){
		if (bAddEmpty){
			bAddEmpty = false;
			m_choices.insert(0, "");
			if (m_keys != null){
				m_keys.insert(0, null);
			}
			m_selected++;
		}
	}

	List getChoices() {
		addEmptyChoice();
		return m_choices;
	}

	int getSelectedIndex() {
		return m_selected;
	}

	/**
	 * An out-of-range index, such as -1, clears the value to null; otherwise the value is the key
	 * when keys exist, else the text.
	 */
	void setSelectedIndex(int newSelectedIndex) {
		m_selected = newSelectedIndex;
		if ((m_selected>= 0) && (m_selected < m_choices.size())) {
			if (m_keys != null){
				m_value = m_keys.getItem(m_selected);
			} else {
				m_value = m_choices.getItem(m_selected);
			}
		} else {
			m_value = null;
		}

		fireModelChangeEvent(DataModelChangeEvent.VALUE);
	}

	@Override
	protected void clearDataCache() {
		m_choices.clear();
		if ( m_keys != null ) {
			m_keys.clear();
		}
	}

	@Override
	protected void populateRows( ) throws DataSourceException {
		if (m_choicesComponent != null) {

			m_choices.clear();
			// Rearms the blank choice and drops the old selection before rows are read.
			bAddEmpty = bNeedAddEmpty;
			m_selected = -1;

			// Keys are only collected when a key attribute is set.
			if ( m_choiceKeyComponent != null ) {
				m_keys = new List();
			} else {
				m_keys = null;
			}

			if (m_query != null) {
				DataRowSet rowset = m_query.getRowSet();
				if (rowset != null) {
					for (DataRow row = rowset.first(); row != null; row = rowset.next()) {
						m_choicesComponent.setRowSilentAndUpdateValue(row);
						String item = m_choicesComponent.getValue();

						// A row with no choice text is listed as "<NULL>" so the list keeps one
						// entry per row.
						m_choices.add( (item == null) ? "<NULL>" : item);
						if ( m_keys != null ) {
							// The Keys Component is obtained from the same
							// set of rows
							m_choiceKeyComponent.setRowSilentAndUpdateValue(row);
							m_keys.add( m_choiceKeyComponent.getValue());
						}
					}
				}
			}
		}
		// Match the value provided with the choices list
		if ( m_value != null ) {
			// Reselects the entry for the remembered value in the rebuilt list.
			matchIndex(m_value);
		}
	}

	private void matchIndex(String value) {
		if (m_keys == null) {
			matchIndextoValue(value);
		} else {
			matchIndextoKey(value);
		}
	}

	/**
	** In this mode, the index is matched when there is no keyAttribute
        ** The text value in the Choice List is used
	**/
	private void matchIndextoValue(String value) {
		m_selected = -1;
		if (m_choices == null || value == null) {
			return;
		}


		for (int i=0, cn=m_choices.length(); i<cn; i++) {
			String item = m_choices.getItem(i);
			if (value.equals(item)) {
				m_selected = i;
				break;
			}
		}

		// A text value absent from the list is inserted at the front and selected, so it still
		// shows.
		if (m_selected == -1 && m_choicesComponent!=null) {
			m_choices.insert(0, value);
			m_selected = 0;
		}
	}

	/**
	** In this mode, the index is matched when there is a keyAttribute
	** The value in the Key List is used.
	**/
	private void matchIndextoKey(String value) {
	    	// Unlike text matching, an unknown key is not added, so the selection stays -1.
	    	m_selected = -1;
	    	if (m_keys == null || value == null) {
	        	return;
	   	}

	    	for (int i=0, cn=m_keys.length(); i<cn; i++) {
	      		String item = m_keys.getItem(i);
	      		if ( value.equals(item) ) {
	        		m_selected = i;
				break;
	      		}
	    	}
	}

	String getValue() {
		return (m_keys != null) ? getKeyValue() : getStringValue();
	}

	String getKeyValue() {
		// Bounds are checked against m_choices, which works because both lists are kept the same
		// length.
		return ( m_keys != null ) ? (( m_selected >= 0 && m_selected < m_choices.size()) ? m_keys.getItem(m_selected) : null) : null;
	}

	String getStringValue() {
		// With nothing selected, for example after an unmatched key, the remembered value is
		// returned instead.
		return ( m_selected >= 0 && m_selected < m_choices.size() ) ? m_choices.getItem(m_selected) : m_value;
	}

	/**
	 * Fires no change event; callers notify listeners themselves.
	 */
	void setValue( String value ) {
		m_value = value;
		matchIndex( value );
	}

	void setRows(MutableDataQuery query) throws DataSourceException {
		// Listeners get an ALL event only when the query actually changed.
		if(super.changeDataQuery(query)) {
			fireModelChangeEvent(DataModelChangeEvent.ALL);
		}
	}

	@Override
	public void modelChanged(DataModelChangeEvent event) {
		fireModelChangeEvent(event);
		super.modelChanged(event);
	}

	@Override
	public boolean hasRow(){
		// Has no current row of its own; its data comes only from the query rows.
		return false;
	}

	@Override
	public DataRow getRow(){
		return null;
	}
}
