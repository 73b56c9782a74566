package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataChangeEventHandler;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.MultiStateDataModel;
import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * A MultiState Component. This implementation allows you to add multiple
 * DataModel Components, only one can be visible at a time, that visible
 * component is called "the selected", and it is the only one that validates and
 * responds when an event in the row bound occurs
 * 
 */
public class MultiStateComponent extends GenericDataModel implements
        MultiStateDataModel {

    /**
     * Index of the visible state, or -1 for none. Only setSelectedState changes it; add, remove
     * and clear leave it as is.
     */
    private int m_selected = -1;

    protected Array m_components = new Array();

    /**
     * All states share this row, but only the selected component is bound to it.
     */
    private DataRow m_row;

    /**
     * Key of m_row, kept to match delete and modify events. It is not cleared when the row becomes
     * null; handleDataChangeEvent reads it only while hasRow is true.
     */
    private String keyString;

    /**
     * Create a new MultiState with the given name
     * 
     * @param app
     *            the owning application
     * @param name
     *            the name of the MultiState
     */
    public MultiStateComponent(UIApplication app, String name) {
        super(app, name);
    }

    @Override
    public int getNumberOfStates() {
        return m_components.size();
    }

    /**
     * Return the currently selected model
     */
    @Override
    public DataModel getSelectedModel() {
        return getSelectedComponent();
    }

    /**
     * Return the currently selected component
     */
    protected Component getSelectedComponent() {
        // Null both when nothing is selected and when the stored index is past the end after
        // removals.
        Component comp = null;
        int numStates = getNumberOfStates();

        if (m_selected >= 0 && m_selected < numStates) {
            comp = getComponent(m_selected);
        }
        return comp;
    }

    /**
     * @return If the selected is valid, if no component is selected then "false"
     */
    @Override
    public boolean isValid() {
        DataModel model = getSelectedModel();
        // With no selection the component counts as invalid, unlike verify, which passes.
        return (model != null) && model.isValid();
    }

    /**
     * Return the visible state of this component, if there is no component
     * selected, then will return "false"
     * 
     * @return the visible state for this component
     */
    @Override
    public boolean isVisible() {
        DataModel model = getSelectedModel();
        return (model != null) && (model.isVisible());
    }

    /**
     * Get the currently selected state
     * 
     * @return the selected state
     */
    @Override
    public int getSelectedState() {
        return m_selected;
    }

    /**
     * Only components with attributes take the row; a null row unbinds them.
     */
    private void bind(Component comp, DataRow row) {
        if (comp != null && comp.hasAttributes()) {
            comp.setRow(row);
        }
    }

    /**
     * Set the selected component as the component with the given index
     * 
     * @param sel
     *            the component index
     */
    @Override
    public boolean setSelectedState(int sel) {
        boolean ret = false;
        Component comp = null;
        int numStates = getNumberOfStates();

        // An out-of-range index returns false and keeps the selection. Reselecting the current
        // state returns true without firing an event.
        if (sel >= 0 && sel < numStates) {
            if (m_selected == sel) {
                ret = true;
            } else {
                // Clear previous selection row
                comp = getSelectedComponent();
                // The old component is unbound first so only one state holds the row at a time.
                bind(comp, null);

                // Change current selection
                m_selected = sel;
                ret = true;

                // Bind row to newly selected component
                setValueFromRow();

                // Value changed event
                fireModelChangeEvent(DataModelChangeEvent.VALUE);
            }
        }
        return ret;

    }

    /**
     * Add a new Component to the MultiState
     * 
     * @param comp
     *            the component to add
     */
    public void add(Component comp) {
        // The component is appended, so its index is its state number. Adding does not select it.
        m_components.add(comp);
    }

    /**
     * Remove the given component from the MultiState
     * 
     * @param comp
     *            the component to remove
     */
    public void remove(Component comp) {
        // Later components shift down but m_selected is not adjusted, so it may now name a
        // different state or none.
        Component sel = getSelectedComponent();
        m_components.remove(comp);
        if (sel != getSelectedComponent()) {
            bind(sel, null);
            setValueFromRow();
        }
    }

    /**
     * Remove all components from the MultiState
     */
    public void clear() {
        bind(getSelectedComponent(), null);
        m_components.clear();
    }

    /**
     * Return the component at the given index
     * 
     * @param index
     *            the component index
     * @return the component
     */
    public Component getComponent(int index) {
        return (Component) m_components.getElement(index);
    }

    /**
     * Return true if the MultiStateComponent contains a DataRow
     * 
     * @return true if it has a row, false otherwise
     */
    @Override
    public boolean hasRow() {
        return m_row != null;
    }

    /**
     * Return the bound DataRow, will be non-null if hasRow() returns true
     * 
     * @return the data row
     */
    @Override
    public DataRow getRow() {
        return m_row;
    }

    /**
     * Called when a row is obtained to set the row and update the component
     * 
     * @param row
     *            the row
     */
    public void setRow(DataRow row) {
        if (m_row != row) {
            // A different instance that equals the current row is ignored, so the old instance
            // stays bound and subscribed.
            if ((m_row == null) || (row == null) || (!m_row.equals(row))) {
                if (m_row != null) {
                    // This must run before m_row is replaced, since unsubscribing finds the
                    // connection through m_row.
                    unsubscribeFromDataChanges();
                }

                m_row = row;

                if (m_row != null) {
                    subscribeToDataChanges();

                    try {
                        keyString = m_row.getKeyString();
                    } catch (DataSourceException e) {
                        keyString = null;
                        // A missing key is only logged; the row stays set and bound.
                        getLog().println(LogConstants.ERROR,
                                "Row has no key string:" + e.getMessage(), e);
                    }
                }

                // With a null row this unbinds the selected component.
                setValueFromRow();
                fireDataRowChange();
            }
        }
    }

    /**
     * Return the MultiState size, namely the number of components in it
     * 
     * @return the MultiState size
     */
    public int getSize() {
        return m_components.size();
    }

    /**
     * @see com.telrebex.application.toolkit.ui.model.DataModel#verify()
     */
    @Override
    public boolean verify() {
        Component curr = getSelectedComponent();

        // No selection passes verification.
        return (curr != null ? curr.verify() : true);
    }

    @Override
    protected void subscribeToDataChanges() {
        // Only a VDSCRow has a connection to listen on; other rows get no change notifications.
        if (m_row instanceof VDSCRow) {
            VDSCRow r = (VDSCRow) m_row;
            VDSCConnection con = r.getConnection();

            if (con != null) {
                con.addDataSourceListener(this);
            }
        }
    }

    @Override
    protected void unsubscribeFromDataChanges() {
        if (m_row instanceof VDSCRow) {
            VDSCRow r = (VDSCRow) m_row;
            VDSCConnection con = r.getConnection();

            if (con != null) {
                con.removeDataSourceListener(this);
            }
        }
    }

    /**
     * @see com.telrebex.application.toolkit.ui.model.DataModel#dataChanged(com.telrebex.common.toolkit.bl.datasource.DataSource,
     *      com.telrebex.common.toolkit.bl.datasource.DataSourceEvent)
     */
    @Override
    public void dataChanged(DataSource source, DataSourceEvent evt) {
        // Handling is deferred through the UI's invokeLater, so the row is not touched inside the
        // connection's callback.
        getApplication().getUI().invokeLater(new DataChangeEventHandler(this, evt));
    }

    private void setValueFromRow() {
        Component comp = getSelectedComponent();
        bind(comp, m_row);
    }

    @Override
    public void handleDataChangeEvent(DataSourceEvent evt) {
        // An event matches when the object metadata name and key string agree. A deleted row is
        // dropped via setRow(null), which unsubscribes and unbinds. A modified row is rebound to
        // refresh the selected component. Other event types are ignored.
        if (hasRow()) {
            if (evt instanceof DataRowEvent) {
                DataRowEvent rowEvt = (DataRowEvent) evt;
                DataSourceEventType type = rowEvt.getType();

                try {
                    if (type == DataSourceEventType.ROW_DELETED) {
                        if (m_row.getObjectMetaData().getName().equals(
                                rowEvt.getObjectMetaData().getName())
                                && (keyString != null)
                                && (keyString.equals(rowEvt.getKeyString()))) {
                            setRow((DataRow) null);
                        }
                    } else if (type == DataSourceEventType.ROW_MODIFIED) {
                        if (m_row.getObjectMetaData().getName().equals(
                                rowEvt.getObjectMetaData().getName())
                                && (keyString != null)
                                && (keyString.equals(rowEvt.getKeyString()))) {
                            setValueFromRow();
                        }
                    }
                } catch (com.telrebex.common.toolkit.bl.datasource.DataSourceException e) {
                    // A lookup failure is logged and the event is dropped.
                    getLog()
                            .println(
                                    LogConstants.ERROR,
                                    "Error matching event and model row metadata/key string",
                                    e);
                }
            }
        }
    }

}
