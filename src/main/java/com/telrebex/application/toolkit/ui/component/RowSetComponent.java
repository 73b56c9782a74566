/*
 * Presents a TableComponent's paged items as a repeater in one of two modes. In single-group mode
 * (the default) there is one group whose rows are the current items, paged by 24, with more rows
 * reported from hasMore. In multigroup mode each item is its own one-row group, with no paging and
 * no cache filling. One header row and one footer row serve every group. Row-change events are
 * rewrapped as RepeaterModelEvent.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.RepeatableModel;
import com.telrebex.application.toolkit.ui.model.RepeaterModelEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModel;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class RowSetComponent extends TableComponent implements TableDataModel, RepeatableModel {

    /**
     * Set as the table's page size in the constructor and reported for every group.
     */
    public static final int SECTION_CACHE_PAGE_SIZE = 24;

    /**
     * Header and footer rows are shared by all groups and stay package-visible.
     */
    DataRow m_footerRow;

    DataRow m_headerRow;

    private boolean m_multigroup;

    public RowSetComponent(UIApplication application, String label) {
        super(application, label);
        super.setPageSize(SECTION_CACHE_PAGE_SIZE);
    }

    @Override
    public DataRow getRow() throws DataSourceException {
        return super.getRow();
    }

    @Override
    public boolean hasRow() throws DataSourceException {
        return super.hasRow();
    }

    @Override
    public final void setRows(MutableDataQuery rows) throws DataSourceException {
        super.setRows(rows);
    }

    public boolean isMultigroup() {
        return m_multigroup;
    }

    public void setMultigroup(boolean value) {
        m_multigroup = value;
    }

    @Override
    public boolean hasMoreRows(int group) {
        // Always false in multigroup mode; the group argument is ignored.
        return !m_multigroup && super.hasMore();
    }

    @Override
    public int getGroupCount() {
        // Example with 5 current items: multigroup gives 5 groups of 1 row; otherwise 1 group of 5
        // rows.
        return m_multigroup ? super.getCurrentItemCount() : 1;
    }

    @Override
    protected void fireModelChangeEvent(int type) {
        // row changes are rewrapped as repeater events; in multigroup mode they become structure changes
        if (type == 19) {
            int etype = m_multigroup ? 21 : 19;
            int subtype = m_multigroup ? -1 : 0;
            super.fireModelChangeEvent(new RepeaterModelEvent(this, etype, subtype));
        } else {
            // Every other event type passes through unchanged.
            super.fireModelChangeEvent(type);
        }
    }

    @Override
    public int getRowCount(int group) {
        return m_multigroup ? 1 : super.getCurrentItemCount();
    }

    @Override
    public int getPageSize(int group) {
        return super.getPageSize();
    }

    @Override
    public void fillCache(int group, int start, int count) {
        // Multigroup mode never fills the cache through this path.
        if (!m_multigroup) {
            super.fillCache(start, count);
        }
    }

    @Override
    public void bind(int group, int column, CellInfo info) throws DataSourceException {
        // The item index is whichever coordinate varies in the mode. Example: in multigroup, group
        // 3 column 0 binds item 3; otherwise group 0 column 3 binds item 3.
        info.setDataRow(super.getRow(m_multigroup ? group : column));
    }

    @Override
    public void bindHeader(int group, HeaderInfo info) throws DataSourceException {
        info.setDataRow(m_headerRow);
    }

    @Override
    public void bindFooter(int group, FooterInfo info) throws DataSourceException {
        info.setDataRow(m_footerRow);
    }

    @Override
    public void select(int group, int column) {
        // Uses the same group-or-column mapping as bind, so the selection matches the bound cell.
        super.setSelectedItem(m_multigroup ? group : column);
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    public DataRow getHeaderRow() {
        return m_headerRow;
    }

    public void setHeaderRow(DataRow headerRow) {
        m_headerRow = headerRow;
    }

    public DataRow getFooterRow() {
        return m_footerRow;
    }

    public void setFooterRow(DataRow footerRow) {
        m_footerRow = footerRow;
    }

    @Override
    public DataRow getHeaderRow(int group) {
        // Every group gets the same header row; the group argument is not used.
        return m_headerRow;
    }

    @Override
    public DataRow getFooterRow(int group) {
        return m_footerRow;
    }

    @Override
    public void fillColumnInfo(int column, ColumnInfo info) {
    }

}
