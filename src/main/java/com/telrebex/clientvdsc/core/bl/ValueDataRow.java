/*
 * Data row that can also return the value of an attribute given its indexed descriptor.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public abstract interface ValueDataRow extends DataRow
{
  public abstract Object getAttributeValue(IndexedDataAttribute attribute)
    throws DataSourceException;
}
