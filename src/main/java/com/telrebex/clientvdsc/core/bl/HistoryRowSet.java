/*
 * Builds a row set over the histories, passed through a HistoryRowFilter that checks the type,
 * time range and deletion.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

class HistoryRowSet extends RowSet {
  HistoryRowSet(byte type, UserObject userObject, MainObject mainObject, long begin, long end) throws DataSourceException {
    super(new ConstrainedRowSetCursor(new HistoryCursor(userObject, mainObject), new DataConstraint[]{new HistoryRowFilter(type, begin, end)}));
  }
}
