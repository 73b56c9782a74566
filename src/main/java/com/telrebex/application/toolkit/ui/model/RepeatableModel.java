/*
 * Data model for repeated rows split into groups, where almost every call takes a group index.
 * Rows, headers and footers are bound into cell, header and footer info objects, and those binds
 * may throw DataSourceException. Per group, the model also fills a cache from a start row and a
 * count, selects an item and reports paging, row counts and header and footer data rows.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface RepeatableModel extends DataModel {

    public void bind(int group, int index, CellInfo cell) throws DataSourceException;

    public void bindFooter(int group, FooterInfo fi) throws DataSourceException;

    public void bindHeader(int group, HeaderInfo hi) throws DataSourceException;

    public void fillCache(int group, int start, int count);

    public void select(int group, int item);

    public boolean hasMoreRows(int group);

    public int getPageSize(int group);

    public int getRowCount(int group);

    public int getGroupCount();

    DataRow getHeaderRow(int group);

    DataRow getFooterRow(int group);

}
