/*
 * Adds to data object metadata a lookup of an attribute's position by name;
 * AttributeImpl.getAttributeIndex calls it with true.
 */
package com.telrebex.common.core.bl.datasource;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface IndexedDataObjectMetaData
    extends DataObjectMetaData
{

    int getAttributeIndex(String name, boolean throwIfMissing)
	throws DataSourceException;
}
