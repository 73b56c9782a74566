/*
 * Shows rows from a RepeatableModel, or from counts set by hand, in a platform table widget, and
 * turns the widget's callbacks into listener calls. The widget asks per section for cell types,
 * sizes and flags. These answers come from CellConfigurationInfo objects that the listeners fill
 * once per section and that stay cached until reload(). Cells, headers and footers are made
 * through shared create-info objects and then bound to their row in the configure methods, which
 * can also fetch another page of rows. While a fill or reload runs, m_changing holds back model
 * events, except count and group-count events.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Sizable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.RepeatableModel;
import com.telrebex.application.toolkit.ui.model.RepeaterModelEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.platform.ITableViewControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * A table of sections (groups), each with an optional header and footer panel and a number of
 * cells. Every cell, header and footer is a panel (TableViewCell / TableViewPanel) that the
 * listeners create and fill; the rows come from a RepeatableModel (such as a RowSetComponent) or,
 * without one, from the counts set through setNumberOfGroups / setNumberOfCellsInGroup.
 * <p>
 * The platform widget calls back with (section, row) for every row-level method, whatever names
 * the callback interface gives the parameters. Listeners receive the argument order their
 * interface declares.
 */
public class TableViewControl extends ControlWithGrid implements TableViewActionCallback {

    /** the data model, when it is a RepeatableModel */
    RepeatableModel m_model;

    /** the selected section and row; -1 for none */
    private int m_selectedSection = -1;
    /**
     * Header and footer selections store -1 and -2 here, with the section set, as written by
     * _select.
     */
    private int m_selectedRow = -1;

    // Used only while no RepeatableModel is set.
    private int m_numberOfGroups = 0;
    /**
     * Maps a section index to an IInteger row count; a section with no entry reads as 0 cells.
     */
    private IntHashtable m_groupsCounts;

    // Per-section configuration caches, filled lazily and emptied by reload().
    private IntHashtable m_configuration;
    /**
     * Besides reload(), createHeader and createFooter drop the entry for their section, so the
     * next query measures the new panel.
     */
    private IntHashtable m_headerConfiguration;
    private IntHashtable m_footerConfiguration;

    // The header and footer panels last created for each section, measured by their configuration.
    private IntHashtable m_headers;
    /**
     * An entry is removed when the listeners supply no panel for that section, and the
     * configuration is then measured with null.
     */
    private IntHashtable m_footers;

    // One cell per cell type, used only to measure the preferred cell size.
    private IntHashtable m_measureCells;

    /**
     * Both create infos are shared by every call and are reset before and after each use, so a
     * panel handed over for one row is not offered again for the next.
     */
    private final TableViewCellCreateInfo m_cellCreateInfo = new TableViewCellCreateInfo();
    private final TableViewPanelCreateInfo m_panelCreateInfo = new TableViewPanelCreateInfo();

    /**
     * Passed as is to each new cell, header and footer, so panels created before any table style
     * is set receive null.
     */
    private TableViewStyle m_tableViewStyle;

    /**
     * @param app the UI application
     * @param name the system name of the control
     * @param style widget style: 0 plain, 1 round, 2 sticky headers
     */
    public TableViewControl(UIApplication app, String name, int style) {
        super(app, name);
        // The factory builds the native widget with this control as its callback target; style is
        // forwarded unchanged.
        m_widget = UIPlatform.getControlFactory().createTableViewControl(this, style);
        // All caches are int-keyed tables from the platform, keyed by section, except
        // m_measureCells, which is keyed by cell type.
        m_groupsCounts = Platform.createIntHashtable();
        m_configuration = Platform.createIntHashtable();
        m_headerConfiguration = Platform.createIntHashtable();
        m_footerConfiguration = Platform.createIntHashtable();
        m_headers = Platform.createIntHashtable();
        m_footers = Platform.createIntHashtable();
        m_measureCells = Platform.createIntHashtable();
    }

    /**
     * @return platform specific interface
     */
    protected ITableViewControl getRepeatable() {
        // Relies on the factory call in the constructor having returned an ITableViewControl.
        return (ITableViewControl) m_widget;
    }

    /**
     * Nothing is written back from the table to the model.
     */
    protected void setModelValueFromControl(int type) {
    }

    // ---------------------------------------------------------------- groups and cells

    public void setNumberOfGroups(int n) {
        // Stored even when a model is set, but getNumberOfGroups then reads the model instead.
        m_numberOfGroups = n;
        // Counts of the old groups are dropped; a group not set again has no cells.
        m_groupsCounts.clear();
        getRepeatable().groupsChanged(n);
    }

    public int getNumberOfGroups() {
        // With a model, the model's group count wins over any count set by hand.
        return m_model != null ? m_model.getGroupCount() : m_numberOfGroups;
    }

    public void setNumberOfCellsInGroup(int g, int n) {
        // Also called from modelChanged with the model's count, so the table holds a copy even in
        // model mode; the widget is then told through groupCountChanged.
        m_groupsCounts.putItem(g, Platform.createInteger(n));
        getRepeatable().groupCountChanged(g, n);
    }

    public int getNumberOfCellsInGroup(int g) {
        if (m_model != null)
            return m_model.getRowCount(g);
        IInteger value = (IInteger) m_groupsCounts.getItem(g);
        // After setNumberOfGroups(3) and setNumberOfCellsInGroup(1, 5), group 1 gives 5 while
        // groups 0 and 2 give 0.
        return value != null ? value.intValue() : 0;
    }

    /**
     * Drops the cached configurations, so listeners are asked again, and reloads the widget.
     */
    public void reload() {
        // Header and footer panels and the measuring cells are kept; only the configurations are
        // rebuilt, on the widget's next query.
        m_configuration.clear();
        m_headerConfiguration.clear();
        m_footerConfiguration.clear();
        getRepeatable().reload();
    }

    // ---------------------------------------------------------------- data model

    public void setDataModel(DataModel model) throws DataSourceException {
        // Setting the same model again does nothing, not even a reload.
        if (m_model != model) {
            // Only a RepeatableModel is kept; any other model, null included, leaves the table
            // without a model.
            cleanDataModel();
            if (model instanceof RepeatableModel) {
                m_model = (RepeatableModel) model;
                // Registers for model events, which arrive in modelChanged.
                m_model.addListener(this);
            }
            // Keeps the base class's model equal to m_model, so it sees the same model or null.
            m_dataModel = m_model;

            // Runs even when the new model is null, so the widget is reloaded with the hand-set
            // counts.
            setFromDataModel();
        }
    }

    protected void setFromDataModel() throws DataSourceException {
        // The base class is only asked to load when a model is present.
        if (m_dataModel != null)
            super.setFromDataModel();

        // Events the model raises while the widget reloads are held back by modelChanged; the
        // finally block clears the flag even if reload throws.
        m_changing = true;
        try {
            reload();
        } finally {
            m_changing = false;
        }
    }

    protected void cleanDataModel() {
        // Unregisters before dropping the reference, so the old model stops calling this control.
        if (m_model != null) {
            m_model.removeListener(this);
            m_model = null;
        }
        m_dataModel = null;
    }

    public void modelChanged(DataModelChangeEvent event) throws DataSourceException {
        int type = event.getType();
        DataModel model = event.getModel();

        // 19: cell count of a group changed, 21: group count changed
        if (!m_changing || type == TableDataModelChangeEvent.COUNT || type == RepeaterModelEvent.GROUPS_CHANGED) {
            // Reached by every event outside a fill or reload, and by count and group-count events
            // even during one.
            super.modelChanged(event);

            // Only events from the current model change the counts; events from any other model
            // still reach the base class above.
            if (model == m_model && m_model != null) {
                if (type == TableDataModelChangeEvent.COUNT) {
                    // A count event that is not a RepeaterModelEvent is applied to group 0.
                    int group = event instanceof RepeaterModelEvent ? ((RepeaterModelEvent) event).getGroupIndex() : 0;
                    setNumberOfCellsInGroup(group, m_model.getRowCount(group));
                } else if (type == RepeaterModelEvent.GROUPS_CHANGED) {
                    // Resets every per-group count through setNumberOfGroups, then the widget asks
                    // for counts again.
                    setNumberOfGroups(m_model.getGroupCount());
                }
            }
        }
    }

    public boolean hasMore(int section) {
        // Without a model there are never more rows to fetch.
        return m_model != null && m_model.hasMoreRows(section);
    }

    public void fillCache(int section, int index, int count) {
        // Events raised by the fill, other than count changes, are not echoed back.
        m_changing = true;
        // The flag is cleared in finally, even if the fill throws, and it is cleared rather than
        // restored to its earlier value.
        try {
            if (m_model != null)
                m_model.fillCache(section, index, count);
        } finally {
            m_changing = false;
        }
    }

    // Configuring row 19 of 30 loaded rows gives 20/30 = 0.667, above the ratio: one more page is
    // requested.
    private static final float PREFETCH_RATIO = 0.66f;

    /**
     * Returns true when no more rows exist or a fetch was started, and false otherwise. With 30
     * rows loaded, row 18 gives 19/30 = 0.633, so nothing is fetched. Row 19 with a page size of
     * 10 calls fillCache(section, 0, 40). With 0 rows loaded the division is a double division, so
     * it yields Infinity rather than throwing, and a fetch follows.
     */
    public boolean prefetchMoreRowsIfNeeded(int section, int row) {
        boolean ret;
        // Also true when there is no model, since hasMore is then false.
        if (!hasMore(section)) {
            ret = true;
        } else if (!m_changing && (double) (row + 1) / m_model.getRowCount(section) > PREFETCH_RATIO) {
            fillCache(section, 0, m_model.getRowCount(section) + m_model.getPageSize(section));
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    // ---------------------------------------------------------------- configuration

    private CellConfigurationInfo getConfiguration(int section) {
        // Built once per section. The listeners fill it, and then it is measured against a cell of
        // the type they chose when needsCell() asks for one.
        CellConfigurationInfo ret = (CellConfigurationInfo) m_configuration.getItem(section);
        if (ret == null) {
            ret = new CellConfigurationInfo();
            onCellConfigure(getActionListeners(), ret, section);
            // The measuring cell is shared by every section that uses the same type.
            ret.configure(ret.needsCell() ? getMeasureCell(section, ret.getType()) : null);
            m_configuration.putItem(section, ret);
        }
        return ret;
    }

    private CellConfigurationInfo getHeaderConfiguration(int section) {
        CellConfigurationInfo ret = (CellConfigurationInfo) m_headerConfiguration.getItem(section);
        if (ret == null) {
            ret = new CellConfigurationInfo();
            onHeaderConfigure(getActionListeners(), ret, section);
            // Measured with the header panel last made by createHeader; before any is made, or
            // when none was supplied, null is passed.
            ret.configure(ret.needsCell() ? (Sizable) m_headers.getItem(section) : null);
            m_headerConfiguration.putItem(section, ret);
        }
        return ret;
    }

    private CellConfigurationInfo getFooterConfiguration(int section) {
        CellConfigurationInfo ret = (CellConfigurationInfo) m_footerConfiguration.getItem(section);
        if (ret == null) {
            ret = new CellConfigurationInfo();
            onFooterConfigure(getActionListeners(), ret, section);
            // Same as the header case, using the panel stored by createFooter.
            ret.configure(ret.needsCell() ? (Sizable) m_footers.getItem(section) : null);
            m_footerConfiguration.putItem(section, ret);
        }
        return ret;
    }

    private TableViewCell getMeasureCell(int section, int type) {
        TableViewCell cell = (TableViewCell) m_measureCells.getItem(type);
        if (cell == null) {
            // Created with row index 0, so onCellCreateInfo listeners see row 0 of the first
            // section that needed this type.
            cell = newCell(section, 0, type);
            m_measureCells.putItem(type, cell);
        }
        return cell;
    }

    public int getCellTypeForGroup(int section) {
        // The section's default type, without the per-row override that getCellType applies.
        return getConfiguration(section).getType();
    }

    public int getCellType(int section, int index) {
        CellType cellType = new CellType();
        // Starts from the section default; each listener may change it, and the last write wins.
        cellType.setType(getConfiguration(section).getType());
        onCellType(getActionListeners(), cellType, section, index);
        return cellType.getType();
    }

    public boolean isCouldBeSelected(int section) {
        return getConfiguration(section).isCouldBeSelected();
    }

    public boolean isHeaderCouldBeSelected(int section) {
        return getHeaderConfiguration(section).isCouldBeSelected();
    }

    public boolean isFooterCouldBeSelected(int section) {
        return getFooterConfiguration(section).isCouldBeSelected();
    }

    public boolean isCouldBeMoved(int section) {
        return getConfiguration(section).isCouldBeMoved();
    }

    public boolean isCouldBeEdited(int section) {
        return getConfiguration(section).isCouldBeEdited();
    }

    public Dimension getPreferredCellSize(int section, int index) {
        // Copied so that listeners changing the size in onCellSize don't alter the cached
        // configuration; a missing size becomes 0 by 0.
        Dimension size = copy(getConfiguration(section).getPrefferedCellSize());
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onCellSize(this, size, section, index);
        }
        return size;
    }

    public Dimension getPreferredHeaderSize(int section) {
        return copy(getHeaderConfiguration(section).getPrefferedCellSize());
    }

    public Dimension getPreferredFooterSize(int section) {
        return copy(getFooterConfiguration(section).getPrefferedCellSize());
    }

    private static Dimension copy(Dimension size) {
        // A null size reads as 0 by 0, and the caller always gets a new object.
        return size != null ? new Dimension(size) : new Dimension(0, 0);
    }

    // ---------------------------------------------------------------- cells, headers, footers

    /**
     * Creates the cell for row (section, index) and binds it to that row: the widget configures
     * only the cells it reuses.
     */
    public TableViewCell create(int section, int index) throws DataSourceException {
        // The row's type is worked out first, so newCell can set it on the new cell.
        TableViewCell cell = newCell(section, index, getCellType(section, index));
        configure(cell, section, index);
        return cell;
    }

    private TableViewCell newCell(int section, int index, int type) {
        m_cellCreateInfo.reset();
        onCellCreateInfo(getActionListeners(), m_cellCreateInfo, section, index);
        // A listener may supply its own cell; the second reset keeps it from being held by the
        // shared info.
        TableViewCell cell = m_cellCreateInfo.getPanel();
        m_cellCreateInfo.reset();
        if (cell == null)
            cell = new TableViewCell(getApplication(), "");
        // Cells are built by the table, so their onCreate (which lays out their content) is
        // fired here.
        cell.onCreate();
        // The type and style are set after onCreate.
        cell.setType(type);
        cell.applyTableViewCellStyle(m_tableViewStyle);
        return cell;
    }

    public TableViewPanel createHeader(int section) {
        m_panelCreateInfo.reset();
        onHeaderCreateInfo(getActionListeners(), m_panelCreateInfo, section);
        // The panel is read and the info reset before the cache is touched, as in newCell.
        TableViewPanel panel = m_panelCreateInfo.getPanel();
        m_panelCreateInfo.reset();
        // A new panel is measured again.
        m_headerConfiguration.remove(section);
        if (panel != null) {
            // onCreate fires only for a panel that is not already stored for this section, so a
            // listener that returns the same panel again does not rebuild it; the style is applied
            // each time.
            if (panel != m_headers.getItem(section))
                panel.onCreate();
            panel.applyTableViewHeaderStyle(m_tableViewStyle);
            m_headers.putItem(section, panel);
        } else {
            // With no panel, the header configuration is measured with null on its next build.
            m_headers.remove(section);
        }
        return panel;
    }

    public TableViewPanel createFooter(int section) {
        m_panelCreateInfo.reset();
        onFooterCreateInfo(getActionListeners(), m_panelCreateInfo, section);
        TableViewPanel panel = m_panelCreateInfo.getPanel();
        m_panelCreateInfo.reset();
        m_footerConfiguration.remove(section);
        if (panel != null) {
            // As for headers: a reused footer panel is not created again, but it is restyled.
            if (panel != m_footers.getItem(section))
                panel.onCreate();
            panel.applyTableViewFooterStyle(m_tableViewStyle);
            m_footers.putItem(section, panel);
        } else {
            m_footers.remove(section);
        }
        return panel;
    }

    /**
     * Binds the cell to row (section, index): model first, then the cell's own listeners, then the
     * table's listeners; then asks for more rows when near the end of the loaded ones.
     */
    public void configure(TableViewCell cell, int section, int index) throws DataSourceException {
        CellInfo info = new CellInfo();
        // The type is put in the info before binding, so the model and every listener can read it.
        info.setType(cell.getType());
        if (m_model != null) {
            try {
                // The model fills the info with the row's data, including the data row that the
                // cell binds to below.
                m_model.bind(section, index, info);
            } catch (DataSourceException e) {
                // The cell is still shown with whatever the info holds.
                getLog().println(LogConstants.ERROR, "TableViewControl: exception in model binding", e);
            }
        }
        // Indexes are set before the cell binds and before any hook runs, so these can read their
        // position from the cell.
        cell.setGroupIndex(section);
        cell.setRowIndex(index);
        cell.bind(info.getDataRow());
        // The cell's own hook runs before the table's listeners, so the listeners see and can
        // change what the cell did.
        cell.onCellInfo(info, section, index);
        onCellInfo(getActionListeners(), info, cell, section, index);
        // The result is ignored; a fetch may start here while the widget is still configuring
        // cells.
        prefetchMoreRowsIfNeeded(section, index);
    }

    public void configureHeader(TableViewPanel panel, int section) {
        HeaderInfo info = new HeaderInfo();
        if (m_model != null) {
            try {
                m_model.bindHeader(section, info);
            } catch (DataSourceException e) {
                getLog().println(LogConstants.ERROR, "TableViewControl: exception in header binding", e);
            }
        }
        panel.setGroupIndex(section);
        // -1 marks a header panel, the same value _select stores for a header selection.
        panel.setRowIndex(-1);
        panel.bind(info.getDataRow());
        panel.onCellInfo(info, section, -1);
        onHeaderInfo(getActionListeners(), info, panel, section);
    }

    public void configureFooter(TableViewPanel panel, int section) {
        FooterInfo info = new FooterInfo();
        if (m_model != null) {
            try {
                m_model.bindFooter(section, info);
            } catch (DataSourceException e) {
                getLog().println(LogConstants.ERROR, "TableViewControl: exception in footer binding", e);
            }
        }
        panel.setGroupIndex(section);
        // -2 marks a footer panel, matching the value fireFooterSelectionChanged passes to
        // _select.
        panel.setRowIndex(-2);
        panel.bind(info.getDataRow());
        panel.onCellInfo(info, section, -2);
        onFooterInfo(getActionListeners(), info, panel, section);
    }

    // ---------------------------------------------------------------- events from the widget

    /**
     * The cell (section, index) was selected: the model and the listeners hear of it once per
     * change.
     */
    public void fireSelectionChanged(int section, int index) {
        // When the section cannot be selected, nothing happens, not even the model call; listeners
        // hear of a selection only when _select reports a change.
        if (isCouldBeSelected(section) && _select(section, index)) {
            ControlActionListener[] listeners = getActionListeners();
            for (int i = 0; i < listeners.length; i++) {
                if (listeners[i] instanceof TableViewActionListener)
                    ((TableViewActionListener) listeners[i]).onSelectionChanged(this, section, index);
            }
        }
    }

    public void fireHeaderSelectionChanged(int section) {
        // Only records (section, -1) as the selection; the model is not told, since the index is
        // negative, and no listener is called.
        _select(section, -1);
    }

    public void fireFooterSelectionChanged(int section) {
        _select(section, -2);
    }

    /**
     * A tap (or enter key) on cell (section, index) selects it and then reports the enter key.
     */
    public void fireEnterKeyDown(int section, int index) {
        // The enter key still reaches listeners when the cell cannot be selected or was already
        // selected.
        fireSelectionChanged(section, index);
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onEnterKey(this, section, index);
        }
    }

    public void fireHeaderEnterKeyDown(int section) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onHeaderEnterKey(this, section);
        }
    }

    public void fireFooterEnterKeyDown(int section) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onFooterEnterKey(this, section);
        }
    }

    public void fireAccessory(int section, int index) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            // onAccessory receives index before section, like the edit callbacks below.
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onAccessory(this, index, section);
        }
    }

    public void fireMove(int fromSection, int fromIndex, int toSection, int toIndex) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            // onMove receives each section before its index, unlike onAccessory and the edit
            // callbacks.
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onMove(this, fromSection, fromIndex, toSection, toIndex);
        }
    }

    public void fireEdit(int section, int index) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onEditAction(this, index, section);
        }
    }

    public void fireEditStart(int section, int index) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onEditStart(this, index, section);
        }
    }

    public void fireEditEnd(int section, int index) {
        ControlActionListener[] listeners = getActionListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onEditEnd(this, index, section);
        }
    }

    /**
     * @return <code>true</code> if the selection changed
     */
    private boolean _select(int section, int index) {
        // The model hears every request; only the control skips repeats.
        if (m_model != null && index >= 0)
            m_model.select(section, index);
        // Selecting (0, 3) twice calls m_model.select twice, but the second call returns false
        // here and the listeners are not called again.
        if (m_selectedSection == section && m_selectedRow == index)
            return false;
        m_selectedSection = section;
        m_selectedRow = index;
        return true;
    }

    // ---------------------------------------------------------------- hooks (listeners by default)

    protected void onCellConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int section) {
        // Each listener sees the info as the one before it left it; a subclass overriding this
        // hook replaces the listener dispatch.
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onCellConfigure(this, info, section);
        }
    }

    protected void onHeaderConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int section) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onHeaderConfigure(this, info, section);
        }
    }

    protected void onFooterConfigure(ControlActionListener[] listeners, CellConfigurationInfo info, int section) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onFooterConfigure(this, info, section);
        }
    }

    protected void onCellType(ControlActionListener[] listeners, CellType cellType, int section, int index) {
        for (int i = 0; i < listeners.length; i++) {
            // onCellType receives index before section.
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onCellType(this, cellType, index, section);
        }
    }

    protected void onCellCreateInfo(ControlActionListener[] listeners, TableViewCellCreateInfo info, int section, int index) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onCellCreateInfo(this, info, index, section);
        }
    }

    protected void onHeaderCreateInfo(ControlActionListener[] listeners, TableViewPanelCreateInfo info, int section) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onHeaderCreateInfo(this, info, section);
        }
    }

    protected void onFooterCreateInfo(ControlActionListener[] listeners, TableViewPanelCreateInfo info, int section) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onFooterCreateInfo(this, info, section);
        }
    }

    protected void onCellInfo(ControlActionListener[] listeners, CellInfo info, TableViewCell cell, int section, int index) {
        for (int i = 0; i < listeners.length; i++) {
            // onCellInfo receives the cell before the info, and index before section.
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onCellInfo(this, cell, info, index, section);
        }
    }

    protected void onHeaderInfo(ControlActionListener[] listeners, HeaderInfo info, TableViewPanel panel, int section) {
        for (int i = 0; i < listeners.length; i++) {
            // onHeaderInfo receives the panel before the info.
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onHeaderInfo(this, panel, info, section);
        }
    }

    protected void onFooterInfo(ControlActionListener[] listeners, FooterInfo info, TableViewPanel panel, int section) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof TableViewActionListener)
                ((TableViewActionListener) listeners[i]).onFooterInfo(this, panel, info, section);
        }
    }

    // ---------------------------------------------------------------- style and life cycle

    /**
     * A ContainerStyle gives its font and its TableView style; the TableView backgrounds go to the
     * headers, footers and cells created from then on.
     */
    public void setVisualStyle(VisualStyleHider visualStyleHider) {
        super.setVisualStyle(visualStyleHider);
        // The font is taken only from a ContainerStyle; a plain TableViewStyle leaves it
        // unchanged.
        VisualStyle style = visualStyleHider.getStyle();
        TableViewStyle tableViewStyle = null;
        if (style instanceof ContainerStyle) {
            applyFont(((ContainerStyle) style).getFont());
            // The TableView field may be null, and then the earlier table style stays in use.
            tableViewStyle = ((ContainerStyle) style).TableView;
        } else if (style instanceof TableViewStyle) {
            tableViewStyle = (TableViewStyle) style;
        }
        // Called even when no table style was found, with null.
        applyControlStyle(tableViewStyle);
        if (tableViewStyle != null)
            m_tableViewStyle = tableViewStyle;
    }

    public void destroy() {
        // Unregisters from the model first, so no model event reaches a control being torn down.
        cleanDataModel();
        m_configuration.clear();
        m_headerConfiguration.clear();
        m_footerConfiguration.clear();
        m_headers.clear();
        m_footers.clear();
        m_measureCells.clear();
        // All caches, panels and measuring cells are dropped before the base class destroys the
        // widget.
        super.destroy();
    }
}
