/*
 * Turns a query's row set into a table addressed by row index. populateRows takes the row set from
 * the inherited query: a random-access set answers each index directly, while any other set is
 * walked forward and the value each row's hashCode() returns is stored in pages of m_page ints.
 * That value is later passed to setOffset on one shared ClientDataRow, so index lookups reposition
 * that row instead of creating new ones. fillCache extends the cache on demand, for example when
 * setSelectedItem jumps past the rows read so far. getRow() hands out a copy of the selected row
 * and keeps it until the selection or the data is reset.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.HasImage;
import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.MultiRowDataModel;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.clientvdsc.core.bl.ClientDataRow;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.clientvdsc.toolkit.bl.RandomAccessRowSet;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * This abstract class adapts a row set to an index based table,
 * caching the row offsets in pages of int[].
 */
public abstract class TableComponent extends MultiRowDataModel
{
    /**
     * Components in column order; prefillItemInfo picks one by its componentIndex.
     */
    protected Array m_components = new Array();

    /**
     * Set only when the query yields a RandomAccessRowSet; while it is set the page cache stays
     * unused.
     */
    private RandomAccessRowSet m_randomAccessRowSet;
    private DataRowSet m_rows;
    /**
     * Shared cursor row taken from the first row; each index lookup calls setOffset on it, so
     * earlier results change with it.
     */
    private ClientDataRow m_row;

    /**
     * Copy of the selected row made by getRow(); cleared whenever the selection or the cache
     * changes.
     */
    private DataRow m_selectedRow;
    private boolean m_hasMore;

    /**
     * Rows per cache page; getRowOffset divides by it, so it must stay the same while the cache
     * holds rows.
     */
    private int m_page = 100;
    private int[][] m_cache;
    /**
     * Number of rows indexed so far, or the full size of a random-access row set.
     */
    private int m_currentRowCount;


    public TableComponent(UIApplication context, String id)
    {
        super(context, id);
    }


    /**
     * This method is called anytime the row set needs to be repopulated.
     */
    protected void populateRows() throws DataSourceException
    {
        // Resetting first drops the old cursor row, cache and selected copy before the new row set
        // is read.
        clearDataCache();
        m_rows = (m_query != null) ? m_query.getRowSet() : null;
        m_hasMore = (m_rows != null);
        // If we have any rows...
        if ( m_rows != null )
        {
            if ( m_rows instanceof RandomAccessRowSet )
            {
                m_randomAccessRowSet = (RandomAccessRowSet) m_rows;
                // A random-access set knows its size at once, so no rows are read ahead.
                m_currentRowCount = m_randomAccessRowSet.getSize();
                fireModelChangeEvent(TableDataModelChangeEvent.COUNT);
            }
            else
            {
                // first() is called before fillCache, which starts reading at the row set's
                // current row.
                DataRow firstRow = m_rows.first();
                if (firstRow instanceof ClientDataRow)
                {
                    m_row = (ClientDataRow)firstRow;
                }
                // Reads at most one page up front; later pages are read only when fillCache is
                // called again.
                fillCache(0, m_page);
            }
        }
        else
            fireModelChangeEvent(TableDataModelChangeEvent.COUNT);
    }

    /** clear this component's data cache */
    protected void clearDataCache()
    {
        m_row = null;
        m_hasMore = false;
        m_randomAccessRowSet = null;
        m_cache = null;
        m_currentRowCount = 0;
        m_selectedRow = null;
    }

    /** returns if there are more rows to use to fill the cache.*/
    protected boolean hasMore()
    {
        return m_hasMore;
    }

    public void fillCache(final int currentCount, final int newSize)
    {
        // newSize is the total row count to reach, not an increment; the currentCount argument is
        // not read.
        if ( m_rows == null )
            m_hasMore = false;
        else
        {
            try
            {
                DataRow dr = m_rows.getCurrentRow();
                if ( dr == null )
                    m_hasMore = false;
                else
                {
                    // Resumes where the last fill stopped. With m_page 100, 150 rows cached and
                    // newSize 250, this starts at page 1 slot 50, fills slots 50 to 99, opens page
                    // 2 and fills slots 0 to 49, ending at k = 250.
                    int page = m_currentRowCount / m_page;
                    int[] array = createCachePage(page);

                    int index = (m_currentRowCount % m_page);

                    int k = m_currentRowCount;
                    // Stops at newSize or when next() returns null at the end of the rows.
                    while ( k < newSize && dr != null )
                    {
                        array[index] = dr.hashCode();
                        ++index;
                        if ( index == m_page )
                        {
                            page += 1;
                            array = createCachePage(page);
                            index = 0;
                        }
                        dr = m_rows.next();
                        ++k;
                    }

                    // A row still pending after the loop means more rows remain.
                    m_hasMore = (dr != null);

                    // Listeners get a COUNT event only when rows were actually added.
                    if ( k != m_currentRowCount )
                    {
                        m_currentRowCount = k;
                        fireModelChangeEvent(TableDataModelChangeEvent.COUNT);
                    }
                }
            }
            catch ( DataSourceException ex )
            {
                // The error is logged and not rethrown; the count is only advanced after the loop,
                // so rows read before the failure stay uncounted.
                getLog().println(LogConstants.ERROR, "Error filling TableComponent cache", ex);
            }
        }
    }

    private int[] createCachePage(int page)
    {
        // Grows the outer array to page + 1 entries and moves the existing page references across;
        // only the requested page gets a new int array. fillCache requests pages in order, so no
        // gap is left unallocated.
        int oldPageCount = (m_cache == null) ? 0 : m_cache.length;

        if ( page >= oldPageCount )
        {
            int[][] a = new int[page + 1][];

            // copy any old arrays
            for ( int i = 0;  i < oldPageCount;  ++i )
                a[i] = m_cache[i];

            a[page] = new int[m_page];

            m_cache = a;
        }

        return m_cache[page];
    }

    protected DataRow getRow(final int index) throws DataSourceException
    {
        DataRow dr = null;
        // A random-access set is asked directly; otherwise only rows already cached can be found,
        // and others give null.
        if ( m_randomAccessRowSet != null )
            dr = m_randomAccessRowSet.getRow(index);
        else
        {
            int offset = getRowOffset(index);
            if ( offset >= 0 )
                dr = getRowFromOffset(offset);
        }
        return dr;
    }

    /**
     * Returns the cached row offset for the given index,
     * or -1 if the cache doesn't hold it.
     */
    private int getRowOffset(final int index)
    {
        // Gives -1 when nothing is cached or the index is outside 0 to m_currentRowCount - 1;
        // index 234 with m_page 100 reads m_cache[2][34].
        int offset = -1;
        if ( m_cache == null )
            ; // do nothing
        else if ( index < 0 || index >= m_currentRowCount )
            offset = -1;
        else
        {
            int i = index / m_page;
            int j = index % m_page;
            offset = m_cache[i][j];
        }
        return offset;
    }

    private DataRow getRowFromOffset(int offset) throws DataSourceException
    {
        DataRow dr = null;
        // m_row is null when the first row was not a ClientDataRow, and then no cached index can
        // be turned back into a row.
        if (m_row == null)
        {
            dr = null;
        }
        else
        {
            m_row.setOffset(offset);
            dr = m_row;
        }
        return dr;
    }

    protected Component getComponent(int index)
    {
        // Indexes past the end give null, which prefillItemInfo reports as ERROR text.
        return (index >= m_components.size()) ? null : (Component)m_components.getElement(index);
    }

    public void prefillItemInfo(int componentIndex, int index, boolean focused, ItemInfo itemInfo) throws DataSourceException
    {
        Component component = null;
        // Fills one cell for a renderer: the component is set to the row, then supplies either an
        // image (style 1, empty text) or text (style 0), plus colours and font.
        DataRow row = getRow(index);

        itemInfo.setDataRow(row);
        String text = null;
        component = getComponent(componentIndex);
            // The image branch always leaves text non-null, so the text branch below only runs for
            // components without HasImage.
            if ( component instanceof HasImage )
            {
                try
                {
                    if ( row != null && component != null )
                    {
                        component.setRowSilentAndUpdateValue(row);
                        itemInfo.setImage(((HasImage)component).getImage());
                        itemInfo.setStyle(1);
                        text = "";
                    }
                    else
                        text = "ERROR";
                }
                catch ( Exception ex )
                {
                    getLog().println(LogConstants.ERROR, "Error in TableComponent.prefillItemInfo", ex);
                    // Exceptions are logged and shown as error[n] with the column index, while a
                    // missing row or component shows ERROR.
                    text = "error[" + componentIndex + "]";
                }
                itemInfo.setText(text);
            }

            if ( text == null )
            {
                try
                {
                    if ( row != null && component != null )
                    {
                        component.setRowSilentAndUpdateValue(row);
                        if ( component instanceof HasText )
                            text = ((HasText)component).getText();
                        else
                            text = component.getValue();
                        // An empty string is shown instead of null so the cell always has text.
                        if ( text == null )
                            text = "";
                    }
                    else
                        text = "ERROR";
                }
                catch ( Exception ex )
                {
                    getLog().println(LogConstants.ERROR, "Error in TableComponent.prefillItemInfo", ex);
                    text = "error[" + componentIndex + "]";
                }
                itemInfo.setStyle(0);
                itemInfo.setText(text);
            }

            if ( component != null )
            {
                // Focus decides which colour pair the component supplies.
                itemInfo.setForeColor((focused) ? component.getFocusedForeColor() : component.getForeColor());
                itemInfo.setBackColor((focused) ? component.getFocusedBackColor() : component.getBackColor());
                itemInfo.setFont(component.getFont());

                itemInfo.m_value = component.getValue();
            }
    }

    public int getCurrentItemCount()
    {
        return m_currentRowCount;
    }

    public int getSelectedItem()
    {
        return m_selected;
    }

    public void setSelectedItem(int index)
    {
        if ( m_selected != index )
        {
            // Only positive indexes read ahead; 0 and negatives such as -1 are accepted without
            // filling. With m_page 100, selecting 250 calls fillCache(0, 350); if only 200 rows
            // exist the count becomes 200 and the selection is left unchanged with no event.
            if ( index > 0 )
            {
                fillCache(0, index + getPageSize());
                if ( index >= getCurrentItemCount() )
                    return;
            }
            // Drops the copy so the next getRow() copies the newly selected row.
            m_selectedRow = null;
            m_selected = index;
            fireModelChangeEvent(TableDataModelChangeEvent.SELECTION);
            fireDataRowChange();
        }
    }

    public DataRow getRow() throws DataSourceException
    {
        DataRow dataRow = null;
        if (m_selectedRow != null)
        {
            dataRow = m_selectedRow;
        }
        else
        {
            dataRow = getRow(getSelectedItem());
            if (dataRow instanceof ClientDataRow)
            {
                // The copy is kept because the shared m_row moves with every other index lookup; a
                // row that is not a ClientDataRow is returned as is and not kept.
                m_selectedRow = ((ClientDataRow)dataRow).copy();
                dataRow = m_selectedRow;
            }
        }
        return dataRow;
    }
    
    public boolean hasRow() throws DataSourceException
    {
        boolean rc = false;
        // Same lookup as getRow(int) but without copying the row.
        if ( m_randomAccessRowSet != null )
            rc =  m_randomAccessRowSet.getRow(getSelectedItem()) != null;
        else
        {
            int offset = getRowOffset(getSelectedItem());
            if ( offset >= 0 )
                rc = getRowFromOffset(offset) != null;
        }
        return rc;
    }
    
    public void setRows(MutableDataQuery query) throws DataSourceException
    {
        // Selection is reset to -1 and an ALL event fired only when changeDataQuery returns true.
        if ( super.changeDataQuery(query) )
        {
            setSelectedItem(-1);
            fireModelChangeEvent(DataModelChangeEvent.ALL);
        }
    }

    public void setPageSize(int size)
    {
        m_page = size;
    }

    public int getPageSize()
    {
        return m_page;
    }
}
