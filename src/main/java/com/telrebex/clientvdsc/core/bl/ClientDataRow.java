/*
 * Extends a value row with a position in its row list that can be read, moved and copied.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface ClientDataRow extends ValueDataRow
{
  int getOffset();
  void setOffset(int offset) throws DataSourceException;
  ClientDataRow copy() throws DataSourceException;
}
