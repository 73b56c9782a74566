package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.RepeatableModel;
import com.telrebex.application.toolkit.ui.model.RepeaterModelEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IRepeatableControl;
import com.telrebex.application.toolkit.ui.styles.RepeaterStyle;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.RepeatableCell;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * An abstract (table-like) control class for controls
 * whose fields are repeated a group/row number of times
 */
@SuppressWarnings({"unused", "all"})
public abstract class RepeatableControl extends ControlWithGrid implements RepeatableControlActionCallback {

    //#ifdef MOA_DATASOURCE
    /** the data model */
    RepeatableModel m_model;
    //#endif

    /** the repetition style */
    RepeaterStyle m_repeaterStyle;

    
    // m_min and m_max bound the cell types requested through getCell, and clearCells and
    // applyRepeaterStyle walk every integer in between. While m_max is -1 those loops run zero
    // times. m_min starts at 0, so only a negative type lowers it, and the walk otherwise starts
    // at 0 even when the smallest type is larger.
    private int m_max = -1;
    private int m_min = 0;

    /** the selected group */
    protected int m_selectedGrp = -1;
    
    /** the selected row */
    protected int m_selectedRow = -1;

    // Used only while no data model is set; with a model, the model supplies the group count.
    private int m_numberOfGroups = 0;

    // One shared cell per type, reused for every row painted with that type.
    private IntHashtable m_cells;
    // Row counts per group, used only without a model; cleared whenever the group count is set.
    private IntHashtable m_groupsCounts;
    // Per-group configuration cache, filled lazily by getConfiguration and emptied by layout().
    private IntHashtable m_configuration;

    // only constructor methods

    /**
     * Constructor
     * 
     * @param app the UI Application
     * @param name the system name of the control
     * @param sel the type of selection (multi or single)
     */
    protected RepeatableControl(UIApplication app, String name, int sel) {
        super(app, name);
        // getRepeatable and getDrawableArea both cast m_widget, so the factory's widget must
        // implement IRepeatableControl and HasMetrics.
        m_widget = UIPlatform.getControlFactory().createRepeatableControl(this, sel);
        m_cells = Platform.createIntHashtable();
        m_groupsCounts = Platform.createIntHashtable();
        m_configuration = Platform.createIntHashtable();
    }

    /**
     * @return platform specific interface
     */
    protected IRepeatableControl getRepeatable() {
        return (IRepeatableControl) m_widget;
    }

    /**
     * Select a cell in a specific group
     * 
     * @param group the group number
     * @param row the row number
     */
    public void select(int group, int row) {
        // _select returns false when the same cell is selected again, so listeners and the widget
        // only hear of real changes. Listeners are notified before the widget.
        if (_select(group, row)) {
            notifyAboutSelectionChange(group, row);
            getRepeatable().select(group, row);
        }
    }

    /**
     * @return the selected group number
     */
    public int getSelectedGroup() {
        return m_selectedGrp;
    }

    /**
     * @return the selected row number
     */
    public int getSelectedRow() {
        return m_selectedRow;
    }

    /**
     * Sets the number of cells in a group
     * 
     * @param g the group number
     * @param n the number of cells in this group
     */
    public void setNumberOfCellsInGroup(int g, int n) {
        // The count is stored before the widget is told, so a widget that reads
        // getNumberOfCellsInGroup back sees the new value.
        m_groupsCounts.putItem(g, Platform.createInteger(n));
        getRepeatable().groupCountChanged(g, n);
    }

    /**
     * Sets the number of groups
     * 
     * @param n the number of groups
     */
    public void setNumberOfGroups(int n) {
        this.m_numberOfGroups = n;
        // All per-group counts are dropped, so any group not set again reports 0 rows.
        m_groupsCounts.clear();
        getRepeatable().groupsChanged(n);
    }

    /**
     * Reloads the data
     */
    public void reload() {
        // The configuration cache is emptied first, so the widget's reload asks the listeners for
        // fresh configurations.
        layout();
        getRepeatable().reload();
    }

    /**
     * @param g the group number
     * @return the number of cells in the group
     */
    public int getNumberOfCellsInGroup(int g) {
        int ret;

        //#ifdef MOA_DATASOURCE
        if (m_model != null) {
            // A model's count overrides any stored count.
            ret = m_model.getRowCount(g);
        } else {
            //#endif
            if (!m_groupsCounts.containsKey(g)) {
                // An unknown group and a stored null both count as 0 rows.
                ret = 0;
            } else {
                IInteger value = (IInteger) m_groupsCounts.getItem(g);
                ret = value != null ? value.intValue() : 0;
            }
            //#ifdef MOA_DATASOURCE            
        }
        //#endif
        return ret;
    }

    /**
     * @return the number of groups
     */
    public int getNumberOfGroups() {
        //#ifdef MOA_DATASOURCE
        return m_model != null ?  m_model.getGroupCount() : m_numberOfGroups;
        //#endif
    }


    // Unlike layout(), this also destroys the cached cells, so the next paint recreates them and
    // fires onCellCreate again.
    public void forceLayout()
    {
        clearCells();
        layout();
    }

    
    /**
     * Invalidates the arrangemnt of elements by removing configuration cache
     */
    public void layout() {
        m_configuration.clear();
    }

    private void clearCells() {
        
        // Types in the range with no cell give null and are skipped. The range is reset
        // afterwards.
        for(int i = m_min; i <= m_max; i++)
        {
            RepeatableCell cell = (RepeatableCell)m_cells.getItem(i);
            if (cell != null) cell.destroy();
        }
        m_cells.clear();
        m_max = -1;
        m_min = 0;
    }

    /**
     * @param listeners 
     * @param type The cell's type
     * @return The cell assigned to the given type
     */
    private RepeatableCell getCell(ControlActionListener[] listeners, int type) {
        // The range is widened before the lookup so that later clears and restyles reach this
        // type.
        if (m_max < type) m_max = type;
        if (m_min > type) m_min = type;
        RepeatableCell ret;
        if (!m_cells.containsKey(type)) {
            ret = new RepeatableCell(this, type);
            // The current style is applied before onCellCreate, so listeners see a styled cell and
            // may override it. A later applyRepeaterStyle overrides them again.
            if (m_repeaterStyle != null) ret.applyCellStyle(m_repeaterStyle);
            m_cells.putItem(type, ret);
            onCellCreate(listeners, ret);
        } else {
            ret = (RepeatableCell) m_cells.getItem(type);
        }
        return ret;
    }

    /**
     *
     * @param info 
     * @param listeners 
     * @param group The cell's group
     */
    protected void onCellConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int group)
    {
        // Only RepeatableControlActionListener instances are asked. They run in array order on the
        // same info, so later listeners see changes made by earlier ones.
        for(ControlActionListener listener : listeners)
        {        
            if (listener instanceof RepeatableControlActionListener )
            {
                ((RepeatableControlActionListener)listener).onCellConfigure( this, info, group );
            }
        }
    }

    /**
     * 
     * @param listeners
     * @param info 
     * @param cell 
     * @param group The cell's group
     * @param row The cell's row
     * @param selected <code>true</code> if cell is selected
     */
    protected void onCellInfo(ControlActionListener[] listeners, CellInfo info, RepeatableCell cell, int group, int row, boolean selected)
    {
        for(ControlActionListener listener : listeners)
        {        
            if (listener instanceof RepeatableControlActionListener )
            {
                ((RepeatableControlActionListener)listener).onCellInfo( this, cell, info, group, row, selected );
            }
        }
    }
    
    /**
     * @param listeners
     * @param cell
     */
    protected void onCellCreate(ControlActionListener[] listeners, RepeatableCell cell)
    {
        for(ControlActionListener listener : listeners)
        {        
            if (listener instanceof RepeatableControlActionListener )
            {
                ((RepeatableControlActionListener)listener).onCellCreate( this, cell, cell.getType() );
            }
        }
    }

    //#ifdef RepeatableControlActionCallback
    /**
     * Returns configured cell's size
     * 
     * @param group the groups number
     * @return the configured cell's size
     */
    public Dimension getPrefferedCellSize(int group) {
        Dimension ret;
        CellConfigurationInfo cfg = getConfiguration(group);

        ret = cfg != null ? cfg.getPrefferedCellSize() : null;

        return ret;
    }

    private CellConfigurationInfo getConfiguration(int group) {
        CellConfigurationInfo ret;
        // Listeners are consulted once per group until layout() clears the cache, so configuration
        // is per group, never per row.
        if (!m_configuration.containsKey(group)) {
            ret = createConfiguration(group);
            m_configuration.putItem(group, ret);
        } else {
            ret = (CellConfigurationInfo) m_configuration.getItem(group);
        }
        return ret;
    }

    private CellConfigurationInfo createConfiguration(int group) {
        CellConfigurationInfo ret;
        ret = new CellConfigurationInfo();

        ControlActionListener[] listeners = getActionListeners();
        onCellConfigure(listeners, ret, group);

        // A shared cell is fetched or created only when the configuration asks for one.
        if (ret.needsCell()) {
            RepeatableCell cell = getCell(listeners, ret.getType());
            ret.configure(cell);
        } else {
            ret.configure(null);
        }

        return ret;
    }

    /**
     * @param group 
     * @return <code>true</code> if the cell in the group can be get selected
     */
    public boolean isCouldBeSelected(int group) {
        CellConfigurationInfo cfg = getConfiguration(group);
        return cfg != null && cfg.isCouldBeSelected();
    }

	//#endif
        
    /**
     * There was a host event indicating cell selection charge
     * 
     * @param group the group number
     * @param row the row number
     */
    public void fireSelectionChanged(int group, int row) {
        // Host events for groups that cannot be selected are dropped. The widget is not called
        // back, unlike in select().
        if (isCouldBeSelected(group)) {
            if (_select(group, row)) {
                notifyAboutSelectionChange(group, row);
            }
        }
    }

    //#ifdef RepeatableControlActionCallback
    /**
     * @param g the graphics object
     * @param x x bounds component
     * @param y of bounds component
     * @param width of bounds component
     * @param height of bounds component
     * @param group
     * @param row
     * @param selected 
     * @param focused 
     */
    public void paint(IGraphics g, int x, int y, int width, int height, int group, int row, boolean selected, boolean focused) {
        CellConfigurationInfo cfg = getConfiguration(group);
        if (cfg != null) {
            // A fresh CellInfo per painted row. Its type starts from the group configuration, but
            // binding may change it, and the cell is chosen by the type after binding.
            CellInfo info = new CellInfo();
            info.setType(cfg.getType());

            //#ifdef MOA_DATASOURCE
            if (m_model != null) {
                try {
                    m_model.bind(group, row, info);
                } catch (DataSourceException e) {
                    // A binding failure is logged and the row is still painted with whatever the
                    // info holds.
                    getLog().println(LogConstants.ERROR, "RepetableControl: exception in model binding", e);
                }
            }
            //#endif

            ControlActionListener[] listeners = getActionListeners();

            RepeatableCell cell = getCell(listeners, info.getType());
            if (cell != null) {
                // Data is set up before onCellInfo, so listeners adjust a filled cell just before
                // it is painted.
                cell.setup(info, selected);
                onCellInfo(listeners, info, cell, group, row, selected);

                cell.paint(info, g, x, y, width, height, selected, focused);
                prefetchMoreRowsIfNeeded(group, row);
            }

        }
    }

    protected void notifyAboutSelectionChange(int group, int row)
    {
        for(ControlActionListener listener : getActionListeners())
        {        
            if (listener instanceof RepeatableControlActionListener )
            {
                ((RepeatableControlActionListener)listener).onSelectionChanged( this, group, row );
            }
        }
    }

    /**
     * Fires 'Enter Key' action for a cell
     * in particular group and specified row
     * 
     * @param group The group number
     * @param row The row number
     */
    public void fireEnterKeyDown(int group, int row) {
    }

    /**
     * @param model the dataMobel to set
     */
    //#ifdef MOA_DATASOURCE
    public void setDataModel(DataModel model) throws DataSourceException {
        if (m_model != model) {
            // Only a RepeatableModel is kept; any other model, including null, leaves the control
            // without a model. Setting the current model again does nothing.
            if (model instanceof RepeatableModel) {
                cleanDataModel();

                m_model = (RepeatableModel) model;
                if (m_model != null)
                    m_model.addListener(this);
            } else {
                cleanDataModel();
            }

            // m_dataModel mirrors m_model so the base class sees the same model.
            m_dataModel = m_model;

            setFromDataModel();
        }
    }
    //#endif

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.control.Control#setFromDataModel()
     */
    protected void setFromDataModel() throws DataSourceException {
        super.setFromDataModel();

        // While m_changing is true, modelChanged ignores events other than 19 and 21, and
        // prefetching is suppressed during the reload.
        m_changing = true;

        reload();

        m_changing = false;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.control.Control#cleanDataModel()
     */
    protected void cleanDataModel() {
        //#ifdef MOA_DATASOURCE
        if (m_model != null) {
            m_model.removeListener(this);
            m_model = null;
        }
        //#endif
    }

    /**
     * @param group The group number
     * @return <code>true</code> if there is more data for the group
     */
    public boolean hasMore(int group) {
        // Without a model there is never more data, so no prefetch starts.
        return m_model != null && m_model.hasMoreRows(group);
    }

    protected void setModelValueFromControl(int operationType) {}

    /**
     * Requests to select a cell
     *
     * @param group the group number
     * @param row the row number
     * @return <code>true</code> if the cell was successfully selected
     */
    protected boolean _select(int group, int row) {
        //#ifdef MOA_DATASOURCE
        if (m_model != null) {
            // The model hears every request, even for the cell already selected; only the
            // control's own state skips duplicates.
            m_model.select(group, row);
        }
        //#endif
        boolean ret;
        if (m_selectedGrp == group && m_selectedRow == row) {
            ret =  false;
        } else {
            m_selectedGrp = group;
            m_selectedRow = row;
            ret = true;
        }
        return ret;
    }

    /**
     * Prefetch more rows
     *
     * @param group the group number
     * @param offset the starting row
     * @param length the number of rows
     */

    public void fillCache( final int group, final int offset, final int length) {

        // The flag keeps events raised by the fill from re-entering modelChanged (except 19 and
        // 21) and from starting another prefetch.
        m_changing = true;

        if (m_model != null) {
            m_model.fillCache(group, offset, length);
        }

        m_changing = false;
    }


    // Painting row index 19 of 30 loaded rows gives 20/30 = 0.667, which is above the ratio and
    // starts a fill; row 18 gives 19/30 = 0.633 and does not.
    private static final float PREFETCH_RATIO = 0.66f;
    public boolean prefetchMoreRowsIfNeeded(int group, int row) {
        boolean ret;
        // Returns true when nothing more is available or a fill was started, and false while below
        // the threshold.
        if (!hasMore(group)) {
            ret = true;
        } else if (!m_changing && (double)(row + 1)/m_model.getRowCount(group) > PREFETCH_RATIO) {
            // Starts at row 0 and re-requests every loaded row plus one page.
            fillCache(group, 0, m_model.getRowCount(group) + m_model.getPageSize(group));
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    //#ifdef MOA_DATASOURCE
    public void modelChanged(DataModelChangeEvent event) throws DataSourceException {
        int type = event.getType();
        DataModel model = event.getModel();

        // 19: group size changed, 21: group count changed
        if (!m_changing || type == TableDataModelChangeEvent.COUNT || type == RepeaterModelEvent.GROUPS_CHANGED) {
            super.modelChanged(event);

            if (model == m_model && event instanceof RepeaterModelEvent) {
                RepeaterModelEvent repeatableEvent = (RepeaterModelEvent) event;

                if (type == TableDataModelChangeEvent.COUNT) {
                    int group = repeatableEvent.getGroupIndex();
                    // The new size is read from the model, not from the event.
                    int newSize = m_model.getRowCount(group);
                    setNumberOfCellsInGroup(group, newSize);
                } else if (type == RepeaterModelEvent.GROUPS_CHANGED) {
                    int newCount = m_model.getGroupCount();
                    setNumberOfGroups(newCount);
                }
            }
        }
    }

	//#endif

    /**
     * @return the drawable area of the widget
     */
    public HasMetrics getDrawableArea() {
        return (HasMetrics) m_widget;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.Widget#destroy()
     */
    public void destroy() {
        cleanDataModel();
        clearCells();
        layout();

        super.destroy();
    }

    /**
     * @param style
     */
    protected void applyRepeaterStyle(RepeaterStyle style) {
        // A null style is ignored and the previous one kept. The stored style is also applied to
        // cells created later in getCell.
        if (style != null) {

            m_repeaterStyle = style;
            for (int i = m_min; i <= m_max; i++) {
                RepeatableCell cell = (RepeatableCell) m_cells.getItem(i);
                if (cell != null)
                    cell.applyCellStyle(style);
            }
        }
    }

}
