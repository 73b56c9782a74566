/*
 * Adapts a RowSetCursor to the DataQuery interface. The given data source is reported as its
 * owner, and the cursor's main object supplies its metadata.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

final class RowSetCursor2DataQuery
  implements DataQuery
{
  private DataSource m_source;
  private RowSetCursor m_cursor;

  RowSetCursor2DataQuery(DataSource source, RowSetCursor cursor)
  {
    this.m_source = source;
    this.m_cursor = cursor;
  }

  public void close()
    throws DataSourceException
  {
    this.m_source = null;
    // Closing the query closes the cursor too; both references are then cleared, so the query
    // cannot be used afterwards.
    this.m_cursor.close();
    this.m_cursor = null;
  }

  public DataRowSet getRowSet()
    throws DataSourceException
  {
    return new RowSet(this.m_cursor);
  }

  public DataSource getDataSource()
  {
    return this.m_source;
  }

  public DataObjectMetaData getObjectMetaData() {
    return this.m_cursor.m_mainObject.getObjectMetaData();
  }
}
